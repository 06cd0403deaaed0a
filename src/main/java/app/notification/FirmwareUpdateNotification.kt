/*
 * Describes a low-importance firmware update notification whose tap opens LoginActivity with the
 * device model, uuid and firmware version. getContent reads the current device and stores those
 * three values in fields, and getContentIntent later puts them into the intent, so getContent must
 * run before getContentIntent.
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
import fi.velvotro.polarflow.models.common.DeviceUuid
import fi.velvotro.polarflow.models.device.CurrentDeviceProvider

class FirmwareUpdateNotification(
    private val context: Context,
    private val currentDeviceProvider: CurrentDeviceProvider,
) : FlowNotification {

    /**
     * Set only by getContent; reading them before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var deviceName: String
    private lateinit var deviceUuid: DeviceUuid
    /**
     * Stays null when the current device has no firmware update info.
     */
    private var firmwareVersion: String? = null

    override fun getTitle(): String =
        context.getString(R.string.firmware_update_available)
    override fun getContent(): String {
            // Each call reads the device again, so the intent gets the values from the latest
            // getContent call.
            val currentDevice = currentDeviceProvider.get()
            deviceName = currentDevice.deviceSpec.marketingName
            deviceUuid = currentDevice.uuid
            firmwareVersion = currentDevice.firmwareUpdateInfo?.firmwareVersion
            return context.getString(
                R.string.firmware_update_available_notification_text,
                deviceName,
                deviceUuid.deviceId,
                firmwareVersion
            )
        }
    override fun getIcon(): Int = R.drawable.ic_stat_notification
    override fun getLargeIcon(): Bitmap? = null
    /**
     * Used only as the channel id; the content intent uses request code 0 instead.
     */
    override fun getChannelId(): Int = 104
    override fun getChannel(): String =
        context.getString(R.string.firmware_update_available_channel_description)
    override fun getChannelName(): String =
        context.getString(R.string.firmware_update_available_channel_description)
    override fun getChannelDescription(): String =
        context.getString(R.string.firmware_update_available_channel_description)
    override fun getShowWhen(): Boolean = false
    override fun getImportance(): Int = NotificationManager.IMPORTANCE_LOW
    override fun supportsSaving(): Boolean = false
    override fun getContentIntent(): PendingIntent =
        PendingIntent.getActivity(
            context,
            0,
            Intent(context, LoginActivity::class.java).apply {
                putExtra(
                    "fwu_device_model_intent",
                    deviceName
                )
                putExtra("fwu_device_uuid_intent", deviceUuid.uuid)
                // This can be null when no update info was found.
                putExtra(
                    "fwu_version_intent",
                    firmwareVersion
                )
            },
            PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

    companion object
}
