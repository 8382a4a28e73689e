// Stand-in for Alipay's PayTask: no payment is made; pay answers cancelled (6001) unless a test sets another status.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
	private static volatile String resultStatus = "6001";
	private static volatile boolean accountExists = true;
	private static volatile String lastOrderInfo;

	public PayTask(Activity activity) {
	}

	/** Answers in the "key={value};" form: resultStatus={6001};memo={};result={} */
	public String pay(String orderInfo) {
		// Returns at once; the real pay blocks while Alipay's payment screen shows.
		lastOrderInfo = orderInfo;
		return "resultStatus={" + resultStatus + "};memo={};result={}";
	}

	public boolean checkAccountIfExist() {
		return accountExists;
	}

	/** For a test: the status pay answers from now on ("6001" unless set). */
	public static void setResultStatus(String status) {
		resultStatus = status;
	}

	/** For a test: whether checkAccountIfExist finds an account (true unless set). */
	public static void setAccountExists(boolean exists) {
		accountExists = exists;
	}

	/** The order info of the last pay call, or null. */
	public static String getLastOrderInfo() {
		return lastOrderInfo;
	}
}
