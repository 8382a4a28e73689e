package com.bralavik;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.bralavik.utils.IntentHelper;

class UpdateDialogKeyListener implements DialogInterface.OnKeyListener {
    final UpdateCheckCallback activity;

    UpdateDialogKeyListener(UpdateCheckCallback activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        boolean handle = false;
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
            handle = true;
            switch (this.activity.activity.initStatus) {
                case 1:
                    // Skippable update: back continues startup
                    this.activity.activity.initStatus = -1;
                    this.activity.activity.goToWelcome();
                    break;

                case 2:
                    IntentHelper.exitOnDoubleBack(this.activity.activity.activity);
                    break;
            }
        }
        return handle;
    }
}
