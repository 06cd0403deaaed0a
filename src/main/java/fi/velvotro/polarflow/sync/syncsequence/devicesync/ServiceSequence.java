/*
 * Syncs the user's service-side data with four tasks: a user data update from today to one month
 * ahead, the calendar weight list, the balance program list and the device service sync, all built
 * with false flags. After execution, "initial_sync_run" is marked true.
 */
package fi.velvotro.polarflow.sync.syncsequence.devicesync;

import fi.velvotro.polarflow.data.User;
import fi.velvotro.polarflow.models.sync.SyncTaskResult;
import fi.velvotro.polarflow.sync.LegacySyncTask.SyncTaskComponent;
import fi.velvotro.polarflow.sync.syncsequence.AbstractSyncSequence;
import fi.velvotro.polarflow.sync.syncsequence.devicesync.task.DeviceServiceSyncTask;

import java.util.Arrays;
import java.util.List;

import org.joda.time.LocalDate;

class ServiceSequence extends AbstractSyncSequence {
    final SyncTaskComponent syncContext;

    public ServiceSequence(SyncTaskComponent syncContext2) {
        this.syncContext = syncContext2;
    }

    @Override
    public String getName() {
        return "ServiceSequence";
    }

    @Override
    public List getSyncTaskSequence() {
        User user = getUser();
        // The date window is computed when this is called, with LocalDate.now() read twice; Joda's
        // plusMonths clamps to the month's last valid day, so 31 January ends on the last day of
        // February.
        return Arrays.asList(new SyncTaskInfo[]{getSyncTaskInfo(this.syncContext.getUserDataUpdateSync().getDefaultRemoteSyncTask(LocalDate.now(), LocalDate.now().plusMonths(1)), false, false), getSyncTaskInfo(user.getCalendarWeightList().syncTask(), false, false), getSyncTaskInfo(user.getBalanceProgramList().syncTask(), false, false), getSyncTaskInfo(new DeviceServiceSyncTask(this.syncContext.getCurrentDeviceProvider()), false, false)});
    }

    @Override
    public void onPostExecute(SyncTaskResult result) {
        // Stored whatever the result, so InitialSyncSequence returns no tasks afterwards.
        this.syncContext.getTrainingPlanRepository().putBoolean("initial_sync_run", true);
    }
}
