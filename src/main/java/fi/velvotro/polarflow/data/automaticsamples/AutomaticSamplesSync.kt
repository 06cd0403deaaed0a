/*
 * Builds the sync tasks for automatic samples. One task syncs the past month for a given device,
 * and the other syncs a caller-chosen date range with no device. Each task's blocking call() runs
 * the suspend sync inside runBlocking. After a valid result, it passes the date range and the
 * stored sample count to the status provider. Any exception is logged and reported as Failed.
 */
package fi.velvotro.polarflow.data.automaticsamples

import fi.velvotro.polarflow.core.deprecatedsync.SyncTask as DeprecatedSyncTask
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.data.automaticsamples.sync.AutomaticSamplesSyncTask
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider
import fi.velvotro.polarflow.models.common.DeviceModel
import fi.velvotro.polarflow.models.common.DeviceUuid
import fi.velvotro.polarflow.models.device.CurrentDeviceProvider
import fi.velvotro.polarflow.models.device.DeviceCommons
import fi.velvotro.polarflow.models.sync.SyncTaskResult
import kotlinx.coroutines.runBlocking
import org.joda.time.LocalDate

/**
 * The api, dev and dao instances are shared by every task this class creates, and a fresh
 * AutomaticSamplesSyncTask is built on each call.
 */
class AutomaticSamplesSync constructor(
    private val api: AutomaticSamplesApi,
    private val dao: AutomaticSamplesDao,
    private val dev: AutomaticSamplesDev,
    private val userProvider: CurrentUserProvider,
    private val statusProvider: AutomaticSamplesStatusProvider,
    private val currentDeviceProvider: CurrentDeviceProvider
) {

    /**
     * Device-driven sync, used as the default full sync.
     */
    fun createAutomaticSamplesSyncTask(deviceUuid: DeviceUuid): DeprecatedSyncTask {
        return object : DeprecatedSyncTask() {
            override fun call(): SyncTaskResult {
                return try {
                    runBlocking {
                        // The task is skipped when neither the remote side nor a device is
                        // reachable.
                        if (!isRemoteAvailable && !deviceAvailable) return@runBlocking SyncTaskResult.Skipped

                        // WOLFI and OH1 devices are skipped, but only when a device is available;
                        // with the remote side alone the sync still runs.
                        if (deviceAvailable && (currentDeviceProvider.get().deviceSpec.model == DeviceModel.WOLFI ||
                                currentDeviceProvider.get().deviceSpec.model == DeviceModel.OH1)) return@runBlocking SyncTaskResult.Skipped

                        val syncTask = AutomaticSamplesSyncTask(
                            this@AutomaticSamplesSync.api,
                            this@AutomaticSamplesSync.dev,
                            this@AutomaticSamplesSync.dao,
                            userProvider.userId,
                            isRemoteAvailable,
                            deviceAvailable
                        )
                        val toDate = LocalDate.now()
                        // Joda clamps month arithmetic, so a start on the 31st goes back to the
                        // last day of a shorter previous month.
                        val fromDate = toDate.minusMonths(1)
                        val result = syncTask.sync(deviceUuid, fromDate, toDate)
                        // An invalid result is returned without notifying observers.
                        if (!result.isValid()) return@runBlocking result
                        // The count passed is the DAO's total stored samples, not the number
                        // synced here. As a result, any existing samples cause a notification for
                        // the whole range.
                        statusProvider.notifyAutomaticSamplesUpdated(fromDate, toDate, dao.getAutomaticSamplesCount())
                        result
                    }
                } catch (e: Exception) {
                    Logger.warn(getName(), "Logging unexpected event from automatic samples device sync.", e)
                    return SyncTaskResult.Failed
                }
            }

            override fun getName() = "AutomaticSamplesSyncTask"
        }
    }

    /**
     * Range-driven sync, used as the default remote sync. It has no availability or device-model
     * checks and uses the no-device UUID.
     */
    fun createAutomaticSamplesSyncTask(fromDate: LocalDate, toDate: LocalDate): DeprecatedSyncTask {
        return object : DeprecatedSyncTask() {
            override fun call(): SyncTaskResult {
                return try {
                    runBlocking {
                        val syncTask = AutomaticSamplesSyncTask(
                            this@AutomaticSamplesSync.api,
                            this@AutomaticSamplesSync.dev,
                            this@AutomaticSamplesSync.dao,
                            userProvider.userId,
                            isRemoteAvailable,
                            deviceAvailable
                        )
                        val result = syncTask.sync(DeviceCommons.NO_DEVICE_UUID, fromDate, toDate)
                        if (!result.isValid()) return@runBlocking result
                        statusProvider.notifyAutomaticSamplesUpdated(fromDate, toDate, dao.getAutomaticSamplesCount())
                        result
                    }
                } catch (e: Exception) {
                    Logger.warn(getName(), "Logging unexpected event from automatic samples timeline sync.", e)
                    return SyncTaskResult.Failed
                }
            }

            override fun getName(): String {
                return "AutomaticSamplesSyncTask"
            }
        }
    }

    /**
     * Delegates to the device-based task.
     */
    fun getDefaultFullSyncTask(deviceUuid: DeviceUuid): DeprecatedSyncTask = createAutomaticSamplesSyncTask(deviceUuid)

    /**
     * Delegates to the date-range task.
     */
    fun getDefaultRemoteSyncTask(fromDate: LocalDate, toDate: LocalDate): DeprecatedSyncTask = createAutomaticSamplesSyncTask(fromDate, toDate)
}
