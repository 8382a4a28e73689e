/*
 * Holds the views of one BrandListAdapter row: the item view, an icon, and the title and detail
 * texts.
 */
package com.bralavik;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class RowViewHolder {

	final BrandListAdapter owner;
	
	RowViewHolder(BrandListAdapter owner){
		this.owner = owner;
	}
	
	View itemView;

	ImageView iconImage;
	
	TextView titleText;
	
	TextView detailText;
}
