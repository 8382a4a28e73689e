// Stand-in for Umeng push's PushAgent: records enabling, app starts, aliases and the handlers given; registration succeeds.
package com.umeng.message;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class PushAgent {
	private static final PushAgent instance = new PushAgent();

	private volatile boolean enabled;
	private volatile int appStarts;
	private volatile String registrationId;
	/** alias type to alias */
	private final Map<String, String> aliases = new ConcurrentHashMap<String, String>();
	private volatile UmengMessageHandler messageHandler;
	private volatile IUmengRegisterCallback registerCallback;
	private volatile IUmengUnregisterCallback unregisterCallback;

	public static PushAgent getInstance(Context context) {
		return instance;
	}

	/** Registers this device; the register callback hears of it on the main looper. */
	public synchronized void enable() {
		enabled = true;
		if (registrationId == null) {
			// A random UUID made on the device serves as the id here, so registration never fails;
			// Umeng's PushAgent gets the device token from Umeng's servers over the network.
			registrationId = UUID.randomUUID().toString();
		}
		final IUmengRegisterCallback callback = registerCallback;
		final String id = registrationId;
		if (callback != null) {
			new Handler(Looper.getMainLooper()).post(() -> callback.onRegistered(id));
		}
	}

	public boolean isEnabled() {
		return enabled;
	}

	public String getRegistrationId() {
		return registrationId;
	}

	public void onAppStart() {
		appStarts++;
	}

	public int getAppStarts() {
		return appStarts;
	}

	/** Answers true: the alias is set. */
	public boolean addAlias(String alias, String type) {
		aliases.put(type, alias);
		return true;
	}

	public String getAlias(String type) {
		return aliases.get(type);
	}

	public void setMessageHandler(UmengMessageHandler handler) {
		messageHandler = handler;
	}

	public UmengMessageHandler getMessageHandler() {
		return messageHandler;
	}

	public void setRegisterCallback(IUmengRegisterCallback callback) {
		registerCallback = callback;
	}

	public void setUnregisterCallback(IUmengUnregisterCallback callback) {
		unregisterCallback = callback;
	}

	public IUmengUnregisterCallback getUnregisterCallback() {
		return unregisterCallback;
	}
}
