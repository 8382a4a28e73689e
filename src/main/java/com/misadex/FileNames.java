package com.misadex;

import java.util.UUID;

/**
 * Names the image files the chat sends.
 */
public class FileNames {

	/**
	 * A new file name, different on every call.
	 */
	public static String newName() {
		// A random UUID: 36 characters with no extension.
		return UUID.randomUUID().toString();
	}
}
