/*
 * Runs a firmware update of the current training computer as one screen, from a battery check
 * through a fixed chain of steps to a closing full sync. Most steps are sent as intent actions to
 * FwUpdateService, and each result comes back as a local broadcast. updateStatusReceiver turns
 * that broadcast into a status and hands it to startAction2, which chooses a retry or the next
 * step and switches the view for it. The paths share currentAction, phase (1 while a step runs, 0
 * once reported, -1 before start) and status (0 success, 1 failure, -1 unset), and these three are
 * saved when the activity is recreated. A countdown timer moves the progress bar and the time
 * estimate. A delayed runnable shows a connection-lost view, or the final view, when the device
 * stays away for six minutes.
 */
package fi.velvotro.polarflow.activity.main.fwupdate;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.velvotro.pftp.jni.PFTPException;

import fi.velvotro.polarflow.BaseApplication;
import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.activity.BaseActivity;
import fi.velvotro.polarflow.activity.main.MainActivity;
import fi.velvotro.polarflow.activity.main.featureintroduction.FeatureIntroductionActivity;
import fi.velvotro.polarflow.data.DeviceInfoProto;
import fi.velvotro.polarflow.data.EntityManager;
import fi.velvotro.polarflow.data.UserPreferences;
import fi.velvotro.polarflow.data.device.Device;
import fi.velvotro.polarflow.data.trainingcomputer.TrainingComputer;
import fi.velvotro.polarflow.data.trainingcomputer.TrainingComputerList;
import fi.velvotro.polarflow.db.DeviceUpdateStore;
import fi.velvotro.polarflow.service.fwupdate.FwUpdateService;
import fi.velvotro.polarflow.service.sync.DeviceSyncService;
import fi.velvotro.polarflow.core.deprecatedsync.SyncManager;
import fi.velvotro.polarflow.util.DeviceImageResolver;
import fi.velvotro.polarflow.util.AppLog;
import fi.velvotro.polarflow.view.GridAnimationLayout;
import fi.velvotro.polarflow.view.custom.PolarGlyphView;
import fi.velvotro.remote.representation.mobile.protobuf.DeviceCapabilities;

import java.util.concurrent.ExecutionException;

import protocol.PftpResponse;

public class FwUpdateActivity extends BaseActivity
{
    /**
     * Swapped between the device picture and a phone picture; its alpha shows the state: 90 dimmed
     * in warning views, 180 while the grid animates, 255 in the final view.
     */
    ImageView deviceImage;
    ImageView batteryLowImage;

    /**
     * 0 means the last step succeeded, 1 that it failed, -1 that nothing has run. sendRfs writes
     * it from a background thread.
     */
    private int status;
    /**
     * Percent from the last ACTION_BATTERY_CHANGED broadcast. It stays 0 until the first one
     * arrives, and BatteryCheckTask compares it with 30.
     */
    private int phoneBatteryLevel;
    /**
     * 0 when the sync before this screen (or the final full sync) succeeded, 1 when it failed.
     * Every stopSync call passes completed true only for 0.
     */
    private int syncStatus;

    private boolean phoneCharging;
    /**
     * Read from the update store before the views are built. Most warning views lock closing with
     * it, so a mandatory update can't be left with back or cancel.
     */
    private boolean mandatory;

    /**
     * Holds either a service intent action string or one of the local pseudo-actions named
     * "fwupdate_action_...". startAction2 dispatches on this value, so it must always hold one of
     * the strings it compares against.
     */
    private String currentAction;
    /**
     * Captured before any step runs and used only in log lines next to the version read after the
     * final sync.
     */
    private String oldFwVersion;
    private String modelName;
    private String deviceId;
    /**
     * Set to 1 when a step starts and to 0 when its result arrives. A disconnect while this is 1
     * and the device is not booting counts as a step failure.
     */
    private int phase;

    private DeviceSyncService syncService = null;
    private DeviceUpdateStore updateStore = null;
    private UserPreferences userPreferences = null;

    private TextView titleText;
    private TextView infoLongText;
    private TextView infoPermanentText;
    private PolarGlyphView alertGlyph;

    private ProgressBar progressBar;
    private Button updateButton;
    private Button cancelButton;
    private Button okButton;
    private Button connectionLostOkButton;

    private GridAnimationLayout animationGrid = null;

    private Handler handler;
    private CountDownTimer progressTimer = null;

    /**
     * Default estimate in minutes. onCreate raises it to 50 for "ja" and "zh" before initViews
     * uses it for the progress bar maximum.
     */
    private int estimatedMinutes = 20;
    /**
     * Takes the field's initial 20 when the object is built, before onCreate can change
     * estimatedMinutes. The countdown timer overwrites it on each tick.
     */
    private int timeLeftMinutes = estimatedMinutes;
    /**
     * Counts how often QUERY_FW_UPDATE has sent the flow back to MAKE_BACKUP. Once it reaches 5,
     * no more loops are started.
     */
    private int updateCheckCount;
    /**
     * Retries used by the current step. The receiver retries while it is at most 2, so a step runs
     * up to four times in all. Each successful move to a new step resets it to 0.
     */
    private int retryCounter = 0;
    /**
     * Becomes 1 when the firmware version read after the final sync differs from the server's
     * version. This picks the failure text in the final view and makes clearValues reset the
     * update check timestamp.
     */
    private int finalStatus = 0;

    /**
     * Set once the connection-lost view has been shown. The next connection timeout then goes to
     * the final view instead of showing the note again.
     */
    private boolean firstNoteDisplayed = false;
    /**
     * True from a restart request or a sent firmware package until DEVICE_READY_FOR_UPDATE
     * arrives. While it is set, a disconnect is expected and is not counted as a failure.
     */
    private boolean deviceBooting = false;
    /**
     * Taken from the starting intent. When set, closing starts a sync or MainActivity instead of
     * only stopping the sync session, and the success text reads as setup completed.
     */
    private boolean syncOnOtaClose = false;
    /**
     * Set when RESTORE_BACKUP fails after its retries. The back and OK handlers then make the
     * unknown training computer current.
     */
    private boolean needsUnknownComputer = false;
    /**
     * Stays false until restoreViewState runs. Before that, ready broadcasts are ignored and
     * disconnects start no timer.
     */
    private boolean updateViewShown = false;
    /**
     * Set when the update button is pressed while disconnected. The next matching
     * DEVICE_READY_FOR_UPDATE clicks the button again instead of running a step.
     */
    private boolean reconnecting = false;
    /**
     * Remembers whether the grid should run, so onPause can stop it and onResume can restart it.
     */
    private boolean gridShouldAnimate = false;

    /**
     * Mirrors the cancel button's hidden state, and onBackPressed checks it. setFinalPhaseView2
     * clears it directly while keeping the cancel button hidden.
     */
    private boolean closeDisabled = false;
    /**
     * Once the final view is up, later disconnects no longer start the connection-lost timer.
     */
    private boolean finalPhaseShown = false;
    /**
     * Set only by a successful RESTORE_BACKUP result. The final view reports success only if this
     * is set and finalStatus is 0.
     */
    private boolean restoreBackupDone = false;

    /**
     * Guards against starting a second BatteryCheckTask while one is running. onPostExecute clears
     * it.
     */
    private boolean batteryCheckRunning = false;
    /**
     * After the first size-based estimate, later timer restarts reuse the minutes saved at the
     * last step start instead of recomputing.
     */
    private boolean estimateCalculated = false;
    /**
     * Created in setFinalPhaseView to delay the final view. onDestroy and setFinalPhaseView2
     * remove its pending callback.
     */
    private Handler timerHandler = null;
    private Runnable timerRunnable = null;
    /**
     * Progress value and remaining minutes saved when a step starts. A retry restarts the bar and
     * the countdown from these numbers.
     */
    private int progressAtActionStart;
    private int actionStartMinutes;

    /**
     * Worked out in onCreate from the update store and the device capabilities. BatteryCheckTask
     * uses them to decide whether to open FeatureIntroductionActivity before the update starts.
     */
    private boolean showPrimaryIntro = false;
    private boolean showTypeIntro = false;
    private boolean showAdvancedIntro = false;
    /**
     * Set when the intro activity is opened, so onResume continues the update with
     * restoreViewState once the user returns.
     */
    private boolean resumeCheckPending = false;

    /**
     * Reads the saved step state, registers the receivers, loads the device and store data, and
     * sets the time estimate before building views. It then decides which intros are due and wires
     * the buttons. No step starts here; the update button's battery check leads to
     * restoreViewState, which starts the chain.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_fw_update);

        Intent intent = getIntent();
        if(intent != null)
        {
            syncOnOtaClose = intent.getBooleanExtra("intent_sync_on_ota_close", false);
        }

        // Recreation restores the step, its status and phase, so startAction2 can go on from the
        // saved action instead of starting again.
        if(savedInstanceState != null)
        {
            currentAction = savedInstanceState.getString("fi.velvotro.polarflow.activity.main.fwupdate.STATE_ACTION");
            status = savedInstanceState.getInt("fi.velvotro.polarflow.activity.main.fwupdate.STATE_STATUS");
            phase = savedInstanceState.getInt("fi.velvotro.polarflow.activity.main.fwupdate.STATE_PHASE");
        }
        else
        {
            currentAction = "fwupdate_action_not_started";
            phase = -1;
            status = -1;
        }

        // A missing extra leaves syncStatus at 0, which counts as a successful earlier sync.
        Bundle bundle = getIntent().getExtras();
        if(bundle != null)
        {
            syncStatus = bundle.getInt("sync_status_key", 0);
        }

        //Register broadcast receivers
        IntentFilter updateIntentFilter = new IntentFilter();
        // One local receiver handles step results, device readiness, full sync completion and both
        // disconnect kinds. The system battery broadcast goes to a separate, non-local receiver.
        updateIntentFilter.addAction("fi.velvotro.polarflow.activity.main.fwupdate.UPDATE_FWUPDATE_STATUS");
        updateIntentFilter.addAction("fi.velvotro.polarflow.sync.syncsequence.deviceandservicesync.FULL_SYNC_FINISHED");
        updateIntentFilter.addAction("fi.velvotro.polarflow.activity.main.fwupdate.DEVICE_READY_FOR_UPDATE");
        updateIntentFilter.addAction("com.velvotro.pftp.DEVICE_DISCONNECTED");
        updateIntentFilter.addAction("com.velvotro.pftp.ALLERO_DISCONNECTED");

        LocalBroadcastManager.getInstance(this).registerReceiver(updateStatusReceiver, updateIntentFilter);

        IntentFilter batteryStatusFilter = new IntentFilter();
        batteryStatusFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
        registerReceiver(batteryStatusReceiver, batteryStatusFilter);

        // Handler built on the main thread. It runs connectionLostRunnable, so the view changes in
        // that runnable happen on the UI thread.
        handler = new Handler();

        syncService = DeviceSyncService.getInstance(this);
        updateStore = DeviceUpdateStore.getInstance();
        userPreferences = EntityManager.getCurrentUser().userPreferences;
        modelName = EntityManager.getCurrentTrainingComputer().getModelName();
        deviceId = EntityManager.getCurrentTrainingComputer().getDeviceId();

        // Must be read before initViews, because setStartView locks closing from this flag.
        mandatory = updateStore.isUpdateMandatory();

        // The FULL_SYNC_FINISHED branch acts only while this flag is true. Back, onDestroy and the
        // end of the final sync set it back to false.
        updateStore.setFirmwareUpdateOngoing(true);
        AppLog.debug("FwUpdateActivity", "setFirmwareUpdateOngoing to true ");

        // The notification is a blocking device call, so it runs on its own thread. An
        // ExecutionException or InterruptedException is only printed and the screen carries on.
        new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                if(syncService.isConnected())
                {
                    try
                    {
                        AppLog.info("FwUpdateActivity", "sendFwUpdateAvailableNotification called, isMandatory ? " + mandatory);
                        syncService.sendFwUpdateAvailableNotification(mandatory);
                    }
                    catch(ExecutionException | InterruptedException e)
                    {
                        e.printStackTrace();
                    }
                }
            }
        }).start();

        oldFwVersion = getFwVersion();
        AppLog.debug("FwUpdateActivity", "Old fw version: " + oldFwVersion);

        AppLog.debug("FwUpdateActivity", "deviceID " + EntityManager.getCurrentTrainingComputer().getDeviceId());

        String language = EntityManager.getCurrentUser().userPreferences.getLanguage();
        AppLog.debug("FwUpdateActivity", "Language code " + language);

        //Show approximate update times
        if(language.equals("ja") || language.equals("zh"))
        {
            // The longer estimate is set before initViews, so both the start text and the bar
            // maximum use 50 minutes.
            AppLog.debug("FwUpdateActivity", "Assumed update time increased to50 minutes");
            estimatedMinutes = 50;
        }
        else
        {
            AppLog.debug("FwUpdateActivity", "Assumed update time 20 minutes");
        }

        // Builds the view references and sets the progress maximum to estimatedMinutes * 60 units,
        // one unit per second (20 minutes gives 1200). The button listeners below use these
        // references, so this call must come first.
        initViews();

        TrainingComputer currentDevice = EntityManager.getCurrentTrainingComputer();
        DeviceCapabilities.PbDeviceCapabilities capabilities = currentDevice.getDeviceCapabilitiesProto().getProtoSafe(currentDevice);

        // Each intro is due only if the store has not yet recorded it as shown and the device
        // supports it. The type intro instead checks device type 12.
        if(!updateStore.isPrimaryIntroShown() && capabilities.getPrimaryIntroSupported())
        {
            showPrimaryIntro = true;
        }

        if(!updateStore.isTypeIntroShown() && currentDevice.getDeviceType() == 12)
        {
            showTypeIntro = true;
        }

        if(!updateStore.isAdvancedIntroShown() && capabilities.getAdvancedIntroSupported())
        {
            showAdvancedIntro = true;
        }

        // Pressed while connected, it starts one battery check, whose result picks a warning view
        // or starts the update. Pressed while disconnected, it starts a scan and shows the
        // reconnect view. A later matching DEVICE_READY_FOR_UPDATE then clicks this button again.
        updateButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if(syncService.isConnected())
                {
                    if(!batteryCheckRunning)
                    {
                        batteryCheckRunning = true;
                        new BatteryCheckTask().execute();
                    }
                    else
                    {
                        AppLog.debug("FwUpdateActivity", "CheckBatteryStatusTask is already running..");
                    }
                }
                else
                {
                    AppLog.debug("FwUpdateActivity", "Device disconnected, start scan and set reconnect view ");
                    reconnecting = true;

                    syncService.startScan((Device)EntityManager.getCurrentTrainingComputer());
                    setReconnectView();
                }
            }
        });

        // Goes through onBackPressed, so cancel is ignored in the same cases as the back key.
        cancelButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                onBackPressed();
            }
        });

        // Shown only in the final view. It makes the unknown computer current if the restore
        // failed, clears the stored update data, and ends the device sync session. With
        // syncOnOtaClose it also opens MainActivity before finishing.
        okButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if(needsUnknownComputer)
                {
                    TrainingComputer unknownComputer = TrainingComputerList.getUnknownTrainingComputerWithoutUser();
                    EntityManager.setCurrentTrainingComputer(unknownComputer);
                    AppLog.debug("FwUpdateActivity", "buttonOk: setUnknownTrainingComputer ");
                }
                clearValues();
                if(syncStatus == 0)
                {
                    stopSync(true);
                    AppLog.debug("FwUpdateActivity", "buttonOk: call stopSync: completed true");
                }
                else
                {
                    stopSync(false);
                    AppLog.debug("FwUpdateActivity", "buttonOk: call stopSync: completed false");
                }

                if(syncOnOtaClose)
                {
                    // Resume main logic by starting MainActivity.
                    Intent newIntent = new Intent(FwUpdateActivity.this, MainActivity.class);
                    // Started before finish() so the main screen is already on the way when this
                    // activity closes.
                    startActivity(newIntent);
                }
                FwUpdateActivity.this.finish();
            }
        });

        connectionLostOkButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
            }
        });
    }

    /**
     * Shows the normal device picture and clears the warnings, then marks the update view as shown
     * so device broadcasts are handled from now on. On a fresh run currentAction is
     * "fwupdate_action_not_started", so startAction2 starts the grid and MAKE_BACKUP.
     */
    private void restoreViewState()
    {
        deviceImage.setImageResource(DeviceImageResolver.getDeviceImageResource(EntityManager.getCurrentTrainingComputer()));
        batteryLowImage.setVisibility(View.GONE);
        setAlertVisible(false, false);

        updateViewShown = true;

        startAction2(currentAction, false);
    }

    //Back is ignored while closing is disabled
    @Override
    public void onBackPressed()
    {
        // Closing is refused while a step runs or while a mandatory update shows a warning view.
        // The user stays on this screen.
        if(closeDisabled)
        {
            AppLog.warning("FwUpdateActivity", "User tried to close this activity when close is disabled.");
        }
        else
        {
            // Clears the ongoing flag first, so a FULL_SYNC_FINISHED that arrives later is
            // ignored.
            updateStore.setFirmwareUpdateOngoing(false);
            clearValues();
            if(syncOnOtaClose)
            {
                // In this case a new sync is started instead of closing the device session, and
                // the unknown computer is not set.
                SyncManager.startSync();
            }
            else
            {
                if(syncStatus == 0)
                {
                    stopSync(true);
                    AppLog.debug("FwUpdateActivity", "onBackPressed: call stopSync: completed true");
                }
                else
                {
                    stopSync(false);
                    AppLog.debug("FwUpdateActivity", "onBackPressed: call stopSync: completed false");
                }

                if(needsUnknownComputer)
                {
                    TrainingComputer unknownComputer = TrainingComputerList.getUnknownTrainingComputerWithoutUser();
                    EntityManager.setCurrentTrainingComputer(unknownComputer);
                    AppLog.debug("FwUpdateActivity", "onBackPressed: setUnknownTrainingComputer ");
                }
            }
            super.onBackPressed();
        }
    }

    /**
     * Saves the three values onCreate reads back. The timers and flags are not saved, so a
     * recreated activity rebuilds the views from startAction2.
     */
    @Override
    public void onSaveInstanceState(Bundle savedInstanceState)
    {
        savedInstanceState.putInt("fi.velvotro.polarflow.activity.main.fwupdate.STATE_STATUS", status);
        savedInstanceState.putString("fi.velvotro.polarflow.activity.main.fwupdate.STATE_ACTION", currentAction);
        savedInstanceState.putInt("fi.velvotro.polarflow.activity.main.fwupdate.STATE_PHASE", phase);
    }

    /**
     * Stops the grid animation only when a step view had it running, so hidden views do not keep
     * animating.
     */
    @Override
    protected void onPause()
    {
        AppLog.debug("FwUpdateActivity", "onPause, gridShouldAnimate ? " + gridShouldAnimate);
        if(gridShouldAnimate)
        {
            animationGrid.setAnimating(false);
        }
        super.onPause();
    }

    /**
     * Restarts the grid if it was running before the pause.
     */
    @Override
    protected void onResume()
    {
        AppLog.debug("FwUpdateActivity", "onResume, gridShouldAnimate ? " + gridShouldAnimate);
        super.onResume();
        if(gridShouldAnimate)
        {
            animationGrid.setAnimating(true);
            animationGrid.bringToFront();
        }

        // Set when the intro activity was opened. Coming back from it continues the update exactly
        // as a passed battery check would.
        if(resumeCheckPending)
        {
            resumeCheckPending = false;
            restoreViewState();
        }
    }

    /**
     * The update screen uses a full layout without the toolbar.
     */
    @Override
    protected boolean shouldShowToolBar()
    {
        return false;
    }

    @Override
    protected void onStop()
    {
        AppLog.debug("FwUpdateActivity", "onStop ");
        super.onStop();
    }

    /**
     * Removes pending runnables and timers so none of them touches views after the activity is
     * gone.
     */
    @Override
    protected void onDestroy()
    {
        AppLog.debug("FwUpdateActivity", "onDestroy ");
        updateStore.setFirmwareUpdateOngoing(false);
        if(handler != null)
        {
            handler.removeCallbacks(connectionLostRunnable);
            AppLog.debug("FwUpdateActivity", "connectionLostRunnable stopped ");
        }
        // timerHandler is set only once the final phase starts, so it may still be null here.
        if(timerHandler != null)
        {
            timerHandler.removeCallbacks(timerRunnable);
            timerHandler = null;
            AppLog.debug("FwUpdateActivity", "timerRunnable stopped ");
        }

        LocalBroadcastManager.getInstance(this).unregisterReceiver(updateStatusReceiver);
        // BatteryCheckTask unregisters this receiver once batteries are fine. Unregistering it a
        // second time throws IllegalArgumentException, which is caught here.
        try
        {
            unregisterReceiver(batteryStatusReceiver);
        }
        catch(IllegalArgumentException e)
        {
            AppLog.debug("FwUpdateActivity", "batteryStatusReceiver is already unregistered ");
        }

        if(progressTimer != null)
        {
            progressTimer.cancel();
            progressTimer = null;
        }
        super.onDestroy();
    }

    /**
     * Asks the device to restart through sendDoFactoryReset, either before the packages are sent
     * (first) or after the firmware package (second). deviceBooting is set so the disconnect that
     * follows is not a failure. No status broadcast comes back: the flow goes on when
     * DEVICE_READY_FOR_UPDATE arrives and startAction2 sees this action with status 0.
     */
    public void sendRfs(final boolean firstRfs)
    {
        AppLog.debug("FwUpdateActivity", "sendRFS: Entry ");
        if(firstRfs)
        {
            currentAction = "fwupdate_action_send_rfs_first";
        }
        else
        {
            currentAction = "fwupdate_action_send_rfs_second";
        }

        AppLog.debug("FwUpdateActivity", "Started action = " + currentAction);
        deviceBooting = true;
        AppLog.debug("FwUpdateActivity", "deviceIsBooting set to true ");

        // Saved before the request so a retry of this restart returns the bar to where it started.
        saveProgressSnapshot();

        new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                if(syncService.isConnected())
                {
                    try
                    {
                        // Before the second restart, a sync session is opened on the device if
                        // none is running.
                        if(!firstRfs)   //second restart, start sync if needed
                        {
                            AppLog.debug("FwUpdateActivity", "Starting 2 RFS");
                            if(!syncService.isSyncStarted())
                            {
                                AppLog.debug("FwUpdateActivity", "sendSyncStart");
                                syncService.sendSyncStart();
                            }
                        }
                        AppLog.debug("FwUpdateActivity", "sendDoFactoryReset");
                        syncService.sendDoFactoryReset(true);
                        // Set on the background thread once the request was sent. On any
                        // exception, or if the device is not connected, status 1 and phase 0 mark
                        // a failure instead. The next broadcast that reaches startAction2 then
                        // handles it as a retry.
                        phase = 1;    //Set action phase
                        status = 0;
                    }
                    catch(PFTPException pftpEx)
                    {
                        AppLog.error("FwUpdateActivity", "sendRFS: PFTPException " + pftpEx.getMessage());
                        status = 1;
                        phase = 0;
                    }
                    catch(Exception e)
                    {
                        e.printStackTrace();
                        AppLog.error("FwUpdateActivity", "sendRFS: Exception " + e.getMessage());
                        status = 1;
                        phase = 0;
                    }
                }
                else
                {
                    AppLog.warning("FwUpdateActivity", "sendRFS: Device not connected ");
                    status = 1;
                    phase = 0;
                }
            }
        }).start();
    }

    /**
     * Records the action as current and marks it running (phase 1, status 0), then saves the
     * progress snapshot for a retry. It then hands the action to FwUpdateService. The service's
     * result is expected back as an UPDATE_FWUPDATE_STATUS broadcast naming the same action.
     */
    public void startServiceAction(String action)
    {
        currentAction = action;
        AppLog.debug("FwUpdateActivity", "Started action = " + currentAction);
        phase = 1;
        status = 0;
        saveProgressSnapshot();
        Intent intentServiceAction = new Intent(this, FwUpdateService.class);
        intentServiceAction.setAction(action);
        AppLog.debug("FwUpdateActivity", "Calling startService, action:" + intentServiceAction.getAction());
        startService(intentServiceAction);
    }

    /**
     * Last step. It marks the pseudo-action "fwupdate_action_send_full_sync" as running and starts
     * a sync. The result arrives as FULL_SYNC_FINISHED rather than a service status broadcast. No
     * progress snapshot is taken here.
     */
    public void startFullSync()
    {
        currentAction = "fwupdate_action_send_full_sync";
        AppLog.debug("FwUpdateActivity", "Started action = " + currentAction);
        phase = 1;
        status = 0;
        SyncManager.startSync();
    }

    /**
     * Turns each broadcast into currentAction, status and phase, and decides through skipAction
     * whether the flow moves now. A broadcast that is not skipped calls startAction2 with retry
     * true while a failed step has retries left, and with retry false otherwise.
     */
    private BroadcastReceiver updateStatusReceiver = new BroadcastReceiver()
    {
        // Kept as a receiver field, but it only carries the value of the current broadcast.
        int statusValue;
        @Override
        public void onReceive(Context context, Intent intent)
        {
            AppLog.debug("FwUpdateActivity", "updateStatusReceiver: something received ");
            boolean skipAction = false;

            if(intent.getAction().equals("fi.velvotro.polarflow.activity.main.fwupdate.UPDATE_FWUPDATE_STATUS"))
            {
                AppLog.debug("FwUpdateActivity", "Broadcast ACTION_UPDATE_FWUPDATE_STATUS received");
                AppLog.debug("FwUpdateActivity", "Finished action = " + currentAction);
                // A broadcast without the status extra counts as a failure (1).
                statusValue = intent.getIntExtra("fi.velvotro.polarflow.activity.main.fwupdate.FWUPDATE_STATUS_VALUE", 1);
                // The finished action named by the service replaces currentAction, so startAction2
                // continues from what actually ended.
                currentAction = intent.getStringExtra("fi.velvotro.polarflow.activity.main.fwupdate.FWUPDATE_ACTION_STRING");
                phase = 0;
                if(statusValue == 0)
                {
                    if( currentAction.equals("fi.velvotro.polarflow.service.fwupdate.RESTORE_BACKUP"))
                    {
                        restoreBackupDone = true;
                    }
                    else if(currentAction.equals("fi.velvotro.polarflow.service.fwupdate.QUERY_FW_UPDATE"))
                    {   //Check do we really need new update anymore and increase update count
                        // A successful query whose firmware is still not current sends the flow
                        // back to MAKE_BACKUP. startAction2 then goes on with FETCH_FW_PACKAGE for
                        // another pass. Example: after five such passes updateCheckCount is 5, the
                        // check fails, and the chain goes on to SET_TIME.
                        AppLog.debug("FwUpdateActivity", "Checked is new update still needed ");

                        String fwUpdateFileUrl = updateStore.getFwUpdateFileUrl();
                        AppLog.debug("FwUpdateActivity", "fw update url: " + fwUpdateFileUrl);
                        AppLog.debug("FwUpdateActivity", "updateCheckNbr: " +  updateCheckCount);
                        if(updateStore.isFwUpToDate() == false && updateCheckCount < 5 && fwUpdateFileUrl.length() > 0)
                        {
                            AppLog.debug("FwUpdateActivity", "New update needed! ");

                            // The timer is cancelled and started again, so the estimate and the
                            // bar scale are worked out afresh for the new pass.
                            if(progressTimer != null)
                            {
                               progressTimer.cancel();
                               progressTimer = null;
                            }
                            startProgressTimer();

                            currentAction = "fi.velvotro.polarflow.service.fwupdate.MAKE_BACKUP";
                            updateCheckCount += 1;
                            AppLog.debug("FwUpdateActivity", "updateCheckNbr " +  updateCheckCount);
                        }
                    }
                    else if(currentAction.equals("fi.velvotro.polarflow.service.fwupdate.SEND_BLE_PACKAGE"))
                    {
                        // A fresh timer after the first package is sent re-bases the countdown.
                        // Because an estimate already exists, it uses the minutes saved when this
                        // step started.
                        if(progressTimer != null)
                        {
                            progressTimer.cancel();
                            progressTimer = null;
                        }
                        startProgressTimer();
                    }
                    status = 0;
                }
                else
                {
                    // Any failure is recorded here, whether or not retries are left.
                    status = 1;

                    // The device sync session is closed straight away only for failed steps
                    // outside this list. Failures in the listed query, fetch, cleanup, time,
                    // language, restore and sport-list steps keep the session open.
                    if(!isQueryOrFetchAction() && !isCleanupAction()
                            && !currentAction.equals("fi.velvotro.polarflow.service.fwupdate.QUERY_FW_UPDATE")
                            && !currentAction.equals("fi.velvotro.polarflow.service.fwupdate.SET_TIME")
                            && !currentAction.equals("fi.velvotro.polarflow.service.fwupdate.SEND_LANGUAGE_PACKAGE")
                            && !currentAction.equals("fi.velvotro.polarflow.service.fwupdate.RESTORE_BACKUP")
                            && !currentAction.equals("fi.velvotro.polarflow.service.fwupdate.DELETE_SPORT_LIST"))
                    {
                        if(syncStatus == 0)
                        {
                            stopSync(true);
                            AppLog.debug("FwUpdateActivity", "stopSync: completed true");
                        }
                        else
                        {
                            stopSync(false);
                            AppLog.debug("FwUpdateActivity", "stopSync: completed false");
                        }
                    }
                }

                AppLog.debug("FwUpdateActivity", " with status: " + status);
                if(currentAction.equals("fi.velvotro.polarflow.service.fwupdate.SEND_FW_PACKAGE")
                || currentAction.equals("fi.velvotro.polarflow.service.fwupdate.SEND_BLE_PACKAGE")
                || currentAction.equals("fi.velvotro.polarflow.service.fwupdate.SEND_TOUCH_PACKAGE")
                || currentAction.equals("fi.velvotro.polarflow.service.fwupdate.SEND_LANGUAGE_PACKAGE"))

                {
                    //If send action fails due to disconnection, skip action
                    if(status == 1 && !syncService.isConnected())
                    {
                        // A send that failed because the device went away is not retried here. The
                        // disconnect and ready broadcasts drive what happens next.
                        AppLog.debug("FwUpdateActivity", "ACTION_SEND_SOMETHING failed and device is not connected, set skipAction to true");
                        skipAction = true;
                    }
                }

                //Do not handle this action, wait for DEVICE_READY_FOR_UPDATE broadcast
                if(currentAction.equals("fi.velvotro.polarflow.service.fwupdate.SEND_FW_PACKAGE") && status == 0)
                {
                    // After the firmware package the device reboots. The flow waits for
                    // DEVICE_READY_FOR_UPDATE, which then sees SEND_FW_PACKAGE with status 0 and
                    // starts the second restart.
                    deviceBooting = true;
                    AppLog.debug("FwUpdateActivity", "deviceIsBooting to true");
                    skipAction = true;
                }

                //Restore backup failed after retries -> unknown training computer is set when closing
                if(currentAction.equals("fi.velvotro.polarflow.service.fwupdate.RESTORE_BACKUP") && status == 1 && retryCounter > 2)
                {
                    // retryCounter above 2 means the last retry of RESTORE_BACKUP has also failed.
                    needsUnknownComputer = true;
                    AppLog.debug("FwUpdateActivity", "setUnknownTrainingComputer = true ");
                }
            }

            else if(intent.getAction().equals("fi.velvotro.polarflow.activity.main.fwupdate.DEVICE_READY_FOR_UPDATE"))
            {
                // Acts only when the ready device is the one recorded for this update. Any other
                // device turns the flow into a failed final sync, which startAction2 shows as the
                // final view.
                if(EntityManager.getCurrentTrainingComputer() != null && (EntityManager.getCurrentTrainingComputer().getDeviceId().equals(updateStore.getUpdateDeviceId())))
                {
                    setImagesShifted(false);
                    if(reconnecting)
                    {   //Device reconnected while waiting, restart through the update button; do not run action
                        reconnecting = false;
                        AppLog.debug("FwUpdateActivity", "buttonUpdate.callOnClick() because of  auto reconnection ");
                        skipAction = true;

                        // Skipped so the original step is not rerun. The battery check runs again
                        // instead, and it restarts the update once it passes.
                        updateButton.callOnClick();
                    }
                    else if(!updateViewShown)
                    {   //ignore device ready for update broadcast until update view is shown
                        // A ready broadcast before the user started the update must not start a
                        // step.
                        skipAction = true;
                    }
                    else
                    {
                        AppLog.debug("FwUpdateActivity", "Broadcast ACTION_DEVICE_READY_FOR_UPDATE received");
                        handler.removeCallbacks(connectionLostRunnable);
                        deviceBooting = false;
                        AppLog.debug("FwUpdateActivity", "deviceIsBooting to false");
                        firstNoteDisplayed = false;
                        AppLog.debug("FwUpdateActivity", "firstNoteDisplayed to false");
                        // Dimmed to 180 so the grid animation shows above the device picture while
                        // work resumes.
                        deviceImage.setImageAlpha(180);
                        setAlertVisible(false, false);
                        gridShouldAnimate = true;
                        animationGrid.setAnimating(true);
                        animationGrid.setVisibility(View.VISIBLE);
                        animationGrid.bringToFront();

                        // For cleanup and query or fetch steps, readiness does not move the flow.
                        // Their own status broadcasts do. For restarts and package sends, the
                        // current action is passed on to startAction2.
                        skipAction = isCleanupAction() || isQueryOrFetchAction();
                    }
                }
                else
                {
                    currentAction = "fwupdate_action_send_full_sync";
                    phase = 0;
                    status = 1;
                }
            }

            else if(intent.getAction().equals("fi.velvotro.polarflow.sync.syncsequence.deviceandservicesync.FULL_SYNC_FINISHED"))
            {
                // Only a sync that ends while this screen is in the foreground during an update is
                // taken as the final step. Syncs ending at other times only flow on to
                // startAction2 with the current state.
                AppLog.debug("FwUpdateActivity", "Broadcast ACTION_FULL_SYNC_FINISHED received");
                if(BaseApplication.isInForeground() && updateStore.isFirmwareUpdateOngoing())
                {
                    // A missing success extra counts as a failed sync (1).
                    syncStatus = intent.getBooleanExtra("fi.velvotro.polarflow.sync.syncsequence.deviceandservicesync.SYNC_SUCCESS", false) ?
                            0 : 1;

                    AppLog.debug("FwUpdateActivity", "Finished action = " + currentAction);
                    currentAction =  "fwupdate_action_send_full_sync";
                    phase = 0;

                    if(syncStatus == 0)
                    {
                        stopSync(true);
                        AppLog.debug("FwUpdateActivity", "call stopSync: completed true");
                    }
                    else
                    {
                        stopSync(false);
                        AppLog.debug("FwUpdateActivity", "call stopSync: completed false");
                    }
                    AppLog.debug("FwUpdateActivity", "with SyncTask result: " + syncStatus);

                    AppLog.debug("FwUpdateActivity", "Current fw version: " + getFwVersion());
                    AppLog.debug("FwUpdateActivity", "Old fw version: " + oldFwVersion);
                    AppLog.debug("FwUpdateActivity", "deviceID " + EntityManager.getCurrentTrainingComputer().getDeviceId());

                    //Final status is failed if firmware version in device differs from the known server version
                    if(updateStore.getFwVersionInServer().length() > 0
                    && !getFwVersion().equals(updateStore.getFwVersionInServer()))
                    {
                        // The check runs only when the server version is known. Example: device
                        // "2.1.0" against server "2.1.3" sets finalStatus 1. An empty server
                        // version leaves finalStatus as it was.
                        AppLog.error("FwUpdateActivity", "FW UPDATE FAILED, device current firmware version: " + getFwVersion() + " Version in server:" + updateStore.getFwVersionInServer());
                        finalStatus = 1;
                    }
                    AppLog.debug("FwUpdateActivity", "Final status = " + finalStatus);
                    updateStore.setFirmwareUpdateOngoing(false);
                    AppLog.debug("FwUpdateActivity", "FirmwareUpdateState set to false");
                }
            }
            else if(intent.getAction().equals("com.velvotro.pftp.DEVICE_DISCONNECTED") || intent.getAction().equals("com.velvotro.pftp.ALLERO_DISCONNECTED"))
            {
                // Disconnects never call startAction2 directly; skipAction is always set. A
                // running step that is not a reboot is marked failed and waits for the next
                // broadcast or timeout. During a restart request a scan is started to find the
                // device again.
                AppLog.debug("FwUpdateActivity", "Broadcast ACTION_DEVICE_DISCONNECTED received");
                if(updateViewShown)
                {
                    if(phase == 1 && !deviceBooting)
                    {
                        AppLog.debug("FwUpdateActivity", "set current status to failed ");
                        status = 1;
                    }
                    else if(currentAction.equals("fwupdate_action_send_rfs_first") || currentAction.equals("fwupdate_action_send_rfs_second"))
                    {
                        AppLog.debug("FwUpdateActivity", "RFS disconnect, start scan, id:" + EntityManager.getCurrentTrainingComputer().getDeviceId()
                                                                        + " mac: " + EntityManager.getCurrentTrainingComputer().getDeviceMac());

                        syncService.startScan((Device) EntityManager.getCurrentTrainingComputer());
                    }

                    if(!finalPhaseShown)    //If we get disconnect broadcast in final phase, no need to start timer
                    {
                        // Starts the connection-lost timeout at 360000 ms, six minutes. A matching
                        // ready broadcast removes it.
                        handler.postDelayed(connectionLostRunnable, 360000L);
                    }
                }
                skipAction = true;
            }

            AppLog.debug("FwUpdateActivity", "updateStatusReceiver: skipAction " + skipAction);

            if(skipAction == false)
            {
                //handle retries if needed
                if(status == 1 && retryCounter <= 2)
                {
                    // Counts the retry and drops the timer, so the phase view starts a new one
                    // from the saved snapshot. Example: the first failure takes the counter from 0
                    // to 1 and retries. After the third retry fails the counter is 3, and
                    // startAction2 gets retry false.
                    retryCounter += 1;
                    if(progressTimer != null)
                    {
                        progressTimer.cancel();
                        progressTimer = null;
                    }
                    startAction2(currentAction, true);
                }
                else
                {
                    startAction2(currentAction, false);
                }
            }
        }
    };

    /**
     * Runs when the device has been away for six minutes. The first timeout shows the
     * connection-lost view, which posts this runnable again. A second timeout, or a timeout while
     * the device is rebooting, ends the update in the final view.
     */
    private Runnable connectionLostRunnable = new Runnable()
    {
        @Override
        public void run()
        {
            AppLog.warning("FwUpdateActivity", "At connectionLostRunnable, firstNoteDisplayed ? " + firstNoteDisplayed + " deviceIsBooting ? " + deviceBooting);

            // Removes any other queued copies, since disconnect broadcasts may have posted it more
            // than once.
            handler.removeCallbacks(connectionLostRunnable);
            if(!firstNoteDisplayed && !deviceBooting)
            {
                setConnectionLostView();
                status = 1;
            }
            else
            {
                // Moves to the final pseudo-action. The final view then reports failure unless
                // finalStatus is 0 and the backup was restored.
                currentAction = "fwupdate_action_send_full_sync";
                status = 1;
                setFinalPhaseView2();
            }
        }
    };

    /**
     * Returns the screen and the shared update store to the not-started state. After a failed
     * final check it first resets the current computer's last firmware update check timestamp to 0
     * and saves it.
     */
    private void clearValues()
    {
        // Reset the firmware update check timestamp after a failed update
        if (finalStatus == 1)
        {
            EntityManager.getCurrentTrainingComputer().setLastFirmwareUpdateCheckTimeStamp(0);
            EntityManager.getCurrentTrainingComputer().save();
        }

        AppLog.debug("FwUpdateActivity", "clearValues: entry ");
        updateStore.clearFwUpdateData();
        currentAction = "fwupdate_action_not_started";
        phase = -1;
        status = -1;
        updateCheckCount = 0;
        updateStore.setFwVersionInServer("");
        updateStore.setUpdateDeviceId("");
        updateStore.setFwUpdateFileUrl("");
    }

    /**
     * True for the three steps that run after the backup restore and tidy up backup and temporary
     * files.
     */
    private boolean isCleanupAction()
    {
        return  currentAction.equals("fi.velvotro.polarflow.service.fwupdate.CLEAN_TEMP_LANGUAGES")
                || currentAction.equals("fi.velvotro.polarflow.service.fwupdate.DELETE_BACKUP")
                || currentAction.equals("fi.velvotro.polarflow.service.fwupdate.CLEAN_TEMP_FW_PACKAGE");
    }

    /**
     * True for steps that query or download. Both the ready-broadcast branch and the failure
     * handling in the receiver treat them apart from steps that need the device awake.
     */
    private boolean isQueryOrFetchAction()
    {
        return currentAction.equals("fi.velvotro.polarflow.service.fwupdate.QUERY_LANGUAGE_UPDATES")
        || currentAction.equals("fi.velvotro.polarflow.service.fwupdate.FETCH_FW_PACKAGE")
        || currentAction.equals("fi.velvotro.polarflow.service.fwupdate.FETCH_LANG_PACKAGE")
        || currentAction.equals("fi.velvotro.polarflow.service.fwupdate.QUERY_FW_UPDATE");
    }

    /**
     * Initialize views
     */
    private void initViews()
    {
        // Finds every view and hides the grid, the alert and the battery image. The bar maximum is
        // set in seconds of the estimate. The start view is drawn only on a fresh run; a restored
        // run is drawn by the next startAction2 call.
        AppLog.debug("FwUpdateActivity", "initialiseView: entry ");
        deviceImage = (ImageView)findViewById(R.id.fw_update_current_device_image);
        deviceImage.setImageResource(DeviceImageResolver.getDeviceImageResource(EntityManager.getCurrentTrainingComputer()));

        titleText = (TextView)findViewById(R.id.fwUpdateInfoShort);
        infoLongText = (TextView)findViewById(R.id.fwUpdateInfoLong);
        infoPermanentText = (TextView)findViewById(R.id.fwUpdateInfoPermanent);

        updateButton = (Button)findViewById(R.id.fwUpdateButtonUpdate);
        cancelButton = (Button)findViewById(R.id.fwUpdateButtonCancel);
        okButton = (Button)findViewById(R.id.fwUpdateButtonOk);
        connectionLostOkButton = (Button)findViewById(R.id.fwUpdateButtonConnectionLostOk);
        animationGrid = ((GridAnimationLayout)findViewById(R.id.fw_update_grid_animation));
        animationGrid.setVisibility(View.GONE);

        alertGlyph = (PolarGlyphView)findViewById(R.id.fw_update_orange_sign);
        alertGlyph.setVisibility(View.GONE);

        progressBar = (ProgressBar)findViewById(R.id.fw_update_progress);
        batteryLowImage = (ImageView)findViewById(R.id.fw_update_battery_low_first_image);
        batteryLowImage.setVisibility(View.GONE);

        progressBar.setMax(estimatedMinutes * 60);
        if(currentAction.equals("fwupdate_action_not_started"))
        {
            setStartView();
        }
    }

    /**
     * Shows or hides the alert glyph. When shown, the second argument picks the general alert
     * glyph (true) or the battery glyph (false).
     */
    private void setAlertVisible(boolean visible, boolean isErrorIcon)
    {
        if(visible)
        {
            alertGlyph.setVisibility(View.VISIBLE);
            if(isErrorIcon)
            {
                alertGlyph.setGlyph(getString(R.string.glyph_alert));
            }
            else
            {
                alertGlyph.setGlyph(getString(R.string.glyph_battery2));
            }
        }
        else
        {
            alertGlyph.setVisibility(View.GONE);
        }
    }

    /**
     * Uses the system display density and truncates to int. Example: density 2.0 turns -60 dp into
     * -120 px.
     */
    private int dpToPixels(int dp)
    {
        return (int)(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * Negative margins pull the two pictures over each other for the connection-lost view, -60 dp
     * on the battery image's left and -220 dp on the device image's right. false puts both margins
     * back to 0. The new params copy width and height from the current ones.
     */
    private void setImagesShifted(boolean shifted)
    {
        if(shifted)
        {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(batteryLowImage.getLayoutParams());
            params.setMargins(dpToPixels(-60), 0, 0, 0);   //left,top,right,bottom
            batteryLowImage.setLayoutParams(params);

            //fw_update_current_device_image
            params = new LinearLayout.LayoutParams(deviceImage.getLayoutParams());
            params.setMargins(0, 0, dpToPixels(-220), 0);
            deviceImage.setLayoutParams(params);
        }
        else
        {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(batteryLowImage.getLayoutParams());
            params.setMargins(0, 0, 0, 0);   //left,top,right,bottom
            batteryLowImage.setLayoutParams(params);

            //fw_update_current_device_image
            params = new LinearLayout.LayoutParams(deviceImage.getLayoutParams());
            params.setMargins(0, 0, 0, 0);
            deviceImage.setLayoutParams(params);
        }
    }

    /**
     * Set UI to indicate low battery (phone) and informing needed phone battery level
     */
    private void setPhoneBatteryLowView()
    {
        // Shown when BatteryCheckTask returns 2. The update button now reads OK, and pressing it
        // runs the battery check again.
        AppLog.debug("FwUpdateActivity", "setPhoneBatteryLowView: entry ");
        setAlertVisible(true, false);
        progressBar.setVisibility(View.INVISIBLE);
        infoPermanentText.setVisibility(View.GONE);
        titleText.setVisibility(View.VISIBLE);
        infoLongText.setVisibility(View.VISIBLE);
        titleText.setText(getString(R.string.fwupdate_battery_header_low));
        infoLongText.setText(getString(R.string.fwupdate_no_battery_phone));
        deviceImage.setImageResource(R.drawable.phone);
        updateButton.setVisibility(View.VISIBLE);
        updateButton.setText(R.string.settings_ok);
        okButton.setVisibility(View.GONE);
        connectionLostOkButton.setVisibility(View.GONE);
        deviceImage.setImageAlpha(90);
        batteryLowImage.setVisibility(View.GONE);
        setImagesShifted(false);
        if(mandatory)
        {
            setCloseLocked(true);
        }
        else
        {
            setCloseLocked(false);
        }
    }

    /**
     * Set UI to indicate low battery (device) and informing needed device battery level
     */
    private void setDeviceBatteryLowView()
    {
        // Shown when BatteryCheckTask returns 1, which is also its result when the device sends no
        // usable battery data. It puts the device picture back, since the phone view may have
        // replaced it.
        AppLog.debug("FwUpdateActivity", "setDeviceBatteryLowView: entry ");
        setAlertVisible(true, false);
        progressBar.setVisibility(View.INVISIBLE);
        infoPermanentText.setVisibility(View.GONE);
        titleText.setVisibility(View.VISIBLE);
        infoLongText.setVisibility(View.VISIBLE);
        titleText.setText(getString(R.string.fwupdate_battery_header_low));
        infoLongText.setText(getString(R.string.fwupdate_no_battery_device, modelName));
        updateButton.setVisibility(View.VISIBLE);
        updateButton.setText(R.string.settings_ok);
        okButton.setVisibility(View.GONE);
        connectionLostOkButton.setVisibility(View.GONE);
        deviceImage.setImageAlpha(90);
        batteryLowImage.setVisibility(View.GONE);
        deviceImage.setImageResource(DeviceImageResolver.getDeviceImageResource(EntityManager.getCurrentTrainingComputer()));
        setImagesShifted(false);
        if(mandatory)
        {
            setCloseLocked(true);
        }
        else
        {
            setCloseLocked(false);
        }
    }

    /**
     * Set UI to indicate low battery (phone + device) and informing needed phone and device battery levels
     */
    private void setCommonBatteryLowView()
    {
        // Shown when BatteryCheckTask returns 3. The battery image is shown next to the dimmed
        // device picture.
        AppLog.debug("FwUpdateActivity", "setCommonBatteryLowView: entry ");
        setAlertVisible(true, false);
        progressBar.setVisibility(View.INVISIBLE);
        infoPermanentText.setVisibility(View.GONE);
        titleText.setVisibility(View.VISIBLE);
        infoLongText.setVisibility(View.VISIBLE);
        titleText.setText(getString(R.string.fwupdate_battery_header_low));
        infoLongText.setText(getString(R.string.fwupdate_charge_devices_batteries_text, modelName));
        updateButton.setVisibility(View.VISIBLE);
        updateButton.setText(R.string.settings_ok);
        okButton.setVisibility(View.GONE);
        connectionLostOkButton.setVisibility(View.GONE);
        deviceImage.setImageAlpha(90);
        batteryLowImage.setVisibility(View.VISIBLE);
        batteryLowImage.setImageAlpha(90);
        deviceImage.setImageResource(DeviceImageResolver.getDeviceImageResource(EntityManager.getCurrentTrainingComputer()));
        setImagesShifted(false);
        if(mandatory)
        {
            setCloseLocked(true);
        }
        else
        {
            setCloseLocked(false);
        }
    }

    /**
     *  If the communication fails at some point, this tells the user that connection has been lost.
     *  Also user maybe really far away from device
     */
    private void setConnectionLostView()
    {
        // Stops the grid and shows the far-away hint with no buttons. It also replaces the pending
        // timeout with a new six-minute one. Because firstNoteDisplayed is set, that second
        // timeout goes to the final view.
        AppLog.debug("FwUpdateActivity", "setConnectionLostView: entry ");
        setAlertVisible(true, true);
        progressBar.setVisibility(View.VISIBLE);
        gridShouldAnimate = false;
        animationGrid.setAnimating(false);
        animationGrid.setVisibility(View.GONE);
        if(handler != null)
        {
            handler.removeCallbacks(connectionLostRunnable);
            AppLog.debug("FwUpdateActivity", "connectionLostRunnable stopped");
        }
        infoPermanentText.setVisibility(View.GONE);
        titleText.setVisibility(View.VISIBLE);
        infoLongText.setVisibility(View.VISIBLE);
        titleText.setText(getString(R.string.fwupdate_bluetooth_connection_lost));
        infoLongText.setText(getString(R.string.fwupdate_bring_devices_to_closer_text, modelName));
        batteryLowImage.setVisibility(View.VISIBLE);
        batteryLowImage.setImageAlpha(90);
        updateButton.setVisibility(View.GONE);
        okButton.setVisibility(View.GONE);
        connectionLostOkButton.setVisibility(View.GONE);
        setImagesShifted(true);
        if(mandatory)
        {
            setCloseLocked(true);
        }
        else
        {
            setCloseLocked(false);
        }
        deviceImage.setImageAlpha(90);
        AppLog.debug("FwUpdateActivity", "setConnectionLostView firstNoteDisplayed to true");
        firstNoteDisplayed = true;
        handler.postDelayed(connectionLostRunnable, 360000L);
        AppLog.debug("FwUpdateActivity", "2nd connectionLostRunnable started");
    }

    /**
     *  Initial view. Show only small info text and button to start update.
     */
    private void setStartView()
    {
        // Text depends on mandatory. A mandatory update shows its own title and locks closing.
        // Otherwise the title names the server version, and a failed earlier sync (syncStatus 1)
        // puts the sync-failure note before the estimate.
        AppLog.debug("FwUpdateActivity", "setStartView: entry ");
        infoPermanentText.setVisibility(View.GONE);
        titleText.setVisibility(View.VISIBLE);
        infoLongText.setVisibility(View.VISIBLE);
        infoLongText.setText(getString(R.string.fwupdate_update_required_info_text, modelName, estimatedMinutes));
        okButton.setVisibility(View.GONE);
        connectionLostOkButton.setVisibility(View.GONE);

        updateButton.setVisibility(View.VISIBLE);
        updateButton.setText(R.string.fwupdate_update_button_text);

        if(mandatory)
        {
            titleText.setText(getString(R.string.update_mandatory_title));
            setCloseLocked(true);
        }
        else
        {
            titleText.setText(getString(R.string.fwupdate_version_available, updateStore.getFwVersionInServer()) + "\n"
                    + getString(R.string.fwupdate_update_required_header));
            setCloseLocked(false);
            if(syncStatus == 1)
            {
                infoLongText.setText(getString(R.string.fwupdate_sync_fail_information) + "\n"
                        + getString(R.string.fwupdate_update_required_info_text, modelName, estimatedMinutes));
            }
        }
    }

    /**
     *  Elements to make the user aware that the program is now waiting for device connection. Show also tips to establish connection
     */
    private void setReconnectView()
    {
        // Shown while scanning after the update button was pressed with the device disconnected.
        // The instruction text is chosen by device type; a type outside the four cases keeps the
        // text already shown. The update button is hidden until the device comes back.
        AppLog.debug("FwUpdateActivity", "setReconnectView: entry ");
        setAlertVisible(true, true);
        deviceImage.setImageAlpha(90);
        infoPermanentText.setVisibility(View.GONE);
        titleText.setVisibility(View.VISIBLE);
        titleText.setText(getString(R.string.fwupdate_bluetooth_connection_lost));
        infoLongText.setVisibility(View.VISIBLE);

        int deviceType = EntityManager.getCurrentTrainingComputer().getDeviceType();

        switch(deviceType)
        {
            case 10:
                infoLongText.setText(getString(R.string.connect_polar_M430_start, deviceId));
                break;

            case 9:
                infoLongText.setText(getString(R.string.connect_polar_M200_start, deviceId));
                break;

            case 12:
                infoLongText.setText(getString(R.string.connect_polar_A370_start, deviceId));
                break;

            case 6:
                infoLongText.setText(getString(R.string.connect_polar_A360_start, deviceId));
                break;

            default:
                break;
        }

        okButton.setVisibility(View.GONE);
        connectionLostOkButton.setVisibility(View.GONE);
        updateButton.setVisibility(View.GONE);
        updateButton.setText(R.string.fwupdate_update_button_text);
        setImagesShifted(false);

        if(mandatory)
        {
            setCloseLocked(true);
        }
        else
        {
            setCloseLocked(false);
        }
    }

    /**
     * Hides cancel and blocks back when locked, and does the reverse when unlocked. These two
     * always change together here.
     */
    private void setCloseLocked(boolean closeLocked)
    {
        if(closeLocked)
        {
            cancelButton.setVisibility(View.GONE);
            closeDisabled = true;
        }
        else
        {
            cancelButton.setVisibility(View.VISIBLE);
            closeDisabled = false;
        }
    }

    /**
     * Units are seconds of the estimate, matching the maximum from scaleProgress or initViews.
     */
    private void setProgressBarValue(int progress)
    {
        progressBar.setVisibility(View.VISIBLE);
        progressBar.setProgress(progress);
    }

    private void setEstimatedTime(int minutes)
    {
        infoLongText.setVisibility(View.VISIBLE);
        infoLongText.setText(getString(R.string.fwupdate_estimate_time_left, Integer.toString(minutes)));
    }

    /**
     *  Called when fw update action makeBackup, fetchFirmwareUpdatePackage, queryLanguageUpdatePack or fetchLanguagePack is running
     */
    private void setPhaseOneView(int subphase)
    {
        // Phase views share one pattern. They start a timer only when none is running, hide every
        // button and lock closing. Since retries and restarts set progressTimer to null, a retried
        // step gets a fresh timer from its snapshot. This one also puts the bar at 1, which the
        // timer's first tick soon replaces.
        batteryLowImage.setVisibility(View.GONE);
        AppLog.debug("FwUpdateActivity", "setPhaseOneView: entry ");
        infoPermanentText.setVisibility(View.VISIBLE);
        titleText.setVisibility(View.VISIBLE);
        setProgressBarValue(1);

        if( progressTimer == null)
        {
            AppLog.debug("FwUpdateActivity", "progressTimer == null, start new progress timer ");
            startProgressTimer();
        }

        connectionLostOkButton.setVisibility(View.GONE);
        updateButton.setVisibility(View.GONE);
        setCloseLocked(true);
        okButton.setVisibility(View.GONE);

        if(subphase == 1)
        {
            titleText.setText(getString(R.string.fwupdate_phase_one_1, modelName));
        }
        else
        {
            titleText.setText(getString(R.string.fwupdate_phase_one_2));
        }
        infoPermanentText.setText(getString(R.string.fwupdate_info_text_general, modelName));
    }

    /**
     *  Called when fw update action sendRfsFirst is running
     */
    private void setPhaseTwoView()
    {
        // Used for the first restart. It has no subphases and keeps whatever progress the timer
        // has reached.
        batteryLowImage.setVisibility(View.GONE);
        AppLog.debug("FwUpdateActivity", "setPhaseTwoView: entry ");
        infoPermanentText.setVisibility(View.VISIBLE);
        titleText.setVisibility(View.VISIBLE);

        if( progressTimer == null)
        {
            AppLog.debug("FwUpdateActivity", "progressTimer == null, start new progress timer ");
            startProgressTimer();
        }

        connectionLostOkButton.setVisibility(View.GONE);
        updateButton.setVisibility(View.GONE);
        setCloseLocked(true);
        okButton.setVisibility(View.GONE);
        titleText.setText(getString(R.string.fwupdate_phase_restarting, modelName));
        infoPermanentText.setText(getString(R.string.fwupdate_info_text_general, modelName));
    }

    /**
     *  Called when fw update action sendBluetoothLePackage, sendTouchScreenPackage or sendFirmwarePackage is running
     */
    private void setPhaseThreeView()
    {
        // Used for all three package sends, including their retries.
        batteryLowImage.setVisibility(View.GONE);
        AppLog.debug("FwUpdateActivity", "setPhaseThreeView: entry ");
        infoPermanentText.setVisibility(View.VISIBLE);
        titleText.setVisibility(View.VISIBLE);

        if( progressTimer == null)
        {
            AppLog.debug("FwUpdateActivity", "progressTimer == null, start new progress timer ");
            startProgressTimer();
        }

        connectionLostOkButton.setVisibility(View.GONE);
        updateButton.setVisibility(View.GONE);
        setCloseLocked(true);
        okButton.setVisibility(View.GONE);
        titleText.setText(getString(R.string.fwupdate_phase_three, modelName));
        infoPermanentText.setText(getString(R.string.fwupdate_info_text_general, modelName));
    }

    /**
     * Called while the device restarts after the firmware package and while time is set, backup restored and languages updated
     */
    private void setPhaseFourView(int subphase)
    {
        // Subphase 1 shows the restart title (second restart and query), 2 the time and restore
        // title, and any other value the language title. It also makes the long text visible for
        // the time estimate.
        batteryLowImage.setVisibility(View.GONE);
        AppLog.debug("FwUpdateActivity", "setPhaseFourView: entry ");
        infoPermanentText.setVisibility(View.VISIBLE);
        titleText.setVisibility(View.VISIBLE);
        infoLongText.setVisibility(View.VISIBLE);

        if( progressTimer == null)
        {
            AppLog.debug("FwUpdateActivity", "progressTimer == null, start new progress timer ");
            startProgressTimer();
        }

        connectionLostOkButton.setVisibility(View.GONE);
        updateButton.setVisibility(View.GONE);
        setCloseLocked(true);
        okButton.setVisibility(View.GONE);

        if(subphase == 1)
        {
            titleText.setText(getString(R.string.fwupdate_phase_restarting, modelName));
        }
        else if(subphase == 2)
        {
            titleText.setText(getString(R.string.fwupdate_phase_four, modelName));
        }
        else
        {
            titleText.setText(getString(R.string.fwupdate_phase_language_update));
        }

        infoPermanentText.setText(getString(R.string.fwupdate_info_text_general, modelName));
    }

    /**
     * Called while the cleanup actions before the final sync are running
     */
    private void setPhaseFiveView()
    {
        // Used for the cleanup steps and the full sync that follows them.
        batteryLowImage.setVisibility(View.GONE);
        AppLog.debug("FwUpdateActivity", "setPhaseFiveView: entry ");
        infoPermanentText.setVisibility(View.VISIBLE);
        titleText.setVisibility(View.VISIBLE);

        if( progressTimer == null)
        {
            AppLog.debug("FwUpdateActivity", "progressTimer == null, start new progress timer ");
            startProgressTimer();
        }

        connectionLostOkButton.setVisibility(View.GONE);
        updateButton.setVisibility(View.GONE);
        setCloseLocked(true);
        okButton.setVisibility(View.GONE);
        titleText.setText(getString(R.string.fwupdate_phase_five));
        infoPermanentText.setText(getString(R.string.fwupdate_info_text_general, modelName));
    }

    /**
     * Animates the bar linearly from one value to another. Example: from 600 to 1200 at
     * interpolated time 0.5 it sets 900.
     */
    private class ProgressAnimation extends Animation
    {
        private ProgressBar progressBar;
        private float startProgress;
        private float endProgress;

        public ProgressAnimation(ProgressBar progressBar, float startProgress, float endProgress) {
            super();
            this.progressBar = progressBar;
            this.startProgress = startProgress;
            this.endProgress = endProgress;
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            super.applyTransformation(interpolatedTime, t);
            float value = startProgress + (endProgress - startProgress)*interpolatedTime;
            progressBar.setProgress((int)value);
        }

    }

    /**
     * Final screen. It stops both pending runnables and the grid, hides the bar and shows OK.
     * Cancel stays hidden through setCloseLocked(true), but closeDisabled is then cleared so back
     * works.
     */
    private void setFinalPhaseView2()
    {
        if(timerHandler != null)
        {
            timerHandler.removeCallbacks(timerRunnable);
        }

        if(handler != null)
        {
            handler.removeCallbacks(connectionLostRunnable);
        }

        batteryLowImage.setVisibility(View.GONE);
        AppLog.debug("FwUpdateActivity", "setFinalPhaseView: entry ");
        setImagesShifted(false);
        finalPhaseShown = true;
        gridShouldAnimate = false;
        animationGrid.setAnimating(false);
        animationGrid.setVisibility(View.GONE);
        infoPermanentText.setVisibility(View.GONE);
        titleText.setVisibility(View.VISIBLE);
        infoLongText.setVisibility(View.VISIBLE);
        AppLog.debug("FwUpdateActivity", "setFinalPhaseView: progressBar.setVisibility(View.GONE) ");
        progressBar.setVisibility(View.GONE);
        deviceImage.setImageAlpha(255);
        updateButton.setVisibility(View.GONE);
        connectionLostOkButton.setVisibility(View.GONE);
        setCloseLocked(true);
        okButton.setVisibility(View.VISIBLE);
        closeDisabled = false;

        // Success needs a 0 finalStatus and a restore that reported success. Anything else,
        // including a connection timeout, shows the failure text.
        if(finalStatus == 0 && restoreBackupDone)
        {
            if(syncOnOtaClose)
            {
                titleText.setText(getString(R.string.fwupdate_setup_completed));
                infoLongText.setText(getString(R.string.fwupdate_device_ready_for_use, modelName));
            }
            else
            {
                titleText.setText(getString(R.string.fwupdate_Update_completed_header));
                infoLongText.setText(getString(R.string.fwupdate_update_completed_info_text, modelName));
            }
        }
        else
        {
            setAlertVisible(false, false);
            titleText.setText(getString(R.string.fwupdate_update_failed_header));
            infoLongText.setText(getString(R.string.fwupdate_update_failed_info_text, modelName));
        }
    }

    /**
     * Stops the countdown, shows 0 minutes and animates the bar to full over 3000 ms. It then
     * shows the final view 4000 ms later, after the animation has ended.
     */
    private void setFinalPhaseView()
    {
        if( progressTimer != null)
        {
            progressTimer.cancel();
        }
        setEstimatedTime(0);
        ProgressAnimation animation = new ProgressAnimation(progressBar, progressBar.getProgress(), progressBar.getMax());
        animation.setDuration(3000);
        progressBar.startAnimation(animation);

        timerHandler = new Handler();
        timerRunnable = new Runnable()
        {   //Show the final view after the progress animation
            @Override
            public void run()
            {
                setFinalPhaseView2();
            }
        };

        timerHandler.postDelayed(timerRunnable, 4000);
    }

    /**
     * Called when a step starts. A retry of that step restores these numbers through
     * calculateEstimatedTimeLeft and scaleProgress.
     */
    private void saveProgressSnapshot()
    {
        actionStartMinutes = timeLeftMinutes;
        progressAtActionStart = progressBar.getProgress();
    }

    /**
     * Works out the minutes left, rescales the bar, then counts down once per second. Each tick
     * adds one unit to the scaled progress, and every 60 ticks the minutes text is refreshed.
     * Example: 20 minutes runs 1,200,000 ms in 1200 ticks. With millisUntilFinished 1,199,000 the
     * integer division gives 19 minutes.
     */
    private void startProgressTimer()
    {
        int estimateTimeLeftMinutes = calculateEstimatedTimeLeft();
        final int fixedProgress = scaleProgress(estimateTimeLeftMinutes);

        AppLog.debug("FwUpdateActivity", "startProgressTimer: fixedProgress " + fixedProgress);
        AppLog.debug("FwUpdateActivity", "Initialize estimated time left " + estimateTimeLeftMinutes);

        setEstimatedTime(estimateTimeLeftMinutes);
        progressTimer = new CountDownTimer(estimateTimeLeftMinutes * 60 * 1000, 1000) {
            int secondCounter = 0;
            int tickCounter = 0;

            @Override
            public void onTick(long millisUntilFinished)
            {
                timeLeftMinutes = (int)(millisUntilFinished / 1000 / 60);
                tickCounter++;
                setProgressBarValue(fixedProgress + tickCounter);
                secondCounter++;

                if(secondCounter == 60)
                {
                    AppLog.debug("FwUpdateActivity", "set estimated time left " + timeLeftMinutes);
                    if(timeLeftMinutes >= 0)
                    {
                        setEstimatedTime(timeLeftMinutes);
                    }
                    secondCounter = 0;
                }
            }

            @Override
            public void onFinish() { }
        };
        progressTimer.start();
    }

    /**
     * Chooses where the minutes left come from. A retry, or any run after the first size-based
     * estimate, uses the minutes saved at the last step start. Otherwise known sizes and speed
     * give 7 minutes plus the transfer time, and the default estimate is the last fallback.
     * Example: (3,000,000 + 600,000) / 1000 / 60 = 60, so 67 minutes.
     */
    private int calculateEstimatedTimeLeft()
    {
        AppLog.debug("FwUpdateActivity", "calculateEstimatedTimeLeft: entry");
        int estimateTimeLeftMinutes = 0;
        long estimatedDataTransferringTime = 0;

        long fwFileSize = updateStore.getFwFileSize();
        long langFileSize = updateStore.getLanguageFileSize();
        long dataSpeed = updateStore.getDataSpeed();

        AppLog.debug("FwUpdateActivity", "Fw file size "+ fwFileSize);
        AppLog.debug("FwUpdateActivity", "Language file size " + langFileSize);
        AppLog.debug("FwUpdateActivity", "Data speed "+ dataSpeed);

        if(retryCounter > 0 || estimateCalculated)
        {   //Use the remaining time saved at the last action start
            estimateTimeLeftMinutes = actionStartMinutes;
            AppLog.debug("FwUpdateActivity", "action failed, retry started with lastActionStartMinutes " + actionStartMinutes);
        }
        else if(fwFileSize + langFileSize > 0 && dataSpeed > 0)
        {
            AppLog.debug("FwUpdateActivity", "Calculate new estimated time related to data size and data speed ");
            // Long integer division truncates at each step, so a transfer under one minute adds 0.
            estimatedDataTransferringTime = (fwFileSize + langFileSize)/dataSpeed/60;
            AppLog.debug("FwUpdateActivity", "estimatedDataTransferringTime " + estimatedDataTransferringTime + " minutes");
            estimateTimeLeftMinutes = 7 /* minutes */ + (int)estimatedDataTransferringTime;
            estimateCalculated = true;
        }
        else
        {
            AppLog.debug("FwUpdateActivity", "No file size known, use default update time " + estimatedMinutes);
            estimateTimeLeftMinutes = estimatedMinutes;
        }
        AppLog.debug("FwUpdateActivity", "New estimateTimeLeftMinutes " + estimateTimeLeftMinutes);
        return estimateTimeLeftMinutes;
    }

    /**
     * On a retry it returns the progress saved at the step start and keeps the current maximum.
     * Otherwise it sets the maximum to the new estimate in seconds and scales the current progress
     * to the same fraction. Example: 300 of 1200 with a 67-minute estimate gives a maximum of 4020
     * and progress 1005.
     */
    private int scaleProgress(int estimateTimeLeftMinutes)
    {
        float scaledProgress = 0;

        if(retryCounter > 0)
        {   //Reset progress to last action start if retry needed
            scaledProgress = progressAtActionStart;
        }
        else
        {
            //Scale progress if estimated time is changed
            float oldMax = (float) progressBar.getMax();
            float newMax = (float) estimateTimeLeftMinutes * 60;
            float oldProgress = (float) progressBar.getProgress();

            AppLog.debug("FwUpdateActivity", "CurrentProgress " + oldProgress);
            AppLog.debug("FwUpdateActivity", "NewMaxValue " + newMax);
            AppLog.debug("FwUpdateActivity", "CurrentMaxValue " + oldMax);

            progressBar.setMax((int)newMax);
            scaledProgress = (oldProgress / oldMax) * newMax;
        }
        AppLog.debug("FwUpdateActivity", "New progress " + scaledProgress);

        return (int)scaledProgress;
    }

    /**
     * Ends the device sync session on a background thread, because the call blocks. Any exception
     * is only logged, so the UI flow goes on either way.
     */
    private void stopSync(final boolean completed)
    {

        new Thread(new Runnable() {
            @Override
            public void run()
            {
                try
                {
                    AppLog.debug("FwUpdateActivity", "sendSyncStop ");
                    syncService.sendSyncStop(completed);
                }
                catch(Exception e)
                {
                    e.printStackTrace();
                    AppLog.error("FwUpdateActivity", "sendSyncStop: Exception " + e.getMessage());
                }
            }
        }).start();
    }

    /**
     * Keeps phoneBatteryLevel and phoneCharging current for BatteryCheckTask. The task unregisters
     * it once both batteries are fine.
     */
    private BroadcastReceiver batteryStatusReceiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            AppLog.debug("FwUpdateActivity", "batteryStatusReceiver: something received ");
            if(intent.getAction().equals(Intent.ACTION_BATTERY_CHANGED))
            {
                AppLog.debug("FwUpdateActivity", "ACTION_BATTERY_CHANGED received ");
                int totalBatteryLevel = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
                int batteryScale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);

                // Scales the raw level to percent. Example: level 45 on scale 50 gives 90. The
                // default scale of 100 is used when the extra is missing.
                phoneBatteryLevel = (totalBatteryLevel * 100) / batteryScale;
                AppLog.debug("FwUpdateActivity", "batteryStatusReceiver: phoneBatteryLevel: " + phoneBatteryLevel);

                int chargingStatus = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);

                AppLog.debug("FwUpdateActivity", "batteryStatusReceiver: EXTRA_STATUS: " + chargingStatus);

                // A full battery counts as charging, so a phone at 100% on a charger passes the
                // phone check.
                phoneCharging = (chargingStatus == BatteryManager.BATTERY_STATUS_CHARGING
                        || chargingStatus == BatteryManager.BATTERY_STATUS_FULL);

                AppLog.debug("FwUpdateActivity", "batteryStatusReceiver: PhoneIsCharging " + phoneCharging);
            }
        }
    };

    /**
     * Decides what follows the step named by startAction, then shows the view for it and starts
     * it. With retry true most branches restart the same step. With retry false they reset
     * retryCounter and start the next step of the chain. Some send and fetch branches instead jump
     * to DELETE_BACKUP when the step failed with two or more retries used.
     */
    private void startAction2(String startAction, final boolean retry)
    {
        AppLog.debug("FwUpdateActivity", "startAction(): entry. ");
        AppLog.debug("FwUpdateActivity", "currentAction: " + startAction);
        AppLog.debug("FwUpdateActivity", "currentStatus: " + status);
        AppLog.debug("FwUpdateActivity", "retry " + retry);
        AppLog.debug("FwUpdateActivity", "retryCounter: " +  retryCounter);

        if(startAction.equals("fwupdate_action_not_started"))
        {
            // First entry after the battery check. The grid starts and the backup is the first
            // service step.
            gridShouldAnimate = true;
            animationGrid.setAnimating(true);
            animationGrid.setVisibility(View.VISIBLE);
            animationGrid.bringToFront();
            setPhaseOneView(1);
            startServiceAction("fi.velvotro.polarflow.service.fwupdate.MAKE_BACKUP");
        }
        //   Phase 1:  make backup and fetch packages
        //   MAKE_BACKUP -> FETCH_FW_PACKAGE -> QUERY_LANGUAGE_UPDATES -> FETCH_LANG_PACKAGE
        else if(startAction.equals("fi.velvotro.polarflow.service.fwupdate.MAKE_BACKUP"))
        {
            // A successful backup moves on to fetching the firmware package.
            if(retry)
            {
                setPhaseOneView(1);
                startServiceAction(startAction);
            }
            else
            {
                retryCounter = 0;
                setPhaseOneView(2);
                startServiceAction("fi.velvotro.polarflow.service.fwupdate.FETCH_FW_PACKAGE");
            }
        }

        else if(startAction.equals("fi.velvotro.polarflow.service.fwupdate.FETCH_FW_PACKAGE"))
        {
            // Once retries are used up, the flow skips to DELETE_BACKUP, which leads through
            // cleanup to the final sync and view.
            if(retry)
            {
                setPhaseOneView(2);
                startServiceAction(startAction);
            }
            else if(status == 1 && retryCounter >= 2)
            {   //Retries exhausted, delete backup
                startServiceAction("fi.velvotro.polarflow.service.fwupdate.DELETE_BACKUP");
            }
            else
            {
                retryCounter = 0;   //Start of new chain of actions so reset counter
                setPhaseOneView(2);
                startServiceAction("fi.velvotro.polarflow.service.fwupdate.QUERY_LANGUAGE_UPDATES");
            }
        }
        else if(startAction.equals("fi.velvotro.polarflow.service.fwupdate.QUERY_LANGUAGE_UPDATES"))
        {
            // A successful language query moves on to fetching the language package.
            setPhaseOneView(2);
            if(retry)
            {
                startServiceAction(startAction);
            }
            else
            {
                retryCounter = 0;
                startServiceAction("fi.velvotro.polarflow.service.fwupdate.FETCH_LANG_PACKAGE");
            }
        }
        else if(startAction.equals("fi.velvotro.polarflow.service.fwupdate.FETCH_LANG_PACKAGE"))
        {
            // With everything fetched, the first restart is requested through sendRfs rather than
            // the service.
            if(retry)
            {
                setPhaseOneView(2);
                startServiceAction(startAction);
            }
            else
            {
                retryCounter = 0;   //Start of new chain of actions so reset counter
                setPhaseTwoView();
                sendRfs(true);
            }
        }
        //   Phase 2:  first device restart (RFS)
        else if(startAction.equals("fwupdate_action_send_rfs_first"))
        {
            // Reached from the ready broadcast once the device is back after the first restart. It
            // moves on to the first package send.
            if(retry)
            {
                setPhaseTwoView();
                sendRfs(true);
            }
            else
            {
                retryCounter = 0;   //Start of new chain of actions so reset counter
                setPhaseThreeView();
                startServiceAction("fi.velvotro.polarflow.service.fwupdate.SEND_BLE_PACKAGE");
            }
        }
        //   Phase 3:  send packages
        //   SEND_BLE_PACKAGE -> SEND_TOUCH_PACKAGE -> SEND_FW_PACKAGE -> second RFS
        else if(startAction.equals("fi.velvotro.polarflow.service.fwupdate.SEND_BLE_PACKAGE"))
        {
            // The same pattern holds for each send: retry, give up to DELETE_BACKUP, or go on to
            // the next package.
            setPhaseThreeView();
            if(retry)
            {
                startServiceAction(startAction);
            }
            else if(status == 1 && retryCounter >= 2)
            {
                //Delete backup
                startServiceAction("fi.velvotro.polarflow.service.fwupdate.DELETE_BACKUP");
            }
            else
            {
                retryCounter = 0;   //Start of new chain of actions so reset counter
                startServiceAction("fi.velvotro.polarflow.service.fwupdate.SEND_TOUCH_PACKAGE");
            }
        }

        else if(startAction.equals("fi.velvotro.polarflow.service.fwupdate.SEND_TOUCH_PACKAGE"))
        {
            setPhaseThreeView();
            if(retry)
            {
                startServiceAction(startAction);
            }
            else if(status == 1 && retryCounter >= 2)
            {
                //Delete backup
                startServiceAction("fi.velvotro.polarflow.service.fwupdate.DELETE_BACKUP");
            }
            else
            {
                retryCounter = 0;   //Start of new chain of actions so reset counter
                startServiceAction("fi.velvotro.polarflow.service.fwupdate.SEND_FW_PACKAGE");
            }
        }

        else if(startAction.equals("fi.velvotro.polarflow.service.fwupdate.SEND_FW_PACKAGE"))
        {
            // On success, the receiver already skipped this call and waited for the ready
            // broadcast. This branch is reached once the device is back. The stored firmware file
            // name is cleared before the second restart.
            if(retry)
            {
                setPhaseThreeView();
                startServiceAction(startAction);
            }
            else
            {
                updateStore.setFwFileName("");
                retryCounter = 0;   //Start of new chain of actions so reset counter
                setPhaseFourView(1);
                sendRfs(false);
            }
        }

        else if(startAction.equals("fwupdate_action_send_rfs_second"))
        {
            // After the second restart the firmware is queried again. The receiver may redirect
            // that result back to MAKE_BACKUP.
            setPhaseFourView(1);
            if(retry)
            {
                sendRfs(false);
            }
            else
            {
                retryCounter = 0;   //Start of new chain of actions so reset counter
                startServiceAction("fi.velvotro.polarflow.service.fwupdate.QUERY_FW_UPDATE");
            }
        }
        //Phase 4: query fw update again, then set time and restore backup
        //QUERY_FW_UPDATE -> SET_TIME -> RESTORE_BACKUP
        else if(startAction.equals("fi.velvotro.polarflow.service.fwupdate.QUERY_FW_UPDATE"))
        {
            // Reached when the query shows no further update is needed. There is no retry branch,
            // so time setting follows either way.
            retryCounter = 0;   //Start of new chain of actions so reset counter
            setPhaseFourView(1);
            startServiceAction("fi.velvotro.polarflow.service.fwupdate.SET_TIME");
        }

        else if(startAction.equals("fi.velvotro.polarflow.service.fwupdate.SET_TIME"))
        {
            // Time set, so the backup taken at the start is written back.
            if(retry)
            {
                setPhaseFourView(1);
                startServiceAction(startAction);
            }
            else
            {
                retryCounter = 0;   //Start of new chain of actions so reset counter
                setPhaseFourView(2);
                startServiceAction("fi.velvotro.polarflow.service.fwupdate.RESTORE_BACKUP");
            }
        }

        else if(startAction.equals("fi.velvotro.polarflow.service.fwupdate.RESTORE_BACKUP"))
        {
            // English skips the language install. An empty or missing language counts as not
            // English and goes through CLEAN_TEMP_LANGUAGES.
            setPhaseFourView(2);
            if(retry)
            {
                startServiceAction(startAction);
            }
            else
            {
                retryCounter = 0;
                boolean languageIsEnglish = false;

                // We don't need to install language pack when English is used.
                if(userPreferences.hasData())
                {
                    if(!userPreferences.getLanguage().isEmpty())
                    {
                        String language = userPreferences.getLanguage();

                        if(language.equals("en"))
                        {
                            languageIsEnglish = true;
                        }
                    }
                }

                if(languageIsEnglish)
                {
                    startServiceAction("fi.velvotro.polarflow.service.fwupdate.DELETE_SPORT_LIST"); //Skip install phase
                }
                else
                {
                    setPhaseFourView(3);
                    startServiceAction("fi.velvotro.polarflow.service.fwupdate.CLEAN_TEMP_LANGUAGES");
                }
            }
        }

        else if(startAction.equals("fi.velvotro.polarflow.service.fwupdate.CLEAN_TEMP_LANGUAGES"))
        {
            // No retry branch: the sport list step follows whatever the result.
            retryCounter = 0;
            setPhaseFiveView();
            startServiceAction("fi.velvotro.polarflow.service.fwupdate.DELETE_SPORT_LIST");
        }

        else if(startAction.equals("fi.velvotro.polarflow.service.fwupdate.DELETE_SPORT_LIST"))
        {
            // The sport list step leads on to deleting the backup.
            if(retry)
            {
                setPhaseFiveView();
                startServiceAction(startAction);
            }
            else
            {
                retryCounter = 0;  //Start of new chain of actions so reset counter
                setPhaseFiveView();

                startServiceAction("fi.velvotro.polarflow.service.fwupdate.DELETE_BACKUP");
            }
        }

        else if(startAction.equals("fi.velvotro.polarflow.service.fwupdate.DELETE_BACKUP"))
        {
            // Also the target when a send or fetch step runs out of retries, so a failed update
            // still reaches the final sync.
            retryCounter = 0;  //Start of new chain of actions so reset counter
            setPhaseFiveView();
            startServiceAction("fi.velvotro.polarflow.service.fwupdate.CLEAN_TEMP_FW_PACKAGE");
        }

        else if(startAction.equals("fi.velvotro.polarflow.service.fwupdate.CLEAN_TEMP_FW_PACKAGE"))
        {
            // The last cleanup hands over to the full sync. Its FULL_SYNC_FINISHED broadcast ends
            // the chain.
            retryCounter = 0;  //Start of new chain of actions so reset counter
            setPhaseFiveView();
            startFullSync();
        }

        else if(startAction.equals("fwupdate_action_send_full_sync"))
        {
            //Final phase
            AppLog.debug("FwUpdateActivity", "setFinalPhaseView() ");
            // The full sync counts as done here whatever its status, so even a retry call lands on
            // the final view.
            setFinalPhaseView();
        }
    }

    /**
     * Asks the sync service for the device battery state. It is called on BatteryCheckTask's
     * background thread because the call goes to the device.
     */
    private PftpResponse.PbPFtpBatteryStatusResult getBatteryStatusResult()
    {
        return syncService.getBatteryStatus();

    }

    /**
     * Builds "major.minor.patch" from the current computer's stored device info, for example
     * "2.1.0". It returns an empty string when there is no info or no version.
     */
    private String getFwVersion()
    {
        String fwVersion = "";
        DeviceInfoProto deviceInfoProto = EntityManager.getCurrentTrainingComputer().getDeviceInfoProto();
        AppLog.debug("FwUpdateActivity", "deviceID " + EntityManager.getCurrentTrainingComputer().getDeviceId());
        if(deviceInfoProto != null && deviceInfoProto.getProto() != null && deviceInfoProto.getProto().hasDeviceVersion())
        {
            fwVersion = deviceInfoProto.getProto().getDeviceVersion().getMajor() + "." + deviceInfoProto.getProto().getDeviceVersion().getMinor() + "." + deviceInfoProto.getProto().getDeviceVersion().getPatch();
        }
        return fwVersion;
    }

    /**
     * Keeps the base activity from starting a sync when this screen resumes, since this screen
     * manages syncs itself.
     */
    @Override
    public boolean allowSyncOnResume()
    {
        return false;
    }

    /**
     * Reads the device battery off the main thread and returns a code. 0 means both batteries are
     * fine, 1 device low (also when no usable data arrives), 2 phone low and 3 both low.
     * onPostExecute shows the matching view, or starts the update on 0.
     */
    private class BatteryCheckTask extends AsyncTask<Void, Void, Integer>
    {
        @Override
        protected Integer doInBackground(Void... voids)
        {
            Integer status = new Integer(1);  //Default value
            PftpResponse.PbPFtpBatteryStatusResult result = getBatteryStatusResult();
            boolean  chargingStatus = false;
            int batteryStatus = 0;

            if(result != null && result.hasBatteryStatus() && result.hasCharging())
            {
                batteryStatus = result.getBatteryStatus();
                chargingStatus = result.getCharging();

                AppLog.debug("FwUpdateActivity", "device batteryStatus: " + batteryStatus);
                AppLog.debug("FwUpdateActivity", "device chargingStatus: " + chargingStatus);

                // Both low: the phone is under 30% and not charging, and the device is under 75%
                // and not charging. Example: phone 20% and device 80% fails this test and returns
                // 2 from the next one.
                if( !phoneCharging
                        &&  phoneBatteryLevel < 30
                        && !chargingStatus
                        && batteryStatus < 75)
                {
                    status = new Integer(3);
                }
                else if(!phoneCharging && phoneBatteryLevel < 30)
                {
                    status = new Integer(2);
                }
                else if(chargingStatus || batteryStatus >= 75)
                {
                    status = new Integer(0);
                }
            }
            return status;
        }

        @Override
        protected void onPostExecute(Integer integer)
        {
            batteryCheckRunning = false;

            if(integer.intValue() == 3)
            {
                setCommonBatteryLowView();
            }
            else if(integer.intValue() == 1)
            {
                setDeviceBatteryLowView();
            }
            else if(integer.intValue() == 2)
            {
                setPhoneBatteryLowView();
            }
            else if(integer.intValue() == 0)
            {   //Battery levels are sufficient, battery updates are no longer needed
                // Battery updates are not needed from here on. onDestroy's catch handles the
                // second unregister.
                unregisterReceiver(batteryStatusReceiver);

                // Check if user needs to see any intro screens before starting the update
                if(showPrimaryIntro || showTypeIntro || showAdvancedIntro)
                {
                    showPrimaryIntro = false;
                    // Set before the intro opens, so onResume continues the update once the user
                    // comes back.
                    resumeCheckPending = true;
                    Intent introIntent = new Intent(FwUpdateActivity.this, FeatureIntroductionActivity.class);

                    // Fill a list of needed actions based on feature introduction properties
                    int[] actionList = new int[4];
                    // Codes go in a fixed order, and 6 always ends the list. Four slots hold at
                    // most three intro codes plus the final 6.
                    int actionCount = 0;

                    if(showAdvancedIntro)
                    {
                        actionList[actionCount++] = 2;
                    }

                    if(showPrimaryIntro)
                    {
                        actionList[actionCount++] = 1;
                    }

                    if(showTypeIntro)
                    {
                        actionList[actionCount++] = 3;
                    }

                    // Action 6 is always added last
                    actionList[actionCount++] = 6;

                    introIntent.putExtra("ACTION_LIST", actionList);

                    startActivity(introIntent);
                }
                else
                {
                    // No intros are due, so the update starts straight away from the current
                    // action.
                    restoreViewState();
                }
            }
        }
    }
}
