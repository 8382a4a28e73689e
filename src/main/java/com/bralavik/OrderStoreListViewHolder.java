/*
 * Holds the child views of one order list row, stored as the row's tag, so OrderStoreListAdapter
 * can rebind a recycled row without looking the views up again.
 */
package com.bralavik;

import android.view.View;
import android.widget.TextView;

import com.joanzapata.iconify.widget.IconTextView;

class OrderStoreListViewHolder {
	final OrderStoreListAdapter adapter;
	
	IconTextView storeNameView;
	View evaluateView;
	View contentView;
	TextView serviceNameView;
	TextView dateView;
	TextView amountView;
	
	OrderStoreListViewHolder(final OrderStoreListAdapter adapter) {
		this.adapter = adapter;
	}
}
