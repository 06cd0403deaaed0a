/*
 * Describes an ongoing remote exercise through the FlowNotification getters: a low-importance
 * notification whose text comes from the notification record and whose large icon reflects the
 * sport. Tapping it opens the main screen, and an attached action sends a stop-exercise broadcast
 * within this app. Auto-cancel is off, so tapping leaves the notification and its stop action in
 * place.
 */
package app.notification

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import androidx.core.app.NotificationCompat
import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.activity.main.MainActivity
import fi.velvotro.polarflow.activity.main.trainingrecording.RecordingIconProvider
import fi.velvotro.polarflow.data.notifications.FlowNotification
import fi.velvotro.polarflow.models.notifications.NotificationData

internal class RemoteExerciseNotification(
    private val context: Context,
    private val notificationData: NotificationData
) : FlowNotification {

    companion object {}

    override fun getChannelId(): Int =
        659
    override fun getChannel(): String =
        context.getString(R.string.remote_exercise_notification_title)
    override fun getChannelDescription(): String =
        context.getString(R.string.remote_exercise_notification_title)
    override fun getChannelName(): String =
        context.getString(R.string.remote_exercise_notification_title)
    override fun getImportance(): Int =
        NotificationManager.IMPORTANCE_LOW
    override fun getShowWhen(): Boolean =
        true
    override fun getIcon(): Int =
        R.drawable.notification_training
    override fun getTitle(): String =
        context.getString(R.string.remote_exercise_notification_title)

    override fun getContent(): String {
        // The !! throws a NullPointerException when the record has no body text, so records of
        // this type must carry one.
        return notificationData.bodyText!!
    }

    override fun getLargeIcon(): Bitmap? {
        // Without a sport id there is no large icon; otherwise the id is converted with toInt()
        // and passed to RecordingIconProvider.getSensorIcon.
        val sportId = notificationData.sportId
        return if (sportId != null) {
            RecordingIconProvider.getSensorIcon(sportId.toInt())
        } else {
            null
        }
    }

    override fun supportsSaving(): Boolean = false

    override fun getContentIntent(): PendingIntent {
        // Request code 0 with a plain intent to MainActivity; FLAG_CANCEL_CURRENT replaces any
        // earlier pending intent that matches it.
        return PendingIntent.getActivity(
            context,
            0,
            Intent(context, MainActivity::class.java),
            PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }

    override fun getAutoCancel(): Boolean =
        false

    override fun getAction(): NotificationCompat.Action =
        createStopExerciseAction(context)

    private fun createStopExerciseAction(context: Context): NotificationCompat.Action {
        // setPackage limits delivery of the stop broadcast to receivers in this app's own package,
        // and FLAG_IMMUTABLE keeps the intent from being altered by whoever sends it.
        val actionPendingIntent: PendingIntent = PendingIntent.getBroadcast(
            context,
            0,
            Intent("fi.velvotro.polarflow.ACTION_STOP_EXERCISE")
                .setPackage(context.packageName),
            PendingIntent.FLAG_IMMUTABLE
        )
        return NotificationCompat.Action(
            R.drawable.notification_cross,
            context.getString(R.string.stop_exercise),
            actionPendingIntent
        )

    }
}
