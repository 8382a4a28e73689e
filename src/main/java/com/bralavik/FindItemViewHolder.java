/*
 * Holds one find-list row's image, title and clickable content views, so a recycled row is rebound
 * without new lookups.
 */
package com.bralavik;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class FindItemViewHolder {
    final FindListAdapter owner;

    FindItemViewHolder(FindListAdapter owner){
        this.owner = owner;
    }

    ImageView photoImage;

    TextView titleText;

    View contentView;
}
