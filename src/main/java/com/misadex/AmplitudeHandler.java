/*
 * Shows the volume level sent by AmplitudeThread: message.what, from 0 to 5, picks the image in
 * volumeImageIds.
 */
package com.misadex;

import android.os.Handler;
import android.os.Message;

class AmplitudeHandler extends Handler {

    final RecordButton recordButton;

    AmplitudeHandler(RecordButton recordbutton) {
        super();
        recordButton = recordbutton;
    }

    @Override
    public void handleMessage(Message message) {
        recordButton.volumeImageView.setImageResource(RecordButton.volumeImageIds[message.what]);
    }
}
