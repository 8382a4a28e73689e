/*
 * A list fragment that loads its data once per instance. Each onResume calls refreshData. When the
 * network check passes and no load has started yet, refreshData resets the paging counters and the
 * dataItems array, then runs FindStartCallback, FindListCallable and FindListCallback through
 * AsyncTaskUtils. FindListAdapter and FindItemClickListener read this fragment's package-visible
 * state.
 */
package com.bralavik;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.bralavik.utils.FragmentBase;
import com.bralavik.utils.IntentHelper;
import com.tendcloud.tenddata.TCAgent;

import koc.common.asynctask.AsyncTaskUtils;

import org.json.JSONArray;

public class Fragment_Main_Find extends FragmentBase {

	private static final String TAG = "Fragment_Main_Find";
	
	boolean hasMore = true;
	int pageIndex = 0;
	int loadedCount = 0;
	int totalCount = 0;
	int pageSize = 20;
	
	BaseAdapter findAdapter = new FindListAdapter(this);
    View.OnClickListener clickListener = new FindItemClickListener(this); 
    
    JSONArray dataItems;
	 
    private void refreshData() {
		// The network check runs first on every resume, even after the load has happened. When
		// offline, firstLoad stays true and the load is retried on the next resume.
		if (IntentHelper.checkNetworkOrShowDialog(context) && firstLoad) {
			firstLoad = false;
			
			dataItems = new JSONArray();
			hasMore = true;
			pageIndex = 0;
			loadedCount = 0;
			totalCount = 0;
			AsyncTaskUtils.doAsync(new FindStartCallback(this),
					new FindListCallable(this),
					new FindListCallback(this));
			
		}
	}
    
    private ListView listView;
	private boolean firstLoad = true;
    
	 
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		final View rootView = inflater.inflate(R.layout.main_find,
				container, false);

		initCommonViews(rootView);
		
		listView = (ListView) rootView.findViewById(R.id.lvDetectionList);
		// The footer is added before setAdapter, which older ListView versions require.
		listView.addFooterView(inflater.inflate(R.layout.listview_footer_tendp,null));
		listView.setAdapter(findAdapter);
		
		return rootView;
	}
	

    @Override
    public void onPause() {
        super.onPause();
        TCAgent.onPageEnd(getActivity(), TAG);
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshData();
        TCAgent.onPageStart(getActivity(), TAG);
    }
    
}
