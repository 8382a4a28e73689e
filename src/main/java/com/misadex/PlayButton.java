package com.misadex;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.bralavik.R;

import java.io.IOException;

/**
 * Plays the voice message file at its path when tapped and stops it when tapped again. One voice
 * plays at a time: starting one stops the other.
 */
public class PlayButton extends ImageView implements View.OnClickListener, MediaPlayer.OnCompletionListener {

	/**
	 * Static, so every button shares one player: that is what lets starting a voice stop the one
	 * already playing.
	 */
	private static MediaPlayer player;
	/** the file the player plays */
	private static String playingPath;

	private String path;

	public PlayButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnClickListener(this);
	}

	public void setPath(String path) {
		this.path = path;
	}

	/**
	 * The speaker faces the side of the bubble: left for received messages, right for sent ones.
	 */
	public void setLeftSide(boolean leftSide) {
		setImageResource(leftSide ? R.drawable.chat_voice_left : R.drawable.chat_voice_right);
	}

	@Override
	public void onClick(View v) {
		// Read before stopPlaying clears playingPath, so a tap on the playing voice only stops it.
		// setPath must be called before the first tap.
		boolean playingThis = path.equals(playingPath);
		stopPlaying();
		if (!playingThis) {
			startPlaying();
		}
	}

	private void startPlaying() {
		MediaPlayer mediaPlayer = new MediaPlayer();
		try {
			mediaPlayer.setDataSource(path);
			mediaPlayer.prepare();
		} catch (IOException | RuntimeException e) {
			// the voice file is not here or cannot be read
			e.printStackTrace();
			mediaPlayer.release();
			return;
		}
		mediaPlayer.setOnCompletionListener(this);
		mediaPlayer.start();
		// Stored only after start succeeded, so a failed prepare leaves nothing for stopPlaying to
		// release.
		player = mediaPlayer;
		playingPath = path;
	}

	private static void stopPlaying() {
		if (player != null) {
			player.release();
			player = null;
			playingPath = null;
		}
	}

	@Override
	public void onCompletion(MediaPlayer mediaPlayer) {
		// Only the current player clears the shared state; a completion from any other player
		// changes nothing.
		if (mediaPlayer == player) {
			stopPlaying();
		}
	}
}
