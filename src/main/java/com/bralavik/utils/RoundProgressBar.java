/*
 * Draws a ring progress indicator from one clamped integer. setProgress stores the value and
 * invalidates, and onDraw sizes the ring, arc and label from the view's current width and height.
 */
package com.bralavik.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆形进度条: a grey ring with the progress (0 to 100) drawn over it as a red arc, and the
 * percentage in the middle.
 */
public class RoundProgressBar extends View {

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private int progress = 0;

	public RoundProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setProgress(int progress) {
		// Clamps to 0..100, so 150 becomes 100 and -5 becomes 0, and the arc never exceeds one
		// full turn.
		this.progress = Math.max(0, Math.min(100, progress));
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The ring is a twelfth of the width wide. For a 240 px square view, ringWidth is 20 and
		// radius is 120 - 20 = 100.
		float ringWidth = getWidth() / 12f;
		float radius = Math.min(getWidth(), getHeight()) / 2f - ringWidth;
		float cx = getWidth() / 2f;
		float cy = getHeight() / 2f;
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(ringWidth);
		paint.setColor(Color.LTGRAY);
		canvas.drawCircle(cx, cy, radius, paint);
		paint.setColor(0xffe84c3d);
		// Starts at -90 degrees (twelve o'clock) and sweeps clockwise, so progress 25 gives a 90
		// degree arc.
		canvas.drawArc(new RectF(cx - radius, cy - radius, cx + radius, cy + radius), -90,
				360 * progress / 100f, false, paint);
		// Switches to fill so the label is solid; the same paint keeps the red color.
		paint.setStyle(Paint.Style.FILL);
		paint.setTextSize(radius / 2);
		paint.setTextAlign(Paint.Align.CENTER);
		canvas.drawText(progress + "%", cx, cy + radius / 6, paint);
	}
}
