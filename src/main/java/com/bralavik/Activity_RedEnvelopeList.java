/*
 * Pages through a red-envelope list with pull-to-refresh. onCreate attaches a scroll listener and
 * an adapter to the list, sets up the refresh header and handler, and marks the list dirty. Each
 * onResume calls reload. When the network check passes and the flag is set, reload clears all
 * paging state and calls loadNextPage, which starts one fetch at a time through
 * AsyncTaskUtils.doAsync.
 */
package com.bralavik;

import android.os.Bundle;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import in.srain.cube.views.ptr.PtrFrameLayout;

import com.bralavik.utils.BaseActivity;
import com.bralavik.utils.IntentHelper;
import com.bralavik.utils.RefreshFlags;
import com.bralavik.utils.RefreshViewHelper;

import koc.common.asynctask.AsyncTaskUtils;

import org.json.JSONArray;

public class Activity_RedEnvelopeList extends BaseActivity {

  final void reload() {
    // The network check comes first. Without a network the dirty flag stays true, so the next
    // resume tries again.
    if (IntentHelper.checkNetworkOrShowDialog(context)) {
      if (RefreshFlags.envelopeListDirty) {
        RefreshFlags.envelopeListDirty = false;
        envelopes = new JSONArray();
        firstLoad = true;
        pageNo = 0;
        loadedCount = 0;
        startIndex = 0;
        allLoaded = false;
        loadNextPage();
      }
    }
  }

  PtrFrameLayout refreshLayout;
  JSONArray envelopes;
  boolean isLoading = false;
  boolean allLoaded = false;
  boolean firstLoad = true;
  int pageNo = 0;
  int loadedCount = 0;
  int startIndex = 0;
  /**
   * Twenty entries per page.
   */
  int pageSize = 20;

  BaseAdapter listAdapter = new RedEnvelopeAdapter(this);

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.redenvelopelist);
    initViews();
    findViewById(R.id.txtRedEnvelope).setOnClickListener(new RedEnvelopeListOpenClickListener(this));

    ListView listView = (ListView) findViewById(R.id.lvList);
    listView.setOnScrollListener(scrollListener);
    listView.setAdapter(listAdapter);

    refreshLayout = (PtrFrameLayout) findViewById(R.id.ptrPullToRefresh);
    RefreshViewHelper.setupRefreshHeader(activity, refreshLayout);
    refreshLayout.setPtrHandler(new RedEnvelopeListRefreshHandler(this));

    // Set last, so the onResume that follows onCreate loads the first page, provided a network is
    // available.
    RefreshFlags.envelopeListDirty = true;
  }

  @Override
  public void onResume() {
    super.onResume();
    reload();
  }

  private AbsListView.OnScrollListener scrollListener = new RedEnvelopeScrollListener(this);

  public void loadNextPage() {
    // Once allLoaded is set or a fetch is pending, it returns silently, with no toast.
    if (!allLoaded && !isLoading) {
      isLoading = true;
      AsyncTaskUtils.doAsync(new RedEnvelopeListEarliest(this), new RedEnvelopeListFetchTask(this), new RedEnvelopeListCallback(this));
    }
  }
}
