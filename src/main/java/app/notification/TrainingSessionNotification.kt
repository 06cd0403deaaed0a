/*
 * Describes a new-training-session alert through the FlowNotification getters, with a fixed title,
 * text, icon and high-importance channel. Where a tap leads depends on the session start date-time
 * string. A non-empty value opens the analysis screen for that session and its training week,
 * while an empty one opens the login screen and asks for the training view. Both branches use
 * request code 1 with FLAG_CANCEL_CURRENT, so building one cancels an earlier matching pending
 * intent.
 */
package app.notification

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.activity.login.LoginActivity
import fi.velvotro.polarflow.activity.main.training.traininganalysis.TrainingAnalysisPagerActivity
import fi.velvotro.polarflow.data.notifications.FlowNotification
import fi.velvotro.polarflow.models.userpreferences.StartDayOfWeek
import org.joda.time.DateTime
import timeutil.DateTimeUtils

/**
 * Notification about a new training session
 */
internal class TrainingSessionNotification(
    private val context: Context,
    private val sessionToOpenStartDateTime: String,
    private val startDayOfWeek: StartDayOfWeek
) : FlowNotification {

    companion object {}

    override fun getContent(): String {
        return context.getString(R.string.notification_generic_training_session)
    }

    override fun getLargeIcon(): Bitmap? {
        return null
    }

    override fun getIcon(): Int =
        R.drawable.notification_training
    override fun getChannel(): String =
        context.getString(R.string.general_notifications_title)
    override fun getChannelId(): Int =
        658
    override fun getTitle(): String =
        context.getString(R.string.general_notifications_title)

    override fun getContentIntent(): PendingIntent {
        // The string serves both as the session key and, after parsing, as the source of the week
        // start; Joda's DateTime.parse throws IllegalArgumentException when a non-empty value
        // cannot be parsed.
        if (sessionToOpenStartDateTime.isNotEmpty()) {
            val intent = Intent(context, TrainingAnalysisPagerActivity::class.java)
            intent.putExtra(
                "intent_natural_key",
                sessionToOpenStartDateTime
            )
            // The session's local date and startDayOfWeek go to DateTimeUtils.weekStart, and the
            // LocalDate it returns is turned by toDate() into midnight of that day in the default
            // time zone, sent as epoch milliseconds.
            intent.putExtra(
                "intent_training_week_start",
                DateTimeUtils.weekStart(
                    DateTime.parse(sessionToOpenStartDateTime).toLocalDate(),
                    startDayOfWeek
                ).toDate().time
            )
            // Assigning flags replaces any earlier ones, so NO_ANIMATION has to be added after
            // this line, not before it.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            return PendingIntent.getActivity(
                context,
                1,
                intent,
                PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        } else {
            val intent = Intent(context, LoginActivity::class.java)
            // Setting an action makes this intent differ under Intent.filterEquals from a bare
            // intent for the same activity, so it does not match a pending intent that has the
            // same component and request code but no action.
            intent.action = TrainingSessionNotification::class.java.name
            intent.putExtra(
                "intent_select_training_fragment",
                true
            )
            return PendingIntent.getActivity(
                context,
                1,
                intent,
                PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        }
    }

    override fun supportsSaving(): Boolean {
        return false
    }

    override fun getShowWhen(): Boolean =
        true
    override fun getChannelName(): String =
        context.getString(R.string.general_notifications_title)
    override fun getChannelDescription(): String =
        context.getString(R.string.general_notifications_title)
    override fun getImportance(): Int =
        NotificationManager.IMPORTANCE_HIGH
}
