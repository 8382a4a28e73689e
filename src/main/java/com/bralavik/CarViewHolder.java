/*
 * Caches the views of one garage list row, so that GarageCarAdapter can rebind a recycled row
 * through its tag without repeating the findViewById lookups.
 */
package com.bralavik;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.joanzapata.iconify.widget.IconTextView;

class CarViewHolder {
    final GarageCarAdapter adapter;
    ImageView brandImage;
    TextView nameText;
    TextView mileageText;
    View certificationIcon;
    View handbookIcon;
    View obdIcon;
    IconTextView selectButton;
    View manualButton;
    View deleteButton;

    CarViewHolder(GarageCarAdapter adapter) {
        this.adapter = adapter;
    }
}
