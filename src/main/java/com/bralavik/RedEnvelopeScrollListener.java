/*
 * Loads the next red-envelope page when scrolling stops at the bottom of the list. onScroll only
 * records that the last row came into view; onScrollStateChanged acts on that flag once scrolling
 * is idle, so one stop loads once.
 */
package com.bralavik;

import android.widget.AbsListView;

class RedEnvelopeScrollListener implements AbsListView.OnScrollListener {
    final Activity_RedEnvelopeList activity;
    boolean scrolledToEnd;

    RedEnvelopeScrollListener(Activity_RedEnvelopeList activity) {
        this.activity = activity;
        this.scrolledToEnd = false;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        // True when the last row is visible, e.g. first 10 plus 5 visible of 15; the total check
        // ignores an empty list.
        if (firstVisibleItem + visibleItemCount == totalItemCount && totalItemCount > 0) {
            scrolledToEnd = true;
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                activity.listAdapter.notifyDataSetChanged();
                break;
            case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                break;
            case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                break;
        }

        if (scrolledToEnd && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            activity.loadNextPage();
            // Reset so another load needs a fresh scroll to the end.
            scrolledToEnd = false;
        }
    }
}
