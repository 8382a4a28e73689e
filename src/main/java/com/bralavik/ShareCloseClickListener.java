/*
 * Closes the share dialog when the view it is attached to is clicked, without setting a result.
 */
package com.bralavik;

import android.view.View;

class ShareCloseClickListener implements View.OnClickListener {
    final Dialog_Share dialog;

    ShareCloseClickListener(Dialog_Share dialog){
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.finish();
    }
}
