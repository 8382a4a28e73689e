/*
 * tempFilePath, targetDir and message are captured at send time so the callback can act once the
 * send finishes; a failed send leaves the chat list and the input unchanged.
 */
package com.bralavik;

import android.util.Log;

import com.avos.avoscloud.im.v2.AVIMException;
import com.avos.avoscloud.im.v2.AVIMTypedMessage;
import com.avos.avoscloud.im.v2.callback.AVIMConversationCallback;

import java.io.File;

import koc.common.utils.CommonUtils;

 /**
  * Finishes a message send (text, voice or image): on success caches the voice or image file under
  * the message ID, adds the message and clears input.
  */
 class MessageSendCallback extends AVIMConversationCallback {

	final Activity_ManagerInfo owner;
	final String tempFilePath;
	final String targetDir;
	final AVIMTypedMessage message;
	
	MessageSendCallback(Activity_ManagerInfo owner, String tempFilePath, String targetDir, AVIMTypedMessage message){
		this.owner = owner;
		this.tempFilePath = tempFilePath;
		this.targetDir = targetDir;
		this.message = message;
	}
	
	@Override
    public void done(AVIMException e) {
        // The toast always shows on failure, while logging depends on shouldLogError.
        if (e != null) {
            if (owner.shouldLogError(e)) {
                Log.e("send messae failed", e.getMessage());
            }
            CommonUtils.showToask(owner.context, e.getMessage());
            e.printStackTrace();
        } else {
            // A null tempFilePath skips the file move.
            if (tempFilePath != null) {
                // The file is renamed to the message ID inside targetDir, the name
                // ImageMessageClickListener appends to imageCacheDir; if renameTo fails only an
                // error is logged and the message is still added.
                if (!new File(tempFilePath).renameTo(new File(targetDir, message.getMessageId()))) {
                    Log.e("Send Vioce File", "move file failed, can't use local cache");
                }
            }
            owner.messageAdapter.addMessage(message);
            owner.clearInput();
        }
    }
}
