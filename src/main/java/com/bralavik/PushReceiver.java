/*
 * Turns a push broadcast into a status-bar notification. For the matching action, it parses the
 * JSON under the push data extra and takes its alert text as ticker and body. It then posts a
 * notification titled with the app name that opens Activity_Init when tapped. Any failure, such as
 * a missing extra or alert key, is printed and dropped.
 */
package com.bralavik;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;

import com.avos.avoscloud.AVOSCloud;

import org.json.JSONObject;

public class PushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            // Other actions are ignored; a null action throws and is caught below.
            if (intent.getAction()
                    .equals("com.pushdemo.action")) {
                Bundle bundle = intent.getExtras();
                JSONObject jsonObject = new JSONObject(
                        bundle.getString("com.avos.avoscloud.Data"));
                // getString throws when alert is missing, so no notification is posted in that
                // case.
                String message = jsonObject.getString("alert");

                Intent notifyIntent = new Intent(
                        AVOSCloud.applicationContext, Activity_Init.class);

                // Request code 0 with FLAG_UPDATE_CURRENT reuses one pending intent and refreshes
                // its extras.
                PendingIntent pendingIntent = PendingIntent.getActivity(
                        AVOSCloud.applicationContext, 0, notifyIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT);

                NotificationCompat.Builder builder = new NotificationCompat.Builder(
                        AVOSCloud.applicationContext)
                        .setSmallIcon(R.drawable.icon_logo_132)
                        .setContentTitle(
                                AVOSCloud.applicationContext.getResources().getString(
                                        R.string.app_name))
                        .setContentText(message).setTicker(message);
                builder.setContentIntent(pendingIntent);
                builder.setAutoCancel(true);
                NotificationManager notificationManager = (NotificationManager) AVOSCloud.applicationContext
                        .getSystemService(Context.NOTIFICATION_SERVICE);
                // A fixed id is used, so each new push replaces the previous notification instead
                // of adding another.
                notificationManager.notify(10086, builder.getNotification());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
