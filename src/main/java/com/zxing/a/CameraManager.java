package com.zxing.a;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * The camera manager of the QR scanner: opens the back camera on the preview surface, hands
 * preview frames to a decode handler, and gives the framing rectangle the viewfinder draws.
 */
public final class CameraManager {

	private static CameraManager cameraManager;

	private final Context context;
	private Camera camera;
	private boolean previewing;

	private CameraManager(Context context) {
		this.context = context;
	}

	/** Initialises the one camera manager of the app. */
	public static void init(Context context) {
		// Later calls keep the first instance and the context it was given.
		if (cameraManager == null) {
			cameraManager = new CameraManager(context);
		}
	}

	/** The camera manager that init(Context) made. */
	public static CameraManager get() {
		// Null until init has run; ViewfinderView checks for that before drawing.
		return cameraManager;
	}

	/** Opens the camera driver on the given surface. */
	public void openDriver(SurfaceHolder holder) throws IOException {
		if (camera == null) {
			camera = Camera.open();
			// Camera.open() returns null on a device with no back-facing camera.
			if (camera == null) {
				throw new IOException("no camera");
			}
			camera.setPreviewDisplay(holder);
		}
	}

	/** Closes the camera driver. */
	public void closeDriver() {
		if (camera != null) {
			camera.release();
			camera = null;
			// Releasing the camera ends its preview too, so the flag is reset along with it.
			previewing = false;
		}
	}

	public void startPreview() {
		if (camera != null && !previewing) {
			camera.startPreview();
			previewing = true;
		}
	}

	public void stopPreview() {
		if (camera != null && previewing) {
			// Clears any frame callback before the preview stops.
			camera.setPreviewCallback(null);
			camera.stopPreview();
			previewing = false;
		}
	}

	/** Sends the next preview frame to the handler as message what, with width and height as args. */
	public void requestPreviewFrame(final Handler handler, final int what) {
		if (camera != null && previewing) {
			camera.setOneShotPreviewCallback(new Camera.PreviewCallback() {
				@Override
				public void onPreviewFrame(byte[] data, Camera cam) {
					Camera.Size size = cam.getParameters().getPreviewSize();
					// The frame's size travels in arg1 and arg2, since the raw byte array carries
					// none.
					handler.obtainMessage(what, size.width, size.height, data).sendToTarget();
				}
			});
		}
	}

	/** The centred square of the screen where a code is looked for. */
	public Rect getFramingRect() {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		Point screen = new Point(metrics.widthPixels, metrics.heightPixels);
		// Three quarters of the shorter side, centred. For example, a 1080x1920 screen gives side
		// 810, left 135 and top 555.
		int side = Math.min(screen.x, screen.y) * 3 / 4;
		int left = (screen.x - side) / 2;
		int top = (screen.y - side) / 2;
		return new Rect(left, top, left + side, top + side);
	}
}
