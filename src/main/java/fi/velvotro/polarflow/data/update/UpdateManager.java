/*
 * Runs one-off data migrations when the app starts after an upgrade. initializeWithUpdateTasks
 * fills an ordered list of UpdateTask objects, some built directly and some obtained through a
 * Hilt entry point. run reads the last stored version code and runs each task whose threshold is
 * above it, then always stores the current build version code. Tasks run in list order, and a
 * failed or throwing task is logged without stopping the remaining tasks.
 */
package fi.velvotro.polarflow.data.update;

import android.content.Context;

import fi.velvotro.polarflow.BaseApplication;
import fi.velvotro.polarflow.activity.login.startuptask.StartupTaskRunner;
import fi.velvotro.polarflow.core.utils.Logger;
import fi.velvotro.polarflow.data.device.DeviceRepository;
import fi.velvotro.polarflow.data.sportprofile.SportProfileDao;
import fi.velvotro.polarflow.data.sports_data.SportRepository;
import fi.velvotro.polarflow.data.update.task.ClearInvalidPhysInfoThresholdsTask;
import fi.velvotro.polarflow.data.update.task.DeleteExecutedTrainingSessionSyncInfo;
import fi.velvotro.polarflow.data.update.task.DeviceSharedPreferencesMigrationTask;
import fi.velvotro.polarflow.data.update.task.EntityReferenceCleanup;
import fi.velvotro.polarflow.data.update.task.InitialRemoteSyncFlagMigrationTask;
import fi.velvotro.polarflow.data.update.task.JumpTestRecoveryTask;
import fi.velvotro.polarflow.data.update.task.MoveBlogDataFromUserData;
import fi.velvotro.polarflow.data.update.task.MoveConsentsFromRegistrationToEncryptedPreferences;
import fi.velvotro.polarflow.data.update.task.MoveLocationDataFromUserData;
import fi.velvotro.polarflow.data.update.task.MoveTrainingSessionsSyncedToValueToPersistedSyncPreferences;
import fi.velvotro.polarflow.data.update.task.MultisportSubsportMissingTask;
import fi.velvotro.polarflow.data.update.task.ResolveInvalidPhysInfoValuesTask;
import fi.velvotro.polarflow.db.UserDataRepository;

import dagger.hilt.android.EntryPointAccessors;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class UpdateManager implements StartupTaskRunner.StartupTask {
    public static final String TAG = "UpdateManager";
    private final Context context;
    /**
     * Kept in insertion order, and run walks it in that order, so tasks that depend on earlier
     * ones must be added after them.
     */
    private final List<UpdateTask> updateTasks;

    /**
     * Lets this class, which is constructed by hand rather than injected, fetch dependencies from
     * the application's Hilt component through EntryPointAccessors.
     */
    public interface HiltEntryPoint {
        DeviceRepository getDeviceRepository();

        DeviceSharedPreferencesMigrationTask getDeviceSharedPreferencesMigrationTask();

        SportProfileDao getSportProfileDao();

        SportRepository getSportRepository();
    }

    /**
     * Nothing to do after run; every result is already logged inside run.
     */
    @Override // fi.velvotro.polarflow.activity.login.startuptask.StartupTaskRunner.StartupTask
    public void postRun() {
    }

    public UpdateManager(Context context2) {
        this.context = context2;
        this.updateTasks = new ArrayList<>();
    }

    /**
     * Appends to any tasks already present and does not check for duplicates.
     */
    void addUpdateTasks(UpdateTask... updateTaskArr) {
        this.updateTasks.addAll(Arrays.asList(updateTaskArr));
    }

    /**
     * Must be called before run, or the list is empty and run only records the new version code.
     * Each call appends the whole set again, so calling it twice makes every task run twice.
     * Returns this so construction and initialization can be chained.
     */
    public UpdateManager initializeWithUpdateTasks() {
        Object obj = EntryPointAccessors.fromApplication(this.context, HiltEntryPoint.class);
        HiltEntryPoint hiltEntryPoint = (HiltEntryPoint) obj;
        this.updateTasks.add(new JumpTestRecoveryTask());
        this.updateTasks.add(new DeleteExecutedTrainingSessionSyncInfo());
        this.updateTasks.add(new EntityReferenceCleanup());
        this.updateTasks.add(new ClearInvalidPhysInfoThresholdsTask());
        this.updateTasks.add(new ResolveInvalidPhysInfoValuesTask());
        this.updateTasks.add(new MoveTrainingSessionsSyncedToValueToPersistedSyncPreferences());
        this.updateTasks.add(new InitialRemoteSyncFlagMigrationTask());
        this.updateTasks.add(new MoveBlogDataFromUserData());
        // This task and the MultisportSubsportMissingTask below get their dependencies from the
        // entry point instead of no-argument constructors.
        this.updateTasks.add(hiltEntryPoint.getDeviceSharedPreferencesMigrationTask());
        this.updateTasks.add(new MoveLocationDataFromUserData());
        this.updateTasks.add(new MoveConsentsFromRegistrationToEncryptedPreferences());
        this.updateTasks.add(new MultisportSubsportMissingTask(hiltEntryPoint.getSportProfileDao(), hiltEntryPoint.getSportRepository(), hiltEntryPoint.getDeviceRepository()));
        return this;
    }

    @Override // fi.velvotro.polarflow.activity.login.startuptask.StartupTaskRunner.StartupTask
    public void run() {
        // Starts as true so a fresh install, where no task runs, is reported as SUCCEEDED.
        boolean manageSuccess = true;
        Logger.debug(TAG, "Running app update tasks.");
        int previousVersionCode = UserDataRepository.getInstance().getLastVersionCode();
        // A stored version code of 0 is treated as a fresh install, so no migration runs.
        if (previousVersionCode != 0) {
            Logger.debug(TAG, "=> Running update tasks following version: " + previousVersionCode);
            Iterator<UpdateTask> it = this.updateTasks.iterator();
            boolean success = true;
            while (it.hasNext()) {
                UpdateTask next = it.next();
                // The comparison is strict. With a previous version of 7300000, a task whose
                // threshold is 7310000 runs, while a task whose threshold is 7300000 or lower is
                // skipped.
                if (previousVersionCode < next.runIfPreviousAppVersionIsLowerThan()) {
                    // Starts as false, so a task that throws counts as a failure even though
                    // runTask never returned.
                    boolean taskStatus = false;
                    try {
                        taskStatus = next.runTask();
                        String str = TAG;
                        StringBuilder append = new StringBuilder().append("Update task: ").append(next).append(": ");
                        String str2 = "SUCCEEDED.";
                        String str3 = taskStatus ? str2 : "FAILED.";
                        Logger.debug(str, append.append(str3).toString());
                    } catch (Exception e) {
                        Logger.warn(TAG, "Error when running update task: " + next, e);
                    }
                    if (!taskStatus) {
                        success = false;
                    }
                }
            }
            manageSuccess = success;
        } else {
            Logger.debug(TAG, "Not running update tasks as this is fresh install");
        }
        // Runs whether the tasks succeeded or failed, so on the next start only tasks whose
        // threshold is above the new build code are selected again.
        updatePreviousVersionCode();
        String str4 = TAG;
        Logger.debug(str4, "=> Update from version " + previousVersionCode + " to " + 7310102 + ": " + (manageSuccess ? "SUCCEEDED." : "FAILED."));
    }

    public void updatePreviousVersionCode() {
        int buildVersionCode = BaseApplication.getBuildVersionCode();
        UserDataRepository.getInstance().setLastVersionCode(buildVersionCode);
    }
}
