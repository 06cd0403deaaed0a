/*
 * Builds a plain-text diagnostic report, one string per line: app version, debug logging flag,
 * phone details, active device and user ID, then a blank line and a "Permissions:" section. Each
 * permission that PermissionUtils returns for the context gets its own line with its grant state
 * at the time of the call.
 */
package fi.velvotro.polarflow.data.logging

import android.content.Context
import fi.velvotro.polarflow.core.utils.DeviceInfo
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.core.utils.PermissionUtils
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider
import fi.velvotro.polarflow.models.device.CurrentDeviceProvider

class LogUtils(
    private val context: Context,
    private val currentDeviceProvider: CurrentDeviceProvider,
    private val deviceInformationAccessor: DeviceInfo,
    private val currentUserProvider: CurrentUserProvider,
) {
    private fun getVersionName(context: Context): String {
        return try {
            // A failed package lookup or a null versionName both give "-", so the version line is
            // always present.
            context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: "-"
        } catch (e: Exception) {
            "-"
        }
    }

    fun getInfo(): List<String> {
        val manufacturer = deviceInformationAccessor.deviceId
        val model = deviceInformationAccessor.deviceModel
        val sdkVersion = deviceInformationAccessor.deviceType
        val version = getVersionName(context)
        val activeDeviceInfo = currentDeviceProvider.get()
        val activeDevice =
            "${activeDeviceInfo.deviceSpec.marketingName}\u00A0${activeDeviceInfo.uuid.deviceId}\u00A0${activeDeviceInfo.firmwareVersion}"
        val lines = mutableListOf<String>()
        lines.add("FlowApp version: $version")
        lines.add("FlowApp logs enabled: ${Logger.isDebugEnabled()}")
        lines.add("Phone Manufacturer: $manufacturer")
        lines.add("Phone Model: $model")
        lines.add("Phone SDK version: $sdkVersion")
        lines.add("Active device: $activeDevice")
        lines.add("User ID: ${currentUserProvider.userId}")
        lines.add("")

        val permissions = PermissionUtils.getAllPermissions(context)
        lines.add("Permissions:")
        lines.addAll(
            permissions.map { "$it: ${if (PermissionUtils.hasPermission(context, it)) "Granted" else "Not granted"}" },
        )
        return lines
    }
}
