/*
 * Earliest step of a conversation load, which shows the conversation screen's header loading
 * indicator.
 */
package com.bralavik;

import koc.common.asynctask.CallEarliest;
import koc.common.utils.ReturnValue;

class ConversationPreTask implements CallEarliest<ReturnValue>
{
	final Activity_ConversationList activity;
	ConversationPreTask(Activity_ConversationList task){this.activity=task;}
	@Override
	public void onCallEarliest() {
		activity.header.showLoading();
	}
	
}
