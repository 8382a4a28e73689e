/*
 * Umeng push handler for the app. Custom messages go to PushClickRunnable on the application's
 * main thread. Notifications with builder_id 1 use the app's notification_view layout, and every
 * other builder_id gets the library's default notification. It keeps the ApplicationBase it was
 * created with, whose context PushClickRunnable uses for tracking.
 */
package com.bralavik.utils;

import android.app.Notification;
import android.content.Context;
import android.os.Handler;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import com.bralavik.R;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;

/**
 * 推送消息处理程序
 */
class PushMessageHandler extends UmengMessageHandler {
	final ApplicationBase application;

	PushMessageHandler(ApplicationBase application) {
		super();
		this.application = application;
	}

	/**
	 * 自定义消息的回调方法
	 */
	@Override
	public void dealWithCustomMessage(final Context context, final UMessage msg) {
		// Posting to the application's main looper makes the toast and tracking run on the main
		// thread, whichever thread delivers this callback.
		new Handler(application.getMainLooper())
				.post(new PushClickRunnable(this, msg, context));
	}

	/**
	 * 自定义通知栏样式的回调方法
	 */
	@Override
	public Notification getNotification(Context context, UMessage msg) {
		Notification notification = null;
		switch (msg.builder_id) {
		case 1:
			NotificationCompat.Builder builder = new NotificationCompat.Builder(
					context);
			RemoteViews myNotificationView = new RemoteViews(
					context.getPackageName(), R.layout.notification_view);
			myNotificationView.setTextViewText(R.id.notification_title, msg.title);
			myNotificationView.setTextViewText(R.id.notification_text, msg.text);
			// Both icons come from the base class's getLargeIcon and getSmallIconId for the same
			// message.
			myNotificationView.setImageViewBitmap(R.id.notification_large_icon,
					getLargeIcon(context, msg));
			myNotificationView.setImageViewResource(R.id.notification_small_icon,
					getSmallIconId(context, msg));
			builder.setContent(myNotificationView);
			// Auto-cancel removes the notification once the user taps it.
			builder.setAutoCancel(true);
			notification = builder.getNotification();
			// The custom view is also set directly on the built Notification, so the returned
			// object carries notification_view.
			notification.contentView = myNotificationView;
			break;
		default:
			notification = super.getNotification(context, msg);
			break;
		}
		return notification;
	}
}
