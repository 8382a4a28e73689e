package com.bralavik;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Holds one row's views together with its owner.
 */
class ItemViewHolder {
	final ListItemOwner owner;
	LinearLayout container;
	// 文字
	TextView title;
	// item
	View itemView;

	ItemViewHolder(ListItemOwner owner) {
		this.owner = owner;
	}
}
