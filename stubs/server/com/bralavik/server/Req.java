// API stand-in server: one request's form fields, its member, and the answer's extra top-level fields
package com.bralavik.server;

import java.util.LinkedHashMap;
import java.util.Map;

final class Req {

	/** An answer with a flag other than "0"; msg is what the app shows. */
	static final class Fail extends RuntimeException {
		final String flag;

		Fail(String flag, String msg) {
			super(msg);
			this.flag = flag;
		}
	}

	final Map<String, String> form;
	Map<String, Object> member;
	/** Fields answered beside flag/msg/data (the handshake, update, driving_info, file times). */
	final Map<String, Object> top = new LinkedHashMap<>();

	Req(Map<String, String> form) {
		this.form = form;
	}

	static Fail fail(String msg) {
		return new Fail("1", msg);
	}

	String s(String key) {
		String value = form.get(key);
		return value == null ? "" : value.trim();
	}

	boolean has(String key) {
		return form.containsKey(key);
	}

	int i(String key, int def) {
		return (int) l(key, def);
	}

	long l(String key, long def) {
		try {
			return (long) Double.parseDouble(s(key));
		} catch (NumberFormatException e) {
			return def;
		}
	}

	double d(String key, double def) {
		try {
			return Double.parseDouble(s(key));
		} catch (NumberFormatException e) {
			return def;
		}
	}

	boolean b(String key) {
		return s(key).equalsIgnoreCase("true") || s(key).equals("1");
	}

	int mid() {
		return State.i(member, "User_ID");
	}
}
