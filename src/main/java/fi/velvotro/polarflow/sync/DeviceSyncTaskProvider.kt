/*
 * Turns a device's UUID into the default full sync task for one data type at a time, which is how
 * it implements SyncOrchestrator. Each override hands the same DeviceUuid to one injected sync
 * object and returns that object's task unchanged. The class keeps no state beyond the thirteen
 * constructor dependencies, and no method depends on another having been called first. Which data
 * type is synced, and the order in which the tasks run, is decided by whoever calls these methods,
 * not here.
 */
package fi.velvotro.polarflow.sync

import orchestration.SyncOrchestrator
import fi.velvotro.polarflow.core.deprecatedsync.SyncTask
import fi.velvotro.polarflow.data.activity_data.sync.DailyActivitySync
import fi.velvotro.polarflow.data.automaticsamples.AutomaticSamplesSync
import fi.velvotro.polarflow.data.fitnesstest.sync.FitnessTestSync
import fi.velvotro.polarflow.data.jumptest.JumpTestSync
import fi.velvotro.polarflow.data.orthostatictest.OrthostaticTestSync
import fi.velvotro.polarflow.data.rrrecordingtest.RrRecordingTestSync
import fi.velvotro.polarflow.data.sleep.hypnogram.sync.HypnogramSync
import fi.velvotro.polarflow.data.sleep.sleepscore.sync.SleepScoreSync
import fi.velvotro.polarflow.data.sleep.sleepwake.SleepWakeSync
import fi.velvotro.polarflow.data.trainingsession_data.sync.TrainingSessionSync
import fi.velvotro.polarflow.data.trainingsessiontarget.TrainingSessionTargetSync
import fi.velvotro.polarflow.data.userphysicalinformation_data.UserPhysicalInformationSync
import fi.velvotro.polarflow.data.userpreferences_data.sync.UserPreferencesSync
import fi.velvotro.polarflow.models.common.DeviceUuid

/**
 * Provides the default full sync task of each data sync for a given device.
 *
 * @param jumpTestSync The JumpTestSync instance.
 * @param fitnessTestSync The FitnessTestSync instance.
 * @param orthostaticTestSync The OrthostaticTestSync instance.
 * @param rrRecordingTestSync The RrRecordingTestSync instance.
 * @param trainingSessionTargetSync The TrainingSessionTargetSync instance.
 * @param trainingSessionSync The TrainingSessionSync instance.
 * @param automaticSamplesSync The AutomaticSamplesSync instance.
 * @param activitySync The DailyActivitySync instance.
 * @param hypnogramSync The HypnogramSync instance.
 * @param sleepScoreSync The SleepScoreSync instance.
 * @param sleepWakeSync The SleepWakeSync instance.
 * @param userPhysicalInformationSync The UserPhysicalInformationSync instance.
 * @param userPreferencesSync The UserPreferencesSync instance.
 */
class DeviceSyncTaskProvider(
    private val jumpTestSync: JumpTestSync,
    private val fitnessTestSync: FitnessTestSync,
    private val orthostaticTestSync: OrthostaticTestSync,
    private val rrRecordingTestSync: RrRecordingTestSync,
    private val trainingSessionTargetSync: TrainingSessionTargetSync,
    private val trainingSessionSync: TrainingSessionSync,
    private val automaticSamplesSync: AutomaticSamplesSync,
    private val activitySync: DailyActivitySync,
    private val hypnogramSync: HypnogramSync,
    private val sleepScoreSync: SleepScoreSync,
    private val sleepWakeSync: SleepWakeSync,
    private val userPhysicalInformationSync: UserPhysicalInformationSync,
    private val userPreferencesSync: UserPreferencesSync
) : SyncOrchestrator {

    /**
     * Every getter below has the same shape: a single expression that forwards the UUID to one
     * sync object. Changing what a full sync means for one data type therefore happens in that
     * sync class, not here.
     */
    override fun getTrainingSessionTargetSyncTask(deviceUuid: DeviceUuid): SyncTask =
        trainingSessionTargetSync.getDefaultFullSyncTask(deviceUuid)

    override fun getUserPreferencesSyncTask(deviceUuid: DeviceUuid): SyncTask =
        userPreferencesSync.getDefaultFullSyncTask(deviceUuid)

    override fun getAutomaticSamplesSyncTask(deviceUuid: DeviceUuid): SyncTask =
        automaticSamplesSync.getDefaultFullSyncTask(deviceUuid)

    /**
     * This getter's name is not built from its dependency's name: the activitySync field holds the
     * DailyActivitySync, and getDailyActivitySyncTask returns its task.
     */
    override fun getDailyActivitySyncTask(deviceUuid: DeviceUuid): SyncTask =
        activitySync.getDefaultFullSyncTask(deviceUuid)

    override fun getRrRecordingTestSyncTask(deviceUuid: DeviceUuid): SyncTask =
        rrRecordingTestSync.getDefaultFullSyncTask(deviceUuid)

    override fun getHypnogramSyncTask(deviceUuid: DeviceUuid): SyncTask =
        hypnogramSync.getDefaultFullSyncTask(deviceUuid)

    override fun getOrthostaticTestSyncTask(deviceUuid: DeviceUuid): SyncTask =
        orthostaticTestSync.getDefaultFullSyncTask(deviceUuid)

    override fun getSleepScoreSyncTask(deviceUuid: DeviceUuid): SyncTask =
        sleepScoreSync.getDefaultFullSyncTask(deviceUuid)

    override fun getTrainingSessionSyncTask(deviceUuid: DeviceUuid): SyncTask =
        trainingSessionSync.getDefaultFullSyncTask(deviceUuid)

    override fun getFitnessTestSyncTask(deviceUuid: DeviceUuid): SyncTask =
        fitnessTestSync.getDefaultFullSyncTask(deviceUuid)

    /**
     * This is the only getter that calls getDefaultFullSyncTaskDeprecated rather than
     * getDefaultFullSyncTask. Jump test tasks can therefore be built differently from every other
     * type returned here.
     */
    override fun getJumpTestSyncTask(deviceUuid: DeviceUuid): SyncTask =
        jumpTestSync.getDefaultFullSyncTaskDeprecated(deviceUuid)

    /**
     * User physical information is passed through with the same device UUID and no filtering or
     * date range.
     */
    override fun getUserPhysicalInformationSyncTask(deviceUuid: DeviceUuid): SyncTask =
        userPhysicalInformationSync.getDefaultFullSyncTask(deviceUuid)

    /**
     * Sleep wake is kept apart from the hypnogram and sleep score getters above. Each of the three
     * returns its own task, so a caller wanting all sleep data must request all three.
     */
    override fun getSleepWakeSyncTask(deviceUuid: DeviceUuid): SyncTask =
        sleepWakeSync.getDefaultFullSyncTask(deviceUuid)
}
