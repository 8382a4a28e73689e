/*
 * Closes the prompt dialog on any click. The enter view sets RESULT_OK and every other view sets
 * RESULT_CANCELED, each with a new empty Intent.
 */
package com.bralavik;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/**
 * 窗口点击事件，主要处理如何返回
 */
class PromptClickListener implements View.OnClickListener {

    final Dialog_Prompt dialog;

    PromptClickListener(Dialog_Prompt dialog){ this.dialog = dialog; }

    public void onClick(final View v) {
        // A new Intent is created on each click and kept on the dialog before it is handed over as
        // the result data.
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
