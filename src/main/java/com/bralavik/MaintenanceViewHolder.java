/*
 * Holds the four views of one maintenance grid cell, so the adapter can rebind a recycled cell
 * without looking them up again.
 */
package com.bralavik;

import android.widget.ImageView;
import android.widget.TextView;

final class MaintenanceViewHolder {
    final MaintenanceListAdapter adapter;
    ImageView icon;
    TextView nameText;
    TextView countText;
    TextView priceText;

    MaintenanceViewHolder(MaintenanceListAdapter adapter) {
        this.adapter = adapter;
    }
}
