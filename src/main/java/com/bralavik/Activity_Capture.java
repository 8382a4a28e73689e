/*
 * Runs a camera preview that scans codes and routes the decoded text. onCreate sets up the camera
 * manager and an inactivity timer. onResume opens the camera at once if the preview surface
 * already exists; otherwise it waits for surfaceCreated. onPause stops the decode handler and
 * closes the camera. The hasSurface flag, shared by the lifecycle methods and the surface
 * callbacks, decides which of these paths opens the camera. The decode handler calls back into
 * handleDecode, which beeps, chooses one of two runnables by matching the text, posts it with a
 * delay and finishes the activity.
 */
package com.bralavik;

import android.app.Activity;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.zxing.view.ViewfinderView;

import java.io.IOException;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import koc.common.utils.CommonUtils;

/**
 * 这个activity打开相机，在后台扫描二维码
 */
public class Activity_Capture extends Activity implements SurfaceHolder.Callback {

	/**
	 * Built only in initCamera and only when null. onPause quits and nulls it, so each resume
	 * starts a fresh handler with the current decodeFormats and characterSet.
	 */
	private com.zxing.b.CaptureActivityHandler captureHandler;
	private ViewfinderView viewfinderView;
	/**
	 * Set by surfaceCreated and cleared by surfaceDestroyed. onResume reads it to choose between
	 * opening the camera now and waiting for the surface callback.
	 */
	private boolean hasSurface;
	/**
	 * Reset to null on every resume before initCamera can pass it to a new handler.
	 */
	private Vector<BarcodeFormat> decodeFormats;
	private String characterSet;
	private com.zxing.b.InactivityTimer inactivityTimer;
	private MediaPlayer mediaPlayer;
	/**
	 * Recomputed on each resume; it is false whenever the ringer is silent or on vibrate.
	 */
	private boolean playBeep;
	/**
	 * The only assignment sets it to false, so playBeepAndVibrate does not vibrate.
	 */
	private boolean vibrate;
	/**
	 * Applied to both the left and right channels of the beep player.
	 */
	private static final float BEEP_VOLUME = 0.10f;
	private static final long VIBRATE_DURATION = 200L;
	Activity activity;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.capture);
		activity = this;

		// If camera init or the view lookup throws, the user sees a toast and finish() is called.
		// finish() does not return early, so the rest of onCreate still runs.
		try {
			com.zxing.a.CameraManager.init(getApplication());
			viewfinderView = (ViewfinderView) findViewById(R.id.viewfinder_view);
		} catch (Exception e) {
			CommonUtils.showToask(this, "相机启动失败");
			finish();
		}

		hasSurface = false;
		inactivityTimer = new com.zxing.b.InactivityTimer(this);

	}

	@Override
	protected void onDestroy() {
		inactivityTimer.shutdown();
		if (mediaPlayer != null) {
			mediaPlayer.release();
		}
		super.onDestroy();
	}

	@Override
	protected void onPause() {

		super.onPause();
		// The handler is quit and dropped before the camera driver closes. Nulling it lets
		// initCamera build a new one on the next resume.
		if (captureHandler != null) {
			captureHandler.quitSynchronously();
			captureHandler = null;
		}
		com.zxing.a.CameraManager.get().closeDriver();
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void onResume() {
		super.onResume();
		// 如果有surface, 直接初始化摄像头
		SurfaceView surfaceView = (SurfaceView) this
				.findViewById(R.id.preview_view);
		SurfaceHolder surfaceHolder = surfaceView.getHolder();
		// The surface stays alive across a pause, so its callback will not fire again. In that
		// case the camera is opened here; otherwise surfaceCreated opens it once the surface
		// exists.
		if (hasSurface) {
			initCamera(surfaceHolder);
		} else {
			surfaceHolder.addCallback(this);
			// Push buffers are required for camera preview on older Android releases; the call is
			// deprecated, hence the suppression above.
			surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		}
		decodeFormats = null;
		characterSet = null;

		playBeep = true;
		AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
		if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
			playBeep = false;
		}
		// Creates the player only once; a player kept from an earlier resume is reused.
		initBeepSound();
		vibrate = false;

	}

	/**
	 * Opens the driver on the given surface, then creates the decode handler if none exists. An
	 * IOException finishes silently; a RuntimeException shows a toast first.
	 */
	private void initCamera(SurfaceHolder surfaceHolder) {
		try {
			com.zxing.a.CameraManager.get().openDriver(surfaceHolder);
			if (captureHandler == null) {
				captureHandler = new com.zxing.b.CaptureActivityHandler(this, decodeFormats, characterSet);
			}
		} catch (IOException ioe) {
			finish();
		} catch (RuntimeException e) {
			CommonUtils.showToask(this, "相机启动失败");
			finish();
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {

	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// The guard stops a second surfaceCreated from opening the camera twice.
		if (!hasSurface) {
			hasSurface = true;
			initCamera(holder);
		}

	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		hasSurface = false;

	}

	/**
	 * 取景器
	 */
	public ViewfinderView getViewfinderView() {
		return viewfinderView;
	}

	/**
	 * handler
	 */
	public Handler getHandler() {
		return captureHandler;
	}

	public void drawViewfinder() {
		viewfinderView.drawViewfinder();

	}

	/**
	 * 匹配一个pattern后，延时执行对应的runnable
	 */
	public void handleDecode(Result result, Bitmap barcode) {
		// Resets the inactivity timer and gives the beep before the result text is examined.
		inactivityTimer.onActivity();
		playBeepAndVibrate();
		String resultCode = result.getText();
		// 匹配所需正则表达式
		Pattern p = Pattern.compile("[0-9]{8}#[A-Z0-9]{6}");
		Matcher m = p.matcher(resultCode);
		Runnable r = null;
		if (m.matches()) {
			r = new ObdBindRunnable(this, resultCode);
		} else {
			r = new ScanLinkRunnable(this, resultCode);
		}
		// 根据上述判断获得的runnable延时执行

		if (r != null) {
			// The new Handler posts to the current thread's looper, so the runnable runs about
			// 1000 ms later, after finish() below has already been called.
			Handler mHandler = new Handler();
			mHandler.postDelayed(r, 1000);
		}
		finish();

	}

	private void initBeepSound() {
		if (playBeep && mediaPlayer == null) {
			// Lets the volume keys control the music stream, which is the stream the beep plays
			// on.
			setVolumeControlStream(AudioManager.STREAM_MUSIC);
			mediaPlayer = new MediaPlayer();
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mediaPlayer.setOnCompletionListener(beepListener);

			AssetFileDescriptor file = getResources().openRawResourceFd(
					R.raw.beep);
			try {
				mediaPlayer.setDataSource(file.getFileDescriptor(),
						file.getStartOffset(), file.getLength());
				file.close();
				mediaPlayer.setVolume(BEEP_VOLUME, BEEP_VOLUME);
				mediaPlayer.prepare();
			} catch (IOException e) {
				// If loading fails, the player is released and nulled, so playBeepAndVibrate skips
				// playback and the next resume tries again.
				mediaPlayer.release();
				mediaPlayer = null;
			}
		}
	}

	private void playBeepAndVibrate() {
		if (playBeep && mediaPlayer != null) {
			mediaPlayer.start();
		}
		if (vibrate) {
			Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
			vibrator.vibrate(VIBRATE_DURATION);
		}
	}

	/**
	 * Field initializers run before onCreate, so this listener already exists when initBeepSound
	 * attaches it.
	 */
	private final MediaPlayer.OnCompletionListener beepListener = new ReplayOnCompletionListener(this);

}
