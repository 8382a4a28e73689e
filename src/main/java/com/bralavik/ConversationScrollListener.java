/*
 * Loads the next conversation page when the user stops scrolling at the end of the list, and
 * rebinds rows whenever scrolling goes idle.
 */
package com.bralavik;

import android.widget.AbsListView;

class ConversationScrollListener implements AbsListView.OnScrollListener
{
	final Activity_ConversationList activity;
	boolean reachedBottom=false;
	ConversationScrollListener(Activity_ConversationList activity){this.activity=activity;}
	
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
	                     int visibleItemCount, int totalItemCount) {
	    // With 5 rows above, 10 visible and 15 in total, 5 + 10 = 15 marks the bottom; an empty
	    // list never does.
	    if (visibleItemCount + firstVisibleItem == totalItemCount && totalItemCount > 0) {
	        reachedBottom = true;
	    }
	}
	
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		switch (scrollState){
		case SCROLL_STATE_IDLE:
			activity.conversationAdapter.notifyDataSetChanged();
			break;
		case SCROLL_STATE_FLING:
			break;
		}
		
		// load the next page once scrolling stops at the end of the list
		if(reachedBottom && scrollState == SCROLL_STATE_IDLE)
		{
			activity.loadMore();
			reachedBottom = false;
		}
		
	}
}
