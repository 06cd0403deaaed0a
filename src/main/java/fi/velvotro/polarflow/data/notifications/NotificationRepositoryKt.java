package fi.velvotro.polarflow.data.notifications;

/**
 * PICTURE_SIZE is passed as the pictureSize query value when fetching a notification item.
 */
public final class NotificationRepositoryKt {
    public static final String PICTURE_SIZE = "large";
    public static final String TAG = "NotificationService";
}
