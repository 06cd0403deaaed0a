/*
 * Holds the intent-extra key string that carries a notification's date and time.
 */
package fi.velvotro.polarflow.data.notifications.utils;

public final class NotificationModelUtilsKt {
    public static final String EXTRA_NOTIFICATION_DATE_TIME = "fi.velvotro.polarflow.notifications.EXTRA_NOTIFICATION_DATE_TIME";
}
