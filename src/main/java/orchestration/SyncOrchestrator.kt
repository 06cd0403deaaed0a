package orchestration

import fi.velvotro.polarflow.core.deprecatedsync.SyncTask
import fi.velvotro.polarflow.models.common.DeviceUuid

/**
 * Hands out the full sync task of each data type for a given device, so a sync sequence can run
 * them without knowing the individual data syncs.
 */
interface SyncOrchestrator {
    fun getTrainingSessionTargetSyncTask(deviceUuid: DeviceUuid): SyncTask

    fun getUserPreferencesSyncTask(deviceUuid: DeviceUuid): SyncTask

    fun getAutomaticSamplesSyncTask(deviceUuid: DeviceUuid): SyncTask

    fun getDailyActivitySyncTask(deviceUuid: DeviceUuid): SyncTask

    fun getRrRecordingTestSyncTask(deviceUuid: DeviceUuid): SyncTask

    fun getHypnogramSyncTask(deviceUuid: DeviceUuid): SyncTask

    fun getOrthostaticTestSyncTask(deviceUuid: DeviceUuid): SyncTask

    fun getSleepScoreSyncTask(deviceUuid: DeviceUuid): SyncTask

    fun getTrainingSessionSyncTask(deviceUuid: DeviceUuid): SyncTask

    fun getFitnessTestSyncTask(deviceUuid: DeviceUuid): SyncTask

    fun getJumpTestSyncTask(deviceUuid: DeviceUuid): SyncTask

    fun getUserPhysicalInformationSyncTask(deviceUuid: DeviceUuid): SyncTask

    fun getSleepWakeSyncTask(deviceUuid: DeviceUuid): SyncTask
}
