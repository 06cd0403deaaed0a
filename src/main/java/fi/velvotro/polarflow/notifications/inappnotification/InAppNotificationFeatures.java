package fi.velvotro.polarflow.notifications.inappnotification;

/**
 * Feature flag for the in-app notification system.
 */
public abstract class InAppNotificationFeatures {

    /**
     * Indicates whether the in-app notification feature is enabled.
     *
     * @return {@code true} when the feature is enabled.
     */
    public static boolean isEnabled() {
        // Always returns true, so every caller sees the feature as enabled.
        return true;
    }
}
