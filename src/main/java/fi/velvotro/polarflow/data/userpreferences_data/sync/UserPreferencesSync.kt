/*
 * Wraps a user-preferences synchronization in a SyncTask that runs between the local database, the
 * device and the remote API. getDefaultFullSyncTask builds an anonymous task whose call blocks on
 * a coroutine, checks the task's remote and device availability flags, and wires the three
 * accessors into a DataSynchronizer limited to USER_PREFERENCES. After sync returns, the activity
 * and training widgets are refreshed. Any exception along the way becomes SyncTaskResult.Failed.
 */
package fi.velvotro.polarflow.data.userpreferences_data.sync

import widget.WidgetSync
import fi.velvotro.polarflow.core.deprecatedsync.SyncTask
import fi.velvotro.polarflow.core.sync.datasynchronizer.DataSynchronizer
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.models.common.DeviceUuid
import fi.velvotro.polarflow.models.sync.PolarFeatureType
import fi.velvotro.polarflow.models.sync.SyncTaskResult
import fi.velvotro.polarflow.models.sync.datasynchronizer.ReferenceParameters
import fi.velvotro.polarflow.models.widgetmodels.WidgetType
import kotlinx.coroutines.runBlocking
import org.joda.time.LocalDate

class UserPreferencesSync(
    val daoAccessor: UserPreferencesDatabaseAccessor,
    val apiAccessor: UserPreferencesRemoteAccessor,
    val deviceaccessor: UserPreferencesDeviceAccessor,
    private val dataSynchronizerFactory: DataSynchronizer.Factory,
    private val widgetSync: WidgetSync
) {
    fun getDefaultFullSyncTask(deviceUuid: DeviceUuid): SyncTask = createUserPreferencesSyncTask(deviceUuid)

    /**
     * Date-range remote-only sync is not offered for preferences, so this throws whenever it is
     * called and callers must use the full task.
     */
    fun getDefaultRemoteSyncTask(fromDate: LocalDate, toDate: LocalDate): SyncTask = throw UnsupportedOperationException("Unsupported SyncTask for UserPreferences!")

    private fun createUserPreferencesSyncTask(deviceUuid: DeviceUuid): SyncTask = object : SyncTask() {
        override fun call(): SyncTaskResult {
            return try {
                runBlocking {
                    Logger.verbose(getName(), "Running UserPreferencesSync task ")
                    // With both remote and device unavailable the task returns Skipped before any
                    // accessor is touched.
                    if (!isRemoteAvailable && !deviceAvailable) {
                        return@runBlocking SyncTaskResult.Skipped
                    }
                    val referenceParameters = ReferenceParameters(
                        syncWithRemote = isRemoteAvailable,
                        syncWithDevice = deviceAvailable
                    )
                    // The remote accessor is shared by every task this class creates, and each run
                    // overwrites its deviceId with the current device's id.
                    apiAccessor.deviceId = deviceUuid.deviceId
                    // The device accessor gets the database accessor as its callback before the
                    // synchronizer is built.
                    deviceaccessor.setCallBack(daoAccessor)
                    // The synchronizer's result is returned unchanged; the task itself is passed
                    // in alongside its name.
                    return@runBlocking dataSynchronizerFactory.create(
                        referenceParameters,
                        daoAccessor,
                        deviceaccessor,
                        apiAccessor,
                        this,
                        getName(),
                        setOf(PolarFeatureType.USER_PREFERENCES)
                    ).sync().also {
                        // Widgets are refreshed after every sync that returns, whatever its
                        // result, but not if sync throws.
                        widgetSync.refreshWidget(WidgetType.ACTIVITY_WIDGET)
                        widgetSync.refreshWidget(WidgetType.TRAINING_WIDGET)
                    }
                }
            } catch (e: Exception) {
                // Failures in either the sync or the widget refresh end up here and are reported
                // as Failed.
                Logger.warn(getName(), "Logging unexpected event: ", e)
                SyncTaskResult.Failed
            }
        }

        override fun getName(): String = "UserPreferencesSyncTask"
    }
}
