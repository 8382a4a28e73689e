/*
 * Binds a group of right-side route-guidance buttons found under a parent view and keeps their
 * drawables in step with day or night mode, the map level and the guidance state. The constructor
 * must run first: it looks up every view and attaches the shared click listener l and touch
 * listener m to all three image buttons. The day-mode flag i and the enabled flags j and k are
 * kept as fields, so a(boolean) can redraw the images in the new mode without being told their
 * enabled state again.
 */
package com.baidu.navisdk.ui.routeguide.subview;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.baidu.navisdk.ui.routeguide.a.a_2;
import com.baidu.navisdk.ui.routeguide.fsm.RouteGuideFSM;
import com.baidu.navisdk.util.common.LogUtil;
import com.baidu.navisdk.util.jar.JarUtils;

public class O {

	Context a;
	private RelativeLayout b = null;
	ImageView c = null;
	ImageView d = null;
	ImageView e = null;
	private View f = null;
	private View g = null;

	/**
	 * Day-mode flag, true until a(boolean) changes it; c(), d() and b(boolean) read it to choose
	 * between their drawable pairs.
	 */
	private boolean i = true;
	/**
	 * j and k hold the last enabled flag passed to c() and d(), so that a(boolean) can reapply it.
	 */
	private boolean j = true;
	private boolean k = true;

	O$a h;

	private View.OnClickListener l = new P(this);

	private View.OnTouchListener m = new R(this);

	Handler n = new S(this);

	/**
	 * The listener instances l and m are shared by the three image buttons rather than created per
	 * button.
	 */
	public O(Context context, View father) {
		this.a = context;
		b = (RelativeLayout) father
				.findViewById(com.bralavik.R.id.rg_right_btns_layout);
		c = (ImageView) father
				.findViewById(com.bralavik.R.id.imgbtn_fullview_zoomin);
		d = (ImageView) father
				.findViewById(com.bralavik.R.id.imgbtn_fullview_zoomout);
		e = (ImageView) father
				.findViewById(com.bralavik.R.id.imgbtn_chat);
		f = father.findViewById(com.bralavik.R.id.beautifyview);
		g = father.findViewById(com.bralavik.R.id.caraddview);

		c.setOnClickListener(l);
		d.setOnClickListener(l);
		e.setOnClickListener(l);

		c.setOnTouchListener(m);
		d.setOnTouchListener(m);
		e.setOnTouchListener(m);
	}

	public RelativeLayout a() {
		return b;
	}

	/**
	 * Stores the flag and then picks one of four drawables from enabled and i; for example,
	 * enabled false with i true gives button_red03_radius.
	 */
	private void c(boolean enabled) {
		j = enabled;
		if(enabled) {
			c.setImageDrawable(i ? JarUtils.getResources()
					.getDrawable(com.bralavik.R.drawable.button_red_shadow)
					: JarUtils.getResources().getDrawable(
							com.bralavik.R.drawable.button_transparent));
		} else {
			c.setImageDrawable(i ? JarUtils.getResources()
					.getDrawable(com.bralavik.R.drawable.button_red03_radius)
					: JarUtils.getResources().getDrawable(
							com.bralavik.R.drawable.button_red_radius));
		}
	}

	/**
	 * Works like c(boolean) but on image d and flag k; enabled true with i false gives
	 * caradd_listview_brandlist_icon.
	 */
	private void d(boolean enabled) {
		k = enabled;
		if(enabled) {
			d.setImageDrawable(i ? JarUtils.getResources()
					.getDrawable(com.bralavik.R.drawable.caradd_brandicon)
					: JarUtils.getResources().getDrawable(
							com.bralavik.R.drawable.caradd_listview_brandlist_icon));
		} else {
			d.setImageDrawable(i ? JarUtils.getResources()
					.getDrawable(com.bralavik.R.drawable.button_white)
					: JarUtils.getResources().getDrawable(
							com.bralavik.R.drawable.button_white_radius));
		}
	}

	public void a(O$a listener) {
		this.h = listener;
	}

	/**
	 * i is set before d(k) and c(j) run, because both read i; if they ran first they would redraw
	 * in the previous mode.
	 */
	public void a(boolean dayMode) {
		this.i = dayMode;
		c
				.setBackgroundDrawable(dayMode ? JarUtils.getResources()
						.getDrawable(com.bralavik.R.drawable.button_gray) : JarUtils
						.getResources()
						.getDrawable(com.bralavik.R.drawable.button_gray_radius));
		d
				.setBackgroundDrawable(dayMode ? JarUtils.getResources()
						.getDrawable(com.bralavik.R.drawable.button_green_seletorshadow)
						: JarUtils.getResources().getDrawable(
								com.bralavik.R.drawable.button_red));
		d(k);
		c(j);
		e
				.setBackgroundDrawable(dayMode ? JarUtils.getResources()
						.getDrawable(com.bralavik.R.drawable.chat_icon_image_c) : JarUtils
						.getResources().getDrawable(
								com.bralavik.R.drawable.chat_icon_keyborad));
		// The image of e depends on the state machine's current state string. It uses the same
		// pair of drawables that b(true) uses.
		if("Fullview".equals(RouteGuideFSM.getInstance()
				.getCurrentState())) {
			e
					.setImageDrawable(this.i ? JarUtils.getResources()
							.getDrawable(com.bralavik.R.drawable.icon_059) : JarUtils
							.getResources().getDrawable(
									com.bralavik.R.drawable.icon_bodyguard));
		} else {
			e
					.setImageDrawable(dayMode ? JarUtils.getResources()
							.getDrawable(com.bralavik.R.drawable.icon_006) : JarUtils
							.getResources().getDrawable(
									com.bralavik.R.drawable.icon_007));
		}
		f
				.setBackgroundDrawable(dayMode ? JarUtils.getResources()
						.getDrawable(com.bralavik.R.drawable.main_home_beautify)
						: JarUtils.getResources().getDrawable(
								com.bralavik.R.drawable.main_home_caradd));
		g
				.setBackgroundDrawable(dayMode ? JarUtils.getResources()
						.getDrawable(com.bralavik.R.drawable.main_home_beautify)
						: JarUtils.getResources().getDrawable(
								com.bralavik.R.drawable.main_home_caradd));
	}

	// Switches the two zoom images according to the current map level bounds
	public void b() {
		int level = a_2.b().e();
		LogUtil.e("Map", "updateZoomButton. level = " + level);
		// Both bounds are inclusive: level 3 gives c enabled and d disabled, level 19 the reverse,
		// and level 10 enables both.
		if(level <= 3) {
			c(true);
			d(false);
		} else if(level >= 19) {
			c(false);
			d(true);
		} else {
			c(true);
			d(true);
		}

	}

	/**
	 * The mode comes from the stored i, not from a parameter, so a(boolean) should run first for
	 * the images to match.
	 */
	public void b(boolean isInFullView) {
		if(e != null) {
			if(isInFullView) {
				e.setImageDrawable(i ? JarUtils
						.getResources().getDrawable(com.bralavik.R.drawable.icon_059)
						: JarUtils.getResources().getDrawable(
								com.bralavik.R.drawable.icon_bodyguard));
			} else {
				e.setImageDrawable(i ? JarUtils
						.getResources().getDrawable(com.bralavik.R.drawable.icon_006)
						: JarUtils.getResources().getDrawable(
								com.bralavik.R.drawable.icon_007));
			}
		}
	}

	public void c() {
		b.setVisibility(View.VISIBLE);

		// Asks c's parent to recompute its transparent region now that the layout is shown.
		c.getParent().requestTransparentRegion(c);
	}

	/**
	 * GONE also frees the layout's space, and the flags i, j and k stay unchanged for the next
	 * c().
	 */
	public void d() {
		b.setVisibility(View.GONE);
		
	}
}
