package com.bralavik.utils;

import android.content.Context;

import koc.common.utils.CommonUtils;

/**
 * 用户登录状态
 */
public class UserUtils {

	/** 用户信息已经加载 (a member of the server, with or without a phone) */
	public static boolean isLoggedIn(Context context) {
		// context is not used; the state comes only from UserInfo.userId, so 0 or below means the
		// user info is not loaded.
		return UserInfo.userId > 0;
	}

	/** Like isLoggedIn, with a toast when the user info is not loaded. */
	public static boolean checkLogin(Context context) {
		boolean loggedIn = isLoggedIn(context);
		if (!loggedIn) {
			CommonUtils.showToask(context, "用户信息未加载，请稍后重试");
		}
		return loggedIn;
	}
}
