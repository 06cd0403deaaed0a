/*
 * Drives the first-use registration screen for a device found by the app. onCreate reads the
 * device description from the start intent and fills the views. For deviceType 1 it also shows a
 * left/right wrist selector. It records the device in the shared pairing session and saves it,
 * then replaces the current training computer with an unknown one. The start button begins FTU
 * through DeviceManager and posts a 30-second timeout, and handleMessage then reacts to device
 * events by moving on, closing or resetting. The finishOnDestroy flag decides whether leaving the
 * screen clears the stored FTU state and restores the previous training computer.
 */
package fi.velvotro.polarflow.activity.login.registration;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.Lifecycle;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.activity.BaseActivity;
import fi.velvotro.polarflow.data.EntityManager;
import fi.velvotro.polarflow.data.trainingcomputer.TrainingComputer;
import fi.velvotro.polarflow.data.trainingcomputer.TrainingComputerList;
import fi.velvotro.polarflow.db.runtime.FtuData;
import fi.velvotro.polarflow.util.AppLogger;
import fi.velvotro.polarflow.core.utils.BaseEvents;
import fi.velvotro.polarflow.util.DateTimeUtils;
import fi.velvotro.polarflow.util.EventObjects;
import fi.velvotro.polarflow.util.MacAddressUtils;
import fi.velvotro.polarflow.view.SegmentedSelector;

import fi.velvotro.polarflow.core.device.DeviceManager;

import java.util.Locale;

import javax.inject.Inject;

import userdata.UserData2;
import catalogue.DeviceCatalogue;
import userdata.PairingManager;

public class RegistrationStartUsingActivity extends RegistrationBaseActivity3 {
    private static final String TAG = "RegistrationStartUsingActivity";

    /**
     * Set once, when DEVICE_READY_FOR_FTU for this device is first handled; later ready messages
     * and the timeout task check it so they do nothing a second time.
     */
    private boolean isFtuMessageHandled = false;
    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * builds the activity; it only carries the FTU timeout task.
     */
    private final Handler handler = new Handler();
    private final FtuTimeoutTask timeoutTask = new FtuTimeoutTask();

    private TextView helpText;

    private View pairSpinner;

    /**
     * Stays true unless the cancel was confirmed or the device became ready; onDestroy clears FTU
     * data and restores the previous training computer only while it is true.
     */
    private boolean finishOnDestroy = true;
    // True while pairing is in progress; back presses are ignored then
    private boolean isBackDisabled = false;

    private String deviceId;
    /**
     * Copied from the start intent; 1 selects the wrist-device layout and flow, and 0 marks the
     * device as an unknown type.
     */
    private int deviceType;
    private String modelName;

    @Inject
    DeviceCatalogue deviceInfoProvider;
    private TextView cancelText;
    private SegmentedSelector handednessSelector;
    /**
     * Starts false, so the selector first shows LEFT; only setHandedness changes it, and it is
     * written to the pairing session when pairing starts.
     */
    private boolean isRightWrist;
    private Button pairButton;
    private boolean usesAllero;
    private PairingManager.PairingSession pairingSession;
    private boolean isUnknownType;
    /**
     * Assigned in onCreate when still null; onRegistrationStartUsingClick and startFtuLogin use
     * it.
     */
    private DeviceManager ftuController;

    /**
     * Used both by the confirmed cancel and by onDestroy. resetTrainingComputer reads the previous
     * device id from pairingSession, so it runs before the stored pairing info is cleared.
     */
    private void clearFtuData() {
        AppLogger.verbose(TAG, "Clearing FTU data from permanent storage");

        FtuData.INSTANCE.setFtuNeeded(false);

        // Restore the current training computer
        resetTrainingComputer();

        // Clear the locally stored pairing info
        PairingManager.getInstance().clearPairingInfo();
    }

    /**
     * Posted 30 seconds after pairing starts. If no ready message was handled by then, it
     * re-enables the controls and falls back to the unknown training computer, so the user can
     * retry.
     */
    private class FtuTimeoutTask implements Runnable {
        @Override
        public void run() {
            if (!isFtuMessageHandled) {
                setPairingInProgress(false);
                EntityManager.setCurrentTrainingComputer(TrainingComputerList.getUnknownTrainingComputerWithoutUser());
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme must be set before super.onCreate and setContentView so the inflated layout
        // uses it.
        if (UserData2.getInstance().isLoggedIn()) {
            this.setTheme(R.style.DeviceRegistrationThemeWhenSignedIn);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.registration_start_using_activity);

        ImageView deviceImage = (ImageView) findViewById(R.id.registration_device_image);
        TextView deviceFound = (TextView) findViewById(R.id.registration_device_found_text);
        helpText = (TextView) findViewById(R.id.registration_device_info);

        TextView userGuideLink = (TextView) findViewById(R.id.registration_device_user_guide);

        cancelText = (TextView) findViewById(R.id.registration_device_cancel);
        // ORing the underline flag into the current flags keeps the flags the view already has.
        cancelText.setPaintFlags(cancelText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        pairButton = (Button) findViewById(R.id.registration_device_pair_button);
        pairSpinner = findViewById(R.id.registration_device_pair_spinner);
        TextView productIdText = (TextView) findViewById(R.id.registration_product_id_text);
        handednessSelector = (SegmentedSelector) findViewById(R.id.registration_handedness_select);
        TextView handednessHint = (TextView) findViewById(R.id.registration_select_handedness_hint);

        setPairingInProgress(false);

        Intent intentStart = getIntent();
        if (intentStart != null) {
            // The extra key must match the one the sender used exactly; handleMessage reads device
            // descriptions from message bundles under the same key.
            EventObjects.DeviceDescriptionData data =
                    (EventObjects.DeviceDescriptionData) intentStart.getSerializableExtra("EventOBject");
            deviceId = data.deviceId;
            modelName = data.modelName;
            deviceType = data.deviceType;
            usesAllero = data.usesAllero;
            isUnknownType = data.deviceType == 0;
        } else {
            AppLogger.error(TAG, "Start intent null");
            finish();
        }

        // Wrist devices get the handedness selector and the continue-pairing text and hide the
        // product id; other devices show their name and device id instead.
        if (deviceType == 1) {
            handednessHint.setVisibility(View.VISIBLE);
            handednessSelector.setVisibility(View.VISIBLE);
            handednessSelector.enable();
            // isRightWrist is still false at this point, so the initial selection is LEFT.
            handednessSelector.setup(
                    getString(R.string.settings_left_wrist),
                    getString(R.string.settings_right_wrist),
                    (isRightWrist ? SegmentedSelector.Selection.RIGHT : SegmentedSelector.Selection.LEFT)


            );
            handednessSelector.setOnValueChangedListener(this::setHandedness);

            deviceFound.setText(getString(
                    R.string.ftu_wear_registration_help_text_short,
                    modelName
            ));
            productIdText.setVisibility(View.GONE);
            pairButton.setText(R.string.registration_continue_pairing_button);
        } else {
            deviceFound.setText(getString(R.string.device_registration_device_found, getDeviceName()));
            productIdText.setText(getString(R.string.registration_login_paired_device_id_text, deviceId));
            pairButton.setText(R.string.common_start);
        }
        // The image comes from the catalogue entry for modelName, the same lookup getDeviceName
        // uses.
        deviceImage.setImageResource(deviceInfoProvider.getDeviceModel(modelName).getImageResource());

        // Help text is chosen in three ways: unknown type gets the pairing-needed text (Vantage
        // models get their own variant), type 1 hides it, and any other type gets the no-pairing
        // text with the model name.
        if (isUnknownType) {
            showHelpText();
            // Show the phone compatibility notice link for affected models
            if (DateTimeUtils.hasPhoneCompatibilityIssue(modelName, deviceInfoProvider)) {
                userGuideLink.setVisibility(View.VISIBLE);
                userGuideLink.setText(DateTimeUtils.fromHtml(getString(R.string.phone_compatibility_issue_common_devices)));
                userGuideLink.setOnClickListener(this::openCompatibilityNotice);
            }
        } else {
            if (deviceType == 1) {
                helpText.setVisibility(View.GONE);
            } else {
                helpText.setText(getString(R.string.device_registration_help_text_no_pairing, modelName));
            }
        }

        if (ftuController == null) {
            ftuController = DeviceManager.getInstance(this);
        }

        pairingSession = PairingManager.getInstance().getPairingSession();
        pairingSession.setDeviceId(deviceId);
        pairingSession.setDeviceName(getDeviceName());
        pairingSession.setFtuCompleted(false);
        pairingSession.setWristDevice(deviceType == 1);
        pairingSession.setUsesAllero(usesAllero);
        // The previous remote id is kept only for a signed-in user whose current training computer
        // type is not -1; resetTrainingComputer uses it to restore that device.
        if (UserData2.getInstance().isLoggedIn() && EntityManager.getCurrentTrainingComputer().getDeviceType() != -1) {
            pairingSession.setPreviousDeviceRemoteId(EntityManager.getCurrentTrainingComputer().getRemoteId());
        }
        pairingSession.save();

        EntityManager.setCurrentTrainingComputer(TrainingComputerList.getUnknownTrainingComputerWithoutUser());

        // Locale.toString gives language_COUNTRY, so only these exact combinations match; a plain
        // "fi" locale would not. getDimension returns pixels, so the size is applied in px units.
        if (Locale.getDefault().toString().equalsIgnoreCase("ru_RU")
                || Locale.getDefault().toString().equalsIgnoreCase("pl_PL")
                || Locale.getDefault().toString().equalsIgnoreCase("fi_FI")) {
            Resources resource = getResources();
            deviceFound.setTextSize(TypedValue.COMPLEX_UNIT_PX, resource.getDimension(R.dimen.text_normal));
            helpText.setTextSize(TypedValue.COMPLEX_UNIT_PX, resource.getDimension(R.dimen.text_small_big));
        }
    }

    private void openCompatibilityNotice(View view) {
        startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://support.velvotro.com/en/android-compatibility-notice?blredir")));
    }

    /**
     * Value 0 means left; any other value, for example 1, means right.
     */
    private void setHandedness(int value) {
        isRightWrist = value != 0;
    }

    private String getDeviceName() {
        return deviceInfoProvider.getDeviceModel(modelName).getDisplayName(this);
    }

    @Override
    protected void onDestroy() {
        // Removing the pending timeout keeps it from running against this screen after it is
        // destroyed.
        handler.removeCallbacks(timeoutTask);
        // FTU data is not cleared here after a successful pairing or an already handled cancel
        if (finishOnDestroy) {
            clearFtuData();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // isBackDisabled is true only between setPairingInProgress(true) and
        // setPairingInProgress(false).
        if (!isBackDisabled) {
            showCancelDialog();
        } else {
            AppLogger.verbose(TAG, "Back button is disabled ATM");
        }

    }

    public void onRegistrationDeviceFoundCancelClick(View view) {
        showCancelDialog();
    }

    /**
     * OK runs onCancelConfirmed and No only closes the dialog; the title names the device.
     */
    private void showCancelDialog() {
        DialogInterface.OnClickListener onOkClickListener = this::onCancelConfirmed;
        DialogInterface.OnClickListener onCancelClickListener = RegistrationStartUsingActivity::onNoOpDialogClick;

        makeInputDialog(
                getString(R.string.ftu_cancel_dialog_title, getDeviceName()),
                getString(R.string.ftu_cancel_dialog_text),
                getString(R.string.settings_ok),
                onOkClickListener,
                getString(R.string.text_no),
                onCancelClickListener,
                null
        );
    }

    private static void onNoOpDialogClick(DialogInterface dialogInterface, int i) {
    }

    /**
     * FTU data is cleared here first, so finishOnDestroy is then set false to stop onDestroy from
     * clearing and restoring a second time.
     */
    private void onCancelConfirmed(DialogInterface dialogInterface, int i) {
        clearFtuData();
        finishOnDestroy = false;
        setPairingInProgress(false);
        UserData2.getInstance().cancelFtu(deviceId);
        finish();
    }

    /**
     * Pairing starts only with network access; otherwise a toast is shown and no state changes.
     */
    public void onRegistrationStartUsingClick(View view) {
        if (BaseActivity.web.isNetworkAvailable()) {
            setPairingInProgress(true);
            if (deviceType == 1) {
                pairingSession.setRightWrist(isRightWrist);
                pairingSession.save();
            } else {
                // Disconnect a connected device other than the FTU device
                String currentDeviceAddress = MacAddressUtils.toMacAddress(this.pairingSession.getDeviceId());
                String ftuDeviceAddress = this.ftuController.getConnectedDeviceAddress();
                if ( ftuDeviceAddress != null && !ftuDeviceAddress.equals(currentDeviceAddress)) {
                    this.ftuController.disconnectDevice();
                }
            }

            // clearFtuData sets this back to false on cancel or when leaving without success.
            FtuData.INSTANCE.setFtuNeeded(true);

            TrainingComputer tc = new TrainingComputer();
            tc.setDeviceId(deviceId);
            tc.setDeviceModelNameAndType(modelName, deviceInfoProvider);

            // reset the pairing view if the device does not get ready in time
            this.ftuController.startFtu(tc, deviceInfoProvider);
            // 30000 ms is 30 seconds. A matching ready, unavailable or disconnect event, or
            // onDestroy, removes the task before it runs.
            handler.postDelayed(timeoutTask, 30000);
        } else {
            Toast.makeText(
                    getApplicationContext(),
                    getString(R.string.no_internet_connection),
                    Toast.LENGTH_LONG
            ).show();
        }
    }

    private void openDeviceSettings() {
        startActivity(new Intent(this, RegistrationDeviceSettingsActivity.class));
    }

    @Override
    public boolean handleMessage(Message msg) {
        EventObjects.DeviceDescriptionData message;
        // msg.what is used as an index into BaseEvents.values(), so senders must pass an enum
        // ordinal; a value out of range throws.
        switch (BaseEvents.values()[msg.what]) {
            case DEVICE_READY_FOR_FTU: {
                // Events for other devices, and repeats after the first handling, fall through to
                // the DEVICE_UNAVAILABLE check below.
                if (isMessageForDevice(msg, deviceId)) {
                    AppLogger.debug(TAG, "DEVICE_READY_FOR_FTU, isFTUMessageHandled ? " + isFtuMessageHandled);
                    // The timeout is removed on every ready message for this device, even when it
                    // was already handled.
                    handler.removeCallbacks(timeoutTask);
                    if (!isFtuMessageHandled) {
                        setPairingInProgress(false);
                        isFtuMessageHandled = true;
                        AppLogger.debug(TAG, "DEVICE_READY_FOR_FTU message, logged in ? " + userData.isLoggedIn());
                        // Set before finish so onDestroy keeps the FTU data the next step needs.
                        finishOnDestroy = false;
                        if (userData.isLoggedIn()) {
                            openDeviceSettings();
                        } else {
                            // When no user is logged in, FTU continues through
                            // ftuController.continueFtu. The subscription is not tied to this
                            // activity, so it keeps running after the finish() below.
                            io.reactivex.rxjava3.core.Completable.fromAction(this::startFtuLogin)
                                    .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.computation())
                                    .subscribe();
                        }
                        // Returning here skips the fall-through into the unavailability case.
                        finish();
                        return true;
                    }
                } else {
                    AppLogger.info(TAG, "DEVICE_READY_FOR_FTU message for incorrect device");
                }
                // falls through to the unavailability check
            }
            // Also reached from the ready case above; it finishes only when the bundled
            // description names this screen's device.
            case DEVICE_UNAVAILABLE: {
                AppLogger.debug(TAG, "DEVICE_UNAVAILABLE");
                // Close this screen if the FTU device becomes unavailable
                EventObjects.DeviceDescriptionData deviceDesc = (EventObjects.DeviceDescriptionData) msg.getData().getSerializable("EventOBject");
                if (deviceDesc != null) {
                    if (deviceDesc.deviceId.equals(deviceId)) {
                        AppLogger.info(TAG, "FTU device become unavailable");
                        handler.removeCallbacks(timeoutTask);
                        finish();
                    }
                }
                break;
            }
            // The disconnected device is identified by the MAC address extra when present,
            // otherwise by the bundled device description.
            case FTU_DEVICE_DISCONNECT:
                AppLogger.info(TAG, "FTU_DEVICE_DISCONNECT");
                boolean isFtu = false;
                Bundle bundle = msg.getData();
                if (bundle.containsKey("intent_device_mac_address")) {
                    // The disconnect event carries the mac address of the device
                    String disconnectedDeviceMacAddress = bundle.getString("intent_device_mac_address");
                    AppLogger.info(TAG, "Disconnected device's mac address: " + disconnectedDeviceMacAddress);
                    // deviceId is turned into a MAC address with MacAddressUtils before comparing,
                    // since the extra holds a MAC address.
                    if (disconnectedDeviceMacAddress != null &&
                            disconnectedDeviceMacAddress.equals(MacAddressUtils.toMacAddress(deviceId))) {
                        isFtu = true;
                        AppLogger.info(TAG, "Disconnected device is FTU device!");
                    } else {
                        AppLogger.info(TAG, "Disconnected device is not FTU device!");
                    }
                } else {
                    message = (EventObjects.DeviceDescriptionData) bundle.getSerializable("EventOBject");
                    if (message != null && message.deviceId.equals(deviceId)) {
                        isFtu = true;
                        AppLogger.info(TAG, "Disconnected device is FTU device!");
                    } else {
                        AppLogger.info(TAG, "Disconnected device is not FTU device!");
                    }
                }

                if (isFtu) {
                    handler.removeCallbacks(timeoutTask);
                    setPairingInProgress(false);

                    // A wrist device closes the screen; other devices stay, with the controls
                    // re-enabled and the current training computer reset to unknown.
                    if (deviceType == 1) {
                        finish();
                    } else {
                        EntityManager.setCurrentTrainingComputer(TrainingComputerList.getUnknownTrainingComputerWithoutUser());
                    }
                }
            // FTU_DEVICE_DISCONNECT has no break, so after its own handling it also reaches here
            // and returns the base class result.
            default:
                return super.handleMessage(msg);
        }
        // Reached by the DEVICE_UNAVAILABLE case, including when the ready case falls into it.
        return true;
    }

    private void showHelpText() {
        // The Vantage check uses the same catalogue entry as the device image and name.
        int helpTextRes = deviceInfoProvider.getDeviceModel(modelName).isVantage()
                ? R.string.device_registration_help_text_vantage
                : R.string.device_registration_help_text_pairing_needed;
        helpText.setText(getString(helpTextRes, getDeviceName()));
    }

    private void resetTrainingComputer() {
        TrainingComputer tc = TrainingComputerList.getUnknownTrainingComputerWithoutUser();

        // The previous device is restored only for a signed-in user whose saved remote id is
        // longer than one character. Otherwise, or when the user's list has no device with that
        // id, the unknown training computer is used.
        if (pairingSession.getPreviousDeviceRemoteId().length() > 1 && UserData2.getInstance().isLoggedIn()) {
            tc = EntityManager.getCurrentUser().trainingComputerList
                    .getTrainingComputerByRemoteId(pairingSession.getPreviousDeviceRemoteId());
            if (tc == null) {
                tc = TrainingComputerList.getUnknownTrainingComputerWithoutUser();
            }
        }
        EntityManager.setCurrentTrainingComputer(tc);
    }

    /**
     * Both the visible state and the back-press lock change here, so the spinner, disabled button
     * and hidden cancel link always go together with the disabled back key.
     */
    private void setPairingInProgress(final boolean progress) {
        if (progress) {
            handednessSelector.disable();
            // The text is cleared so the spinner is shown on an empty button.
            pairButton.setText(null);
            pairButton.setEnabled(false);
            pairSpinner.setVisibility(View.VISIBLE);
            isBackDisabled = true;
            cancelText.setVisibility(View.INVISIBLE);
        } else {
            handednessSelector.enable();
            pairButton.setEnabled(true);
            // The button text matches the one set in onCreate for the same device type.
            if (deviceType == 1) {
                pairButton.setText(R.string.registration_continue_pairing_button);
            } else {
                pairButton.setText(R.string.common_start);
            }
            pairSpinner.setVisibility(View.GONE);
            isBackDisabled = false;
            cancelText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Called from a Completable on the RxJava computation scheduler, not on the main thread, when
     * no user is signed in.
     */
    private void startFtuLogin() throws Throwable {
        ftuController.continueFtu(false, false);
    }

    @Override
    protected boolean shouldShowSyncProgressView() {
        return false;
    }
}
