/*
 * Lists stores page by page under a service-type filter, with pull-to-refresh and a
 * reverse-geocoded label for the current position. onCreate builds the filter row, hooks up the
 * list's scroll listener and adapter, and starts the reverse geocode. It then raises
 * RefreshFlags.storeListNeedsRefresh, so the onResume that follows calls reloadStores and fetches
 * the first page. Later pages come through loadMore, where loadingStores keeps a single request in
 * flight and allLoaded stops further requests once it is set.
 */
package com.bralavik;

import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.joanzapata.iconify.widget.IconTextView;
import com.bralavik.utils.BaseActivity;
import com.bralavik.utils.CityManager;
import com.bralavik.utils.IntentHelper;
import com.bralavik.utils.RefreshViewHelper;
import com.bralavik.utils.RefreshFlags;

import in.srain.cube.views.ptr.PtrFrameLayout;

import koc.common.asynctask.AsyncTaskUtils;
import koc.common.utils.StringUtils;

import org.json.JSONArray;

public class Activity_StoreList extends BaseActivity {
	/** The service-type filter: the value sent as service_grade, and its name. */
	static final String[][] serviceTypes = {
			{"-1", "所有"},
			{"1", "保养"},
			{"2", "洗车"},
			{"4", "美容"},
			{"8", "换胎"},
			{"16", "漆面"},
			{"32", "修理"}
	};

	int activityType;
	private IconTextView mapButton;
	TextView locationText;
	LinearLayout serviceTypeLayout;
	PtrFrameLayout refreshLayout;
	boolean refreshing = false;
	boolean canLoadMore = true;
	boolean loadingStores = false;
	boolean allLoaded = false;
	boolean firstPage = true;
	boolean firstLoad = true;
	boolean isScrolling = false;
	int pageIndex = 0;
	int offset = 0;
	int total = 0;
	int pageSize = 10;
	String keyword = "";
	JSONArray storeArray;

	private View.OnClickListener serviceGradeFilterListener = new ServiceGradeFilterListener(this);
	private View.OnClickListener searchClickListener = new SearchClickListener(this);

	BaseAdapter storeAdapter = new StoreListAdapter(this);
	private AbsListView.OnScrollListener scrollListener = new StoreListScrollListener(this);
	View.OnClickListener serviceClickListener = new ServiceClickListener(this);
	private View.OnClickListener mapClickListener = new StoreListMapClickListener(this);
	OnGetGeoCoderResultListener geoCodeListener = new ReverseGeoCodeListener(this);
	private GeoCoder geoCoder;

	/**
	 * Reloads only when RefreshFlags.storeListNeedsRefresh is set, either by onCreate or by other screens.
	 * The flag is cleared before loading, so later resumes do not reload again. While a page is
	 * still loading the flag stays set, and the refresh runs when that page has come.
	 */
	final void reloadStores() {
		if (!IntentHelper.checkNetworkOrShowDialog(context)) {
			return;
		}
		if (RefreshFlags.storeListNeedsRefresh && !loadingStores) {
			RefreshFlags.storeListNeedsRefresh = false;
			// Clearing the paging state and storeArray makes loadMore start again from the first
			// page instead of appending.
			storeArray = new JSONArray();
			firstPage = true;
			pageIndex = 0;
			offset = 0;
			total = 0;
			allLoaded = false;
			loadMore();
		}
	}

	final void loadMore() {
		if (allLoaded || loadingStores) {
			return;
		}
		// The flag is raised before the request is queued, so calls from scrolling or refreshing
		// during the request return at once.
		loadingStores = true;
		AsyncTaskUtils.doAsync(new StoreListPreTask(this), new LoadStoreListTask(this),
				new StoreListCallback(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.storelist);
		initViews();
		intent = getIntent();
		// The extra holds a bit mask of service types; zero or below means no filter.
		activityType = intent.getIntExtra("AcitvityType", -1);
		header.searchButton.setOnClickListener(searchClickListener);
		mapButton = (IconTextView) findViewById(R.id.txtGoMap);
		mapButton.setOnClickListener(mapClickListener);
		locationText = (TextView) findViewById(R.id.txtCurrentPostion);
		serviceTypeLayout = (LinearLayout) findViewById(R.id.linServiceType);
		ListView lvStoreList = (ListView) findViewById(R.id.lvStoreList);
		lvStoreList.setOnScrollListener(scrollListener);
		lvStoreList.setAdapter(storeAdapter);
		geoCoder = GeoCoder.newInstance();
		geoCoder.setOnGetGeoCodeResultListener(geoCodeListener);
		// The position from CityManager is reverse geocoded, and the result arrives in
		// geoCodeListener.
		geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(CityManager.getLatLng()));

		for (String[] item : serviceTypes) {
			View view = View.inflate(context, R.layout.storelist_temp_servicetype, null);
			((TextView) view.findViewById(R.id.ItemName)).setText(item[1]);
			view.setTag(item[0]);
			view.setOnClickListener(serviceGradeFilterListener);
			// Without a type, the all entry is marked. With a positive type, each entry whose bit
			// is set in it is marked. For example, a value of 3 marks the 1 and 2 entries, and the
			// -1 entry is then never marked.
			if (activityType <= 0 && item[0].equals("-1")) {
				view.findViewById(R.id.ItemSelected).setVisibility(View.VISIBLE);
			}
			if (activityType > 0 && !item[0].equals("-1") && (activityType & StringUtils.ToInt(item[0])) == StringUtils.ToInt(item[0])) {
				view.findViewById(R.id.ItemSelected).setVisibility(View.VISIBLE);
			}
			serviceTypeLayout.addView(view);
		}

		refreshLayout = (PtrFrameLayout) findViewById(R.id.ptrPullToRefresh);
		RefreshViewHelper.setupRefreshHeader(activity, refreshLayout);
		refreshLayout.setPtrHandler(new StoreListRefreshHandler(this));
		// Set last so the first onResume loads the list after every view and handler is ready.
		RefreshFlags.storeListNeedsRefresh = true;
	}

	@Override
	public void onResume() {
		super.onResume();
		reloadStores();
	}

	@Override
	protected void onDestroy() {
		// The geocoder is released before the superclass teardown.
		geoCoder.destroy();
		super.onDestroy();
	}
}
