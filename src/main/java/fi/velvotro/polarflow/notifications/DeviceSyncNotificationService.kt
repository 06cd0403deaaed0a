/*
 * Foreground notification service for automatic device sync; Hilt injects the current device
 * provider before any override runs. Each override supplies one part of the notification: title,
 * texts, tap intent, icons, id, importance, auto-cancel and a permission check. The content text
 * and the large icon both read the current device at call time, so they reflect whichever device
 * is current when the notification is built.
 */
package fi.velvotro.polarflow.notifications

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import dagger.hilt.android.AndroidEntryPoint
import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.activity.login.LoginActivity
import fi.velvotro.polarflow.models.device.CurrentDeviceProvider
import fi.velvotro.polarflow.models.device.DeviceCommons
import javax.inject.Inject

@AndroidEntryPoint
class DeviceSyncNotificationService : Hilt_DeviceSyncNotificationService() {

    @Inject
    lateinit var currentDeviceProvider: CurrentDeviceProvider

    override fun getTitle(): String = getString(R.string.sharedpolarflow_automatic_sync)

    override fun getContentText(): String {
        val device = currentDeviceProvider.get()
        return getString(R.string.sharedpolarflow_notification_automatic_sync_ongoing_text, device.deviceSpec.marketingName)
    }

    override fun createContentIntent(): PendingIntent {
        val launcherIntent = Intent(this, LoginActivity::class.java)
        // Request code 0 with FLAG_CANCEL_CURRENT cancels any earlier matching PendingIntent
        // before creating a new one; newer Android versions require FLAG_IMMUTABLE or its mutable
        // counterpart.
        return PendingIntent.getActivity(
            this,
            0,
            launcherIntent,
            PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }

    override fun getSmallIconRes(): Int = android.R.drawable.ic_popup_sync

    /**
     * The three notification services use ids 101, 102 and 103, so their notifications do not
     * replace one another.
     */
    override fun getNotificationId(): Int = 101

    override fun getImportance(): Int = NotificationManager.IMPORTANCE_LOW

    override fun getLargeIcon(): Bitmap? {
        val device = currentDeviceProvider.get()

        if (device.uuid == DeviceCommons.NO_DEVICE_UUID) {
            // no device, so no device image
            return null
        }
        val image = device.deviceSpec.getDeviceImageByColor(device.color)
        return BitmapFactory.decodeResource(resources, image)
    }

    override fun isAutoCancel(): Boolean = false

    override fun getSubtitle(): String = getString(R.string.powertap_sdk_model_pairing_dialog_section1_label)

    override fun hasRequiredPermissions(): Boolean {
        // BLUETOOTH_CONNECT is a runtime permission only from Android 12 (API S), so older
        // versions return true without checking a grant.
        return if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
            checkSelfPermission(android.Manifest.permission.BLUETOOTH_CONNECT) == android.content.pm.PackageManager.PERMISSION_GRANTED
        } else {
            true
        }
    }
}
