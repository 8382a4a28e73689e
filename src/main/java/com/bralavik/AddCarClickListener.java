/*
 * Handles the garage screen's add-car button by opening the add-car screen with the clear-top
 * flag, then playing a slide transition.
 */
package com.bralavik;

import android.content.Intent;
import android.view.View;

class AddCarClickListener implements View.OnClickListener {
    final Activity_Garage activity;

    AddCarClickListener(Activity_Garage activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.intent = new Intent();
        this.activity.intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        this.activity.intent.setClass(this.activity.context, Activity_CarAdd.class);
        this.activity.startActivity(this.activity.intent);
        // This must follow startActivity so that the custom animation replaces the default one for
        // this launch.
        this.activity.activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_left_out);
    }
}
