/*
 * Completion callback for opening the IM client after a phone bind. A failure only prints its
 * stack trace, and a success does nothing further.
 */
package com.bralavik;

import com.avos.avoscloud.im.v2.AVIMClient;
import com.avos.avoscloud.im.v2.AVIMException;
import com.avos.avoscloud.im.v2.callback.AVIMClientCallback;

class ImLoginCallback extends AVIMClientCallback {
    final PhoneBindCallback callback;

    ImLoginCallback(PhoneBindCallback callback){ this.callback = callback; }

    @Override
    public void done(AVIMClient avimClient, AVIMException e) {
        if (e != null) {
            e.printStackTrace();
        }
    }
}
