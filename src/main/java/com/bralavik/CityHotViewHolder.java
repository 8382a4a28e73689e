/*
 * Caches a hot city cell's name view, so recycled cells skip findViewById.
 */
package com.bralavik;

import android.widget.TextView;

class CityHotViewHolder
{
	final CityHotAdapter adapter;
	TextView nameText;
	CityHotViewHolder(CityHotAdapter adapter){this.adapter=adapter;}
}
