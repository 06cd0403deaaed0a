/*
 * Holds a private string constant named as the training session notification manager's tag.
 */
package fi.velvotro.polarflow.data.notifications;

public final class NewTrainingSessionNotificationManagerKt {

    private static final String TAG = "NewTrainingSessionNotificationManager";
}
