package fi.velvotro.polarflow.models.notifications.inappnotification;

/**
 * A single shared instance stands for "no in-app notification". Callers can compare against
 * INSTANCE instead of passing null.
 */
public final class EmptyNotification extends InAppNotificationData {
    public static final EmptyNotification INSTANCE = new EmptyNotification();

    /**
     * The constructor is private, so INSTANCE is the only EmptyNotification. It is typed EMPTY and
     * passes null as the second argument.
     */
    private EmptyNotification() {
        super(InAppNotificationType.EMPTY, null);
    }
}
