/*
 * Once the load ends, hides the header spinner. When a list was read, it shows that list in the
 * adapter and rebuilds the letter index. An empty list also shows a failure toast.
 */
package com.bralavik;

import koc.common.asynctask.Callback;
import koc.common.utils.CommonUtils;

class CityLoadCallback implements Callback
{
	final Activity_City activity;
	CityLoadCallback(Activity_City city){this.activity=city;}
	@Override
	public void onCallback(Object param)
	{
		activity.header.hideLoading();
		if(activity.allLetters==null){return;}
		if(activity.allLetters.length()==0)
		{
			CommonUtils.showToask(activity.context, "读取城市信息失败");
		}
		activity.letters=activity.allLetters;
		activity.cityAdapter.notifyDataSetChanged();
		activity.buildLetterIndex();
	}
}
