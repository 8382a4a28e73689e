/*
 * Holds the red-envelope status as public static fields shared across the app. Each starts false,
 * zero or an empty string until some code assigns it, and nothing here resets them.
 */
package com.bralavik.utils;

/**
 * 红包状态, as user/redpackage_info last answered (SessionManager.loadRedPackageInfo).
 */
public class RedEnvelopeState {

	/** 现在可以领取红包 */
	public static boolean available = false;
	public static String shareUrl = "";
	public static String shareTitle = "";
	public static String shareText = "";
	public static String shareImage = "";
	/** 可以分享的红包个数 */
	public static int shareCount = 0;
	/** 几天后可以再领 */
	public static int days = 0;
	/** 可用金额 */
	public static double amount = 0;
	/** 可用红包个数 */
	public static int count = 0;
	public static boolean redpackageOne = false;
	public static String message = "";
}
