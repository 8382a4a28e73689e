/*
 * Places a call when a rescue grid item is tapped, using the phone number at index 1 of that
 * position's row in the dialog's insurance data.
 */
package com.bralavik;

import android.view.View;
import android.widget.AdapterView;

import com.bralavik.utils.IntentHelper;

class RescueItemClickListener implements AdapterView.OnItemClickListener {

    final Dialog_Rescue dialog;

    RescueItemClickListener(Dialog_Rescue dialog) { this.dialog = dialog; }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        String phone = ((String[])this.dialog.insuranceAdapter.getItem(position))[1];
        IntentHelper.callPhone(view.getContext(), phone);
    }
}
