// Stand-in for LeanCloud IM's AVIMTypedMessageHandler: receives, on the main looper, messages other clients send.
package com.avos.avoscloud.im.v2;

public abstract class AVIMTypedMessageHandler<T extends AVIMTypedMessage> {
	/** conversation and client are the receiving client's. */
	public abstract void onMessage(T message, AVIMConversation conversation, AVIMClient client);
}
