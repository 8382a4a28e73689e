/*
 * Lets the user pass an optional update: it sets initStatus to -1, the value also used when back
 * skips the update, and continues to the welcome screen.
 */
package com.bralavik;

import android.view.View;

class SkipUpdateClickListener implements View.OnClickListener {
    final Activity_Init activity;

    SkipUpdateClickListener(Activity_Init activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.initStatus = -1;
        this.activity.goToWelcome();
    }
}
