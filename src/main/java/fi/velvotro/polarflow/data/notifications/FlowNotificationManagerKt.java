/*
 * Holds a private string constant named as the notification manager's tag.
 */
package fi.velvotro.polarflow.data.notifications;

public final class FlowNotificationManagerKt {

    private static final String TAG = "FlowNotificationManager";
}
