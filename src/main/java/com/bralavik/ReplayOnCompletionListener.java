/*
 * Rewinds the media player to the start when playback completes; it does not restart playback
 * itself.
 */
package com.bralavik;

import android.media.MediaPlayer;

class ReplayOnCompletionListener implements MediaPlayer.OnCompletionListener
{
    final Activity_Capture capture;

    ReplayOnCompletionListener(Activity_Capture capture)
    {
        this.capture = capture;
    }

    @Override
    public void onCompletion(MediaPlayer mp)
    {
        mp.seekTo(0);
    }
}
