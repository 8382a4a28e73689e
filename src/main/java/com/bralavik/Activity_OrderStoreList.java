/*
 * Binds the list adapter and the pull-to-refresh handler in onCreate, then marks the list dirty so
 * that the first onResume calls refreshIfNeeded. loadNextPage shows a toast once allLoaded is set.
 * Otherwise it starts at most one fetch at a time, guarded by isLoading.
 */
package com.bralavik;

import android.os.Bundle;
import android.widget.BaseAdapter;
import android.widget.ListView;

import in.srain.cube.views.ptr.PtrFrameLayout;

import com.bralavik.utils.BaseActivity;
import com.bralavik.utils.RefreshFlags;
import com.bralavik.utils.RefreshViewHelper;

import koc.common.asynctask.AsyncTaskUtils;
import koc.common.utils.CommonUtils;

import org.json.JSONArray;

/**
 * Paged order list. refreshIfNeeded resets paging and loads page one only while
 * RefreshFlags.orderStoreListDirty is set.
 */
public class Activity_OrderStoreList extends BaseActivity {
	
	/**
	 * isLoading is not reset here. If a fetch is still pending, the new first-page request from
	 * loadNextPage is therefore skipped.
	 */
	final void refreshIfNeeded() {
		if (RefreshFlags.orderStoreListDirty) {
			RefreshFlags.orderStoreListDirty = false;
			orderArray = new JSONArray();
			firstLoad = true;
			pageNo = 0;
			loadedCount = 0;
			startIndex = 0;
			allLoaded = false;
			loadNextPage();
		}
	}	
	
	
	PtrFrameLayout refreshLayout;
	JSONArray orderArray;
	boolean isLoading = false;
	boolean allLoaded = false;
	boolean firstLoad=true;
	int pageNo = 0;
	int loadedCount=0;
	int startIndex=0;
	/**
	 * Ten orders per page.
	 */
	int pageSize = 10;
	
	private void loadNextPage() {
		if (allLoaded) {
			CommonUtils.showToask(context, "所有数据已经显示完了...");
		} else {
			if (!isLoading) {
				// Set before dispatch, so repeated calls while a fetch is pending start nothing.
				isLoading = true;
				AsyncTaskUtils.doAsync(new OrderStoreListEarliest(this),
						new OrderStoreListFetchTask(this),
						new OrderStoreListCallback(this));
			}
		}
	}

	BaseAdapter listAdapter = new OrderStoreListAdapter(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.orderstorelist);
		initViews();
		((ListView)findViewById(R.id.lvOrderList)).setAdapter(listAdapter);
		refreshLayout = (PtrFrameLayout)findViewById(R.id.ptrPullToRefresh);
		RefreshViewHelper.setupRefreshHeader(activity, refreshLayout);
		refreshLayout.setPtrHandler(new OrderStoreListRefreshHandler(this));
		// Set last, so the onResume that follows onCreate loads the first page.
		RefreshFlags.orderStoreListDirty = true;
	}

	@Override
	public void onResume() {
		super.onResume();
		refreshIfNeeded();
	}
}
