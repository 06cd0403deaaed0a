/*
 * Base class for legacy sync tasks, holding the device manager, remote manager, executor and user
 * each task works with. LegacySyncManager.configureTask fills these in before a task is launched.
 * A task starts sub-tasks through LegacySyncManager.launchSyncPair with itself as the launcher, so
 * each child receives this task's device manager and user. getResult blocks on the child's future.
 * SyncTaskComponent is the entry point through which sync sequences reach the many data syncs and
 * repositories the tasks use.
 */
package fi.velvotro.polarflow.sync;

import app.scan.ConnectionStateListener;

import fi.velvotro.polarflow.BaseApplication;
import fi.velvotro.polarflow.core.analytics.Analytics;
import fi.velvotro.polarflow.core.deprecatedsync.SyncTask;
import fi.velvotro.polarflow.core.deprecatedsync.TaskRunner;
import fi.velvotro.polarflow.core.deprecatedsync.utils.SyncLogBuilder;
import fi.velvotro.polarflow.core.device.DeviceManager;
import fi.velvotro.polarflow.core.remoteconfig.RemoteConfig;
import fi.velvotro.polarflow.core.utils.Logger;
import fi.velvotro.polarflow.data.EntityManager;
import fi.velvotro.polarflow.data.User;
import fi.velvotro.polarflow.data.activity_data.dailyactivitygoal.DailyActivityGoalRepository;
import fi.velvotro.polarflow.data.activity_data.dailyactivitygoal.DailyActivityGoalSync;
import fi.velvotro.polarflow.data.activity_data.sync.DailyActivitySync;
import fi.velvotro.polarflow.data.atp.AtpSync;
import fi.velvotro.polarflow.data.automaticsamples.AutomaticSamplesSync;
import fi.velvotro.polarflow.data.awards.sync.AwardSync;
import fi.velvotro.polarflow.data.cardioload_data.sync.CardioLoadSync;
import fi.velvotro.polarflow.data.changelogsync.ChangelogSynchronizer;
import fi.velvotro.polarflow.data.changelogsync.DeviceReadChangelogSyncTask;
import fi.velvotro.polarflow.data.changelogsync.DeviceWriteChangelogSyncTask;
import fi.velvotro.polarflow.data.consents.ConsentRepository;
import fi.velvotro.polarflow.data.dailytrainingload.sync.DailyTrainingLoadAndRecoverySync;
import fi.velvotro.polarflow.data.device.DeviceDao;
import fi.velvotro.polarflow.data.device.DeviceRepository;
import fi.velvotro.polarflow.data.device.runtime.DeviceFtuRepository;
import fi.velvotro.polarflow.data.device.sync.DeviceInfoSync;
import fi.velvotro.polarflow.data.device.sync.DeviceSensorsSync;
import fi.velvotro.polarflow.data.device.sync.DeviceSettingsSync;
import fi.velvotro.polarflow.data.device.sync.FirmwareUpdateInfoSync;
import fi.velvotro.polarflow.data.device.sync.SetLastSyncTimeSyncTask;
import fi.velvotro.polarflow.data.device.sync.WriteUserNameSyncTask;
import fi.velvotro.polarflow.data.devicetelemetry.DeviceTelemetrySync;
import fi.velvotro.polarflow.data.errorlog.ErrorLogRepository;
import fi.velvotro.polarflow.data.favourite.FavouriteSync;
import fi.velvotro.polarflow.data.fitnesstest.sync.FitnessTestSync;
import fi.velvotro.polarflow.data.gps.AssistedGpsSync;
import fi.velvotro.polarflow.data.healthconnect.sync.HealthConnectSync;
import fi.velvotro.polarflow.data.jumptest.JumpTestSync;
import fi.velvotro.polarflow.data.movementlibrary_data.sync.MovementSync;
import fi.velvotro.polarflow.data.muscleload.sync.MuscleLoadSync;
import fi.velvotro.polarflow.data.nightlyrecharge.sync.NightlyRechargeSync;
import fi.velvotro.polarflow.data.notifications.FlowNotificationManager;
import fi.velvotro.polarflow.data.orthostatictest.OrthostaticTestSync;
import fi.velvotro.polarflow.data.payablefeatures.PayableFeaturesRepositoryAdapter;
import fi.velvotro.polarflow.data.payablefeatures.PayableFeaturesSync;
import fi.velvotro.polarflow.data.recoverytimes.sync.RecoveryTimesSync;
import fi.velvotro.polarflow.data.rrrecordingtest.RrRecordingTestSync;
import fi.velvotro.polarflow.data.sleep.hypnogram.sync.HypnogramSync;
import fi.velvotro.polarflow.data.sleep.sleepscore.sync.SleepScoreSync;
import fi.velvotro.polarflow.data.sleep.sleepwake.SleepWakeSync;
import fi.velvotro.polarflow.data.sportprofile.sync.DefaultSportProfileSync;
import fi.velvotro.polarflow.data.sportprofile.sync.SportProfileSync;
import fi.velvotro.polarflow.data.sports_data.sync.SportSync;
import fi.velvotro.polarflow.data.testpreferences.sync.UserTestPreferencesSync;
import fi.velvotro.polarflow.data.trainingsession_data.sync.TrainingSessionSync;
import fi.velvotro.polarflow.data.trainingcomputer.TrainingComputer;
import fi.velvotro.polarflow.data.trainingcomputer.TrainingComputerList;
import fi.velvotro.polarflow.data.trainingsessiontarget.TrainingSessionTargetSync;
import fi.velvotro.polarflow.data.userdataupdate.UserDataUpdateSync;
import fi.velvotro.polarflow.data.userphysicalinformation_data.UserPhysicalInformationSync;
import fi.velvotro.polarflow.data.userpreferences_data.sync.UserPreferencesSync;
import fi.velvotro.polarflow.data.userprofile.sync.UserProfileSync;
import fi.velvotro.polarflow.data.voicefeedback.VoiceFeedbackRepository;
import fi.velvotro.polarflow.data.weatherforecast.WeatherForecastSync;
import fi.velvotro.polarflow.models.device.CurrentDeviceProvider;
import fi.velvotro.polarflow.models.sync.SyncTaskResult;

import network.NetworkConnectionStatusProvider;

import fi.velvotro.polarflow.data.changelogsync.SyncResultNotifier;

import providers.RemoteManager;

import settings.TrainingPlanRepository;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public abstract class LegacySyncTask extends SyncTask {
    private static final String TAG = "LegacySyncTask";
    /**
     * Wait limit in minutes; getResult also waits 60 minutes.
     */
    protected static final int TIMEOUT_MINUTES = 60;
    /**
     * Set by configureTask, either from the launching task or from the app-wide manager. A child
     * task shares this exact object with its parent.
     */
    protected DeviceManager deviceManager;
    /**
     * Set by configureTask, then replaced by initLegacySyncTask with a fresh RemoteManager.
     */
    protected RemoteManager remoteManager;
    /**
     * Created at field initialisation with this task, so it exists before any subclass constructor
     * body runs; print flushes it.
     */
    protected SyncLogBuilder logger = new SyncLogBuilder(this);
    /**
     * Set only through setRunnableExecutor, which configureTask calls with SyncManager's executor.
     * executeRunnable needs it to be set.
     */
    private TaskRunner mRunnableExecutor;
    /**
     * Either passed on from the launching task or loaded lazily by getUser.
     */
    private User mUser;

    /**
     * Obtained with EntryPointAccessors.fromApplication in LegacySyncManager and handed whole to
     * DeviceSyncSequence and QuickDeviceSync.
     */
    public interface SyncTaskComponent {
        ConnectionStateListener getConnectionStateListener();

        Analytics getAnalytics();

        AssistedGpsSync getAssistedGpsSync();

        AtpSync getAtpSync();

        ErrorLogRepository getErrorLogRepository();

        FavouriteSync getFavouriteSync();

        DeviceFtuRepository getDeviceFtuRepository();

        NetworkConnectionStatusProvider getConnectivityChecker();

        WeatherForecastSync getWeatherForecastSync();

        CardioLoadSync getCardioLoadSync();

        UserProfileSync getUserProfileSync();

        MovementSync getMovementSync();

        UserTestPreferencesSync getUserTestPreferencesSync();

        DailyActivityGoalSync getDailyActivityGoalSync();

        DeviceDao getDeviceDao();

        NightlyRechargeSync getNightlyRechargeSync();

        OrthostaticTestSync getOrthostaticTestSync();

        DeviceManager getDeviceManager();

        RrRecordingTestSync getRrRecordingTestSync();

        DeviceReadChangelogSyncTask getDeviceReadChangelogSyncTask();

        SportProfileSync getSportProfileSync();

        HypnogramSync getHypnogramSync();

        DeviceWriteChangelogSyncTask getDeviceWriteChangelogSyncTask();

        SyncResultNotifier getSyncNotifier();

        DefaultSportProfileSync getDefaultSportProfileSync();

        DailyTrainingLoadAndRecoverySync getDailyTrainingLoadAndRecoverySync();

        RecoveryTimesSync getRecoveryTimesSync();

        MuscleLoadSync getMuscleLoadSync();

        DailyActivitySync getDailyActivitySync();

        WriteUserNameSyncTask getWriteUserNameSyncTask();

        ChangelogSynchronizer getChangelogSynchronizer();

        UserPreferencesSync getUserPreferencesSync();

        fi.velvotro.polarflow.sync.syncsequence.devicesync.loop.SyncLoopListener getDeviceSyncLoop();

        ConsentRepository getConsentRepository();

        AutomaticSamplesSync getAutomaticSamplesSync();

        DeviceTelemetrySync getDeviceTelemetrySync();

        TrainingPlanRepository getTrainingPlanRepository();

        SetLastSyncTimeSyncTask getSetLastSyncTimeSyncTask();

        AwardSync getAwardSync();

        JumpTestSync getJumpTestSync();

        FitnessTestSync getFitnessTestSync();

        DeviceSensorsSync getDeviceSensorsSync();

        FlowNotificationManager getFlowNotificationManager();

        VoiceFeedbackRepository getVoiceFeedbackRepository();

        DeviceSettingsSync getDeviceSettingsSync();

        HealthConnectSync getHealthConnectSync();

        TrainingSessionSync getTrainingSessionSync();

        DeviceRepository getDeviceRepository();

        TrainingSessionTargetSync getTrainingSessionTargetSync();

        RemoteConfig getRemoteConfig();

        DeviceInfoSync getDeviceInfoSync();

        DailyActivityGoalRepository getDailyActivityGoalRepository();

        FirmwareUpdateInfoSync getFirmwareUpdateInfoSync();

        UserPhysicalInformationSync getUserPhysicalInformationSync();

        CurrentDeviceProvider getCurrentDeviceProvider();

        SleepScoreSync getSleepScoreSync();

        PayableFeaturesSync getPayableFeaturesSync();

        UserDataUpdateSync getUserDataUpdateSync();

        SportSync getSportSync();

        PayableFeaturesRepositoryAdapter getPayableFeaturesRepository();

        SleepWakeSync getSleepWakeSync();

        fi.velvotro.polarflow.core.sync.SyncTaskProvider getSyncTaskProvider();

        notifications.NotificationServiceManager getNotificationServiceManager();
    }

    /**
     * Declared again here so Kotlin subclasses see getName() as a plain Java method to override.
     */
    @Override
    public abstract String getName();

    /**
     * Launches the child with this task as parent and blocks the calling thread until its result
     * arrives. A null future from launchSyncPair yields SyncTaskResult.Failed.INSTANCE instead of
     * an exception. After 60 minutes a TimeoutException is thrown, and an exception inside the
     * child surfaces as ExecutionException.
     */
    protected SyncTaskResult getResult(SyncTask syncTask, boolean z10, boolean z11) throws InterruptedException, ExecutionException, TimeoutException {
        FutureTask launchSyncTask = LegacySyncManager.launchSyncPair(syncTask, this, z10, z11);
        return launchSyncTask != null ? (SyncTaskResult) launchSyncTask.get(60, TimeUnit.MINUTES) : SyncTaskResult.Failed.INSTANCE;
    }

    @Override
    protected fi.velvotro.polarflow.core.deprecatedsync.SyncTaskFuture launchSyncTask(fi.velvotro.polarflow.core.deprecatedsync.SyncTask syncTask) {
        // Uses this task's own device and remote availability flags, so a child is launched under
        // the same conditions as its parent.
        return launchSyncTask(syncTask, this.deviceAvailable, this.isRemoteAvailable);
    }

    @Override
    public fi.velvotro.polarflow.core.deprecatedsync.SyncTaskFuture launchSyncTask(fi.velvotro.polarflow.core.deprecatedsync.SyncTask syncTask, boolean z10, boolean z11) {
        // Returns the future without waiting; launchSyncPair configures the child with this task's
        // device manager and user.
        return LegacySyncManager.launchSyncPair(syncTask, this, z10, z11);
    }

    protected SyncTaskResult getResult(SyncTask syncTask) throws InterruptedException, ExecutionException, TimeoutException {
        // Blocking form that passes on this task's availability flags. For example, a task running
        // with the device available and the remote unavailable launches its child the same way.
        return getResult(syncTask, this.deviceAvailable, this.isRemoteAvailable);
    }

    protected void executeRunnable(Runnable runnable) {
        // Runs the runnable on the executor set by configureTask; a task that was never configured
        // has no executor here.
        this.mRunnableExecutor.execute(runnable);
    }

    public User getUser() {
        // Loads only while the field is null. A user set by setUser or loaded earlier is reused,
        // and a null result is looked up again on the next call.
        if (this.mUser == null) {
            this.mUser = EntityManager.getCurrentUser();
        }
        return this.mUser;
    }

    /**
     * The current device's stored record, resolving the current device first if needed.
     */
    public TrainingComputer getTrainingComputer() {
        return EntityManager.getCurrentTrainingComputer();
    }

    /**
     * The record of the device this task talks to, looked up by the connected device's id in the
     * user's list, so resolving it never sets the current device (which could start a scan).
     * Without a connected device it is the user's unknown training computer.
     */
    public TrainingComputer getTrainingComputerWithoutScan() {
        // Cases: with no device id and no user, the user-less unknown computer is returned. With a
        // user but no device id, it is that user's unknown computer. With both, it is the user's
        // computer for that id.
        String deviceId = this.deviceManager != null ? this.deviceManager.getDeviceId() : null;
        if (deviceId == null || getUser() == null) {
            return getUser() == null ? TrainingComputerList.getUnknownTrainingComputerWithoutUser() : getUser().getTrainingComputerList().getUnknownTrainingComputer();
        }
        return getUser().getTrainingComputerList().getTrainingComputer(deviceId);
    }

    @Override
    public void initLegacySyncTask() {
        Logger.debug(TAG, "initLegacySyncTask called for " + getName());
        // Replaces any RemoteManager set by setRemoteManager with a new instance for the
        // application.
        this.remoteManager = RemoteManager.createInstance(BaseApplication.r);
    }

    @Override
    public void print() {
        // Writes out the log collected for this task by its SyncLogBuilder.
        this.logger.flush();
    }

    public void setDeviceManager(DeviceManager deviceManager) {
        this.deviceManager = deviceManager;
    }

    public void setRemoteManager(RemoteManager remoteManager) {
        this.remoteManager = remoteManager;
    }

    /**
     * Package-private, so only code in this package, such as LegacySyncManager.configureTask, sets
     * the executor.
     */
    void setRunnableExecutor(TaskRunner taskRunner) {
        this.mRunnableExecutor = taskRunner;
    }

    /**
     * Used by configureTask to give a child its parent's user, so getUser does not load it again.
     */
    public void setUser(User user) {
        this.mUser = user;
    }
}
