/*
 * Caches the child views of one store row, so StoreTabListAdapter can bind a recycled row without
 * repeating findViewById. The holder is stored as the row view's tag.
 */
package com.bralavik;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import koc.common.module.Module_CircleImageView;

class StoreViewHolder {
    final StoreTabListAdapter adapter;

    LinearLayout serviceContainer;
    View storeInfoView;
    View storeInfoToView;
    Module_CircleImageView pictureView;
    TextView nameView;
    TextView addressView;
    TextView soldView;
    TextView serviceView;
    TextView distanceView;
    TextView timeView;

    StoreViewHolder(StoreTabListAdapter adapter) {
        this.adapter = adapter;
    }
}
