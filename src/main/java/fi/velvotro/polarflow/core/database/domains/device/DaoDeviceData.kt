/*
 * Bundles a device row with its settings, firmware update info and BLE device data, and trims
 * those lists during construction so that each one matches the device's userId.
 */
package fi.velvotro.polarflow.core.database.domains.device

data class DaoDeviceData(
    val device: DeviceRoomEntity,

    var settings: List<DeviceSettingsRoomEntity>,

    var firmwareUpdateInfo: List<DaoFirmwareUpdateInfo>,

    var bleDeviceData: List<DaoBleDeviceData>,
) {
    init {
        // Keep only the related rows that belong to the device's user
        val userId = device.userId
        settings = settings.filter { it.userId == userId }
        // Each nested DaoFirmwareUpdateInfo is built before this runs, so its own lists are
        // already filtered by its userId; this step only drops whole entries owned by another
        // user.
        firmwareUpdateInfo = firmwareUpdateInfo.filter { it.firmwareUpdateInfo.userId == userId }
        bleDeviceData = bleDeviceData.filter { it.bleDevice.userId == userId }
    }
}
