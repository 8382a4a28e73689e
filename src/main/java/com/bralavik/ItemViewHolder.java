/*
 * Holds the row views found for one list item, together with the adapter that created the holder,
 * which is fixed at construction.
 */
package com.bralavik;

import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

class ItemViewHolder {
	final BaseAdapter owner;
	LinearLayout container;
	// 文字
	TextView title;
	// item
	View itemView;

	ItemViewHolder(BaseAdapter owner) {
		this.owner = owner;
	}
}
