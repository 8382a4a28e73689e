/*
 * Opens a conversation when its row is tapped. It first hides the row's unread badge and clears
 * the unread count in ChatManager, using the ObjectID that the adapter stored in the row's tag.
 */
package com.bralavik;

import android.view.View;

import com.misadex.ChatManager;
import com.bralavik.utils.IntentHelper;

class ConversationClickListener implements View.OnClickListener
{	
	final Activity_ConversationList activity;
	ConversationClickListener(Activity_ConversationList a){this.activity=a;}
	@Override
	public void onClick(View v) 
	{
		v.findViewById(R.id.txtUnReadCount).setVisibility(View.GONE);
		String conversationId=(String)v.getTag();
		ChatManager.getInstance().clearUnread(conversationId);
		IntentHelper.openManagerInfo(activity.activity, 1, conversationId);
	}
}
