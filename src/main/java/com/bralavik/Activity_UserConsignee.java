/*
 * Shows the user's delivery addresses in a pull-to-refresh list and passes add, delete and select
 * clicks to listener classes that receive this activity. Those helpers and the async tasks reach
 * the list data, the adapter and the delete id through package-private fields. onCreate sets
 * RefreshFlags.consigneeListNeedsRefresh, so the onResume that follows loads the list once. A
 * RESULT_OK result for request code 910 starts the delete task.
 */
package com.bralavik;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.bralavik.utils.BaseActivity;
import com.bralavik.utils.IntentHelper;
import com.bralavik.utils.RefreshFlags;
import com.bralavik.utils.RefreshViewHelper;

import in.srain.cube.views.ptr.PtrFrameLayout;

import koc.common.asynctask.AsyncTaskUtils;

import org.json.JSONArray;

/**我的-我的收货地址-(添加/编辑/删除)收货地址 Class*/
public class Activity_UserConsignee extends BaseActivity {

	/**
	 * Read from the "Select" extra in onCreate, and false when that extra is absent.
	 */
	boolean selectMode = false;
	/**
	 * Starts at -1 and is never changed inside this class.
	 */
	int deleteConsigneeId = -1;

	/**
	 * Starts as an empty array, so the adapter can be bound before any load finishes.
	 */
	JSONArray consignees = new JSONArray();

	BaseAdapter consigneeAdapter;

	View.OnClickListener addListener;
	View.OnClickListener deleteListener;
	View.OnClickListener selectListener;

	PtrFrameLayout refreshLayout;

	{
		// Instance initializer: it runs before onCreate, so the adapter and listeners already
		// exist when onCreate attaches them.
		consigneeAdapter = new ConsigneeListAdapter(this);

		addListener = new ConsigneeManageClickListener(this);
		deleteListener = new ConsigneeDeleteClickListener(this);
		selectListener = new ConsigneeSelectClickListener(this);
	}

	/**
	 * Loads only when the network check passes and RefreshFlags.consigneeListNeedsRefresh is set. The flag is
	 * cleared before the async call, so later onResume calls skip the reload until something sets
	 * it again.
	 */
	void loadConsignees() {
		if (IntentHelper.checkNetworkOrShowDialog(context)) {
			if (RefreshFlags.consigneeListNeedsRefresh) {
				RefreshFlags.consigneeListNeedsRefresh = false;
				AsyncTaskUtils.doAsync(
						new ConsigneeListCallEarliest(this),
						new ConsigneeListCallable(this),
						new ConsigneeListCallback(this));
			}
		}
	}

	@Override
	public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		// Any other result code or request code is ignored. The delete runs only when the network
		// check passes, and the check shows a toast when it fails.
		if (resultCode == RESULT_OK)
			switch (requestCode) {
				case 910:
					if (IntentHelper.checkNetworkOrShowToast(context))
						AsyncTaskUtils.doAsync(
								new ConsigneeDeleteCallEarliest(this),
								new ConsigneeDeleteCallable(this),
								new ConsigneeDeleteCallback(this));
					break;
			}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.userconsignee);

		initViews();

		intent = getIntent();
		selectMode = intent.getBooleanExtra("Select", false);

		((ListView) findViewById(R.id.lvConsigneeList)).setAdapter(consigneeAdapter);

		findViewById(R.id.txtConsigneeAdd).setOnClickListener(addListener);

		// The header button and txtConsigneeAdd share one listener, so both act the same.
		header.addButton.setOnClickListener(addListener);

		refreshLayout = (PtrFrameLayout) findViewById(R.id.ptrPullToRefresh);
		RefreshViewHelper.setupRefreshHeader(activity, refreshLayout);
		refreshLayout.setPtrHandler(new ConsigneeRefreshHandler(this));

		// onResume always follows onCreate, so setting the flag here makes that first onResume
		// load the list.
		RefreshFlags.consigneeListNeedsRefresh = true;
	}

	@Override
	public void onResume() {
		super.onResume();

		// Runs on every resume but reloads only while the flag is set.
		loadConsignees();
	}
}
