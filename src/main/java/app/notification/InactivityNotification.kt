/*
 * Describes an inactivity alert through the FlowNotification getters, which a caller reads to
 * build and post the system notification. The title is the current device's marketing name and the
 * text is a fixed string. Tapping opens the login screen with an extra that asks for the daily
 * activity view. It has no large icon, cannot be saved, and uses a fixed channel id that also
 * serves as its pending intent request code.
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
import fi.velvotro.polarflow.models.device.CurrentDeviceProvider

internal class InactivityNotification(
    private val context: Context,
    private val currentDeviceProvider: CurrentDeviceProvider
) : FlowNotification {

    companion object {}

    /**
     * The device is looked up on each call, so the title follows whichever device
     * currentDeviceProvider reports at that moment.
     */
    override fun getTitle(): String =
        currentDeviceProvider.get().deviceSpec.marketingName

    override fun getContent(): String {
        return context.getString(R.string.notification_long_inactivity)
    }

    override fun getLargeIcon(): Bitmap? {
        return null
    }

    /**
     * FLAG_CANCEL_CURRENT cancels any earlier pending intent with the same request code and
     * matching intent, so each call hands out a fresh one.
     */
    override fun getContentIntent(): PendingIntent {
        val intent = Intent(context, LoginActivity::class.java)
        intent.putExtra(
            "fi.velvotro.polarflow.notifications.EXTRA_OPEN_DAILY_ACTIVITY", true
        )
        // The channel id as request code keeps FLAG_CANCEL_CURRENT from cancelling the other
        // notifications' pending intents for the login screen.
        return PendingIntent.getActivity(
            context,
            getChannelId(),
            intent,
            PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

    }

    override fun supportsSaving(): Boolean {
        return false
    }

    override fun getShowWhen(): Boolean =
        true
    override fun getIcon(): Int =
        R.drawable.notification_training
    override fun getChannelId(): Int =
        657
    /**
     * Channel name, description and channel string all come from one resource, so changing that
     * resource changes all three.
     */
    override fun getChannel(): String =
        context.getString(R.string.inactivity_alerts)
    override fun getChannelDescription(): String =
        context.getString(R.string.inactivity_alerts)
    override fun getChannelName(): String =
        context.getString(R.string.inactivity_alerts)
    override fun getImportance(): Int =
        NotificationManager.IMPORTANCE_HIGH
}
