/*
 * View holder for one store row: StoreListAdapter fills these view references once per inflated
 * row and reuses them through the row's tag.
 */
package com.bralavik;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import koc.common.module.Module_CircleImageView;

class StoreItemHolder
{
	LinearLayout serviceList;
	final StoreListAdapter adapter;
	
	Module_CircleImageView picture;
	TextView name;
	TextView address;
	TextView sold;
	TextView service;
	TextView distance;
	TextView time;
	
	View storeInfo;
	View storeInfoTo;
	
	StoreItemHolder( StoreListAdapter adapter )
	{
		this.adapter = adapter;
	}
}
