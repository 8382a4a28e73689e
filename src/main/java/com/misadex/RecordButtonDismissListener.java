/*
 * Forwards a dialog's dismiss event to its RecordButton's onRecordDialogDismiss; the dialog
 * argument is not used.
 */
package com.misadex;

import android.content.DialogInterface;

class RecordButtonDismissListener implements android.content.DialogInterface.OnDismissListener {

    final RecordButton recordButton;

    RecordButtonDismissListener(RecordButton recordbutton) {
        recordButton = recordbutton;
    }

    @Override
    public void onDismiss(DialogInterface dialoginterface) {
        recordButton.onRecordDialogDismiss();
    }
}
