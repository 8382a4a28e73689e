/*
 * Holds a share grid cell's icon and name views for ShareGridAdapter to rebind on reuse.
 */
package com.bralavik;

import android.widget.ImageView;
import android.widget.TextView;

class ShareItemViewHolder {

	final ShareGridAdapter owner;
	
	ShareItemViewHolder(ShareGridAdapter owner){
		this.owner = owner;
	}

	ImageView iconImage;
	
	TextView nameText;
}
