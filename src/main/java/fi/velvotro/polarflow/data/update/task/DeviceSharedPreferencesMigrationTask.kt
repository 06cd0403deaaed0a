/*
 * Copies device-related flags and the current device id from UserDataRepository into
 * DevicePreferences. Unlike the entry-point tasks, this task gets both stores through its
 * constructor.
 */
package fi.velvotro.polarflow.data.update.task

import device.prefs.DevicePreferences
import fi.velvotro.polarflow.data.update.UpdateTask
import fi.velvotro.polarflow.db.UserDataRepository
import fi.velvotro.polarflow.models.common.DeviceUuid

class DeviceSharedPreferencesMigrationTask(
    private val deviceSharedPreferences: DevicePreferences,
    private val userData: UserDataRepository,
) : UpdateTask() {

    override fun runTask(): Boolean {
        return try {
            // Only true results are copied across. A false result leaves DevicePreferences as it
            // was.
            if (userData.consumeFirmwareUpdateState()) {
                deviceSharedPreferences.setFirmwareUpdating(true)
            }
            if (userData.consumeScanningDisabled()) {
                deviceSharedPreferences.setScanningDisabled(true)
            }
            if (userData.isStartScanErrorHandledToday()) {
                deviceSharedPreferences.reset()
            }
            // A null id makes !! throw, and the catch turns that into false. A blank id is
            // skipped, and any other id is converted with DeviceUuid.fromDeviceId.
            userData.getCurrentDeviceId()!!.takeIf { it.isNotBlank() }?.let {
                deviceSharedPreferences.setCurrentDeviceUuid(DeviceUuid.fromDeviceId(it))
            }
            true
        } catch (e: Exception) {
            false
        }
    }

    override fun runIfPreviousAppVersionIsLowerThan(): Int = 7139999
}
