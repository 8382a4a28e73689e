// Stand-in for LeanCloud IM's AVIMClient: a client of the in-memory, process-wide message service, one per client id.
package com.avos.avoscloud.im.v2;

import com.avos.avoscloud.im.v2.callback.AVIMClientCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AVIMClient {
	private static final Map<String, AVIMClient> clients = new HashMap<String, AVIMClient>();

	private final String clientId;
	private final Map<String, AVIMConversation> conversations = new HashMap<String, AVIMConversation>();
	private volatile boolean open;

	private AVIMClient(String clientId) {
		this.clientId = clientId;
	}

	public static AVIMClient getInstance(String clientId) {
		synchronized (clients) {
			AVIMClient client = clients.get(clientId);
			if (client == null) {
				client = new AVIMClient(clientId);
				clients.put(clientId, client);
			}
			return client;
		}
	}

	/** The open clients other than this one. */
	List<AVIMClient> otherOpenClients() {
		List<AVIMClient> list = new ArrayList<AVIMClient>();
		synchronized (clients) {
			for (AVIMClient client : clients.values()) {
				if (client != this && client.open) {
					list.add(client);
				}
			}
		}
		return list;
	}

	public String getClientId() {
		return clientId;
	}

	public boolean isOpen() {
		return open;
	}

	/** Opens at once; the callback hears of it on the main looper. */
	public void open(final AVIMClientCallback callback) {
		// Never fails here, unlike the real open, which can report a connection error.
		open = true;
		if (callback != null) {
			AVIMMessageManager.post(() -> callback.done(this, null));
		}
	}

	/** Closes at once (it receives nothing more); the callback hears of it on the main looper. */
	public void close(final AVIMClientCallback callback) {
		open = false;
		if (callback != null) {
			AVIMMessageManager.post(() -> callback.done(this, null));
		}
	}

	/** This client's view of the conversation with that id; a new id starts an empty conversation. */
	public AVIMConversation getConversation(String conversationId) {
		synchronized (conversations) {
			AVIMConversation conversation = conversations.get(conversationId);
			if (conversation == null) {
				conversation = new AVIMConversation(this, conversationId);
				conversations.put(conversationId, conversation);
			}
			return conversation;
		}
	}
}
