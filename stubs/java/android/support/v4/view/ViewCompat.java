// Stand-in for the newer support-v4 ViewCompat: Iconify 2.2.2 calls members that the served support-v4 r7 lacks; this holds those and the ones r7 itself calls, on the platform's own View API.
package android.support.v4.view;

import android.view.View;

/**
 * Calls the View methods directly, with no older-platform fallbacks as in support-library
 * ViewCompat.
 */
public class ViewCompat {

	public static final int OVER_SCROLL_ALWAYS = View.OVER_SCROLL_ALWAYS;
	public static final int OVER_SCROLL_IF_CONTENT_SCROLLS = View.OVER_SCROLL_IF_CONTENT_SCROLLS;
	public static final int OVER_SCROLL_NEVER = View.OVER_SCROLL_NEVER;

	public static boolean canScrollHorizontally(View view, int direction) {
		return view.canScrollHorizontally(direction);
	}

	public static int getOverScrollMode(View view) {
		return view.getOverScrollMode();
	}

	public static boolean isAttachedToWindow(View view) {
		return view.isAttachedToWindow();
	}

	public static void postOnAnimation(View view, Runnable action) {
		view.postOnAnimation(action);
	}
}
