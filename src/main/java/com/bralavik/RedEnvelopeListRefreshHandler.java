/*
 * Handles pull-to-refresh for the envelope list: a pull sets envelopeListDirty, reloads the
 * activity and schedules RedEnvelopeListRefreshStopRunnable to close the header after 1500 ms.
 */
package com.bralavik;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import com.bralavik.utils.RefreshFlags;

class RedEnvelopeListRefreshHandler implements PtrHandler {
	final Activity_RedEnvelopeList activity;

	RedEnvelopeListRefreshHandler(final Activity_RedEnvelopeList activity) {
		this.activity = activity;
	}

	@Override
	public void onRefreshBegin(final PtrFrameLayout frame) {
		RefreshFlags.envelopeListDirty = true;
		this.activity.reload();

		// The header closes on this timer whether or not reload has finished.
		this.activity.refreshLayout.postDelayed(
				new RedEnvelopeListRefreshStopRunnable(this), 1500);
	}

	@Override
	public boolean checkCanDoRefresh(final PtrFrameLayout frame, final View content, final View header) {
		// A pull begins only when the content is at its top, per the library's default check.
		return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
	}
}
