/*
 * Maps notification type names to integer codes and back, and decides which types may be deleted
 * locally. The class cannot be instantiated.
 */
package fi.velvotro.polarflow.data.notifications;

import fi.velvotro.polarflow.util.AppLog;

public final class NotificationUtils {
    public static final String NEW_NOTIFICATIONS_COUNT = "intent_new_notifications_count";
    public static final String NEW_NOTIFICATIONS_COUNT_CHANGED = "intent_new_notifications_count_changed";
    public static final String NOTIFICATIONS_LIST_UPDATED = "intent_notifications_list_updated";
    public static final String NOTIFICATIONS_LIST_UPDATED_NEW_DATA = "intent_notifications_list_updated_new_data";
    /**
     * Known types use codes 1 to 6, and 200 marks any unrecognised type.
     */
    public static final int NOTIFICATION_FOLLOW_REQUEST = 1;
    public static final int NOTIFICATION_FOLLOW_REQUEST_ACCEPTED = 2;
    public static final int NOTIFICATION_NEW_COMMENT = 4;
    public static final int NOTIFICATION_NEW_COMMENT_FROM_OTHER = 5;
    public static final int NOTIFICATION_NEW_FOLLOWER = 3;
    public static final int NOTIFICATION_NEW_LIKE = 6;
    public static final int NOTIFICATION_UNKNOWN = 200;
    private static final String TAG = "NotificationUtils";

    /**
     * Always throws after logging, so only the static members are usable.
     */
    private NotificationUtils() {
        try {
            throw new UnsupportedOperationException("Do not create an instance of this class.");
        } catch (UnsupportedOperationException e) {
            AppLog.error(TAG, "Should not create an instance of this utility class!");
            throw e;
        }
    }

    /**
     * Checks codes 1 to 6 in order against typeToString, so "NEW_FOLLOWER" returns 3. Any other
     * text, including "NOTIFICATION_UNKNOWN", returns 200, and a null argument throws
     * NullPointerException.
     */
    public static int notificationTypeToInt(String notificationType) {
        int i = 1;
        while (i <= 6) {
            int i2 = i + 1;
            if (notificationType.equals(typeToString(i))) {
                return i;
            }
            i = i2;
        }
        return 200;
    }

    /**
     * Any code outside 1 to 6, including 200, maps to "NOTIFICATION_UNKNOWN".
     */
    public static String typeToString(int i) {
        switch (i) {
            case 1:
                return "FOLLOW_REQUEST";
            case 2:
                return "FOLLOW_REQUEST_ACCEPTED";
            case 3:
                return "NEW_FOLLOWER";
            case 4:
                return "NEW_COMMENT";
            case 5:
                return "NEW_COMMENT_FROM_OTHER";
            case 6:
                return "NEW_LIKE";
            default:
                return "NOTIFICATION_UNKNOWN";
        }
    }

    /**
     * Only follow requests (code 1) are kept from local deletion; unknown types are deletable.
     */
    public static boolean isLocallyDeletable(int i) {
        return i != 1;
    }
}
