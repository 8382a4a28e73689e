/*
 * Runs on the main looper after PushMessageHandler posts it for a custom push message. It reports
 * a click on that message to Umeng's UTrack, then shows the message's custom text as a long toast.
 */
package com.bralavik.utils;

import android.content.Context;
import android.widget.Toast;

import com.umeng.message.UTrack;
import com.umeng.message.entity.UMessage;

class PushClickRunnable implements Runnable {
	final PushMessageHandler handler;
	final UMessage msg;
	final Context context;

	PushClickRunnable(PushMessageHandler handler, UMessage msg, Context context) {
		this.handler = handler;
		this.msg = msg;
		this.context = context;
	}

	@Override
	public void run() {
		UTrack.getInstance(handler.application.getApplicationContext()).trackMsgClick(msg, false);
		// A toast needs a thread with a looper, which this main-thread post provides.
		Toast.makeText(context, msg.custom, Toast.LENGTH_LONG).show();
	}
}
