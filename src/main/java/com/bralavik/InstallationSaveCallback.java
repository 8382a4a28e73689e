/*
 * When an installation save completes, it saves the current installation record again in the
 * background, whether or not the first save reported an error.
 */
package com.bralavik;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVInstallation;
import com.avos.avoscloud.SaveCallback;

class InstallationSaveCallback extends SaveCallback {
    final Activity_Init activity;

    InstallationSaveCallback(Activity_Init activity) {
        this.activity = activity;
    }

    @Override
    public void done(AVException e) {
        AVInstallation installation = AVInstallation.getCurrentInstallation();
        installation.saveInBackground();
    }
}
