/*
 * Lists the orders of one car, passed as the CarID extra, grouped under month headers inside a
 * pull-to-refresh frame. onResume calls reloadOrders, which resets paging and calls loadOrders;
 * loadOrders starts the list task only when no load is running and not everything has been loaded.
 * buildMonthSections turns ordersJson into rowItems, mixing month strings and order objects for
 * the adapter.
 */
package com.bralavik;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.bralavik.utils.BaseActivity;
import com.bralavik.utils.IntentHelper;
import com.bralavik.utils.RefreshFlags;
import com.bralavik.utils.RefreshViewHelper;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import koc.common.asynctask.AsyncTaskUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class Activity_OrderList extends BaseActivity {
	/**
	 * Guards read by loadOrders: one load at a time, and none once the last page has arrived.
	 */
	boolean loadingInProgress = false;
	boolean allLoaded = false;
	
	boolean firstPage = true;
	int pageOffset = 0;
	int pageNumber = 0;
	int loadedCount = 0;
	int pageSize = 20;
	int carId = -1;
	String carIdText = "-1";
	List<Object> rowItems = new ArrayList<Object>();
	List<String> monthKeys = new ArrayList<String>();
	BaseAdapter orderListAdapter = new OrderListAdapter(this);
	
	JSONArray ordersJson;
	PtrFrameLayout refreshLayout;
	
	private TextView yearCurrentText;
	private TextView monthCurrentText;
	private TextView monthText;
	
	View.OnClickListener orderClickListener = new OrderItemClickListener(this);
	
    /**
     * Runs only online and once each time the refresh flag is set; it empties the array and resets
     * every paging counter so the next load starts from the first page.
     */
    final void reloadOrders()
	{
		boolean internetAvailable = IntentHelper.checkNetworkOrShowDialog(this.context);
		if (!internetAvailable)
		{
			return;
		}
		
		if  (!RefreshFlags.orderListRefresh)
		{
			return;
		}
		
		RefreshFlags.orderListRefresh = false;
		ordersJson = new JSONArray();
		
		firstPage = true;
		pageOffset = 0;
		pageNumber = 0;
		loadedCount = 0;
		allLoaded = false;
		loadOrders();
	}

	private void loadOrders()
	{
		if (!allLoaded && !loadingInProgress)
		{
			// Set before the task starts, so a second call made before the flag is cleared does
			// nothing.
			this.loadingInProgress = true;
			AsyncTaskUtils.doAsync(new OrderListLoadingStartCallback(this),
					new OrderListLoader(this),
					new OrderListCallback(this));
		}
	}

    /**
     * Requires at least one order, and each trimmed Create_Date must be at least seven characters
     * long; those first seven characters, the yyyy-MM part, form the month key. A header string is
     * added whenever the key differs from the previous order's key, so a month that reappears
     * after another month gets a second header.
     */
    final void buildMonthSections()
    {
        rowItems.clear();
        monthKeys.clear();
        String previousDate = "";
        for (int i=0; i<ordersJson.length(); i+=1)
        {
            JSONObject orderJson = ordersJson.optJSONObject(i);
            String dateString = orderJson.optString("Create_Date").trim().substring(0, 7);
            if (previousDate.equals(dateString))
            {
                rowItems.add(orderJson);
                continue;
            }
            rowItems.add(dateString);
            monthKeys.add(dateString);
            rowItems.add(orderJson);
            previousDate = dateString;
        }
        
        // month part of "yyyy-MM" without a leading zero
        monthCurrentText.setText(monthKeys.get(0).substring(5, 7).replaceFirst("^0", ""));
        monthText.setText("月");
        yearCurrentText.setText(monthKeys.get(0).substring(0, 4));
        // The first month is shown in the fixed top header, so its key and its header row, always
        // at rowItems index 0, are dropped from the list.
        monthKeys.remove(0);
        rowItems.remove(0);
    }

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.orderlist);
		initViews();
		
		carId = getIntent().getIntExtra("CarID", -1);
		ListView lvOrderList = (ListView) findViewById(R.id.lvOrderList);
		LayoutInflater inflater = this.getLayoutInflater();
		// The header is added before setAdapter, which older ListView versions require.
		lvOrderList.addHeaderView(inflater.inflate(R.layout.order_listview_header, null));
		lvOrderList.setAdapter(orderListAdapter);
		
		monthText = (TextView) findViewById(R.id.txtMonth);
		monthCurrentText = (TextView) findViewById(R.id.txtMonthCurrent);
		yearCurrentText = (TextView) findViewById(R.id.txtYearCurrent);
		
		refreshLayout = (PtrFrameLayout) findViewById(R.id.ptrPullToRefresh);
		RefreshViewHelper.setupRefreshHeader(activity, refreshLayout);
		refreshLayout.setPtrHandler(new OrderListRefreshHandler(this));
		
		// Set so that the first onResume loads the list.
		RefreshFlags.orderListRefresh = true;
	}
	
	@Override
    public void onResume()
    {
		super.onResume();
        reloadOrders();
    }
}
