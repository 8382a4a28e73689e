package com.misadex;

/**
 * Told by ChatManager when a chat message arrives.
 */
public interface MessageListener {
	/**
	 * Carries no message; the listener is only told that one came.
	 */
	void onMessage();
}
