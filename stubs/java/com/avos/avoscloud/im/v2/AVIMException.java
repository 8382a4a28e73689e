// Stand-in for LeanCloud IM's AVIMException: a failed IM call.
package com.avos.avoscloud.im.v2;

public class AVIMException extends Exception {
	public AVIMException(String message) {
		super(message);
	}
}
