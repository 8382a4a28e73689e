/*
 * Caches the name and picture views of one maintenance grid cell, kept as that cell's view tag.
 */
package com.bralavik;

import android.widget.ImageView;
import android.widget.TextView;

    class MaintenanceGridHolder {
    	MaintenanceGridAdapter adapter;
    	
    	MaintenanceGridHolder(MaintenanceGridAdapter adapter) {
    		this.adapter = adapter;
    	}
    	
        TextView name;
        ImageView picture;
    }
