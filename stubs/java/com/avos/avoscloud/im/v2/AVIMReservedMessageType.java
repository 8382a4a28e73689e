// Stand-in for LeanCloud IM's AVIMReservedMessageType: the typed message kinds and their numbers.
package com.avos.avoscloud.im.v2;

public enum AVIMReservedMessageType {
	/**
	 * Fewer kinds than the real enum, which also has video and location.
	 */
	TextMessageType(-1), ImageMessageType(-2), AudioMessageType(-3);

	private final int type;

	AVIMReservedMessageType(int type) {
		this.type = type;
	}

	public int getType() {
		return type;
	}

	/** The kind with this number, or null. */
	public static AVIMReservedMessageType getAVIMReservedMessageType(int type) {
		for (AVIMReservedMessageType t : values()) {
			if (t.type == type) {
				return t;
			}
		}
		return null;
	}
}
