/*
 * Runs the update screen for one device and drives its views from status broadcasts sent by a
 * bound UpdateService. onCreate picks the device, either the first resolvable id from a list
 * passed in or a single id, and registers a receiver for the status actions. It then creates a
 * DeviceSyncService session for that device and binds to the service, which receives the session
 * and device once connected. Buttons send action strings to the service, and each broadcast
 * records the phase and swaps in a view through one of the set...View methods, each starting from
 * hideAllViews. Phase and action survive recreation through the saved bundle, and onDestroy
 * unregisters, unbinds, stops the service and releases the session.
 */
package fi.velvotro.polarflow.activity.main.fwupdate;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.activity.BaseActivity;
import fi.velvotro.polarflow.data.EntityManager;
import fi.velvotro.polarflow.data.User;
import fi.velvotro.polarflow.data.device.DeviceSwInfo;
import fi.velvotro.polarflow.data.device.UpdatableDevice;
import fi.velvotro.polarflow.data.sensor.SensorDevice;
import fi.velvotro.polarflow.db.DeviceUpdateStore;
import fi.velvotro.polarflow.core.device.runtime.DeviceUpdateData;
import fi.velvotro.polarflow.service.fwupdate.UpdateService;
import fi.velvotro.polarflow.service.sync.DeviceSyncService;
import fi.velvotro.polarflow.util.AppLog;
import fi.velvotro.polarflow.util.PhoneCompatibility;
import fi.velvotro.polarflow.view.custom.PolarGlyphView;

import java.util.List;

/**
 * Holds two strings of state: currentPhase, the last status broadcast, which picks the view on
 * recreation and gates progress updates, and currentAction, the last action sent or action-like
 * status received.
 */
public class UpdateActivity extends BaseActivity {
    /**
     * Supplies the sensor list that device ids are resolved against, both in onCreate and in
     * findUpdateAvailableDevice.
     */
    private User currentUser;
    /**
     * Starts as ACTION_NOT_STARTED, a different string from the STATUS_NOT_STARTED status, so the
     * OK button's switch-device branch is only taken after the service has broadcast
     * STATUS_NOT_STARTED.
     */
    private String currentAction;
    /**
     * Always one of the status action strings; it is saved in the instance bundle and read by
     * initialiseView and by the progress check in the receiver.
     */
    private String currentPhase;
    /**
     * Null until onServiceConnected runs and again after onServiceDisconnected; onBackPressed and
     * the update, try-again and delete handlers check it before sending an action.
     */
    private UpdateService updateService;
    /**
     * Stays null when onCreate finishes early without binding; onDestroy uses a non-null value as
     * the sign that it must unbind and stop the service.
     */
    private Intent serviceIntent;

    /**
     * Incremented on each Try again press that reaches the service; setErrorView switches to the
     * permanent-failure text once it reaches 2.
     */
    private int failCount = 0;
    /**
     * Set true by the updating and finalizing views and cleared by hideAllViews, so only those two
     * views block the back key.
     */
    private boolean updateLocked = false;
    /**
     * Set by STATUS_BATTERY_ERROR and not reset anywhere in this class, so once set every later
     * setErrorView call shows the battery variant.
     */
    private boolean batteryLow = false;

    // Views
    private ImageView deviceImage;
    private PolarGlyphView errorGlyph;
    private TextView titleText1;
    private TextView titleText2;
    private TextView infoText1;
    private TextView infoText2;
    private TextView infoLink;
    private TextView userGuideLink;
    private Button updateButton;
    private Button laterButton;
    private Button cancelButton;
    private Button okButton;
    private Button tryAgainButton;
    private Button deleteButton;
    private ProgressBar progressBar;
    private ProgressBar searchProgressBar;

    /**
     * One session per selected device; it is stopped and released before being replaced by the OK
     * button and again in onDestroy.
     */
    private DeviceSyncService syncSession = null;
    /**
     * Source of the device name and id shown in the offer, search, completion and up-to-date
     * texts.
     */
    private DeviceSwInfo deviceSwInfo = null;
    /**
     * True only when a candidate list was passed in; together with the stored show count it
     * decides whether the screen opens at all.
     */
    private boolean startedFromSync = false;
    /**
     * Candidate device ids; findUpdateAvailableDevice removes each id it resolves, so repeated
     * calls move through the list.
     */
    private List<String> availableDevices = null;
    private UpdatableDevice updateDevice = null;
    /**
     * Taken from the ONGOING_ACTION extra of an error broadcast; Try again uses it to decide
     * whether the download must be repeated.
     */
    private String failedAction = null;
    /**
     * Shared handler that holds the boot fallback; removeCallbacksAndMessages(null) on it cancels
     * every pending runnable it holds.
     */
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.update_activity);

        currentUser = EntityManager.getCurrentUser();

        // After recreation the saved phase lets initialiseView rebuild the matching view; a fresh
        // start begins at the not-started phase and shows the offer.
        if (savedInstanceState != null) {
            currentAction = savedInstanceState.getString(STATE_ACTION);
            currentPhase = savedInstanceState.getString(STATE_PHASE);
        } else {
            currentAction = ACTION_NOT_STARTED;
            currentPhase = "fi.velvotro.polarflow.service.fwupdate.STATUS_NOT_STARTED";
        }

        final Bundle data = getIntent().getExtras();
        if (data != null) {
            // A candidate list takes precedence over a single id when both extras are present.
            if (data.containsKey(EXTRA_AVAILABLE_UPDATE_DEVICES)) {
                AppLog.debug(TAG, "EXTRA_AVAILABLE_UPDATE_DEVICES");
                availableDevices = data.getStringArrayList(EXTRA_AVAILABLE_UPDATE_DEVICES);
                if (availableDevices != null) {
                    // Takes the first id that resolves to a known sensor and removes it from the
                    // list, so the OK button can later move on to the next one.
                    updateDevice = findUpdateAvailableDevice();
                    startedFromSync = true;
                }
            } else if (data.containsKey(EXTRA_UPDATE_DEVICE_ID)) {
                AppLog.debug(TAG, "EXTRA_UPDATE_DEVICE_ID");
                final String id = data.getString(EXTRA_UPDATE_DEVICE_ID);
                if (id != null) {
                    // A lookup miss leaves updateDevice null, and the branch below then finishes
                    // the activity.
                    updateDevice = currentUser.getSensorList().getSensorDevice(id);
                }
            }
        } else {
            AppLog.error(TAG, "No updated device found");
            finish();
        }

        AppLog.debug(TAG, "update show count: " + DeviceUpdateStore.getInstance().getUpdateShowCount() + " mUpdateStartFromSync: " + startedFromSync);
        // Limits the sync-launched offer: pressing Later raises the stored count, and a completed
        // or up-to-date result resets it to 0. For example, after one Later the count is 1 and the
        // next sync-launched open finishes at once, while opening by device id ignores the count.
        if ((startedFromSync) && (DeviceUpdateStore.getInstance().getUpdateShowCount() >= 1)) {
            AppLog.debug(TAG, "show device update popup max count achieved: " + DeviceUpdateStore.getInstance().getUpdateShowCount());
            finish();
        } else if (updateDevice != null) {
            // The filter lists every status string the receiver switches on; a status added to the
            // receiver but left out here would never arrive.
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("fi.velvotro.polarflow.service.fwupdate.STATUS_SEARCHING");
            intentFilter.addAction("fi.velvotro.polarflow.service.fwupdate.STATUS_UPDATING");
            intentFilter.addAction("fi.velvotro.polarflow.service.fwupdate.STATUS_COMPLETED");
            intentFilter.addAction("fi.velvotro.polarflow.service.fwupdate.STATUS_ERROR");
            intentFilter.addAction("fi.velvotro.polarflow.service.fwupdate.STATUS_DATA_PROGRESS");
            intentFilter.addAction("fi.velvotro.polarflow.service.fwupdate.STATUS_BOOTING");
            intentFilter.addAction("fi.velvotro.polarflow.service.fwupdate.STATUS_BOOT_UP");
            intentFilter.addAction("fi.velvotro.polarflow.service.fwupdate.STATUS_REMOTE_UPDATE_COMPLETED");
            intentFilter.addAction("fi.velvotro.polarflow.service.fwupdate.STATUS_UPTODATE");
            intentFilter.addAction("fi.velvotro.polarflow.service.fwupdate.STATUS_BATTERY_ERROR");
            intentFilter.addAction("fi.velvotro.polarflow.service.fwupdate.STATUS_DELETE_RECORD");
            intentFilter.addAction("fi.velvotro.polarflow.service.fwupdate.STATUS_NOT_STARTED");
            intentFilter.addAction("fi.velvotro.polarflow.service.fwupdate.STATUS_BOOT_UP_FAILED");
            intentFilter.addAction("fi.velvotro.polarflow.service.fwupdate.STATUS_DOWNLOAD");
            // From API 33 on, a runtime receiver must declare whether it is exported;
            // RECEIVER_NOT_EXPORTED keeps other apps from delivering to it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                registerReceiver(mReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                registerReceiver(mReceiver, intentFilter);
            }
            AppLog.debug(TAG, "mUpdateDevice: " + updateDevice);
            deviceSwInfo = updateDevice.getDeviceSwInfo();
            syncSession = new DeviceSyncService(updateDevice, this);
            // Publishes the id of the device being updated while this screen lives; onDestroy sets
            // it back to null.
            DeviceUpdateData.INSTANCE.setUpdatingDeviceId(updateDevice.getDeviceId());

            // Views must be looked up before setClickListeners attaches handlers to them.
            initialiseView();
            setClickListeners();
            // BIND_AUTO_CREATE creates the service if it is not running; the session and device
            // are handed over in onServiceConnected, and the bind result is only logged.
            serviceIntent = new Intent(this, UpdateService.class);
            AppLog.info(TAG, "UpdateActivity: Bound to UpdateService: " +
                    bindService(serviceIntent, mServiceConnection, Context.BIND_AUTO_CREATE));
        } else {
            AppLog.error(TAG, "No updated device found");
            finish();
        }

    }

    @Override
    public void onBackPressed() {
        AppLog.debug(TAG, "onBackPressed");
        // While updating or finalizing, the back key and any button that routes through here do
        // nothing.
        if (updateLocked) {
            AppLog.error(TAG, "User tried to close this activity when close is disabled.");
        } else {
            // Tells the service to stop its session before the activity closes; if the service is
            // not connected yet, the activity just closes.
            if (updateService != null) {
                currentAction = "fi.velvotro.polarflow.service.fwupdate.action.STOP_SESSION";
                updateService.startAction(currentAction);
            }
            super.onBackPressed();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        AppLog.info(TAG, "onSaveInstanceState");
        // Both strings are restored in onCreate; currentPhase then selects the view in
        // initialiseView.
        savedInstanceState.putString(STATE_ACTION, currentAction);
        savedInstanceState.putString(STATE_PHASE, currentPhase);
    }

    @Override
    protected void onDestroy() {
        AppLog.info(TAG, "onDestroy mReceiver: " + mReceiver);
        // If onCreate finished before registering, unregisterReceiver throws
        // IllegalArgumentException; the catch absorbs it, and in that case serviceIntent is null,
        // so there was nothing to unbind.
        try {
            if (mReceiver != null) {
                unregisterReceiver(mReceiver);
            }
            if (serviceIntent != null) {
                unbindService(mServiceConnection);
                stopService(serviceIntent);
            }
        } catch (Exception e) {
            AppLog.debug(TAG, "onDestroy already unregistered");
        }
        // Cleared outside the try so the shared id is reset even when unregistering throws.
        DeviceUpdateData.INSTANCE.setUpdatingDeviceId(null);
        // Null when onCreate finished before creating a session.
        if (syncSession != null) {
            syncSession.stopSession();
            syncSession.release();
        }
        super.onDestroy();
    }

    @Override
    public boolean allowSyncOnResume() {
        return false;
    }

    @Override
    protected boolean shouldShowToolBar() {
        return false;
    }

    /**
     * Called from onCreate and again from the OK button after switching device. Phases without a
     * case, such as BOOT_UP, BATTERY_ERROR or UPTODATE, leave the layout's default visibility;
     * after recreation in the updating phase the view restarts at 0 percent until the next
     * progress broadcast.
     */
    private void initialiseView() {
        AppLog.info(TAG, "initialiseView: entry ");
        deviceImage = (ImageView) findViewById(R.id.update_current_device_image);
        errorGlyph = (PolarGlyphView) findViewById(R.id.update_current_device_error);
        titleText1 = (TextView) findViewById(R.id.update_title1);
        titleText2 = (TextView) findViewById(R.id.update_title2);
        infoText1 = (TextView) findViewById(R.id.update_info_text1);
        infoText2 = (TextView) findViewById(R.id.update_info_text2);
        infoLink = (TextView) findViewById(R.id.update_info_link);
        userGuideLink = (TextView) findViewById(R.id.update_info_user_guide);
        updateButton = (Button) findViewById(R.id.update_button_update);
        cancelButton = (Button) findViewById(R.id.update_button_cancel);
        laterButton = (Button) findViewById(R.id.update_button_later);
        okButton = (Button) findViewById(R.id.update_button_ok);
        tryAgainButton = (Button) findViewById(R.id.update_button_try_again);
        deleteButton = (Button) findViewById(R.id.update_button_delete);
        progressBar = (ProgressBar)findViewById(R.id.update_progress);
        searchProgressBar = (ProgressBar) findViewById(R.id.update_search_progress);

        //set the views according to the update phase
        switch (currentPhase) {
            case "fi.velvotro.polarflow.service.fwupdate.STATUS_NOT_STARTED":
                setInitView();
                break;

            case "fi.velvotro.polarflow.service.fwupdate.STATUS_SEARCHING":
                setSearchingView(false);
                break;

            case "fi.velvotro.polarflow.service.fwupdate.STATUS_UPDATING":
                setUpdatingView();
                break;

            case "fi.velvotro.polarflow.service.fwupdate.STATUS_COMPLETED":
                setUpdatingCompleteView();
                break;

            case "fi.velvotro.polarflow.service.fwupdate.STATUS_ERROR":
            case "fi.velvotro.polarflow.service.fwupdate.STATUS_BOOT_UP_FAILED":
                setErrorView();
                break;
            default:
                break;
        }
    }

    /**
     * Every set...View method calls this first and then shows only its own widgets, so no view
     * depends on what the previous one displayed.
     */
    private void hideAllViews() {
        deviceImage.setVisibility(View.GONE);
        errorGlyph.setVisibility(View.GONE);
        titleText1.setVisibility(View.GONE);
        titleText2.setVisibility(View.GONE);
        infoText1.setVisibility(View.GONE);
        infoText2.setVisibility(View.GONE);
        infoLink.setVisibility(View.GONE);
        userGuideLink.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        searchProgressBar.setVisibility(View.GONE);
        updateButton.setVisibility(View.GONE);
        cancelButton.setVisibility(View.GONE);
        laterButton.setVisibility(View.GONE);
        okButton.setVisibility(View.GONE);
        tryAgainButton.setVisibility(View.GONE);
        deleteButton.setVisibility(View.GONE);
        // Unlocks here so that only views which set updateLocked again after this call block the
        // back key.
        updateLocked = false;
    }

    /**
     * Offer view with Update and Later buttons; the texts include the device name and id from
     * deviceSwInfo.
     */
    private void setInitView() {
        AppLog.info(TAG, "setInitView");
        hideAllViews();

        deviceImage.setVisibility(View.VISIBLE);
        titleText1.setVisibility(View.VISIBLE);
        titleText2.setVisibility(View.VISIBLE);
        infoText1.setVisibility(View.VISIBLE);
        infoText2.setVisibility(View.VISIBLE);
        infoLink.setVisibility(View.VISIBLE);
        updateButton.setVisibility(View.VISIBLE);
        laterButton.setVisibility(View.VISIBLE);

        deviceImage.setImageResource(R.drawable.sensor_h10);
        titleText1.setText(R.string.update_is_available);
        titleText2.setText(R.string.fwupdate_update_required_header);
        infoText1.setText(
                getString(
                        R.string.update_for_your_polar,
                        deviceSwInfo.getDeviceName(),
                        deviceSwInfo.getDeviceId()
                )
        );
        infoText2.setText(R.string.update_time_estimation);
        infoLink.setText(R.string.update_whats_new);

        // The compatibility link appears only when PhoneCompatibility reports known issues, and
        // tapping it opens a support page in a browser through ACTION_VIEW.
        if (PhoneCompatibility.hasKnownIssues()) {
            userGuideLink.setVisibility(View.VISIBLE);
            userGuideLink.setText(
                    PhoneCompatibility.toLinkText(
                            getString(R.string.phone_compatibility_issue, deviceSwInfo.getDeviceName())
                    )
            );
            userGuideLink.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(
                                    Intent.ACTION_VIEW,
                                    Uri.parse("https://support.vendor.example/en/android-compatibility-notice?blredir")
                            );
                            startActivity(intent);
                        }
                    }
            );
        }
    }

    /**
     * fail is false for the normal search broadcast and true only from the boot fallback runnable;
     * the failed form adds the alert glyph and removes Cancel, so the user cannot leave from this
     * view.
     */
    private void setSearchingView(boolean fail) {
        AppLog.info(TAG, "setSearchingView: " + fail);
        hideAllViews();

        deviceImage.setVisibility(View.VISIBLE);
        titleText1.setVisibility(View.VISIBLE);
        searchProgressBar.setVisibility(View.VISIBLE);
        infoText1.setVisibility(View.VISIBLE);
        cancelButton.setVisibility(View.VISIBLE);

        if (fail) {
            errorGlyph.setVisibility(View.VISIBLE);
            errorGlyph.setGlyph(getResources().getString(R.string.glyph_alert));
            cancelButton.setVisibility(View.GONE);
        }

        deviceImage.setImageResource(R.drawable.sensor_h10);
        titleText1.setText(
                getString(
                        R.string.update_search_title,
                        deviceSwInfo.getDeviceName(),
                        deviceSwInfo.getDeviceId()
                )
        );
        infoText1.setText(R.string.update_search_info);
    }

    private void setUpdatingView() {
        AppLog.info(TAG, "setUpdatingView");
        hideAllViews();

        deviceImage.setVisibility(View.VISIBLE);
        titleText1.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        infoText1.setVisibility(View.VISIBLE);

        // Progress is reset to 0 out of 100; STATUS_DATA_PROGRESS broadcasts then set the bar and
        // the title percent directly.
        progressBar.setProgress(0);

        deviceImage.setImageResource(R.drawable.sensor_h10);
        titleText1.setText(getString(R.string.update_progress_title, Integer.toString(0)));
        progressBar.setMax(100);
        infoText1.setText(R.string.update_search_info);

        // Set after hideAllViews, which clears it, so the lock holds while data is being
        // transferred.
        updateLocked = true;
    }

    /**
     * The progress bar is not reset here, so it keeps its last value; the title shows the fixed 91
     * until a BOOT_UP broadcast with a percent replaces it.
     */
    private void setFinalizingView() {
        AppLog.info(TAG, "setFinalizingView");
        hideAllViews();

        deviceImage.setVisibility(View.VISIBLE);
        titleText1.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        infoText1.setVisibility(View.VISIBLE);

        deviceImage.setImageResource(R.drawable.sensor_h10);
        titleText1.setText(getString(R.string.update_finalizing_title, Integer.toString(91)));
        progressBar.setMax(100);
        infoText1.setText(R.string.update_search_info);

        // Stays locked through finalizing; the next broadcast's view, or the boot fallback,
        // unlocks it through hideAllViews.
        updateLocked = true;
    }

    private void setErrorView() {

        AppLog.info(TAG, "setErrorView: " + batteryLow);
        hideAllViews();

        errorGlyph.setVisibility(View.VISIBLE);
        deviceImage.setVisibility(View.VISIBLE);
        titleText1.setVisibility(View.VISIBLE);
        infoText1.setVisibility(View.VISIBLE);

        // A battery error shows only OK, while any other failure offers Later and Try again.
        if (batteryLow) {
            errorGlyph.setGlyph(getResources().getString(R.string.glyph_battery));
            titleText1.setText(R.string.fwupdate_battery_header_low);
            infoText1.setText(R.string.update_fail_battery_low);
            okButton.setVisibility(View.VISIBLE);
        } else {
            errorGlyph.setGlyph(getResources().getString(R.string.glyph_alert));
            titleText1.setText(R.string.fwupdate_update_failed_header);
            laterButton.setVisibility(View.VISIBLE);
            tryAgainButton.setVisibility(View.VISIBLE);
            // failCount counts retries. The first failure has failCount 0 and shows the temporary
            // text; after two Try again presses that also fail, failCount is 2 and the permanent
            // text is shown.
            if (failCount < 2) {
                infoText1.setText(R.string.update_fail_temporary);
            } else {
                infoText1.setText(R.string.update_fail_permanent);
            }
        }
    }

    /**
     * Reached from the receiver through a 1.5 second delay after STATUS_COMPLETED, or directly by
     * initialiseView when the saved phase is completed.
     */
    private void setUpdatingCompleteView() {
        AppLog.info(TAG, "setUpdatingCompleteView: entry ");
        hideAllViews();

        deviceImage.setVisibility(View.VISIBLE);
        titleText1.setVisibility(View.VISIBLE);
        infoText1.setVisibility(View.VISIBLE);
        okButton.setVisibility(View.VISIBLE);

        titleText1.setText(R.string.fwupdate_Update_completed_header);
        infoText1.setText(
                getString(
                        R.string.fwupdate_update_completed_info_text,
                        deviceSwInfo.getDeviceName()
                )
        );

        deviceImage.setImageResource(R.drawable.sensor_h10);
    }

    /**
     * Used for both UPTODATE and REMOTE_UPDATE_COMPLETED; it shows no title, only the device text
     * and OK.
     */
    private void setRemoteUpdatingCompleteView() {
        AppLog.info(TAG, "setRemoteUpdatingCompleteView: entry ");
        hideAllViews();

        deviceImage.setVisibility(View.VISIBLE);
        infoText1.setVisibility(View.VISIBLE);
        okButton.setVisibility(View.VISIBLE);

        infoText1.setText(
                getString(
                        R.string.update_sw_is_uptodate,
                        deviceSwInfo.getDeviceName(),
                        deviceSwInfo.getDeviceId()
                )
        );

        deviceImage.setImageResource(R.drawable.sensor_h10);
    }

    /**
     * Shown when the service reports a record to delete. Delete asks the service to remove it, and
     * Later closes the screen after bumping the show count.
     */
    private void setTrainingFoundView() {
        AppLog.info(TAG, "setTrainigFoundView");
        hideAllViews();

        errorGlyph.setVisibility(View.VISIBLE);
        deviceImage.setVisibility(View.VISIBLE);
        titleText1.setVisibility(View.VISIBLE);
        infoText1.setVisibility(View.VISIBLE);

        errorGlyph.setGlyph(getResources().getString(R.string.glyph_alert));
        titleText1.setText(R.string.update_training_found_title);
        infoText1.setText(getString(R.string.update_training_found, updateDevice.getModelName(), updateDevice.getDeviceId()));

        laterButton.setVisibility(View.VISIBLE);
        // The text change is never undone, because hideAllViews changes only visibility, so Later
        // keeps the cancel label in any view shown afterwards.
        laterButton.setText(R.string.cancel);
        deleteButton.setVisibility(View.VISIBLE);
    }

    /**
     * Every action the user can trigger is sent to the service as a string; the broadcast that
     * follows, not the click itself, changes the view.
     */
    private void setClickListeners() {
        updateButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppLog.info(TAG, "button Update: " + updateService);

                        if (updateService != null) {
                            // Recorded in currentAction so it is saved with the instance state.
                            currentAction = "fi.velvotro.polarflow.service.fwupdate.action.START";
                            updateService.startAction(currentAction);
                        }
                    }
                }
        );

        laterButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppLog.info(TAG, "button Later");
                        // Raises the show count that onCreate checks for sync-launched opens, then
                        // leaves through onBackPressed, which also stops the service session.
                        int updateCount = DeviceUpdateStore.getInstance().getUpdateShowCount();
                        DeviceUpdateStore.getInstance().setUpdateShowCount(updateCount + 1);
                        UpdateActivity.this.onBackPressed();
                    }
                }
        );

        cancelButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppLog.info(TAG, "button Cancel");
                        UpdateActivity.this.onBackPressed();
                    }
                }
        );

        okButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppLog.info(TAG, "button Ok action: " + currentAction);
                        // currentAction equals this status only after the service broadcast
                        // STATUS_NOT_STARTED; the handler then switches to the next candidate
                        // device, or closes when none is left.
                        if (currentAction.equals("fi.velvotro.polarflow.service.fwupdate.STATUS_NOT_STARTED")) {
                            UpdatableDevice device = findUpdateAvailableDevice();
                            if (device != null) {
                                AppLog.debug(TAG, "device: " +  device.getDeviceId() + " has update available");
                                if (syncSession != null) {
                                    // The old session must be stopped and released before a
                                    // session is made for the new device.
                                    syncSession.stopSession();
                                    syncSession.release();
                                }
                                updateDevice = device;
                                deviceSwInfo = updateDevice.getDeviceSwInfo();
                                syncSession = new DeviceSyncService(updateDevice, UpdateActivity.this);
                                DeviceUpdateData.INSTANCE.setUpdatingDeviceId(updateDevice.getDeviceId());
                                // The service gets the new session and device before the view is
                                // rebuilt; initialiseView then shows the offer again, because
                                // currentPhase is still not-started.
                                updateService.setSessionAndDevice(syncSession, updateDevice);
                                initialiseView();
                            } else {
                                UpdateActivity.this.onBackPressed();
                            }
                        } else {
                            UpdateActivity.this.onBackPressed();
                        }
                    }
                }
        );

        tryAgainButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppLog.info(TAG, "button Try again: " + updateService + " FAIL action: " + failedAction);
                        if (updateService != null) {
                            // A retry skips the download unless the failed step was the download
                            // itself, in which case it starts from scratch.
                            currentAction = "fi.velvotro.polarflow.service.fwupdate.action.START_WITHOUT_DOWNLOAD";
                            if ("fi.velvotro.polarflow.service.fwupdate.action.DOWNLOAD".equals(failedAction)) {
                                currentAction = "fi.velvotro.polarflow.service.fwupdate.action.START";
                            }
                            updateService.startAction(currentAction);
                            // Counted only when the action was actually sent, which feeds the
                            // temporary versus permanent text in setErrorView.
                            failCount++;
                        }
                    }
                }
        );

        deleteButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppLog.info(TAG, "button Delete: " + currentAction + " service: " + updateService);
                        if (updateService != null) {
                            // currentAction is not changed here; the service answers with further
                            // status broadcasts.
                            updateService.startAction("fi.velvotro.polarflow.service.fwupdate.action.DELETE_RECORD");
                        }
                    }
                }
        );

        // Opens a support web page in a browser through ACTION_VIEW.
        infoLink.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse("http://support.vendor.example/en/support/H10_heart_rate_sensor")
                        );
                        startActivity(intent);
                    }
                }
        );
    }

    /**
     * Walks the candidate ids in order and returns the first that the user's sensor list resolves,
     * removing that id so the next call returns the next one. Ids that do not resolve stay in the
     * list. For example, with ["a","b"] where only b is known, it returns b and leaves ["a"].
     * Returns null when the list is null or nothing resolves.
     */
    private UpdatableDevice findUpdateAvailableDevice () {
        AppLog.info(TAG, "getUpdateAvailableSensorDevice, update available devices list: " + availableDevices);
        SensorDevice device;
        if (availableDevices != null) {
            for (String id : availableDevices) {
                device = currentUser.getSensorList().getSensorDevice(id);
                if (device != null) {
                    // Removing during the for-each is followed straight away by return, so the
                    // iterator is never advanced after the change.
                    availableDevices.remove(id);
                    return device;
                }
            }
        }
        return null;
    }

    private ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName className) {
            // Later button handlers see null and send nothing until the service reconnects.
            updateService = null;
            AppLog.info(TAG, "UpdateService Disconnected");
        }

        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            AppLog.info(TAG, "UpdateService Connected");
            UpdateService.LocalBinder binder = (UpdateService.LocalBinder) service;
            updateService = binder.getService();

            // The service works on the same session and device this activity created; the OK
            // button hands over a replacement the same way.
            updateService.setSessionAndDevice(syncSession, updateDevice);
        }
    };

    /**
     * Runs on the main thread and maps each status string to a phase and a view; most cases store
     * the action in currentPhase so that a recreated activity can rebuild the same view.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            AppLog.info(TAG, "mReceiver: " + action + " mCurrentStatus: " + currentPhase);

            switch (action) {
                case "fi.velvotro.polarflow.service.fwupdate.STATUS_SEARCHING":
                    currentPhase = action;
                    setSearchingView(false);
                    break;

                case "fi.velvotro.polarflow.service.fwupdate.STATUS_UPDATING":
                    currentPhase = action;
                    setUpdatingView();
                    break;

                case "fi.velvotro.polarflow.service.fwupdate.STATUS_COMPLETED":
                    currentPhase = action;

                    // Shows 100 percent at once, then swaps to the completion view after 1.5
                    // seconds using a new Handler, so clearing the shared handler does not cancel
                    // this swap.
                    titleText1.setText(getString(R.string.update_finalizing_title, Integer.toString(100)));
                    progressBar.setProgress(100);

                    new Handler().postDelayed(
                            new Runnable() {
                                public void run() {
                                    setUpdatingCompleteView();
                                }
                            }, 1500
                    );
                    // A finished update resets the count, so the next sync-launched offer is shown
                    // again.
                    DeviceUpdateStore.getInstance().setUpdateShowCount(0);
                    break;

                case "fi.velvotro.polarflow.service.fwupdate.STATUS_DATA_PROGRESS":
                    // Progress is applied only in the updating phase; percentages that arrive in
                    // any other phase are ignored.
                    if (intent.hasExtra("fi.velvotro.polarflow.service.fwupdate.STATUS_DATA_PROGRESS_PERCENT") && currentPhase.equals("fi.velvotro.polarflow.service.fwupdate.STATUS_UPDATING")) {
                        int current = intent.getIntExtra("fi.velvotro.polarflow.service.fwupdate.STATUS_DATA_PROGRESS_PERCENT", 0);
                        AppLog.debug(TAG, "mReceiver STATUS_DATA_PROGRESS_PERCENT:" + current);
                        titleText1.setText(getString(R.string.update_progress_title, Integer.toString(current)));
                        progressBar.setProgress(current);
                    }
                    break;

                // Booting arms a 10-second fallback on the shared handler that switches to the
                // failed-search view. A STATUS_BOOT_UP or error broadcast within that time clears it, so
                // the fallback only shows if the device never reports back.
                case "fi.velvotro.polarflow.service.fwupdate.STATUS_BOOTING":
                    AppLog.info(TAG, "UpdateService STATUS_BOOTING");
                    // currentAction takes the status string here, so a later OK press does not
                    // match the not-started check and simply closes the screen.
                    currentAction = action;
                    //initially start the timer in case of possible failure
                    handler.postDelayed(
                        new Runnable() {
                            @Override
                            public void run() {
                                setSearchingView(true);
                            }
                        }, 10000
                    );
                    setFinalizingView();
                    break;

                case "fi.velvotro.polarflow.service.fwupdate.STATUS_BOOT_UP":
                    AppLog.info(TAG, "UpdateService STATUS_BOOT_UP");
                    // Cancels the boot fallback and anything else pending on the shared handler.
                    handler.removeCallbacksAndMessages(null);

                    // A BOOT_UP with a percent only moves the finalizing bar and title; one
                    // without a percent sets the phase and redraws the finalizing view.
                    if (intent.hasExtra("fi.velvotro.polarflow.service.fwupdate.STATUS_DATA_PROGRESS_PERCENT")) {
                        int percent = intent.getIntExtra("fi.velvotro.polarflow.service.fwupdate.STATUS_DATA_PROGRESS_PERCENT", 0);
                        AppLog.debug(TAG, "UpdateService STATUS_BOOT_UP: " + percent);
                        titleText1.setText(getString(R.string.update_finalizing_title, Integer.toString(percent)));
                        progressBar.setProgress(percent);
                    } else {
                        currentPhase = action;
                        setFinalizingView();
                    }
                    break;

                case "fi.velvotro.polarflow.service.fwupdate.STATUS_ERROR":
                case "fi.velvotro.polarflow.service.fwupdate.STATUS_BOOT_UP_FAILED":
                    // Stores the step that failed so Try again can choose between a full start and
                    // a start without download.
                    if (intent.hasExtra("fi.velvotro.polarflow.service.fwupdate.extra.ONGOING_ACTION")) {
                        failedAction = intent.getStringExtra("fi.velvotro.polarflow.service.fwupdate.extra.ONGOING_ACTION");
                        AppLog.debug(TAG, "STATUS_ERROR for action: " + failedAction);
                    }
                    // Clears the pending boot fallback so it cannot replace the error view 10
                    // seconds later.
                    handler.removeCallbacksAndMessages(null);
                    currentPhase = action;
                    setErrorView();
                    break;

                case "fi.velvotro.polarflow.service.fwupdate.STATUS_BATTERY_ERROR":
                    // Marks the battery case before setErrorView reads batteryLow.
                    batteryLow = true;
                    currentPhase = action;
                    setErrorView();
                    break;

                case "fi.velvotro.polarflow.service.fwupdate.STATUS_UPTODATE":
                case "fi.velvotro.polarflow.service.fwupdate.STATUS_REMOTE_UPDATE_COMPLETED":
                    currentPhase = action;
                    setRemoteUpdatingCompleteView();
                    // An up-to-date result counts like a completion and resets the show count.
                    DeviceUpdateStore.getInstance().setUpdateShowCount(0);

                    break;

                case "fi.velvotro.polarflow.service.fwupdate.STATUS_DOWNLOAD":
                case "fi.velvotro.polarflow.service.fwupdate.STATUS_NOT_STARTED":
                    // Only records state without changing the view; the OK button relies on
                    // STATUS_NOT_STARTED being stored in currentAction.
                    currentAction = action;
                    currentPhase = action;
                    break;

                case "fi.velvotro.polarflow.service.fwupdate.STATUS_DELETE_RECORD":
                    // Stored in currentAction so a later OK press falls through to closing the
                    // screen.
                    currentAction = action;
                    setTrainingFoundView();
                    break;

                default:
                    break;
            }
        }
    };

    private static final String TAG = "UpdateActivity";

    /**
     * Extra carrying one device id; onCreate reads it only when the candidate list extra is
     * absent.
     */
    public static final String EXTRA_UPDATE_DEVICE_ID = "fi.velvotro.polarflow.activity.main.fwupdate.extra.UPDATE_DEVICE_ID";
    /**
     * Extra carrying a string list of candidate ids; its presence marks the screen as started from
     * sync.
     */
    public static final String EXTRA_AVAILABLE_UPDATE_DEVICES = "fi.velvotro.polarflow.activity.main.fwupdate.extra.AVAILABLE_UPDATE_DEVICES";
    /**
     * Initial currentAction for a fresh start.
     */
    public static final String ACTION_NOT_STARTED = "fi.velvotro.polarflow.service.fwupdate.action.NOT_STARTED";

    /**
     * Bundle keys under which onSaveInstanceState stores the phase and the action and onCreate
     * reads them back.
     */
    private static final String STATE_PHASE = "fi.velvotro.polarflow.activity.main.fwupdate.STATE_PHASE";
    private static final String STATE_ACTION = "fi.velvotro.polarflow.activity.main.fwupdate.STATE_ACTION";

}
