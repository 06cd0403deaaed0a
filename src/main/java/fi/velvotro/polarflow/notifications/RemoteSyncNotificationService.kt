/*
 * Foreground notification service with the same title, small icon and subtitle as the device sync
 * service, but with fixed content text, no large icon and no injected device provider. It has its
 * own id and a handler for the foreground-service time limit. When that limit is hit, the handler
 * logs the event and stops the service.
 */
package fi.velvotro.polarflow.notifications

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.graphics.Bitmap
import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.activity.login.LoginActivity
import fi.velvotro.polarflow.core.utils.Logger
import notifications.BaseForegroundNotificationService

class RemoteSyncNotificationService : BaseForegroundNotificationService() {
    override fun getTitle(): String = getString(R.string.sharedpolarflow_automatic_sync)

    override fun getContentText(): String {
        return getString(R.string.sharedpolarflow_notification_automatic_sync_ongoing_text_remote)
    }

    override fun createContentIntent(): PendingIntent {
        val launcherIntent = Intent(this, LoginActivity::class.java)
        return PendingIntent.getActivity(this, 0, launcherIntent, PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE)
    }

    override fun getSmallIconRes(): Int = android.R.drawable.ic_popup_sync

    override fun getNotificationId(): Int = 102

    override fun getImportance(): Int = NotificationManager.IMPORTANCE_LOW

    override fun getLargeIcon(): Bitmap? = null

    override fun isAutoCancel(): Boolean = false

    override fun getSubtitle(): String = getString(R.string.powertap_sdk_model_pairing_dialog_section1_label)

    /**
     * The system calls this when the foreground service reaches its time limit and expects the
     * service to stop soon after, so stopSelf follows the log.
     */
    override fun onTimeout(startId: Int, fgsType: Int) {
        super.onTimeout(startId, fgsType)
        Logger.warn(TAG, "dataSync service started by $startId has reached time limit. Error code: $fgsType")
        stopSelf()
    }

    companion object {
        private const val TAG = "RemoteSyncNotificationService"
    }
}
