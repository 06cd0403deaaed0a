package basesequences;

import fi.velvotro.polarflow.core.deprecatedsync.SyncTask;
import fi.velvotro.polarflow.sync.LegacySyncTask.SyncTaskComponent;
import fi.velvotro.polarflow.sync.syncsequence.AbstractSyncSequence;

import io.reactivex.rxjava3.processors.BehaviorProcessor;

import java.util.Arrays;
import java.util.List;

import org.joda.time.LocalDate;

/**
 * Service-side history syncs that follow the device part of a sync. Before its tasks start it
 * publishes the device availability it runs with to the device state processor, so observers know
 * the device part is over while the history of the last month is fetched from the service.
 */
public class DeviceAvailabilitySyncSequence extends AbstractSyncSequence {
    private final BehaviorProcessor deviceStateProcessor;
    private final SyncTaskComponent syncComponent;

    public DeviceAvailabilitySyncSequence(BehaviorProcessor deviceStateProcessor, SyncTaskComponent syncComponent) {
        this.deviceStateProcessor = deviceStateProcessor;
        this.syncComponent = syncComponent;
    }

    @Override
    public String getName() {
        return "DeviceAvailabilitySyncSequence";
    }

    @Override
    protected void onPreExecute() throws Exception {
        if (deviceStateProcessor != null) {
            deviceStateProcessor.onNext(deviceAvailable);
        }
    }

    /**
     * Remote-only tasks over the last month up to today, run one after another without the device.
     */
    @Override
    public List getSyncTaskSequence() {
        LocalDate toDate = LocalDate.now();
        LocalDate fromDate = toDate.minusMonths(1);

        SyncTask dailyActivitySyncTask = syncComponent.getDailyActivitySync().getDefaultRemoteSyncTask(fromDate, toDate);
        SyncTask trainingSessionSyncTask = syncComponent.getTrainingSessionSync().getDefaultRemoteSyncTask(fromDate, toDate);
        SyncTask hypnogramSyncTask = syncComponent.getHypnogramSync().getDefaultRemoteSyncTask(fromDate, toDate);
        SyncTask sleepScoreSyncTask = syncComponent.getSleepScoreSync().getDefaultRemoteSyncTask(fromDate, toDate);
        SyncTask nightlyRechargeSyncTask = syncComponent.getNightlyRechargeSync().getDefaultRemoteSyncTask(fromDate, toDate);
        SyncTask fitnessTestSyncTask = syncComponent.getFitnessTestSync().getDefaultRemoteSyncTask(fromDate, toDate);

        return Arrays.asList(
                getSyncTaskInfo(dailyActivitySyncTask, false, false),
                getSyncTaskInfo(trainingSessionSyncTask, false, false),
                getSyncTaskInfo(hypnogramSyncTask, false, false),
                getSyncTaskInfo(sleepScoreSyncTask, false, false),
                getSyncTaskInfo(nightlyRechargeSyncTask, false, false),
                getSyncTaskInfo(fitnessTestSyncTask, false, false));
    }
}
