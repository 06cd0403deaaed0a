/*
 * Builds the sync task that synchronizes device telemetry categories for one device, and rejects
 * date-range remote sync. Each call of the task blocks its thread with runBlocking. It builds a
 * fresh operation executor from the device, API, DAO and device UUID. It then hands that executor
 * to the category synchronizer, together with the task's device and remote availability flags and
 * its name.
 */
package fi.velvotro.polarflow.data.devicetelemetry

import fi.velvotro.polarflow.core.deprecatedsync.SyncTask
import fi.velvotro.polarflow.data.devicetelemetry.sync.DeviceTelemetrySyncOperationExecutor
import fi.velvotro.polarflow.models.common.DeviceUuid
import fi.velvotro.polarflow.models.sync.SyncTaskResult
import fi.velvotro.polarflow.sync.synhronizer.devicetelemetrycategorysync.DeviceTelemetryCategoryDao
import fi.velvotro.polarflow.sync.synhronizer.devicetelemetrycategorysync.DeviceTelemetryCategorySynchronizer
import kotlinx.coroutines.runBlocking
import org.joda.time.LocalDate

class DeviceTelemetrySync(
    private val api: DeviceTelemetryApi,
    private val dev: DeviceTelemetryDev,
    private val dao: DeviceTelemetryCategoryDao
) {

    fun getDefaultFullSyncTask(deviceUuid: DeviceUuid): SyncTask = createSyncTask(deviceUuid)

    /**
     * Date-range sync is not offered, so any call throws at once.
     */
    fun getDefaultRemoteSyncTask(fromDate: LocalDate, toDate: LocalDate): SyncTask = throw UnsupportedOperationException("Unsupported SyncTask for DeviceTelemetry!")

    private fun createSyncTask(deviceUuid: DeviceUuid): SyncTask {
        return object : SyncTask() {
            override fun call(): SyncTaskResult = runBlocking {
                val executor = DeviceTelemetrySyncOperationExecutor(dev, api, dao, deviceUuid)
                DeviceTelemetryCategorySynchronizer(executor, deviceAvailable, isRemoteAvailable, getName()).sync()
            }

            override fun getName(): String = "DeviceTelemetrySyncTask"
        }
    }
}
