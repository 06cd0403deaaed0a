package app.notification

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.activity.login.LoginActivity
import fi.velvotro.polarflow.data.notifications.FlowNotification
import fi.velvotro.polarflow.models.device.CurrentDeviceProvider

internal class InactivityNotification(
    private val context: Context,
    private val currentDeviceProvider: CurrentDeviceProvider
) : FlowNotification {

    companion object

    /**
     * The title is read from the current device on every access, so it follows whichever device is
     * current when the notification is built.
     */
    override val title: String
        get() = currentDeviceProvider.get().deviceSpec.marketingName

    override fun getContent(): String {
        return context.getString(R.string.notification_long_inactivity)
    }

    override fun getLargeIcon(): Bitmap? {
        return null
    }

    /**
     * This opens the login screen with an extra asking it to show daily activity, and does not
     * open the activity view directly.
     */
    override fun getContentIntent(): PendingIntent {
        val intent = Intent(context, LoginActivity::class.java)
        intent.putExtra(
            "fi.velvotro.polarflow.notifications.EXTRA_OPEN_DAILY_ACTIVITY", true
        )
        // Request code 1 is also used by the training session notification, so with
        // FLAG_CANCEL_CURRENT each one cancels the other's pending intent.
        return PendingIntent.getActivity(
            context,
            1,
            intent,
            PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

    }

    override fun supportsSaving(): Boolean {
        return false
    }

    override val showWhen: Boolean
        get() = true
    override val icon: Int
        get() = R.drawable.notification_training
    /**
     * Each notification type uses its own fixed channel id: 657 here, 658 for training sessions
     * and 659 for remote exercise.
     */
    override val channelId: Int
        get() = 657
    override val channel: String
        get() = context.getString(R.string.inactivity_alerts)
    override val channelDescription: String
        get() = context.getString(R.string.inactivity_alerts)
    override val channelName: String
        get() = context.getString(R.string.inactivity_alerts)
    override val importance: Int
        get() = NotificationManager.IMPORTANCE_HIGH
}
