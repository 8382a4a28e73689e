/*
 * Draws the scanner overlay from the camera manager's framing rectangle: translucent bands around
 * the frame and a green border on it. drawViewfinder only invalidates.
 */
package com.zxing.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.zxing.a.CameraManager;

/**
 * Drawn over the camera preview: a dimmed mask with a clear square frame where a code is looked
 * for.
 */
public final class ViewfinderView extends View {

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public ViewfinderView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void onDraw(Canvas canvas) {
		// Draws nothing until CameraManager.init has run.
		if (CameraManager.get() == null) {
			return;
		}
		Rect frame = CameraManager.get().getFramingRect();
		int width = getWidth();
		int height = getHeight();
		paint.setStyle(Paint.Style.FILL);
		// An alpha of 0x60 over black dims the preview without hiding it.
		paint.setColor(0x60000000);
		// Top, left, right and bottom bands cover the view outside the frame. The side bands run
		// from frame.top to frame.bottom + 1, where they meet the top and bottom bands.
		canvas.drawRect(0, 0, width, frame.top, paint);
		canvas.drawRect(0, frame.top, frame.left, frame.bottom + 1, paint);
		canvas.drawRect(frame.right + 1, frame.top, width, frame.bottom + 1, paint);
		canvas.drawRect(0, frame.bottom + 1, width, height, paint);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(4);
		paint.setColor(Color.GREEN);
		canvas.drawRect(frame, paint);
	}

	/** Redraws the viewfinder. */
	public void drawViewfinder() {
		invalidate();
	}
}
