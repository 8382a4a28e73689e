/*
 * Click handler that closes the image browser by finishing the activity held in its activity
 * field.
 */
package com.bralavik;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final Activity_ImageBrowser activity;

    CloseClickListener(Activity_ImageBrowser activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.activity.finish();
    }
}
