/*
 * Finishes the red envelope rule dialog on any click, setting RESULT_OK when the enter view was
 * tapped and RESULT_CANCELED for any other view.
 */
package com.bralavik;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/**
 * 关闭事件
 */
class RedEnvelopeRuleClickListener implements View.OnClickListener {

    final Dialog_RedEnvelopeRule dialog;

    RedEnvelopeRuleClickListener(Dialog_RedEnvelopeRule dialog){ this.dialog = dialog; }

    public void onClick(final View v) {
        // The result intent is created fresh for each click and stored on the dialog, so it
        // carries no extras.
        this.dialog.intent = new Intent();

        switch (v.getId()) {
            case R.id.txtEnter:
                this.dialog.setResult(Activity.RESULT_OK, this.dialog.intent);
                break;
            default:
                this.dialog.setResult(Activity.RESULT_CANCELED, this.dialog.intent);
                break;
        }

        this.dialog.finish();
    }
}
