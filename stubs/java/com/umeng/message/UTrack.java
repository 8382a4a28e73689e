// Stand-in for Umeng push's UTrack: records the messages reported clicked.
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class UTrack {
	private static final UTrack instance = new UTrack();

	public final List<UMessage> clicked = new CopyOnWriteArrayList<UMessage>();

	public static UTrack getInstance(Context context) {
		return instance;
	}

	public void trackMsgClick(UMessage msg, boolean flag) {
		// Only kept here; Umeng's UTrack sends clicks out.
		clicked.add(msg);
	}
}
