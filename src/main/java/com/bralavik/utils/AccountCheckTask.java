/*
 * Asks the Alipay SDK whether an Alipay account exists, then posts the boolean answer to the given
 * handler as a message whose what is 2.
 */
package com.bralavik.utils;

import android.os.Handler;
import android.os.Message;

import com.alipay.sdk.app.PayTask;

class AccountCheckTask implements Runnable {
	final BaseActivity baseActivity;
	final Handler handler;

	AccountCheckTask(BaseActivity baseActivity, Handler handler) {
		this.baseActivity = baseActivity;
		this.handler = handler;
	}

	@Override
	public void run() {
		PayTask aliPay = new PayTask(baseActivity);
		boolean exist = aliPay.checkAccountIfExist();

		Message msg = new Message();
		// The what value 2 marks an account check; AlipayPayTask uses 1 for its pay results.
		msg.what = 2;
		msg.obj = exist;
		handler.sendMessage(msg);
	}
}
