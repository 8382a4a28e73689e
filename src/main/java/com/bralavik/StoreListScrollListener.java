/*
 * Tracks scrolling of the store list: it keeps the activity's isScrolling flag current, redraws
 * rows when scrolling stops, and loads more once the user stops at the bottom.
 */
package com.bralavik;

import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

/* (non-Javadoc)
 * 门店列表的滚动事件监听
 */
class StoreListScrollListener implements OnScrollListener
{
	boolean atBottom;
	final Activity_StoreList list;
	
	StoreListScrollListener( Activity_StoreList list )
	{
		this.list = list;
		this.atBottom = false;
	}

	@Override
	public void onScroll( AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount )
	{
		// Bottom means the last item is visible, e.g. first 15 plus 5 visible equals 20 total; an
		// empty list never counts.
		if ( firstVisibleItem + visibleItemCount == totalItemCount && totalItemCount > 0 )
			atBottom = true;
	}

	@Override
	public void onScrollStateChanged( AbsListView view, int scrollState )
	{
		switch ( scrollState )
		{
			case OnScrollListener.SCROLL_STATE_IDLE:
				this.list.isScrolling = false;
				this.list.storeAdapter.notifyDataSetChanged( );
				break;
			case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
				this.list.isScrolling = true;
				break;
			case OnScrollListener.SCROLL_STATE_FLING:
				this.list.isScrolling = true;
				break;
		}
		if ( atBottom && scrollState == OnScrollListener.SCROLL_STATE_IDLE )
		{
			list.loadMore( );
			// The flag is reset so that one stop at the bottom triggers a single loadMore.
			atBottom = false;
		}
	}
}
