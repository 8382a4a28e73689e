/*
 * Opens the given URL through an ACTION_VIEW intent, started from the activity of the
 * UpdateCheckCallback that created it; the update dialog's download button uses it.
 */
package com.bralavik;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class OpenUrlClickListener implements View.OnClickListener {
    final UpdateCheckCallback callback;
    final String url;

    OpenUrlClickListener(UpdateCheckCallback callback, String url) {
        this.callback = callback;
        this.url = url;
    }

    @Override
    public void onClick(View v) {
        this.callback.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(this.url)));
    }
}
