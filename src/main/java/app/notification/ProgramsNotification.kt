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

    override val title: String
        get() = context.getString(R.string.challenge_just_completed_title)
    override val content: String
        get() = context.getString(R.string.challenge_just_completed_content)
    override val icon: Int = R.drawable.ic_stat_notification
    override val largeIcon: Bitmap? = null
    override val channelId: Int = 105
    /**
     * Channel strings reuse the period popup channel description resources.
     */
    override val channel: String
        get() = context.getString(R.string.atp_period_popup_channel_description)
    override val channelName: String
        get() = context.getString(R.string.atp_period_popup_channel_description)
    override val channelDescription: String
        get() = context.getString(R.string.atp_period_popup_channel_description)
    override val showWhen: Boolean = true
    override val importance: Int = NotificationManager.IMPORTANCE_HIGH
    override val contentIntent: PendingIntent
        get() {
            val notificationIntent = Intent(context, LoginActivity::class.java).apply {
                // Boolean extra asks LoginActivity to open the programs tab.
                putExtra(
                    "fi.velvotro.polarflow.notifications.EXTRA_OPEN_PROGRAMS_TAB", true
                )
                putExtra(
                    "fi.velvotro.polarflow.notifications.EXTRA_NOTIFICATION_DATE_TIME",
                    notificationDateTime.toString()
                )
            }
            // Request code 1 with FLAG_CANCEL_CURRENT cancels a previous matching pending intent,
            // so the newest notification time is the one delivered.
            return PendingIntent.getActivity(
                context,
                1,
                notificationIntent,
                PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        }
    override val supportsSaving: Boolean = true

    companion object
}
