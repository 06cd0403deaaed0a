/*
 * Builds the ordered list of sync-task entries for a calendar sync run, choosing between a
 * per-device list and a fixed 19-entry list according to the constructor flag. The constructor
 * resolves a sync component through a Hilt entry point. Both builders read the current device from
 * that component, create their tasks up front, and wrap each one with the inherited
 * getSyncTaskInfo in a fixed order. The per-device list also branches on whether the device's
 * features support activity, and on includeRemote. Several tasks take date windows computed from
 * LocalDate.now() when the list is built: either the past month up to today, or today up to one
 * month ahead.
 */
package app.sync.sequence;

import fi.velvotro.polarflow.BaseApplication;
import fi.velvotro.polarflow.data.User;
import fi.velvotro.polarflow.models.common.DeviceUuid;
import fi.velvotro.polarflow.models.device.UserDevice;
import fi.velvotro.polarflow.sync.LegacySyncTask;
import fi.velvotro.polarflow.core.deprecatedsync.SyncTask;
import fi.velvotro.polarflow.sync.syncsequence.AbstractSyncSequence;
import dagger.hilt.android.EntryPointAccessors;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.joda.time.LocalDate;

public class CalendarSyncSequence extends AbstractSyncSequence {
    /**
     * When true, getSyncTaskSequence returns buildFullTaskList; otherwise it returns
     * buildTaskList.
     */
    private final boolean fullSequence;
    /**
     * Read only by buildTaskList; the full list never includes the user-data-update task, whatever
     * this flag is.
     */
    private final boolean includeRemote;
    private final LegacySyncTask.SyncTaskComponent syncComponent;

    public CalendarSyncSequence(boolean fullSequence, boolean includeRemote) {
        this.fullSequence = fullSequence;
        this.includeRemote = includeRemote;
        // Resolved once here from the static BaseApplication.context, so that context must already
        // be set when an instance is constructed.
        syncComponent = EntryPointAccessors.fromApplication(BaseApplication.context, LegacySyncTask.SyncTaskComponent.class);
    }

    @Override
    public String getName() {
        return "CalendarSequence";
    }

    @Override
    public List getSyncTaskSequence() {
        // The list is rebuilt on every call, so tasks and date windows reflect the moment of the
        // call, not of construction.
        return fullSequence ? buildFullTaskList() : buildTaskList();
    }

    /**
     * Package-private, unlike buildFullTaskList. Every task below is created before the branch on
     * device type, and each branch uses only a subset of them.
     */
    List buildTaskList() {
        // The current device supplies both the UUID passed to most tasks and the feature check
        // that picks the branch below.
        UserDevice userDevice = syncComponent.getCurrentDeviceProvider().get();
        DeviceUuid deviceUuid = userDevice.getUuid();
        User user = getUser();

        SyncTask dailyActivitySyncTask = syncComponent.getDailyActivitySync().getDefaultFullSyncTask(deviceUuid);
        SyncTask fitnessTestSyncTask = syncComponent.getFitnessTestSync().getDefaultFullSyncTask(deviceUuid);
        SyncTask orthostaticTestSyncTask = syncComponent.getOrthostaticTestSync().getDefaultFullSyncTask(deviceUuid);
        SyncTask rrTestSyncTask = syncComponent.getRrRecordingTestSync().getDefaultFullSyncTask(deviceUuid);
        SyncTask jumpTestSyncTask = syncComponent.getJumpTestSync().getDefaultFullSyncTaskDeprecated(deviceUuid);
        SyncTask sleepScoreSyncTask = syncComponent.getSleepScoreSync().createSleepScoreHistorySyncTask(deviceUuid);
        SyncTask nightlyRechargeSyncTask = syncComponent.getNightlyRechargeSync().getDefaultFullSyncTask(deviceUuid);
        SyncTask nightlyRechargeGraphSyncTask = syncComponent.getNightlyRechargeSync().createGraphSyncTask();
        SyncTask nightlyRechargeHistorySyncTask = syncComponent.getNightlyRechargeSync().createNightlyRechargeHistorySyncTask(deviceUuid);
        // The window runs forward from today by one month. Joda's plusMonths clamps to the last
        // valid day, so a build on the 31st of a month followed by a 30-day month ends on that
        // month's 30th.
        SyncTask userDataUpdateSyncTask = syncComponent.getUserDataUpdateSync().getDefaultRemoteSyncTask(LocalDate.now(), LocalDate.now().plusMonths(1));
        SyncTask trainingSessionTargetSyncTask = syncComponent.getTrainingSessionTargetSync().getDefaultFullSyncTask(deviceUuid);
        SyncTask awardSyncTask = syncComponent.getAwardSync().getDefaultFullSyncTask(deviceUuid);
        SyncTask apnoeaSyncTask = syncComponent.getAutomaticSamplesSync().getDefaultFullSyncTask(deviceUuid);
        SyncTask cardioLoadSyncTask = syncComponent.getCardioLoadSync().getDefaultFullSyncTask(deviceUuid);
        SyncTask muscleLoadSyncTask = syncComponent.getMuscleLoadSync().getDefaultFullSyncTask(deviceUuid);
        SyncTask trainingSessionSyncTask = syncComponent.getTrainingSessionSync().getDefaultFullSyncTask(deviceUuid);
        SyncTask dailyTrainingLoadSyncTask =
                syncComponent.getDailyTrainingLoadAndRecoverySync().getDefaultFullSyncTask(deviceUuid);
        // This is the only task that receives the sequence itself as an argument, alongside the
        // device UUID.
        SyncTask recoveryTimesSyncTask = syncComponent.getRecoveryTimesSync().getRecoveryTimesSyncTask(this, deviceUuid);
        // The window runs from one month before today up to today.
        SyncTask movementSyncTask = syncComponent.getMovementSync().getDefaultRemoteSyncTask(LocalDate.now().minusMonths(1),
                LocalDate.now());
        SyncTask userTestPreferencesSyncTask = syncComponent.getUserTestPreferencesSync().getDefaultFullSyncTask(deviceUuid);
        // This uses the same past-month window as the movement task; its entry is added to both
        // branches with false as the third getSyncTaskInfo argument.
        SyncTask healthConnectSyncTask = syncComponent.getHealthConnectSync().getSyncTask((LocalDate.now().minusMonths(1)), LocalDate.now());
        SyncTask atpSyncTask = syncComponent.getAtpSync().createActiveAdaptiveTrainingProgramSyncTask();

        List<SyncTaskInfo> deviceSequence = new ArrayList<>();
        // A device whose features support activity takes the longer else-branch; any other device
        // takes the shorter list.
        boolean isBand = userDevice.getFeatures().supportsActivity();
        // When enabled, this entry always comes first, ahead of either device list.
        if (includeRemote) {
            deviceSequence.add(getSyncTaskInfo(userDataUpdateSyncTask, false, deviceAvailable));
        }
        // This branch adds 15 entries. The daily activity, movement, automatic samples, ATP,
        // muscle load, daily training load, perceived recovery and sleep score tasks are left out
        // here.
        if (!isBand) {
            deviceSequence.addAll(Arrays.asList(
                    getSyncTaskInfo(userTestPreferencesSyncTask, false, deviceAvailable),
                    getSyncTaskInfo(trainingSessionSyncTask, false, deviceAvailable),
                    getSyncTaskInfo(awardSyncTask, false, deviceAvailable),
                    getSyncTaskInfo(orthostaticTestSyncTask, false, deviceAvailable),
                    getSyncTaskInfo(fitnessTestSyncTask, false, deviceAvailable),
                    getSyncTaskInfo(jumpTestSyncTask, false, deviceAvailable),
                    getSyncTaskInfo(rrTestSyncTask, false, deviceAvailable),
                    getSyncTaskInfo(user.getPhysdataSnapshotList().syncTask(), false, deviceAvailable),
                    getSyncTaskInfo(nightlyRechargeSyncTask, false, deviceAvailable),
                    getSyncTaskInfo(nightlyRechargeGraphSyncTask, false, deviceAvailable),
                    getSyncTaskInfo(nightlyRechargeHistorySyncTask, false, deviceAvailable),
                    getSyncTaskInfo(trainingSessionTargetSyncTask, false, deviceAvailable),
                    getSyncTaskInfo(recoveryTimesSyncTask, false, deviceAvailable),
                    getSyncTaskInfo(cardioLoadSyncTask, false, deviceAvailable),
                    getSyncTaskInfo(healthConnectSyncTask, false, false)));
        } else {
            // This branch adds 23 entries and starts with daily activity. It includes the
            // perceived recovery task, which is built inline from the device provider rather than
            // from the UUID.
            deviceSequence.addAll(Arrays.asList(
                    getSyncTaskInfo(dailyActivitySyncTask, false, deviceAvailable),
                    getSyncTaskInfo(userTestPreferencesSyncTask, false, deviceAvailable),
                    getSyncTaskInfo(movementSyncTask, false, deviceAvailable),
                    getSyncTaskInfo(apnoeaSyncTask, false, deviceAvailable),
                    getSyncTaskInfo(trainingSessionSyncTask, false, deviceAvailable),
                    getSyncTaskInfo(nightlyRechargeSyncTask, false, deviceAvailable),
                    getSyncTaskInfo(atpSyncTask, false, deviceAvailable),
                    getSyncTaskInfo(awardSyncTask, false, deviceAvailable),
                    getSyncTaskInfo(fitnessTestSyncTask, false, deviceAvailable),
                    getSyncTaskInfo(jumpTestSyncTask, false, deviceAvailable),
                    getSyncTaskInfo(orthostaticTestSyncTask, false, deviceAvailable),
                    getSyncTaskInfo(rrTestSyncTask, false, deviceAvailable),
                    getSyncTaskInfo(user.getPhysdataSnapshotList().syncTask(), false, deviceAvailable),
                    getSyncTaskInfo(nightlyRechargeGraphSyncTask, false, deviceAvailable),
                    getSyncTaskInfo(trainingSessionTargetSyncTask, false, deviceAvailable),
                    getSyncTaskInfo(recoveryTimesSyncTask, false, deviceAvailable),
                    getSyncTaskInfo(cardioLoadSyncTask, false, deviceAvailable),
                    getSyncTaskInfo(muscleLoadSyncTask, false, deviceAvailable),
                    getSyncTaskInfo(dailyTrainingLoadSyncTask, false, deviceAvailable),
                    getSyncTaskInfo(user.getPerceivedRecoveryStatusList().createSyncTask(
                            syncComponent.getCurrentDeviceProvider()), false, deviceAvailable),
                    getSyncTaskInfo(sleepScoreSyncTask, false, deviceAvailable),
                    getSyncTaskInfo(nightlyRechargeHistorySyncTask, false, deviceAvailable),
                    getSyncTaskInfo(healthConnectSyncTask, false, false)
            ));
        }

        // The result has 15 or 23 entries, plus one when includeRemote is set.
        return deviceSequence;
    }

    /**
     * Builds the same fixed 19 entries for every device, with no feature check. For fitness,
     * orthostatic, RR recording, jump, training session and movement it uses remote-style tasks,
     * where buildTaskList uses device full-sync tasks.
     */
    private List buildFullTaskList() {
        // The size must match the highest index filled below plus one. Adding a task means growing
        // it, otherwise the assignment throws ArrayIndexOutOfBoundsException; a slot left unfilled
        // stays null.
        SyncTaskInfo[] infos = new SyncTaskInfo[19];

        // Only the UUID is needed here; the device's features are not consulted.
        final DeviceUuid deviceUuid = syncComponent.getCurrentDeviceProvider().get().getUuid();

        final User user = getUser();

        final SyncTask dailyActivitySyncTask = syncComponent.getDailyActivitySync().getDefaultFullSyncTask(deviceUuid);
        // The fitness tests are fetched for the window from one month before today up to today.
        final SyncTask fitnessTestRemoteSyncTask = syncComponent.getFitnessTestSync()
                .getDefaultRemoteSyncTask(LocalDate.now().minusMonths(1), LocalDate.now());
        // The orthostatic, RR recording and jump test tasks come from factory methods that take no
        // device UUID.
        final SyncTask orthostaticTestSyncTask = syncComponent.getOrthostaticTestSync().createOrthostaticTestRemoteSyncTask();
        final SyncTask rrRecordingTestSyncTask = syncComponent.getRrRecordingTestSync().createRrRecordingTestRemoteSyncTask();
        final SyncTask jumpTestSyncTask = syncComponent.getJumpTestSync().createJumpTestRemoteSyncTask();
        // The hypnogram task appears only in this list, not in buildTaskList.
        final SyncTask sleepHypnogramSyncTask = syncComponent.getHypnogramSync().getDefaultFullSyncTask(deviceUuid);
        final SyncTask sleepScoreSyncTask = syncComponent.getSleepScoreSync().getDefaultFullSyncTask(
                deviceUuid);
        final SyncTask nightlyRechargeSyncTask =
                syncComponent.getNightlyRechargeSync().getDefaultFullSyncTask(deviceUuid);
        final SyncTask nightlyRechargeGraphSyncTask = syncComponent.getNightlyRechargeSync().createGraphSyncTask();
        final SyncTask nightlyRechargeHistorySyncTask =
                syncComponent.getNightlyRechargeSync().createNightlyRechargeHistorySyncTask(deviceUuid);
        final SyncTask trainingSessionTargetSyncTask =
                syncComponent.getTrainingSessionTargetSync().getDefaultFullSyncTask(deviceUuid);
        final SyncTask automaticSamplesSyncTask = syncComponent.getAutomaticSamplesSync().getDefaultFullSyncTask(deviceUuid);
        // The training session and movement tasks use the same past-month window.
        final SyncTask trainingSessionRemoteSyncTask =
                syncComponent.getTrainingSessionSync().getDefaultRemoteSyncTask(
                        LocalDate.now().minusMonths(1), LocalDate.now());
        final SyncTask movementRemoteSyncTask =
                syncComponent.getMovementSync().getDefaultRemoteSyncTask(
                        LocalDate.now().minusMonths(1), LocalDate.now());
        final SyncTask healthConnectSyncTask = syncComponent.getHealthConnectSync().getSyncTask((LocalDate.now().minusMonths(1)),
                LocalDate.now());
        final SyncTask atpSyncTask = syncComponent.getAtpSync().createActiveAdaptiveTrainingProgramSyncTask();

        // The array index is the run order: daily activity and sleep data come first, and the
        // health-connect task comes last.
        infos[0] = getSyncTaskInfo(dailyActivitySyncTask, false, deviceAvailable);
        infos[1] = getSyncTaskInfo(sleepHypnogramSyncTask, false, deviceAvailable);
        infos[2] = getSyncTaskInfo(sleepScoreSyncTask, false, deviceAvailable);
        infos[3] = getSyncTaskInfo(automaticSamplesSyncTask, false, deviceAvailable);
        infos[4] = getSyncTaskInfo(movementRemoteSyncTask, false, deviceAvailable);
        infos[5] = getSyncTaskInfo(trainingSessionRemoteSyncTask, false, deviceAvailable);
        infos[6] = getSyncTaskInfo(nightlyRechargeSyncTask, false, deviceAvailable);
        infos[7] = getSyncTaskInfo(atpSyncTask, false, deviceAvailable);
        infos[8] = getSyncTaskInfo(fitnessTestRemoteSyncTask, false, deviceAvailable);
        infos[9] = getSyncTaskInfo(orthostaticTestSyncTask, false, deviceAvailable);
        infos[10] = getSyncTaskInfo(jumpTestSyncTask, false, deviceAvailable);
        infos[11] = getSyncTaskInfo(rrRecordingTestSyncTask, false, deviceAvailable);
        infos[12] = getSyncTaskInfo(user.getPhysdataSnapshotList().syncTask(), false, deviceAvailable);
        infos[13] = getSyncTaskInfo(nightlyRechargeGraphSyncTask, false, deviceAvailable);
        infos[14] = getSyncTaskInfo(nightlyRechargeHistorySyncTask, false, deviceAvailable);
        infos[15] = getSyncTaskInfo(trainingSessionTargetSyncTask, false, deviceAvailable);
        // The season planning task appears only in the full list.
        infos[16] = getSyncTaskInfo(user.getSeasonPlanningList().syncTask(), false, deviceAvailable);
        infos[17] = getSyncTaskInfo(user.getPerceivedRecoveryStatusList().createSyncTask(
                syncComponent.getCurrentDeviceProvider()), false, deviceAvailable);
        // This is the only entry here with false as the third getSyncTaskInfo argument instead of
        // deviceAvailable.
        infos[18] = getSyncTaskInfo(healthConnectSyncTask, false, false);

        // Arrays.asList returns a fixed-size view backed by the array, so callers calling add or
        // remove on the result get UnsupportedOperationException.
        return Arrays.asList(infos);
    }
}
