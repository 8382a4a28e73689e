/*
 * Completion callback for opening the AVIM instant-messaging client; on failure it only prints the
 * exception's stack trace, so the user is not shown the error.
 */
package com.bralavik;

import com.avos.avoscloud.im.v2.AVIMClient;
import com.avos.avoscloud.im.v2.AVIMException;
import com.avos.avoscloud.im.v2.callback.AVIMClientCallback;

class ImOpenCallback extends AVIMClientCallback {
    final Activity_Main activity;

    ImOpenCallback(Activity_Main activity) {
        this.activity = activity;
    }

    @Override
    public void done(AVIMClient avimClient, AVIMException e) {
        if (e != null)
            e.printStackTrace();
    }

}
