/*
 * Holds a private constant, a hyphen with a space on each side, named as the divider for
 * notification text.
 */
package fi.velvotro.polarflow.data.notifications;

public final class RemoteExerciseNotificationManagerKt {
    private static final String NOTIFICATION_TEXT_DIVIDER = " - ";
}
