package com.misadex;

/**
 * Told by ChatManager when the unread messages change.
 */
public interface LCMessageListener {
	/**
	 * Carries no counts; a listener that needs the new numbers has to ask for them.
	 */
	void onUnreadChanged();
}
