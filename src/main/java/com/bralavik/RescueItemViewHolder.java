/*
 * Holds one rescue grid cell's logo and name views so RescueListAdapter can rebind reused cells.
 */
package com.bralavik;

import android.widget.ImageView;
import android.widget.TextView;

class RescueItemViewHolder {
    final RescueListAdapter owner;
	
	RescueItemViewHolder(RescueListAdapter owner){
		this.owner = owner;
	}
	
	ImageView logoImage;

	TextView nameText;
}
