/*
 * Describes a high-importance notification that opens LoginActivity with a period start date and
 * the notification time. A caller reads the text, icon, channel and importance getters to build
 * and post it, then uses getContentIntent as the tap action.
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

class AtpPeriodNotification(
    private val context: Context,
    private val periodStartDate: String,
    private val notificationDateTime: DateTime,
) : FlowNotification {

    override fun getTitle(): String =
        context.getString(R.string.atp_period_popup_title)
    override fun getContent(): String =
        context.getString(R.string.atp_period_popup_content)
    override fun getIcon(): Int = R.drawable.ic_stat_notification
    override fun getLargeIcon(): Bitmap? = null
    /**
     * This number is both the channel id and the request code of the content intent below.
     */
    override fun getChannelId(): Int = 106
    /**
     * The channel, its name and its description all come from the same string resource.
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
                // The start date is passed on exactly as given; nothing here checks its format.
                putExtra(
                    "fi.velvotro.polarflow.notifications.EXTRA_ATP_PERIOD_POP_UP_START_DATE",
                    periodStartDate
                )
                // Joda's DateTime.toString gives an ISO-8601 timestamp with its offset, so the
                // receiver can parse it back.
                putExtra(
                    "fi.velvotro.polarflow.notifications.EXTRA_NOTIFICATION_DATE_TIME",
                    notificationDateTime.toString()
                )
            }
            // The channel id as request code with FLAG_CANCEL_CURRENT replaces any earlier pending
            // intent whose intent matches this one, so only the newest extras reach LoginActivity.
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
