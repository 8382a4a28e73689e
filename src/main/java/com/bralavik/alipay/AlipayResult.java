package com.bralavik.alipay;

import android.text.TextUtils;

/**
 * Reads the answer of Alipay's PayTask.pay, a list of key={value} pairs joined by ';', e.g.
 * "resultStatus={9000};memo={};result={...}". Only the status is read.
 */
public class AlipayResult {

	private final String rawResult;
	private String resultStatus;

	public AlipayResult(String rawResult) {
		this.rawResult = rawResult;
	}

	/**
	 * A null answer, or one without a resultStatus pair, leaves the status null, which the pay
	 * handlers treat as cancelled.
	 */
	public void parse() {
		if (TextUtils.isEmpty(rawResult))
			return;
		for (String pair : rawResult.split(";")) {
			if (pair.startsWith("resultStatus=")) {
				resultStatus = getValue(pair.substring("resultStatus=".length()));
				break;
			}
		}
	}

	public String getResultStatus() {
		return resultStatus;
	}

	// Strips the braces around a value: "{9000}" gives "9000".
	private String getValue(String value) {
		if (value.startsWith("{"))
			value = value.substring(1);
		if (value.endsWith("}"))
			value = value.substring(0, value.length() - 1);
		return value;
	}
}
