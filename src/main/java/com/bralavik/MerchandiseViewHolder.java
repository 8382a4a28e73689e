/*
 * Caches one merchandise row's child views, found once at inflation by MerchandiseListAdapter and
 * kept as the row's tag so recycled rows skip findViewById.
 */
package com.bralavik;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.joanzapata.iconify.widget.IconTextView;

class MerchandiseViewHolder {
    LinearLayout itemLayout;
    ImageView icon;
    TextView nameView;
    TextView stockView;
    IconTextView checkView;
    final MerchandiseListAdapter owner;
	MerchandiseViewHolder(MerchandiseListAdapter owner){
		this.owner = owner;
	}
}
