/*
 * Each helper is bound to one notification id, and show builds a notification and posts it under
 * that id. The three flags become the defaults bit mask, and a tap sends the given intent and
 * clears the notification.
 */
package com.fennotix.shop.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

/**
 * Shows one notification of a push message under the id it is made with: the small icon, ticker,
 * title and text, the intent its tap sends, and whether it plays the default sound, vibrates and
 * flashes the light.
 */
public class NotificationHelper {
    /**
     * Also the id of the channel created on O and later, where a notification must name an
     * existing channel.
     */
    private static final String CHANNEL_ID = "messages";

    private final Context context;
    private final int notificationId;

    public NotificationHelper(Context context, int notificationId) {
        this.context = context;
        this.notificationId = notificationId;
    }

    public void show(PendingIntent pendingIntent, int smallIcon, String ticker, String title, String text,
                     boolean sound, boolean vibrate, boolean lights) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Created on every show. On O and later the channel's settings, not setDefaults,
            // decide sound and vibration.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "消息通知", NotificationManager.IMPORTANCE_HIGH));
        }
        // Example: sound and vibrate true with lights false gives DEFAULT_SOUND | DEFAULT_VIBRATE;
        // all three false leaves 0.
        int defaults = 0;
        if (sound) {
            defaults |= Notification.DEFAULT_SOUND;
        }
        if (vibrate) {
            defaults |= Notification.DEFAULT_VIBRATE;
        }
        if (lights) {
            defaults |= Notification.DEFAULT_LIGHTS;
        }
        Notification notification = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(smallIcon)
                .setTicker(ticker)
                .setContentTitle(title)
                .setContentText(text)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .setDefaults(defaults)
                .build();
        // Every show of this helper uses the same id, so an existing notification is updated
        // rather than another one added.
        manager.notify(notificationId, notification);
    }
}
