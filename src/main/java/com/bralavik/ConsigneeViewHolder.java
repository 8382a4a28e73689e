/*
 * Holds the child views of one consignee row so the adapter can rebind a recycled row without
 * looking them up again. It is stored as the row view's tag.
 */
package com.bralavik;

import android.view.View;
import android.widget.TextView;

import com.joanzapata.iconify.widget.IconTextView;

class ConsigneeViewHolder {
    final ConsigneeListAdapter adapter;
    IconTextView selectIcon;
    View deleteView;
    View editView;
    View defaultView;
    TextView nameView;
    TextView phoneView;
    TextView addressView;
    TextView areaView;

    ConsigneeViewHolder(ConsigneeListAdapter consigneeListAdapter) {
        this.adapter = consigneeListAdapter;
    }
}
