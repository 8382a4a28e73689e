/*
 * Caches one order row's child views so OrderListAdapter.getView can rebind a recycled row without
 * repeating findViewById; it is stored as the row view's tag.
 */
package com.bralavik;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class OrderViewHolder {

    final OrderListAdapter adapter;

    ImageView statusImage, brandImage;
    TextView dateText, typeText, carNameText, licenseText, storeNameText, amountText;
    View infoLayout;

    OrderViewHolder(OrderListAdapter adapter) {
        this.adapter = adapter;
    }

}
