/*
 * Merges a fetched page of conversations into the list. It clears the loading flag and hides the
 * indicator, then on success appends the page to activity.conversations and refreshes the adapter.
 */
package com.bralavik;

import koc.common.asynctask.Callback;
import koc.common.utils.CommonUtils;
import koc.common.utils.ReturnValue;

import org.json.JSONArray;

class ConversationListCallback implements Callback
{
	final Activity_ConversationList activity;
	ConversationListCallback(Activity_ConversationList activity){this.activity=activity;}

	@Override
	public void onCallback(Object param)
    {
		ReturnValue ret=(ReturnValue)param;
		handleResult(ret);
    }
	
	public void handleResult(ReturnValue ret)
	{
		activity.loading=false;
		activity.header.hideLoading();
		if(ret.HasError)
		{
			CommonUtils.showToask(activity.context, ret.Message);
		}else
		{
			JSONArray conversations=(JSONArray)ret.ReturnObject;
			// A short page ends paging: with a pageSize of 20 and 12 rows returned, noMoreData
			// becomes true and stays set.
			if(conversations.length()<activity.pageSize)
			{
				activity.noMoreData=true;
			}
			for(int i=0;i<conversations.length();i++)
			{	
				activity.conversations.put(conversations.optJSONObject(i));
			}
			activity.conversationAdapter.notifyDataSetChanged();
		}
		
	}
}
