/*
 * Leaves the welcome screen when the skip view is tapped, opening the home page through
 * IntentHelper and finishing this activity; clicks on other views do nothing.
 */
package com.bralavik;

import android.view.View;

import com.bralavik.utils.IntentHelper;

class WelcomeSkipClickListener implements View.OnClickListener {
    final Activity_Welcome activity;

    WelcomeSkipClickListener(Activity_Welcome activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.txtToMain:
                IntentHelper.openHomePageWithHelp(activity.activity, false, true);
                activity.finish();
                break;
        }
    }
}
