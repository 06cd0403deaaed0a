/*
 * Holds the user, device, product name and firmware version strings used for a sync.
 */
package fi.velvotro.polarflow.models.sync

data class DeviceInformationForSync(
    val userId: String,
    val deviceId: String,
    val polarProductName: String,
    val deviceFirmwareVersion: String
)
