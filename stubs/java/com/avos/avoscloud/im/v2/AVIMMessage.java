// Stand-in for LeanCloud IM's AVIMMessage: a message with the id, sender, conversation and time it gets when sent.
package com.avos.avoscloud.im.v2;

public class AVIMMessage {
	String messageId;
	String from;
	String conversationId;
	long timestamp;

	public String getMessageId() {
		return messageId;
	}

	public String getFrom() {
		return from;
	}

	public String getConversationId() {
		return conversationId;
	}

	public long getTimestamp() {
		return timestamp;
	}
}
