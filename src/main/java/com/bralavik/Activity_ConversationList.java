/*
 * Shows the user's chat conversations with unread-count badges, loaded page by page through async
 * tasks. onCreate marks the list dirty, and each onResume calls refresh. refresh reloads only when
 * the user is logged in and the flag is set, clearing the flag first. A chat listener is
 * registered in onResume and removed in onPause, so it is active only while the screen is in
 * front. Scrolling and pull-to-refresh are handled by separate listener classes that receive this
 * activity.
 */
package com.bralavik;

import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.bralavik.utils.BaseActivity;
import com.bralavik.utils.RefreshViewHelper;
import com.bralavik.utils.RefreshFlags;
import com.bralavik.utils.UserUtils;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.Map;

import koc.common.asynctask.AsyncTaskUtils;
import koc.common.utils.StringUtils;

import org.json.JSONArray;

public class Activity_ConversationList extends BaseActivity {

    JSONArray conversations;

    /**
     * loadMore sets loading and returns early while either flag is true.
     */
    boolean loading = false;
    boolean noMoreData = false;
	int pageSize = 20;

    PtrFrameLayout refreshLayout;
    Map<String, String> unreadCounts;

    /**
     * The dirty flag is cleared before loading, so a second call does nothing until something sets
     * it again. The unread counts are captured at this moment, and the list is replaced with an
     * empty array before the first page is requested.
     */
    final void refresh() {
        if (UserUtils.isLoggedIn(context) && RefreshFlags.conversationListDirty) {
            RefreshFlags.conversationListDirty = false;

            unreadCounts = com.misadex.ChatManager.getInstance().getUnreadCounts();
            conversations = new JSONArray();

            noMoreData = false;
            loadMore();
        }
    }

	BaseAdapter conversationAdapter = new ConversationListAdapter(this);

    View.OnClickListener clickListener = new ConversationClickListener(this);

    /**
     * The view's tag must hold the conversation's object id. The badge is hidden when the id has
     * no count or the count is zero or less. For example, "3" shows the text "3", and "0" hides
     * it.
     */
    void setUnreadBadge(TextView unread) {
        String objectId = (String) unread.getTag();
        String message;
        if (!unreadCounts.containsKey(objectId)) {
            unread.setVisibility(View.GONE);
        } else {
            message = unreadCounts.get(objectId);
            if (StringUtils.ToInt(message) <= 0) {
                unread.setVisibility(View.GONE);
            } else {
                unread.setVisibility(View.VISIBLE);
                unread.setText(message);
            }
        }
    }

	private AbsListView.OnScrollListener scrollListener = new ConversationScrollListener(this);

    private com.misadex.MessageListener conversationListener = new ConversationMessageListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.conversationlist);
        initViews();

        ListView list = (ListView) findViewById(R.id.lvList);
        list.setOnScrollListener(scrollListener);
        list.setAdapter(conversationAdapter);

        refreshLayout = (PtrFrameLayout) findViewById(R.id.ptrPullToRefresh);
        RefreshViewHelper.setupRefreshHeader(activity, refreshLayout);
        refreshLayout.setPtrHandler(new ConversationRefreshHandler(this));
        // Marks the list dirty so the first onResume loads it.
        RefreshFlags.conversationListDirty = true;
    }

    @Override
    protected void onPause() {
        // Unregisters before the pause completes so events stop reaching this screen.
        com.misadex.ChatManager.setConversationListener(null);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        com.misadex.ChatManager.setConversationListener(conversationListener);
        refresh();
    }

    /**
     * Starts at most one async load at a time, and none once noMoreData is set.
     */
    public void loadMore() {
        if (noMoreData || loading) {
            return;
        }
        loading = true;
        AsyncTaskUtils.doAsync(new ConversationPreTask(this), new ConversationListTask(this), new ConversationListCallback(this));
    }
}
