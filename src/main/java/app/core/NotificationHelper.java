/*
 * Posts and cancels app notifications through NotificationManagerCompat. On Android 8 and later
 * the constructor registers one channel per ChannelType, so channels exist before any notification
 * is posted. showNotification shows a short first-line preview, with the full text in the expanded
 * style. It picks the channel by the type's id string and, for older versions, a priority from the
 * type's importance.
 */
package app.core;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.StringRes;

import com.theporter.app.R;

import java.util.List;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

public class NotificationHelper {

    // Longest text shown in the collapsed notification.
    private static final int PREVIEW_LENGTH = 45;

    public final Context context;
    public final AppResources resourceManager;
    public final NotificationManager notificationManager;
    public final NotificationManagerCompat compat;

    public NotificationHelper(Context context, AppResources resourceManager) {
        this.context = context;
        this.resourceManager = resourceManager;
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        compat = NotificationManagerCompat.from(context);
        createChannels();
    }

    /**
     * Channels are matched by their resolved id string. Only missing ones are created, so an
     * existing channel keeps the name and importance it already has.
     */
    public final void createChannels() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                List<NotificationChannel> channelList = notificationManager.getNotificationChannels();
                for (ChannelType type : ChannelType.values()) {
                    boolean exists = false;
                    for (NotificationChannel channel : channelList) {
                        if (TextUtils.equals(channel.getId(), resourceManager.getString(type.idRes))) {
                            exists = true;
                            break;
                        }
                    }
                    if (!exists) {
                        NotificationChannel newChannel = new NotificationChannel(resourceManager.getString(type.idRes), resourceManager.getString(ChannelType.getNameRes(type)), ChannelType.getImportance(type));
                        notificationManager.createNotificationChannel(newChannel);
                    }
                }
        }
    }

    /**
     * The preview is the text up to the first newline, capped at PREVIEW_LENGTH characters, with
     * an ellipsis when cut. "Hello\nWorld" gives index 5, maxLength 11, preview 5 and text
     * "Hello…". 100 characters without a newline give a 45-character preview plus the ellipsis. A
     * leading newline (index 0) is treated as no newline, so short content is shown whole. content
     * must not be null.
     */
    public void showNotification(int messageId, String title, String content, PendingIntent intentOnClick, boolean isMultiline, ChannelType channelType) {
        int index = content.indexOf("\n");
        int maxLength = PREVIEW_LENGTH;
        if (index > 0) {
            maxLength = Math.min(PREVIEW_LENGTH, content.length());
        } else {
            index = content.length();
        }
        int previewLength = Math.min(maxLength, index);
        boolean longContent = content.length() != previewLength;

        NotificationCompat.Builder notification = new NotificationCompat.Builder(context, resourceManager.getString(channelType.idRes)).setContentTitle(title)
                .setContentText(content.substring(0, previewLength) + (longContent ? "…" : ""))
                .setContentIntent(intentOnClick)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(content))
                .setSmallIcon(R.drawable.ic_notification)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.icon))
                .setAutoCancel(isMultiline)
                .setOngoing(!isMultiline)
                .setPriority(mapPriority(ChannelType.getImportance(channelType)));
        if (!isMultiline) {
            notification.setSilent(true);
        }
        // Posting again with the same messageId and no tag replaces the earlier notification.
        compat.notify(messageId, notification.build());
    }

    public void cancelAll() {
        compat.cancelAll();
    }

    public void cancel(int messageId) {
        // A null tag matches notifications posted by showNotification, which uses no tag.
        cancelWithTag(messageId, null);
    }

    public void cancelWithTag(int messageId, String tag) {
        compat.cancel(tag, messageId);
    }

    /**
     * Each constant names its channel id and name as string resources, so the id used at creation
     * and the id used when posting come from the same resource.
     */
    public enum ChannelType {
        DEFAULT(R.string.notification_channel_default_id, R.string.notification_channel_default_name, NotificationManager.IMPORTANCE_HIGH),
        REMINDER(R.string.notification_channel_reminders_id, R.string.notification_channel_reminders_name, NotificationManager.IMPORTANCE_DEFAULT);

        public int idRes;
        public final int nameRes;
        public final int importance;

        ChannelType(@StringRes int idRes, @StringRes int nameRes, int importance) {
            this.idRes = idRes;
            this.nameRes = nameRes;
            this.importance = importance;
        }

        @StringRes
        public static int getNameRes(ChannelType type) {
            return type.nameRes;
        }

        public static int getImportance(ChannelType type) {
            return type.importance;
        }
    }

    /**
     * Translates channel importance to the older priority scale, and unknown values fall back to
     * default priority. For example, the REMINDER importance maps to default priority.
     */
    public final int mapPriority(int importance) {
        switch (importance) {
            case NotificationManager.IMPORTANCE_HIGH:
                return Notification.PRIORITY_HIGH;
            case NotificationManager.IMPORTANCE_DEFAULT:
                return Notification.PRIORITY_DEFAULT;
            case NotificationManager.IMPORTANCE_LOW:
                return Notification.PRIORITY_LOW;
            case NotificationManager.IMPORTANCE_MIN:
                return Notification.PRIORITY_MIN;
            case NotificationManager.IMPORTANCE_MAX:
                return Notification.PRIORITY_MAX;
            default:
                return Notification.PRIORITY_DEFAULT;
        }

    }
}
