/*
 * Sends order info to the Alipay SDK's PayTask.pay on the background thread that
 * BaseActivity.payAlipay starts, then hands the returned result string to the given handler as a
 * message whose what is 1.
 */
package com.bralavik.utils;

import android.os.Handler;
import android.os.Message;

import com.alipay.sdk.app.PayTask;

class AlipayPayTask implements Runnable {
	final BaseActivity baseActivity;
	final String orderInfo;
	final Handler handler;

	AlipayPayTask(BaseActivity baseActivity, String orderInfo, Handler handler) {
		this.baseActivity = baseActivity;
		this.orderInfo = orderInfo;
		this.handler = handler;
	}

	@Override
	public void run() {
		PayTask alipay = new PayTask(baseActivity);
		// This call blocks until the SDK returns, which is why it runs off the main thread.
		String result = alipay.pay(orderInfo);

		Message msg = new Message();
		msg.what = 1;
		msg.obj = result;
		handler.sendMessage(msg);
	}
}
