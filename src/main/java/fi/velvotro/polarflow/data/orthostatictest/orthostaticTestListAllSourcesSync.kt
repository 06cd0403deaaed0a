/*
 * Runs an all-sources sync, treating the device as connected only when it is available and the DAO
 * reports it supported.
 */
package fi.velvotro.polarflow.data.orthostatictest

import fi.velvotro.polarflow.models.common.DeviceUuid
import fi.velvotro.polarflow.models.sync.SyncTaskResult

suspend fun orthostaticTestListAllSourcesSync(deviceAvailable: Boolean, sync: OrthostaticTestSync, deviceUuid: DeviceUuid): SyncTaskResult {
    val hasConnectedDevice = deviceAvailable && sync.dao.isDeviceSupported(deviceUuid)
    return sync.syncAllSources(hasConnectedDevice)
}
