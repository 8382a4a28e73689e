/*
 * Lays out the share dialog's targets in a grid, one cell per entry of shareIcons. Each cell shows
 * that icon and the name at the same index of shareNames. Cells are reused through
 * ShareItemViewHolder.
 */
package com.bralavik;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

class ShareGridAdapter extends BaseAdapter {
	ShareGridAdapter(Dialog_Share dialog){
		this.dialog = dialog;
	}
	
	final Dialog_Share dialog;
	
	public Object getShareItem(int position){
		// Items carry no data object; ShareItemClickListener works from the tapped position alone.
		return null;
	}
	
	public int getCount(){
		// The count follows shareIcons only, so shareNames must hold at least as many entries.
		return this.dialog.shareIcons == null ? 0 : this.dialog.shareIcons.length;
	}
	
	public Object getItem(int position){
		return getShareItem(position);
	}
	
	public long getItemId(int position){
		return position;
	}
	
	public View getView(int position, View convertView, ViewGroup parent){
		ShareItemViewHolder holder;
		
		if(convertView == null){
			holder = new ShareItemViewHolder(this);
			convertView = LayoutInflater.from(this.dialog.context).inflate(R.layout.dialog_gridview_sharelist, null);
			
			holder.iconImage = (ImageView)convertView.findViewById(R.id.imgShareIcon);
			holder.nameText = (TextView)convertView.findViewById(R.id.txtShareName);

			convertView.setTag(holder);

		} else {
			holder = (ShareItemViewHolder)convertView.getTag();
		}

		// route data to elements
		holder.iconImage.setImageResource(this.dialog.shareIcons[position]);
		holder.nameText.setText(this.dialog.shareNames[position]);

		return convertView;
	}
}
