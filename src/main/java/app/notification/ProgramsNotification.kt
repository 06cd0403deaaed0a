/*
 * Describes a high-importance notification for a just-completed challenge. Tapping it opens
 * LoginActivity with a flag asking for the programs tab and the notification time. Callers build
 * the notification from its getters and use getContentIntent as the tap action.
 */
package app.notification

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.activity.login.LoginActivity
import fi.velvotro.polarflow.data.notifications.FlowNotification
import org.joda.time.DateTime

class ProgramsNotification(
    private val context: Context,
    private val notificationDateTime: DateTime,
) : FlowNotification {

    override fun getTitle(): String =
        context.getString(R.string.challenge_just_completed_title)
    override fun getContent(): String =
        context.getString(R.string.challenge_just_completed_content)
    override fun getIcon(): Int = R.drawable.ic_stat_notification
    override fun getLargeIcon(): Bitmap? = null
    /**
     * Channel id 105 is also the request code of the content intent.
     */
    override fun getChannelId(): Int = 105
    /**
     * The channel strings come from the ATP period resources, so this notification shares that
     * channel name and description text while using a different id.
     */
    override fun getChannel(): String =
        context.getString(R.string.atp_period_popup_channel_description)
    override fun getChannelName(): String =
        context.getString(R.string.atp_period_popup_channel_description)
    override fun getChannelDescription(): String =
        context.getString(R.string.atp_period_popup_channel_description)
    override fun getShowWhen(): Boolean = true
    override fun getImportance(): Int = NotificationManager.IMPORTANCE_HIGH
    override fun getContentIntent(): PendingIntent {
            val notificationIntent = Intent(context, LoginActivity::class.java).apply {
                // The value is fixed at true; only the time below changes between intents.
                putExtra(
                    "fi.velvotro.polarflow.notifications.EXTRA_OPEN_PROGRAMS_TAB", true
                )
                putExtra(
                    "fi.velvotro.polarflow.notifications.EXTRA_NOTIFICATION_DATE_TIME",
                    notificationDateTime.toString()
                )
            }
            // The channel id as request code with FLAG_CANCEL_CURRENT cancels a previous matching
            // pending intent, so the newest notification time is the one delivered.
            return PendingIntent.getActivity(
                context,
                getChannelId(),
                notificationIntent,
                PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        }
    override fun supportsSaving(): Boolean = true

    companion object
}
