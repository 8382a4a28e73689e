package com.bralavik;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.bralavik.utils.CityManager;
import com.bralavik.utils.FragmentBase;
import com.bralavik.utils.IntentHelper;
import com.bralavik.utils.RefreshFlags;
import com.bralavik.utils.RefreshViewHelper;
import com.tendcloud.tenddata.TCAgent;

import in.srain.cube.views.ptr.PtrFrameLayout;

import koc.common.asynctask.AsyncTaskUtils;

import org.json.JSONArray;

/**
 * Store tab of the main screen: the nearby stores of the current city, filtered by service grade
 * and keyword, paged 10 at a time, as Activity_StoreList shows them.
 */
public class Fragment_Main_Store extends FragmentBase {

	private static final String TAG = "Fragment_Main_Store";

	/** Service grade bit of the filter; -1 is all. Kept while the app runs. */
	static int serviceGrade = -1;

	TextView locationText;
	LinearLayout gradeContainer;
	PtrFrameLayout ptrFrame;
	boolean scrolling = false;
	/**
	 * Set by loadMore while a page request is out; it blocks both loadMore and reloadStores.
	 */
	boolean loading = false;
	/**
	 * Stops loadMore once set; reloadStores clears it.
	 */
	boolean noMoreData = false;
	boolean fetchTotal = true;
	boolean firstLoad = true;
	int pageIndex = 0;
	int totalRecords = 0;
	int maxCode = 0;
	int pageSize = 10;
	String keyword = "";
	JSONArray stores;

	BaseAdapter storeAdapter = new StoreTabListAdapter(this);
	View.OnClickListener storeInfoClickListener = intClickListener;
	View.OnClickListener servicePayClickListener = new StoreServicePayClickListener(this);
	private View.OnClickListener gradeClickListener = new StoreGradeClickListener(this);
	private AbsListView.OnScrollListener scrollListener = new StoreScrollListener(this);

	/**
	 * Reloads from the first page when RefreshFlags.storeListChanged is set (by onCreateView, the
	 * filter, the search and pull-to-refresh); the flag is cleared first. While a page is still
	 * loading the flag stays set, and the reload runs when that page has come.
	 */
	final void reloadStores() {
		// Without a network the flag stays set, so the reload runs on a later resume.
		if (!IntentHelper.checkNetworkOrShowDialog(context)) {
			return;
		}
		if (RefreshFlags.storeListChanged && !loading) {
			RefreshFlags.storeListChanged = false;
			// A new empty array and a notify clear the shown list before the first page arrives.
			stores = new JSONArray();
			storeAdapter.notifyDataSetChanged();
			fetchTotal = true;
			pageIndex = 0;
			totalRecords = 0;
			maxCode = 0;
			noMoreData = false;
			loadMore();
		}
	}

	/** Requests the next page, unless one is on its way or the last page is in. */
	final void loadMore() {
		if (noMoreData || loading) {
			return;
		}
		// Set before the request, so a second scroll event can't ask for the same page twice.
		loading = true;
		AsyncTaskUtils.doAsync(new StoreEarliestCallback(this), new StoreListLoadTask(this),
				new StoreTabListCallback(this));
	}

	private GeoCoder geoCoder;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		final View rootView = inflater.inflate(R.layout.main_store,
				container, false);

		initCommonViews(rootView);
		header.searchButton.setOnClickListener(new StoreSearchClickListener(this));
		rootView.findViewById(R.id.txtGoMap).setOnClickListener(new StoreMapClickListener(this));
		locationText = (TextView) rootView.findViewById(R.id.txtCurrentPostion);
		gradeContainer = (LinearLayout) rootView.findViewById(R.id.linServiceType);
		ListView listView = (ListView) rootView.findViewById(R.id.lvStoreList);
		listView.setOnScrollListener(scrollListener);
		listView.setAdapter(storeAdapter);

		geoCoder = GeoCoder.newInstance();
		geoCoder.setOnGetGeoCodeResultListener(new StoreGeoCoderListener(this));
		// Reverse geocodes the point from CityManager; the result arrives in
		// StoreGeoCoderListener.
		geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(CityManager.getLatLng()));

		for (String[] item : Activity_StoreList.serviceTypes) {
			View view = View.inflate(context, R.layout.storelist_temp_servicetype, null);
			((TextView) view.findViewById(R.id.ItemName)).setText(item[1]);
			view.setTag(item[0]);
			view.setOnClickListener(gradeClickListener);
			// Tags are strings, so serviceGrade is compared as text; the match is marked, so a
			// rebuilt view shows the kept filter.
			if (item[0].equals(String.valueOf(serviceGrade))) {
				view.findViewById(R.id.ItemSelected).setVisibility(View.VISIBLE);
			}
			gradeContainer.addView(view);
		}

		ptrFrame = (PtrFrameLayout) rootView.findViewById(R.id.ptrPullToRefresh);
		RefreshViewHelper.setupRefreshHeader(activity, ptrFrame);
		ptrFrame.setPtrHandler(new StoreRefreshHandler(this));
		// The new view starts with an empty list, so force a load on the next resume.
		RefreshFlags.storeListChanged = true;

		return rootView;
	}

	@Override
	public void onPause() {
		super.onPause();
		// Page end and page start use the same TAG, so TCAgent pairs them for this tab.
		TCAgent.onPageEnd(getActivity(), TAG);
	}

	@Override
	public void onResume() {
		super.onResume();
		reloadStores();
		TCAgent.onPageStart(getActivity(), TAG);
	}

	@Override
	public void onDestroyView() {
		// The geocoder is made in onCreateView, so it is destroyed together with the view.
		geoCoder.destroy();
		super.onDestroyView();
	}
}
