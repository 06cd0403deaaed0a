/*
 * Syncs the orthostatic test list with the device alone and skips unsupported devices. It
 * reconciles stored local references with those read from the device, then reports success for the
 * dates from the device reset time through today.
 */
package fi.velvotro.polarflow.data.orthostatictest

import fi.velvotro.polarflow.models.common.DeviceUuid
import fi.velvotro.polarflow.models.sync.SyncTaskResult
import org.joda.time.LocalDate

suspend fun orthostaticTestListLocalSync(sync: OrthostaticTestSync, deviceUuid: DeviceUuid): SyncTaskResult {
    if (!sync.dao.isDeviceSupported(deviceUuid)) {
        return SyncTaskResult.Skipped
    }

    val localRefs = sync.getLocalReferencesForDeviceSync()
    val deviceRefs = sync.dev.readAllOrthostaticTests()
    sync.syncWithDevice(localRefs, deviceRefs)
    // Features are captured before the reset time is fetched
    val syncFeatures = sync.syncFeatures
    val deviceResetTime = sync.getDeviceResetTime()
    val rangeBegin = deviceResetTime.toLocalDate()
    val rangeEnd = LocalDate.now()
    return SyncTaskResult.Success(false, true, syncFeatures, rangeBegin, rangeEnd)
}
