// Stand-in for LeanCloud IM's AVIMMessageManager: the process-wide handlers that receive the messages sent to conversations.
package com.avos.avoscloud.im.v2;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AVIMMessageManager {
	private static final Map<Class<?>, Set<AVIMTypedMessageHandler<?>>> handlers = new LinkedHashMap<Class<?>, Set<AVIMTypedMessageHandler<?>>>();
	private static AVIMTypedMessageHandler<?> defaultHandler;

	/** The handler receives the messages that are instances of type. */
	public static synchronized <T extends AVIMTypedMessage> void registerMessageHandler(Class<T> type,
			AVIMTypedMessageHandler<? super T> handler) {
		Set<AVIMTypedMessageHandler<?>> set = handlers.get(type);
		if (set == null) {
			set = new LinkedHashSet<AVIMTypedMessageHandler<?>>();
			handlers.put(type, set);
		}
		set.add(handler);
	}

	public static synchronized <T extends AVIMTypedMessage> void unregisterMessageHandler(Class<T> type,
			AVIMTypedMessageHandler<? super T> handler) {
		Set<AVIMTypedMessageHandler<?>> set = handlers.get(type);
		if (set != null) {
			set.remove(handler);
		}
	}

	/** The handler receives every message, besides the handlers registered for its type; null removes it. */
	public static synchronized void registerDefaultMessageHandler(AVIMTypedMessageHandler<AVIMTypedMessage> handler) {
		defaultHandler = handler;
	}

	/** Hands the message to the handlers on the main looper, if the receiving client is still open then. */
	static void deliver(final AVIMTypedMessage message, final AVIMConversation conversation, final AVIMClient client) {
		post(() -> {
			if (client.isOpen()) {
				for (AVIMTypedMessageHandler<?> handler : handlersFor(message)) {
					onMessage(handler, message, conversation, client);
				}
			}
		});
	}

	private static synchronized List<AVIMTypedMessageHandler<?>> handlersFor(AVIMTypedMessage message) {
		List<AVIMTypedMessageHandler<?>> list = new ArrayList<AVIMTypedMessageHandler<?>>();
		for (Map.Entry<Class<?>, Set<AVIMTypedMessageHandler<?>>> e : handlers.entrySet()) {
			if (e.getKey().isInstance(message)) {
				list.addAll(e.getValue());
			}
		}
		if (defaultHandler != null) {
			list.add(defaultHandler);
		}
		return list;
	}

	// a handler is registered only for a type it accepts, so the cast holds
	@SuppressWarnings("unchecked")
	private static void onMessage(AVIMTypedMessageHandler<?> handler, AVIMTypedMessage message,
			AVIMConversation conversation, AVIMClient client) {
		((AVIMTypedMessageHandler<AVIMTypedMessage>) handler).onMessage(message, conversation, client);
	}

	static void post(Runnable runnable) {
		new Handler(Looper.getMainLooper()).post(runnable);
	}
}
