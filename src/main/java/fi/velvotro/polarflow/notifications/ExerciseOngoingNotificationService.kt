/*
 * Foreground notification service shown while an exercise is ongoing. It builds the notification
 * from fixed strings, the app's own simple small icon and no large icon. Tapping it opens
 * LoginActivity through an immutable PendingIntent. It is low importance and not auto-cancelled,
 * and unlike the sync services it shows no system sync icon.
 */
package fi.velvotro.polarflow.notifications

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.graphics.Bitmap
import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.activity.login.LoginActivity
import notifications.BaseForegroundNotificationService

class ExerciseOngoingNotificationService : BaseForegroundNotificationService() {
    override fun getTitle(): String = getString(R.string.sharedpolarflow_exercise_ongoing_notification_title)

    override fun getContentText(): String {
        return getString(R.string.sharedpolarflow_carousel_card_mydailydata_exercise_open)
    }

    override fun createContentIntent(): PendingIntent {
        val launcherIntent = Intent(this, LoginActivity::class.java)
        return PendingIntent.getActivity(
            this,
            0,
            launcherIntent,
            PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }

    override fun getSmallIconRes(): Int = R.drawable.ic_notification_simple

    /**
     * This id differs from 101 and 102, which the sync services use, so the notifications stay
     * separate.
     */
    override fun getNotificationId(): Int = 103

    override fun getImportance(): Int = NotificationManager.IMPORTANCE_LOW

    override fun getLargeIcon(): Bitmap? = null

    override fun isAutoCancel(): Boolean = false

    override fun getSubtitle(): String {
        return getString(R.string.sharedpolarflow_exercise_ongoing_notification)
    }
}
