/*
 * Tracks scrolling on the store list. It sets the fragment's scrolling flag while the list moves
 * and refreshes the adapter when the list stops. Once the list comes to rest after its last row
 * has been shown, it asks for the next page.
 */
package com.bralavik;

import android.widget.AbsListView;

class StoreScrollListener implements AbsListView.OnScrollListener {
    final Fragment_Main_Store fragment;
    /**
     * Set when the last row becomes visible; the next idle state consumes it and clears it, so one
     * bottom reach loads one page.
     */
    boolean reachedEnd;

    StoreScrollListener(Fragment_Main_Store fragment) {
        this.fragment = fragment;
        this.reachedEnd = false;
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // A non-empty list is required, because an empty list also satisfies 0 + 0 == 0.
        if ((firstVisibleItem + visibleItemCount == totalItemCount) && totalItemCount > 0) {
            reachedEnd = true;
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        switch (scrollState) {
            case SCROLL_STATE_FLING:
            case SCROLL_STATE_TOUCH_SCROLL:
                fragment.scrolling = true;
                break;
            case SCROLL_STATE_IDLE:
                fragment.scrolling = false;
                // Rebinds rows once idle, since getView passes the scrolling flag into image
                // loading.
                fragment.storeAdapter.notifyDataSetChanged();
                break;
        }
        if (reachedEnd && scrollState == SCROLL_STATE_IDLE) {
            fragment.loadMore();
            reachedEnd = false;
        }
    }

}
