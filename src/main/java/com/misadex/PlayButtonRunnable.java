/*
 * A Runnable tied to a PlayButton whose run method does nothing.
 */
package com.misadex;

class PlayButtonRunnable implements Runnable {

    final PlayButton playButton;

    PlayButtonRunnable(PlayButton playbutton) {
        playButton = playbutton;
    }

    @Override
    public void run() {
    }
}
