/*
 * Builds the list of sync tasks for a user sync of the current device. The task factories come
 * from a Hilt entry point, resolved once from the application context when the sequence is
 * constructed.
 */
package fi.velvotro.polarflow.data.user

import dagger.hilt.android.EntryPointAccessors
import fi.velvotro.polarflow.BaseApplication
import fi.velvotro.polarflow.models.device.CurrentDeviceProvider
import fi.velvotro.polarflow.sync.LegacySyncTask
import fi.velvotro.polarflow.sync.syncsequence.AbstractSyncSequence

class UserSyncSequence(
    private val currentDeviceProvider: CurrentDeviceProvider
) : AbstractSyncSequence() {

    // Provides the sync implementations used to build the task sequence
    private val hiltEntryPoint: LegacySyncTask.SyncTaskComponent =
        EntryPointAccessors.fromApplication(
            BaseApplication.context,
            LegacySyncTask.SyncTaskComponent::class.java
        )

    override fun getSyncTaskSequence(): List<SyncTaskInfo> {
            // The device id is read on each call rather than at construction, so the tasks target
            // whichever device is current when the list is built.
            val currentDeviceId = currentDeviceProvider.get().uuid
            val dailyActivityGoalSyncTask = hiltEntryPoint.getDailyActivityGoalSync().getDefaultFullSyncTask(currentDeviceId)
            val userPreferencesSyncTask = hiltEntryPoint.getUserPreferencesSync().getDefaultFullSyncTask(currentDeviceId)
            val userPhysicalInformationSyncTask = hiltEntryPoint.getUserPhysicalInformationSync().getDefaultFullSyncTask(currentDeviceId)
            val deviceSettingsSyncTask = hiltEntryPoint.getDeviceSettingsSync().createDeviceSettingsSyncTask(currentDeviceId)

            // Only the device settings and daily activity goal entries pass deviceAvailable, and
            // only the goal entry passes false as its second argument.
            return listOf(
                getSyncTaskInfo(userPhysicalInformationSyncTask, true),
                getSyncTaskInfo(userPreferencesSyncTask, true),
                getSyncTaskInfo(deviceSettingsSyncTask, true, deviceAvailable),
                getSyncTaskInfo(dailyActivityGoalSyncTask, false, deviceAvailable)
            )
        }

    override val name: String get() = "UserSyncSequence"
}
