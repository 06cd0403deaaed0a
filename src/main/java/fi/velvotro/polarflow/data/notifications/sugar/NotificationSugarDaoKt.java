/*
 * Holds one public string constant, TAG, usable as a log tag.
 */
package fi.velvotro.polarflow.data.notifications.sugar;

public final class NotificationSugarDaoKt {
    public static final String TAG = "NotificationSugarDao";
}
