/*
 * Builds sync tasks that register the current user's device, and its secure identification, with
 * the remote service. Each task runs a suspend sync object inside runBlocking. It returns Failed
 * when the inherited isRemoteAvailable or deviceAvailable flag is false. Any Exception is logged
 * under the task name and turned into Failed. The secure identification task first asks the DAO
 * whether the device supports that feature. If it does not, the task reports Success without
 * contacting the remote.
 */
package fi.velvotro.polarflow.data.deviceregistration

import fi.velvotro.polarflow.repository.BaseRepository
import fi.velvotro.polarflow.k.UserSession
import fi.velvotro.polarflow.core.deprecatedsync.SyncTask
import fi.velvotro.polarflow.util.AppLog
import kotlinx.coroutines.runBlocking
import fi.velvotro.polarflow.models.sync.SyncTaskResult

class DeviceRegistrationRepository(
    private val api: DeviceRegistrationApi,
    private val dao: DeviceRegistrationDao,
    private val dev: DeviceRegistrationDev,
    private val user: UserSession
) : BaseRepository() {
    fun createDeviceRegistrationSyncTask(deviceId: String): SyncTask {
        return object : SyncTask() {
            override fun call(): SyncTaskResult {
                return try {
                    // runBlocking holds the calling thread until the suspend sync finishes,
                    // because call() must return its result synchronously.
                    runBlocking {
                        if (!isRemoteAvailable || !deviceAvailable) {
                            SyncTaskResult.Failed
                        } else {
                            syncDeviceRegistration(deviceId)
                            // Success is reported whenever the sync returns without throwing,
                            // since its outcome is not inspected.
                            SyncTaskResult.Success(false, false)
                        }
                    }
                } catch (e: Exception) {
                    AppLog.j(this.name, "Logging unexpected event from device registration sync.", e)
                    SyncTaskResult.Failed
                }
            }

            override fun getName(): String {
                return "DeviceRegistrationSyncTask"
            }
        }
    }

    fun createDeviceSecureIdentificationSyncTask(deviceId: String): SyncTask {
        return object : SyncTask() {
            override fun call(): SyncTaskResult {
                return try {
                    runBlocking {
                        // The support check runs before the availability check, so an unsupported
                        // device yields Success even when offline.
                        if (!dao.isSecureDeviceIdentificationSupportedByDevice(deviceId)) {
                            SyncTaskResult.Success(false, false)
                        } else {
                            if (!isRemoteAvailable || !deviceAvailable) {
                                SyncTaskResult.Failed
                            } else {
                                // Unlike the registration task, this result is whatever the secure
                                // identification sync returns.
                                syncDeviceSecureIdentification(deviceId)
                            }
                        }
                    }
                } catch (e: Exception) {
                    AppLog.j(this.name, "Logging unexpected event from device secure identification sync.", e)
                    SyncTaskResult.Failed
                }
            }

            override fun getName(): String {
                return "DeviceSecureIdentificationSyncTask"
            }
        }
    }

    private suspend fun syncDeviceRegistration(deviceId: String) {
        // A new sync object is built on each run, and user.userId is read when the task runs, not
        // when it is created.
        DeviceRegistrationSync(api, dev, user.userId, deviceId).sync()
    }

    private suspend fun syncDeviceSecureIdentification(deviceId: String) =
        DeviceSecureIdentificationRegistrationSync(api, dev, user.userId, deviceId).sync()
}
