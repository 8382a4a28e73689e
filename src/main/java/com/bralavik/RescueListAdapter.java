/*
 * Shows the dialog's insuranceData table in a grid, one cell per row array. getView reuses cells
 * through RescueItemViewHolder and binds index 0 as the name and index 2, parsed to an int, as the
 * logo resource. RescueItemClickListener reads index 1 as the phone number.
 */
package com.bralavik;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import koc.common.utils.StringUtils;

class RescueListAdapter extends BaseAdapter {

    final Dialog_Rescue dialog;

    RescueListAdapter(Dialog_Rescue dialog){ this.dialog = dialog; }

    public String[] getRowData(int position){
        return this.dialog.insuranceData[position];
    }

    public int getCount(){
        // insuranceData has to be set before the grid asks for its count.
        return this.dialog.insuranceData.length;
    }

    public Object getItem(int position){
        return getRowData(position);
    }

    public long getItemId(int position){
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent){
        String[] rowData = getRowData(position);
        RescueItemViewHolder holder;

        if(convertView == null){
            holder = new RescueItemViewHolder(this);
            convertView = LayoutInflater.from(this.dialog.context).inflate(R.layout.dialog_rescue_gridview_insurancelist, null);
            holder.logoImage = (ImageView)convertView.findViewById(R.id.ItemLogo);
            holder.nameText = (TextView)convertView.findViewById(R.id.ItemName);
            convertView.setTag(holder);

        } else {
            holder = (RescueItemViewHolder)convertView.getTag();
        }

        // route data to elements
        holder.logoImage.setImageResource(StringUtils.ToInt(rowData[2]));
        holder.nameText.setText(rowData[0]);
        return convertView;
    }
}
