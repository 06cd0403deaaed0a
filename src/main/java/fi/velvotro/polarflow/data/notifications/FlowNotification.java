/*
 * Describes one notification the app can post: its channel settings, title and content text, small
 * and large icons, tap intent and optional action. By default there is no action and auto-cancel
 * is on, while supportsSaving tells callers whether the notification may be stored.
 */
package fi.velvotro.polarflow.data.notifications;

import android.app.PendingIntent;
import android.graphics.Bitmap;

import androidx.core.app.NotificationCompat;

public interface FlowNotification {
    default NotificationCompat.Action getAction() {
        return null;
    }

    default boolean getAutoCancel() {
        return true;
    }

    String getChannel();

    String getChannelDescription();

    int getChannelId();

    String getChannelName();

    String getContent();

    PendingIntent getContentIntent();

    int getIcon();

    int getImportance();

    Bitmap getLargeIcon();

    boolean getShowWhen();

    String getTitle();

    boolean supportsSaving();
}
