/*
 * Holds named int constants used as identifiers, grouped by prefix (abc_, fade, head, hold, push,
 * rotate); each value is distinct, and the class is final so it cannot be subclassed.
 */
package com.bralavik;

public final class AnimResourceIds {
	public static final int abc_fade_in = 0x7f050000;
	public static final int abc_fade_out = 0x7f050001;
	public static final int abc_slide_in_bottom = 0x7f050002;
	public static final int abc_slide_in_top = 0x7f050003;
	public static final int abc_slide_out_bottom = 0x7f050004;
	public static final int abc_slide_out_top = 0x7f050005;
	public static final int fade_in = 0x7f050006;
	public static final int fade_out = 0x7f050007;
	public static final int head_in = 0x7f050008;
	public static final int head_out = 0x7f050009;
	public static final int hold = 0x7f05000a;
	public static final int hold_long = 0x7f05000b;
	/**
	 * The push_ constants come in in/out pairs for each of four directions: bottom, left, right
	 * and top.
	 */
	public static final int push_bottom_in = 0x7f05000c;
	public static final int push_bottom_out = 0x7f05000d;
	public static final int push_left_in = 0x7f05000e;
	public static final int push_left_out = 0x7f05000f;
	public static final int push_right_in = 0x7f050010;
	public static final int push_right_out = 0x7f050011;
	public static final int push_top_in = 0x7f050012;
	public static final int push_top_out = 0x7f050013;
	public static final int rotate = 0x7f050014;
}
