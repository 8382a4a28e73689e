/*
 * Renders the activity's orderArray, which OrderStoreListCallback appends to, as rows of the order
 * list. getView inflates a row only when no recycled view is given. It caches the row's children
 * in an OrderStoreListViewHolder stored as the view's tag and wires the activity's shared click
 * listeners at that moment. Each bind then updates only texts, visibility and the tags those
 * listeners read.
 */
package com.bralavik;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.joanzapata.iconify.widget.IconTextView;

import java.text.DecimalFormat;

import org.json.JSONObject;

class OrderStoreListAdapter extends BaseAdapter {
	final Activity_OrderStoreList activity;
	
	OrderStoreListAdapter(final Activity_OrderStoreList activity) {
		this.activity = activity;
	}

	/**
	 * optJSONObject returns null for an index past the end or for a non-object entry.
	 */
	public JSONObject getOrderAt(int index) {
		return activity.orderArray.optJSONObject(index);
	}
	
	@Override
	public int getCount() {
		// A null array counts as empty, giving zero rows.
		return (activity.orderArray == null) ? 0 : activity.orderArray.length();
	}

	@Override
	public Object getItem(int index) {
		return getOrderAt(index);
	}

	@Override
	public long getItemId(int index) {
		// The row position itself serves as the id.
		return index;
	}

	@Override
	public View getView(int index, View view, ViewGroup group) {
		JSONObject order = getOrderAt(index);
		
		OrderStoreListViewHolder holder;
		
		if (view == null) {
			holder = new OrderStoreListViewHolder(this);
			view = LayoutInflater.from(this.activity.context).inflate(R.layout.orderstorelist_listview_orderlist, null);
			
            holder.storeNameView = (IconTextView) view.findViewById(R.id.ItemStoreName);
            holder.evaluateView = view.findViewById(R.id.ItemEvaluate);
            holder.contentView = view.findViewById(R.id.ItemContent);
            // Listeners are attached only at inflation; recycled rows keep them and receive fresh
            // tags below.
            holder.contentView.setOnClickListener(this.activity.orderStoreClickListener);
            holder.storeNameView.setOnClickListener(this.activity.intClickListener);

            holder.serviceNameView = (TextView) view.findViewById(R.id.ItemServiceName);
            holder.dateView = (TextView) view.findViewById(R.id.ItemDate);
            holder.amountView = (TextView) view.findViewById(R.id.ItemAmt);
            
            view.setTag(holder);
		} else {
			holder = (OrderStoreListViewHolder) view.getTag();
		}
		
		holder.storeNameView.setText("{fa-university} " + order.optString("Store_Name") + " {fa-angle-right}");
        // The store name view carries Store_ID as an int and the content view carries Order_ID as
        // a string, so the shared listeners can identify the row.
        holder.storeNameView.setTag(order.optInt("Store_ID"));
        holder.contentView.setTag(order.optString("Order_ID"));
        
        holder.serviceNameView.setText(order.optString("Service_Name"));
        holder.dateView.setText(order.optString("Create_Date"));

        // Shown with two decimals after the currency sign, e.g. 45 becomes ￥45.00.
        holder.amountView.setText("￥" + new DecimalFormat("0.00").format(order.optDouble("Total_Amt")));
		
        // Visible only when Comment_Status is exactly 1, and a missing value reads as 0; both
        // branches set visibility so a recycled row never keeps the previous row's state.
        if (order.optInt("Comment_Status") != 1) {
        	holder.evaluateView.setVisibility(View.GONE);
        } else {
        	holder.evaluateView.setVisibility(View.VISIBLE);
        }

		return view;
	}
}
