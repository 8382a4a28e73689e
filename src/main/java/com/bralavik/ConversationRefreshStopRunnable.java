/*
 * Ends the conversation list's pull-to-refresh animation when the handler's delayed post runs.
 */
package com.bralavik;

class ConversationRefreshStopRunnable implements Runnable
{
	final ConversationRefreshHandler listener;
	ConversationRefreshStopRunnable(ConversationRefreshHandler listener){this.listener=listener;}
	@Override
	public void run() {
		listener.activity.refreshLayout.refreshComplete();
	}
}
