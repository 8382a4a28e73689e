package com.misadex;

import android.app.Dialog;
import android.content.Context;
import android.media.MediaRecorder;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.ImageView;

import com.bralavik.R;

import java.io.File;
import java.io.IOException;

/**
 * Hold to record a voice message into the save path, release to finish it. While recording, a
 * dialog shows the volume; recordings shorter than a second, and those whose dialog is closed
 * before release, are dropped.
 */
public class RecordButton extends Button {

	/** the dialog's image for each volume level 0 to 5 */
	static int[] volumeImageIds = { R.drawable.chat_icon_voice0, R.drawable.chat_icon_voice1,
			R.drawable.chat_icon_voice2, R.drawable.chat_icon_voice3, R.drawable.chat_icon_voice4,
			R.drawable.chat_icon_voice5 };

	/**
	 * Shorter recordings are deleted rather than sent; this minimum also keeps the reported length
	 * at 1 second or more.
	 */
	private static final long MIN_RECORD_MILLIS = 1000;

	MediaRecorder recorder;
	AmplitudeHandler volumeHandler = new AmplitudeHandler(this);
	ImageView volumeImageView;

	private String savePath;
	private RecordCallback recordEventListener;
	private Dialog recordDialog;
	private AmplitudeThread amplitudeThread;
	private long startTime;

	public RecordButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setSavePath(String savePath) {
		this.savePath = savePath;
	}

	public void setRecordEventListener(RecordCallback listener) {
		recordEventListener = listener;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				startRecording();
				break;
			case MotionEvent.ACTION_UP:
				finishRecording();
				break;
			case MotionEvent.ACTION_CANCEL:
				if (recorder != null) {
					// A cancelled touch only closes the dialog; the recording is dropped through
					// the dialog's dismiss listener.
					recordDialog.dismiss();
				}
				break;
		}
		return true;
	}

	private void startRecording() {
		recorder = new MediaRecorder();
		recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
		recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
		recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
		recorder.setOutputFile(savePath);
		try {
			recorder.prepare();
			recorder.start();
		} catch (IOException | RuntimeException e) {
			// no microphone, or another app holds it
			e.printStackTrace();
			recorder.release();
			recorder = null;
			return;
		}
		// Timed from a successful start, so prepare time does not count toward the minimum.
		startTime = SystemClock.elapsedRealtime();
		recordEventListener.onRecordStart();

		recordDialog = new Dialog(getContext(), R.style.chat_record_button_toast_dialog_style);
		recordDialog.setContentView(R.layout.button_record_layout);
		volumeImageView = (ImageView) recordDialog.findViewById(R.id.imageView);
		recordDialog.setOnDismissListener(new RecordButtonDismissListener(this));
		recordDialog.show();
		amplitudeThread = new AmplitudeThread(this);
		amplitudeThread.start();
	}

	private void finishRecording() {
		// An up with no recording running, because start failed or the dialog already dropped it,
		// does nothing.
		if (recorder == null) {
			return;
		}
		long recordMillis = SystemClock.elapsedRealtime() - startTime;
		boolean recorded = stopRecorder();
		// Runs after stopRecorder has set recorder to null, so onRecordDialogDismiss finds nothing
		// to drop and the file is kept.
		recordDialog.dismiss();
		if (recorded && recordMillis >= MIN_RECORD_MILLIS) {
			// Whole seconds, rounded down: 1999 ms is reported as 1.
			recordEventListener.onRecordFinish(savePath, (int) (recordMillis / 1000));
		} else {
			new File(savePath).delete();
		}
	}

	/**
	 * Stops the volume thread, then the recorder; false when the recorder captured nothing.
	 */
	private boolean stopRecorder() {
		// The thread reads the recorder, so it ends before the recorder is released.
		amplitudeThread.cancel();
		try {
			amplitudeThread.join();
		} catch (InterruptedException e) {
			// Keeps the interrupt flag set; the recorder is still stopped and released below.
			Thread.currentThread().interrupt();
		}
		boolean recorded = true;
		try {
			recorder.stop();
		} catch (RuntimeException e) {
			// stop throws when nothing was captured; the caller then deletes the file.
			recorded = false;
		}
		recorder.release();
		recorder = null;
		return recorded;
	}

	/**
	 * The dialog closed while still recording (a cancelled touch or the back key): the recording
	 * is dropped.
	 */
	void onRecordDialogDismiss() {
		if (recorder != null) {
			stopRecorder();
			new File(savePath).delete();
		}
	}
}
