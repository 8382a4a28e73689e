/*
 * Routes clicks from the chat input area to the owning screen: tapping the text field closes the
 * extra panel, and the two add buttons launch an image picker or the camera through IntentHelper.
 */
package com.bralavik;

import android.view.View;

import com.bralavik.utils.IntentHelper;

class ChatInputClickListener implements View.OnClickListener {
    final Activity_ManagerInfo managerInfo;

    ChatInputClickListener(Activity_ManagerInfo info) {
        managerInfo = info;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.etTextMessage:
                managerInfo.hideMorePanel();
                break;
            case R.id.txtAddImageBtn:
                IntentHelper.pickImage(managerInfo.activity);
                break;
            case R.id.txtAddCameraBtn:
                // The camera call is given the screen's pendingPicturePath along with the
                // activity, so the photo is tied to that stored path.
                IntentHelper.takePhoto(managerInfo.activity, managerInfo.pendingPicturePath);
                break;
            default:
                break;
        }
    }
}
