package com.misadex;

import java.util.UUID;

/**
 * Names the image files the chat sends.
 */
public class g {

	/**
	 * A new file name, different on every call.
	 */
	public static String a() {
		return UUID.randomUUID().toString();
	}
}
