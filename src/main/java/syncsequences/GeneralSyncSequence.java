package syncsequences;

import fi.velvotro.polarflow.BaseApplication;
import fi.velvotro.polarflow.core.deprecatedsync.SyncTask;
import fi.velvotro.polarflow.models.common.DeviceUuid;
import fi.velvotro.polarflow.sync.LegacySyncTask;
import fi.velvotro.polarflow.sync.syncsequence.AbstractSyncSequence;
import dagger.hilt.android.EntryPointAccessors;

import java.util.Arrays;
import java.util.List;

/**
 * The user's general account data in a device sync, between the configuration and the calendar
 * sequences: user profile, physical information, daily activity goal and payable features. The
 * tasks run one after another with the sequence's device availability.
 */
public class GeneralSyncSequence extends AbstractSyncSequence {
    private final LegacySyncTask.SyncTaskComponent syncComponent;

    public GeneralSyncSequence() {
        syncComponent = EntryPointAccessors.fromApplication(BaseApplication.context, LegacySyncTask.SyncTaskComponent.class);
    }

    @Override
    public String getName() {
        return "GeneralSequence";
    }

    @Override
    public List getSyncTaskSequence() {
        DeviceUuid deviceUuid = syncComponent.getCurrentDeviceProvider().get().getUuid();

        SyncTask userProfileSyncTask = syncComponent.getUserProfileSync().getDefaultFullSyncTask(deviceUuid);
        SyncTask physicalInformationSyncTask = syncComponent.getUserPhysicalInformationSync().getDefaultFullSyncTask(deviceUuid);
        SyncTask dailyActivityGoalSyncTask = syncComponent.getDailyActivityGoalSync().getDefaultFullSyncTask(deviceUuid);
        SyncTask payableFeaturesSyncTask = syncComponent.getPayableFeaturesSync().getDefaultRemoteSyncTask();

        return Arrays.asList(
                getSyncTaskInfo(userProfileSyncTask, false, deviceAvailable),
                getSyncTaskInfo(physicalInformationSyncTask, false, deviceAvailable),
                getSyncTaskInfo(dailyActivityGoalSyncTask, false, deviceAvailable),
                getSyncTaskInfo(payableFeaturesSyncTask, false, deviceAvailable));
    }
}
