/*
 * Runs the scan loop across two threads: this handler on the caller's looper, and a private decode
 * thread doing the ZXing work. The constructor starts the preview and asks for one frame. The
 * camera delivers that frame to the decode handler, and the result comes back here as success or
 * failure. Failure asks for another frame; success stops the loop and hands the result and a
 * thumbnail to the activity. quitSynchronously ends the loop from outside.
 */
package com.zxing.b;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.bralavik.Activity_Capture;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.zxing.a.CameraManager;

import java.util.EnumMap;
import java.util.Map;
import java.util.Vector;

/**
 * The scanner's capture handler: starts the preview, has each preview frame decoded on a
 * background thread, asks for the next frame until a code is found, and hands the result to the
 * capture activity.
 */
public final class CaptureActivityHandler extends Handler {

	private static final int DECODE = 1;
	private static final int DECODE_SUCCEEDED = 2;
	private static final int DECODE_FAILED = 3;

	private final Activity_Capture activity;
	private final HandlerThread decodeThread = new HandlerThread("decode");
	private final Handler decodeHandler;
	private final MultiFormatReader reader = new MultiFormatReader();
	/**
	 * Once false, any later success or failure message is dropped.
	 */
	private boolean running = true;

	public CaptureActivityHandler(Activity_Capture activity, Vector<BarcodeFormat> decodeFormats, String characterSet) {
		this.activity = activity;
		// A null format list or character set adds no hint, and the reader then uses its defaults.
		Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
		if (decodeFormats != null) {
			hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
		}
		if (characterSet != null) {
			hints.put(DecodeHintType.CHARACTER_SET, characterSet);
		}
		reader.setHints(hints);
		decodeThread.start();
		// Created after start(), so getLooper() returns the running thread's looper rather than
		// null.
		decodeHandler = new Handler(decodeThread.getLooper()) {
			@Override
			public void handleMessage(Message message) {
				if (message.what == DECODE) {
					decode((byte[]) message.obj, message.arg1, message.arg2);
				}
			}
		};
		CameraManager.get().startPreview();
		requestFrame();
	}

	private void requestFrame() {
		CameraManager.get().requestPreviewFrame(decodeHandler, DECODE);
		activity.drawViewfinder();
	}

	/** Runs on the decode thread. */
	private void decode(byte[] data, int width, int height) {
		// Nothing is cropped: the source covers the whole frame from (0,0) at the preview size the
		// camera reported.
		PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0,
				width, height, false);
		try {
			Result result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
			int[] pixels = source.renderThumbnail();
			int w = source.getThumbnailWidth();
			Bitmap barcode = Bitmap.createBitmap(pixels, 0, w, w, source.getThumbnailHeight(),
					Bitmap.Config.ARGB_8888);
			obtainMessage(DECODE_SUCCEEDED, new Object[] { result, barcode }).sendToTarget();
		} catch (ReaderException e) {
			obtainMessage(DECODE_FAILED).sendToTarget();
		} finally {
			// Runs after every attempt, found or not, because decodeWithState keeps state between
			// calls.
			reader.reset();
		}
	}

	@Override
	public void handleMessage(Message message) {
		if (!running) {
			return;
		}
		if (message.what == DECODE_SUCCEEDED) {
			// Cleared before the callback, so any message that still comes from the decode thread
			// is ignored.
			running = false;
			Object[] found = (Object[]) message.obj;
			activity.handleDecode((Result) found[0], (Bitmap) found[1]);
		} else if (message.what == DECODE_FAILED) {
			requestFrame();
		}
	}

	/** Stops decoding and the preview, and waits for the decode thread to end. */
	public void quitSynchronously() {
		running = false;
		CameraManager.get().stopPreview();
		decodeThread.quit();
		try {
			// Waits at most half a second. Messages a late decode still sends are removed below,
			// or are dropped because running is false.
			decodeThread.join(500L);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		removeMessages(DECODE_SUCCEEDED);
		removeMessages(DECODE_FAILED);
	}
}
