package com.bralavik.alipay;

/**
 * The answer of an Alipay payment, in the form resultStatus={9000};memo={...};result={...}.
 * 9000 means paid, 8000 that Alipay is still confirming; anything else is not paid.
 */
public class AlipayResult {

	private static final String STATUS_KEY = "resultStatus={";

	private final String rawResult;
	private String resultStatus;

	public AlipayResult(String rawResult) {
		this.rawResult = rawResult;
	}

	/**
	 * Reads the status out of the answer. With no answer, or none in that form, the status stays
	 * null, which counts as not paid.
	 */
	public void parse() {
		if (rawResult == null) {
			return;
		}
		int start = rawResult.indexOf(STATUS_KEY);
		if (start < 0) {
			return;
		}
		// Example: "resultStatus={9000};memo={}" moves start just past the brace, and end finds
		// the next '}', so the status is 9000.
		start += STATUS_KEY.length();
		int end = rawResult.indexOf('}', start);
		// A key with no closing brace leaves the status null.
		if (end >= 0) {
			resultStatus = rawResult.substring(start, end);
		}
	}

	public String getResultStatus() {
		return resultStatus;
	}
}
