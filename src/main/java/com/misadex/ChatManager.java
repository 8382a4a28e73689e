package com.misadex;

import com.avos.avoscloud.im.v2.AVIMClient;
import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avos.avoscloud.im.v2.AVIMMessageManager;
import com.avos.avoscloud.im.v2.AVIMTypedMessage;
import com.avos.avoscloud.im.v2.AVIMTypedMessageHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Receives the chat messages of the IM client. While a chat screen has registered its handler the
 * messages go to it; otherwise they are kept as unread, per conversation, until the conversation
 * is opened. The home badge and the conversation list are told of each change.
 */
public class ChatManager extends AVIMTypedMessageHandler<AVIMTypedMessage> {

	/**
	 * Created lazily in getInstance, which is synchronized, so only one manager is ever made and
	 * registered.
	 */
	private static ChatManager instance;

	/** the chat screen in front, or null */
	private static AVIMTypedMessageHandler<AVIMTypedMessage> messageHandler;
	/** told when the unread messages change */
	private static LCMessageListener messageListener;
	/** told when a message arrives */
	private static MessageListener conversationListener;

	/** conversation id to its unread messages, oldest first */
	private final Map<String, List<AVIMTypedMessage>> unreadMessages = new LinkedHashMap<String, List<AVIMTypedMessage>>();

	private ChatManager() {
		// Registered for every typed message, so this one object receives all messages from the IM
		// client.
		AVIMMessageManager.registerMessageHandler(AVIMTypedMessage.class, this);
	}

	/** The first call registers the manager for the messages of every conversation. */
	public static synchronized ChatManager getInstance() {
		if (instance == null) {
			instance = new ChatManager();
		}
		return instance;
	}

	/**
	 * Pass null when the chat screen leaves; until then messages keep going to it and are not
	 * counted as unread. Setting a new handler replaces the old one.
	 */
	public static void setMessageHandler(AVIMTypedMessageHandler<AVIMTypedMessage> handler) {
		messageHandler = handler;
	}

	/**
	 * Only one listener at a time; a new one replaces the old.
	 */
	public static void setMessageListener(LCMessageListener listener) {
		messageListener = listener;
	}

	public static void setConversationListener(MessageListener listener) {
		conversationListener = listener;
	}

	@Override
	public void onMessage(AVIMTypedMessage message, AVIMConversation conversation, AVIMClient client) {
		// While a handler is set, every message goes only to it and is never kept as unread,
		// whichever conversation it belongs to.
		if (messageHandler != null) {
			messageHandler.onMessage(message, conversation, client);
		} else {
			// Conversations stay in the order of their first unread message, because the map is a
			// LinkedHashMap.
			List<AVIMTypedMessage> list = unreadMessages.get(conversation.getConversationId());
			if (list == null) {
				list = new ArrayList<AVIMTypedMessage>();
				unreadMessages.put(conversation.getConversationId(), list);
			}
			list.add(message);
			if (messageListener != null) {
				messageListener.onUnreadChanged();
			}
		}
		// Told of every message, whether a chat screen took it or it was kept as unread.
		if (conversationListener != null) {
			conversationListener.onMessage();
		}
	}

	/** All unread messages, conversation by conversation. */
	public List<AVIMTypedMessage> getOfflineMessages() {
		// Returns a new list on each call, so changing it does not touch the unread store.
		List<AVIMTypedMessage> list = new ArrayList<AVIMTypedMessage>();
		for (List<AVIMTypedMessage> messages : unreadMessages.values()) {
			list.addAll(messages);
		}
		return list;
	}

	/** Conversation id to its number of unread messages, as text. */
	public Map<String, String> getUnreadCounts() {
		// Counts are strings, e.g. three unread give "3". The result is a HashMap, so it has no
		// order.
		Map<String, String> counts = new HashMap<String, String>();
		for (Map.Entry<String, List<AVIMTypedMessage>> e : unreadMessages.entrySet()) {
			counts.put(e.getKey(), String.valueOf(e.getValue().size()));
		}
		return counts;
	}

	public void clearUnread(String conversationId) {
		// The listener is told only when the conversation had unread messages; an unknown id
		// changes nothing.
		if (unreadMessages.remove(conversationId) != null && messageListener != null) {
			messageListener.onUnreadChanged();
		}
	}
}
