/*
 * On each incoming chat message, marks the conversation list dirty and asks the activity to
 * refresh it.
 */
package com.bralavik;

import com.misadex.MessageListener;
import com.bralavik.utils.RefreshFlags;

class ConversationMessageListener implements MessageListener
{
final Activity_ConversationList activity;
ConversationMessageListener(Activity_ConversationList activity){this.activity=activity;}
	@Override
	public void onMessage() {
		RefreshFlags.conversationListDirty=true;
		activity.refresh();
	}
}
