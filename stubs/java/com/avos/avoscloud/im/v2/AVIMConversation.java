// Stand-in for LeanCloud IM's AVIMConversation: a conversation whose messages the in-memory service keeps for the whole process.
package com.avos.avoscloud.im.v2;

import com.avos.avoscloud.im.v2.callback.AVIMConversationCallback;
import com.avos.avoscloud.im.v2.callback.AVIMMessagesQueryCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class AVIMConversation {
	/** conversation id to its messages, oldest first */
	private static final Map<String, List<AVIMTypedMessage>> histories = new HashMap<String, List<AVIMTypedMessage>>();
	private static long lastTimestamp;

	private final AVIMClient client;
	private final String conversationId;

	AVIMConversation(AVIMClient client, String conversationId) {
		this.client = client;
		this.conversationId = conversationId;
	}

	public String getConversationId() {
		return conversationId;
	}

	private static List<AVIMTypedMessage> history(String conversationId) {
		List<AVIMTypedMessage> list = histories.get(conversationId);
		if (list == null) {
			list = new ArrayList<AVIMTypedMessage>();
			histories.put(conversationId, list);
		}
		return list;
	}

	/**
	 * Gives the message its id, sender, conversation and a timestamp later than any before, keeps it,
	 * and hands it to every other open client's handlers. Fails if this client is not open.
	 */
	public void sendMessage(final AVIMTypedMessage message, final AVIMConversationCallback callback) {
		if (!client.isOpen()) {
			final AVIMException e = notOpen();
			if (callback != null) {
				AVIMMessageManager.post(() -> callback.done(e));
			}
			return;
		}
		synchronized (histories) {
			lastTimestamp = Math.max(System.currentTimeMillis(), lastTimestamp + 1);
			message.messageId = UUID.randomUUID().toString().replace("-", "");
			message.timestamp = lastTimestamp;
			message.from = client.getClientId();
			message.conversationId = conversationId;
			history(conversationId).add(message);
		}
		if (callback != null) {
			AVIMMessageManager.post(() -> callback.done(null));
		}
		for (AVIMClient receiver : client.otherOpenClients()) {
			AVIMMessageManager.deliver(message, receiver.getConversation(conversationId), receiver);
		}
	}

	private AVIMException notOpen() {
		return new AVIMException("client " + client.getClientId() + " is not open");
	}

	/** The latest limit messages, oldest first. */
	public void queryMessages(int limit, AVIMMessagesQueryCallback callback) {
		queryMessages(null, Long.MAX_VALUE, limit, callback);
	}

	/**
	 * The limit messages just before the message msgId, or when msgId is null (or not found) just
	 * before timestamp; oldest first. Fails if this client is not open.
	 */
	public void queryMessages(String msgId, long timestamp, int limit, final AVIMMessagesQueryCallback callback) {
		if (!client.isOpen()) {
			final AVIMException e = notOpen();
			AVIMMessageManager.post(() -> callback.done(new ArrayList<AVIMMessage>(), e));
			return;
		}
		final List<AVIMMessage> page = new ArrayList<AVIMMessage>();
		synchronized (histories) {
			List<AVIMTypedMessage> all = history(conversationId);
			int end = 0;
			while (end < all.size() && all.get(end).timestamp < timestamp) {
				end++;
			}
			for (int i = 0; i < all.size(); i++) {
				if (all.get(i).messageId.equals(msgId)) {
					end = i;
				}
			}
			page.addAll(all.subList(Math.max(0, end - Math.max(0, limit)), end));
		}
		AVIMMessageManager.post(() -> callback.done(page, null));
	}
}
