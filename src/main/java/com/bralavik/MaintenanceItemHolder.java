/*
 * Caches the views of one schedule row so MaintenanceTabListAdapter can rebind recycled rows
 * without repeating view lookups.
 */
package com.bralavik;

import android.view.View;
import android.widget.TextView;

import koc.common.module.Module_GridView;

class MaintenanceItemHolder {
	MaintenanceTabListAdapter adapter;
	
	MaintenanceItemHolder(MaintenanceTabListAdapter adapter) {
		this.adapter = adapter;
	}
	
	Module_GridView list;
	TextView mileage;
	View current;
	TextView currentMileage;
	View point;
	View line;
	View priceTitle;
	TextView price;
	TextView goButton;

	View currentPoint;
}
