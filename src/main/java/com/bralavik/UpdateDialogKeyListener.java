/*
 * Intercepts the back key on the update dialog and acts only on the first press-down event, not on
 * repeats or key-up. What it does depends on the initStatus that UpdateCheckCallback set.
 */
package com.bralavik;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.bralavik.utils.IntentHelper;

class UpdateDialogKeyListener implements DialogInterface.OnKeyListener {
    final UpdateCheckCallback callback;

    UpdateDialogKeyListener(UpdateCheckCallback callback) {
        this.callback = callback;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        boolean handle = false;
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
            handle = true;
            switch (this.callback.activity.initStatus) {
                case 1:
                    // Skippable update: back continues startup
                    this.callback.activity.initStatus = -1;
                    this.callback.activity.goToWelcome();
                    break;

                // A forced update (2) never continues startup; the back press is handed to
                // exitOnDoubleBack instead.
                case 2:
                    IntentHelper.exitOnDoubleBack(this.callback.activity.activity);
                    break;
            }
        }
        // True for every first back press, even when initStatus is neither 1 nor 2; other keys and
        // events return false and get the dialog's default handling.
        return handle;
    }
}
