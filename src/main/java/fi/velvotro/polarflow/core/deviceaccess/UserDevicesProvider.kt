package fi.velvotro.polarflow.core.deviceaccess

import fi.velvotro.polarflow.models.device.UserDevice

/**
 * The user's Polar devices as stored locally, for the device-access layer.
 */
interface UserDevicesProvider {
    suspend fun getPolarDevices(): List<UserDevice>
}
