/*
 * Drives pull-to-refresh on the conversation list: it marks the list dirty, starts a refresh, and
 * stops the refresh animation after 1500 ms.
 */
package com.bralavik;

import android.view.View;

import com.bralavik.utils.RefreshFlags;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class ConversationRefreshHandler implements PtrHandler
{
	final Activity_ConversationList activity;
	ConversationRefreshHandler(Activity_ConversationList activity){this.activity=activity;}
	@Override
	public void onRefreshBegin(PtrFrameLayout refreshLayout) {
		RefreshFlags.conversationListDirty=true;
		activity.refresh();
		// The stop is timed and is not tied to the load finishing, so the animation may end before
		// or after the new data arrives.
		activity.refreshLayout.postDelayed(new ConversationRefreshStopRunnable(this),1500);
	}
	@Override
	public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
		return PtrDefaultHandler.checkContentCanBePulledDown(frame,content,header);
	}
}
