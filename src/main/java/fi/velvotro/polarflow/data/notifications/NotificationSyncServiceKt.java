/*
 * Holds two public string constants: PICTURE_SIZE, set to "large", and TAG.
 */
package fi.velvotro.polarflow.data.notifications;

public final class NotificationSyncServiceKt {
    public static final String PICTURE_SIZE = "large";
    public static final String TAG = "NotificationSyncService";
}
