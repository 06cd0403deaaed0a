/*
 * Shows and applies general app settings: units, first day of week, how much local data to keep,
 * theme, Health Connect, Google Calendar merge and a link to partner connections. Selector changes
 * go to GeneralSettingsViewModel, whose LiveData feeds the selectors back, and the local-data
 * choice is confirmed in a dialog before it is stored and a clean-up runs. The Health Connect
 * switch runs through RxJava subscriptions on the repository: enabling requests permissions,
 * disabling revokes them, and each change ends by re-reading the enabled state to redraw the
 * switch and its panel. On pause, pending changes are pushed by enqueuing a WorkManager sync of
 * user preferences and device settings.
 */
package fi.velvotro.polarflow.activity.main.settings;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.app.ActivityCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.work.WorkManager;
import androidx.work.WorkRequest;

import com.google.android.material.snackbar.Snackbar;

import app.background.DeviceToasts;
import app.config.remote.DeviceContext;
import app.repository.DeviceSettingsStore;
import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.activity.main.webview.AuthorizedWebViewActivity;
import fi.velvotro.polarflow.core.analytics.Analytics;
import fi.velvotro.polarflow.core.mediator.Theme;
import fi.velvotro.polarflow.core.utils.Logger;
import fi.velvotro.polarflow.core.utils.PermissionUtils;
import fi.velvotro.polarflow.data.EntityManager;
import fi.velvotro.polarflow.data.User;
import fi.velvotro.polarflow.data.healthconnect.model.HealthConnectAvailability;
import fi.velvotro.polarflow.data.userpreferences_data.UserPreferencesRepository;
import fi.velvotro.polarflow.db.UserDataRepository;
import fi.velvotro.polarflow.models.common.DeviceModel;
import fi.velvotro.polarflow.models.device.CurrentDeviceProvider;
import fi.velvotro.polarflow.models.device.UserDevice;
import fi.velvotro.polarflow.models.sync.PolarFeatureType;
import fi.velvotro.polarflow.models.userpreferences.StartDayOfWeek;
import fi.velvotro.polarflow.service.calendarmerge.GoogleCalendarManager;
import fi.velvotro.polarflow.util.BrowserLauncher;
import fi.velvotro.polarflow.util.DialogUtils;
import fi.velvotro.polarflow.util.SnackbarFactoryImpl;
import fi.velvotro.polarflow.view.SegmentedSelector;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.Arrays;
import java.util.Set;

import androidx.activity.result.ActivityResultLauncher;

import javax.inject.Inject;

import kotlin.Unit;
import sync.SyncRequestFactory;

public class GeneralSettingActivity extends GeneralSettingActivityBase
        implements CompoundButton.OnCheckedChangeListener, GoogleCalendarManager.ResultListener {
    private static final String TAG = "GeneralSettingActivity";

    private GeneralSettingsViewModel viewModel;
    private ProgressDialog progressDialog;

    private SegmentedSelector unitSelector;
    /**
     * Selector index 0 to 2; StartDayOfWeek ids are this index plus one.
     */
    private int firstDayOfWeek;
    /**
     * Last value picked in the local-data selector; index 0 to 2, where 0 skips the clean-up task
     * on confirm.
     */
    private int keepLocalDataOption;
    private SegmentedSelector keepLocalDataSelector;
    private SegmentedSelector firstDaySelector;
    private SwitchCompat healthConnectSwitch;
    private SwitchCompat trainingSessionSwitch;
    private SwitchCompat trainingTargetSwitch;
    private ScrollView scrollView;
    private TextView settingsLink;
    private LinearLayout healthConnectContainer;
    private GoogleCalendarManager calendarManager;
    private User user;
    private UserDevice userDevice;

    /**
     * Set by setNeedUserSyncStatus and never cleared, so once a change is seen every later pause
     * on a phone device shows the location toast.
     */
    private boolean settingsChanged = false;
    /**
     * Cleared in onPause after the sync is enqueued, so a pause with no new changes enqueues
     * nothing.
     */
    private boolean syncPending = false;
    /**
     * Needed by both calendar merge switches; onRequestPermissionsResult starts the merge only
     * when every one of these is granted.
     */
    private static final String[] CALENDAR_PERMISSIONS = {
            Manifest.permission.READ_CALENDAR,
            Manifest.permission.WRITE_CALENDAR,
            Manifest.permission.READ_CONTACTS
    };


    /**
     * Each slot holds one pending subscription; it is disposed before being reused and again in
     * onDestroy, so a stale result cannot reach a destroyed activity.
     */
    private Disposable grantedPermissionsDisposable = null;
    private Disposable healthConnectEnabledDisposable = null;
    private Disposable hasAllPermissionsDisposable = null;
    private Disposable revokeDisposable = null;
    private Disposable setEnabledDisposable = null;

    /**
     * Time of the last Health Connect permission request. A result that arrives within a second
     * is treated as a denial by the system, and the Health Connect settings are opened instead.
     */
    private long permissionRequestTime = 0;
    @Inject
    SnackbarFactoryImpl rationaleDialogBuilder;
    @Inject
    DeviceSettingsStore userSettingsHelper;
    @Inject
    UserPreferencesRepository userPreferencesRepository;
    @Inject
    DeviceContext partnerUrlProvider;
    @Inject
    CurrentDeviceProvider currentDeviceProvider6;

    /**
     * Index 0 means metric and any other index imperial; see onUnitChanged.
     */
    private final SegmentedSelector.OnValueChangedListener unitChangeListener =
            this::onUnitChanged;

    private final SegmentedSelector.OnValueChangedListener firstDayListener = new SegmentedSelector.OnValueChangedListener() {
        @Override
        public void valueChanged(int value) {
            // Converts the 0-based index to a 1-based id, for example index 2 becomes
            // StartDayOfWeek.fromNumber(3); updateFirstDay does the reverse.
            firstDayOfWeek = value;
            Logger.debug(TAG, "onFirstDayChanged day: " + firstDayOfWeek);
            viewModel.setStartDayOfWeek(StartDayOfWeek.fromNumber(firstDayOfWeek + 1));
        }
    };

    private final SegmentedSelector.OnValueChangedListener keepLocalDataListener = new SegmentedSelector.OnValueChangedListener() {
        private void onKeepLocalDataConfirmed(DialogInterface dialog, int which) {
            // Stores the chosen option; only options above 0 also start the clean-up task for the
            // current user, which shows the progress dialog while it runs.
            UserDataRepository.getInstance().setKeepLocalDataValue(keepLocalDataOption);
            if (keepLocalDataOption > 0) {
                viewModel.launchCleanUpTask(user, keepLocalDataOption);
            }
        }

        private void onKeepLocalDataDismissed(DialogInterface dialog) {
            // Runs on every dismissal of the dialog and puts the selector back to whatever value
            // the repository reports through getVersion.
            keepLocalDataOption = UserDataRepository.getInstance().getVersion();
            keepLocalDataSelector.setSelectedItem(keepLocalDataOption);
        }

        @Override
        public void valueChanged(int value) {
            Logger.debug(TAG, "onKeepLocalDataChanged: " + value);
            // The choice is held here until the dialog is answered, because
            // onKeepLocalDataConfirmed reads this field rather than the value.
            keepLocalDataOption = value;

            DialogInterface.OnClickListener onClickListener = this::onKeepLocalDataConfirmed;
            DialogInterface.OnDismissListener onDismissListener = dialog -> onKeepLocalDataDismissed(dialog);

            // Each of the three options gets its own title and message but the same OK, cancel and
            // dismiss handling.
            switch (value) {
                case 0:
                    makeInputDialog(getString(2131954266), getString(2131954267),
                            getString(android.R.string.ok), onClickListener, getString(android.R.string.cancel), null, onDismissListener);
                    break;
                case 1:
                    makeInputDialog(getString(2131954268), getString(2131954270),
                            getString(android.R.string.ok), onClickListener, getString(android.R.string.cancel), null, onDismissListener);
                    break;
                case 2:
                    makeInputDialog(getString(2131954269), getString(2131954271),
                            getString(android.R.string.ok), onClickListener, getString(android.R.string.cancel), null, onDismissListener);
                default:
                    break;
            }
        }
    };

    // Health Connect permission request, registered in onCreate.
    private ActivityResultLauncher<Set<String>> mHealthConnectLauncher;

    private void onHealthConnectPermissionsResult(Set<String> grantedPermissions) {
        Logger.debug(TAG, "Got Health Connect permissions result; granted: " + grantedPermissions.size());
        // Any granted permission, even one out of many, counts as enabled.
        setHealthConnectEnabled(!grantedPermissions.isEmpty());
    }

    /**
     * Opens the Health Connect provider screen with request code 38; returns Unit so it can be
     * passed as a Kotlin callback to BrowserLauncher.
     */
    private Unit openHealthConnectProvider() {
        Intent intent = mHealthConnectRepository.getHealthConnectProviderIntent(this);
        startActivityForResultExternal(intent, 38);
        return null;
    }

    private void onHealthConnectDisabled() {
        // Called only after all permissions have been revoked, so the stored flag is turned off
        // last; setHealthConnectEnabled then refreshes the switch.
        mAnalytics.logSimpleEvent(Analytics.AnalyticsEvents.ANALYTICS_EVENT_HEALTH_CONNECT_DISABLED);
        setHealthConnectEnabled(false);
        Snackbar.make(this, mRootView, getString(R.string.HealthConnect_snackbar_HealthConnectDisabled), Snackbar.LENGTH_SHORT).show();
    }

    private void disableHealthConnect(DialogInterface dialog, int which) {
        Logger.debug(TAG, "Disabling Health Connect...");

        if (revokeDisposable != null && !revokeDisposable.isDisposed()) {
            revokeDisposable.dispose();
        }

        // Revocation completes asynchronously; the disposable is kept so onDestroy can cancel it.
        revokeDisposable = mHealthConnectRepository.getRevokeAllPermissionsCompletable()
                .subscribe(this::onHealthConnectDisabled);
    }

    private void onHealthConnectDisableCancelled(DialogInterface dialog, int which) {
        // The user kept Health Connect, so the switch is set back on without firing
        // onCheckedChanged again.
        setHealthConnectSwitchChecked(true);
    }

    /**
     * Called with the switch's new state plus the stored enabled flag, which is only logged here.
     */
    private void onHealthConnectSwitchChanged(boolean isChecked, Boolean firstEnabled) {
        Logger.debug(TAG, "onSwitchCheckedChanged HC isEnabled: " + firstEnabled);
        if (isChecked) {
            Logger.debug(TAG, "Requesting permissions for Health Connect...");
            Set<String> allPermissions = mHealthConnectRepository.getAllRequiredPermissions();

            Logger.debug(TAG, "allPermissions: " + allPermissions.size());
            for (String permission : allPermissions) {
                Logger.verbose(TAG, " - " + permission);
            }

            // Request permissions
            if (mHealthConnectRepository.getHealthConnectAvailability() == HealthConnectAvailability.AVAILABLE) {
                // Recorded just before the launch so onHealthConnectPermissionsGranted can measure
                // how quickly the result came back.
                permissionRequestTime = System.currentTimeMillis();
                mHealthConnectLauncher.launch(allPermissions);
            } else if (mHealthConnectRepository.getHealthConnectAvailability() == HealthConnectAvailability.UNAVAILABLE_PROVIDER_UPDATE_REQUIRED) {
                // An outdated provider cannot show the permission screen, so the user is sent to
                // update it instead; any other availability does nothing and leaves the switch on.
                BrowserLauncher.launchBrowser(scrollView.getRootView(), this::openHealthConnectProvider);
            }
        } else {
            // Turning the switch off only asks first; nothing is revoked until the positive button
            // runs disableHealthConnect.
            new AlertDialog.Builder(this, R.style.AlertDialogTheme)
                    .setTitle(R.string.HealthConnect_dialog_DisableTitle)
                    .setMessage(R.string.HealthConnect_dialog_DisableText)
                    .setPositiveButton(R.string.HealthConnect_dialog_DisableTitle, this::disableHealthConnect)
                    .setNegativeButton(R.string.HealthConnect_Dialog_CancelButton, this::onHealthConnectDisableCancelled)
                    .show();
        }
    }

    private void openConnectPartners(DialogInterface dialog, int which) {
        mAnalytics.logSimpleEvent(Analytics.AnalyticsEvents.ANALYTICS_EVENT_SETTINGS_CONNECT_PARTNERS);
        final Uri webViewLink = Uri.parse(partnerUrlProvider.getSettingsUrl());
        final Intent intent = new Intent(this, AuthorizedWebViewActivity.class);
        // The partner settings URL is handed to the authorized web view as a Uri extra under this
        // key.
        intent.putExtra("fi.velvotro.polarflow.activity.main.webview.EXTRA_URI", webViewLink);
        // NEW_TASK is set because this runs from a dialog click listener.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    private void launchIntent(Intent intent, DialogInterface dialog, int which) {
        startActivity(intent);
    }

    /**
     * The first set comes from the permission screen result and the second is read back from the
     * repository afterwards.
     */
    private void onHealthConnectPermissionsChecked(Set<String> grantedPermissions, Set<String> grantedExtraPermissions) {
        // Enable or disable Health Connect depending on whether any permission is actually granted
        if (grantedPermissions.isEmpty() && grantedExtraPermissions.isEmpty()) {
            Logger.debug(TAG, "No permissions granted; disabling Health Connect");
            setHealthConnectSwitchChecked(false);
            setHealthConnectEnabled(false);
        } else {
            Logger.debug(TAG, "At least some permissions are granted; Health Connect is enabled");
            mAnalytics.logSimpleEvent(Analytics.AnalyticsEvents.ANALYTICS_EVENT_HEALTH_CONNECT_ENABLED);
            mAnalytics.setHealthConnectPermissions(grantedPermissions);
            setHealthConnectEnabled(true);
            Snackbar.make(this, mRootView, getString(R.string.HealthConnect_snackbar_HealthConnectEnabled), Snackbar.LENGTH_SHORT).show();
        }
    }

    private void onHealthConnectPermissionsGranted(Set<String> grantedPermissions) {
        // A result within 1000 ms, for example 300 ms after launch, is not trusted; the settings
        // screen is opened with code 39 so onActivityResult re-reads the granted permissions when
        // it closes.
        if ((System.currentTimeMillis() - permissionRequestTime) < 1000) {
            Logger.debug(TAG, "Permissions request was denied by the system; Open the settings instead");
            startActivityForResultExternal(mHealthConnectRepository.getSettingsIntent(), 39);
            return;
        }

        Logger.debug(TAG, "Got Health Connect permissions result; granted: " + grantedPermissions.size());
        for (String permission : grantedPermissions) {
            Logger.verbose(TAG, " - " + permission);
        }

        if (grantedPermissionsDisposable != null && !grantedPermissionsDisposable.isDisposed()) {
            grantedPermissionsDisposable.dispose();
        }

        // The launcher's set is checked against what the repository actually reports as granted
        // before anything is enabled.
        grantedPermissionsDisposable = mHealthConnectRepository
                .getGrantedPermissionsSingle()
                .subscribe(p -> onHealthConnectPermissionsChecked(grantedPermissions, p));
    }

    private void openHealthConnectSettings(View v) {
        // Code 39 makes onActivityResult re-read the granted permissions once the user returns
        // from settings.
        startActivityForResultExternal(mHealthConnectRepository.getSettingsIntent(), 39);
    }

    private void onConnectPartnersClicked(View view) {
        showConnectPartnersDialog();
    }

    private void updateUnitSelector(Boolean isImperial) {
        // true selects the right item (imperial), false the left (metric), matching the order
        // passed in onCreate.
        unitSelector.setSelectedItem(isImperial ? SegmentedSelector.Selection.RIGHT : SegmentedSelector.Selection.LEFT);
    }

    private void updateFirstDay(StartDayOfWeek startDayOfWeek) {
        // Ids are 1-based and selector items 0-based, so id 1 selects item 0.
        firstDayOfWeek = startDayOfWeek.getId() - 1;
        firstDaySelector.setSelectedItem(firstDayOfWeek);
    }

    private void setLoadingVisible(Boolean visible) {
        // A dialog is created only when none exists; any other call with a dialog present
        // dismisses and clears it.
        if (visible && progressDialog == null) {
            progressDialog = DialogUtils.createProgressDialog(this);
        } else if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    private void onThemeChanged(int value) {
        // The selector index is mapped through Theme.fromInt; items are dark, light and system in
        // that order.
        viewModel.setTheme(Theme.fromInt(value));
    }

    /**
     * onHealthConnectEnabledUpdate passes the enabled state as the first flag and whether every
     * required permission is held as the second.
     */
    private void updateHealthConnectVisibility(Boolean hadFirstSyncDone, Boolean hasAllPermissions) {
        // When enabled, the panel stays visible only while some permission is missing, and the
        // settings link is always shown; when disabled, both are hidden.
        if (hadFirstSyncDone) {
            if (hasAllPermissions) {
                healthConnectContainer.setVisibility(View.GONE);
            } else {
                healthConnectContainer.setVisibility(View.VISIBLE);
            }

            settingsLink.setVisibility(View.VISIBLE);
        } else {
            healthConnectContainer.setVisibility(View.GONE);
            settingsLink.setVisibility(View.GONE);
        }
    }

    private void onHealthConnectEnabledUpdate(Boolean isEnabled) {
        // The switch is updated without its listener so redrawing does not start a permission
        // request or the disable dialog.
        setHealthConnectSwitchChecked(isEnabled);

        if (hasAllPermissionsDisposable != null && !hasAllPermissionsDisposable.isDisposed()) {
            hasAllPermissionsDisposable.dispose();
        }

        // A second query decides the panel's visibility, so this runs after every enabled-state
        // refresh.
        hasAllPermissionsDisposable = mHealthConnectRepository
                .getHasAllPermissionsSingle()
                .subscribe(p -> updateHealthConnectVisibility(isEnabled, p));
    }

    private void loadContent() {
        Logger.debug(TAG, "loadContent");
        // The selector starts from the stored value so it matches what the keep-local-data dialog
        // would restore.
        keepLocalDataOption = UserDataRepository.getInstance().getVersion();
        keepLocalDataSelector.setSelectedItem(keepLocalDataOption);

        HealthConnectAvailability availability = mHealthConnectRepository.getHealthConnectAvailability();
        // The benefits view is shown for the same two availability states that
        // onHealthConnectSwitchChanged acts on.
        if (availability == HealthConnectAvailability.AVAILABLE ||
            availability == HealthConnectAvailability.UNAVAILABLE_PROVIDER_UPDATE_REQUIRED) {
            findViewById(R.id.benefitsHC).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.benefitsHC).setVisibility(View.GONE);
        }

        // updateHealthConnectSwitch attaches the listener only after setting the first state, so
        // loading does not trigger the switch flow.
        healthConnectEnabledDisposable = mHealthConnectRepository
                .getHealthConnectEnabledSingle()
                .subscribe(this::updateHealthConnectSwitch);

        boolean trainingSessionMergeEnabled = GoogleCalendarManager.isTrainingSessionMergeEnabled();
        boolean targetMergeEnabled = GoogleCalendarManager.isTargetMergeEnabled();
        trainingSessionSwitch.setChecked(trainingSessionMergeEnabled);
        trainingTargetSwitch.setChecked(targetMergeEnabled);

        // With neither merge on, the stored Google account name is cleared.
        if (!trainingSessionMergeEnabled && !targetMergeEnabled) {
            UserDataRepository.getInstance().getFavouriteLibraryStoreInstance().setGoogleAccountName(null);
        }

        // Listeners are attached after the initial setChecked calls so restoring state does not
        // start a calendar connection.
        trainingSessionSwitch.setOnCheckedChangeListener(trainingSessionListener);
        trainingTargetSwitch.setOnCheckedChangeListener(trainingTargetListener);
    }

    private void showConnectPartnersDialog() {
        DialogInterface.OnClickListener onClickListener = this::openConnectPartners;
        makeInputDialog(R.string.XXConnectPartners_Title, R.string.XXConnectPartnersDescription, android.R.string.yes, onClickListener, android.R.string.cancel, null, null);
    }

    private void showCalendarPermissionDialog(int requestCode) {
        // The snackbar action asks for the calendar permissions with the given request code, 4 for
        // sessions or 5 for targets.
        rationaleDialogBuilder.showSnackbar(scrollView,
                new CalendarPermissionClickListener(requestCode),
                R.string.XX_SettingsMergePermissionsNeededText,
                this).show();
    }

    /**
     * Carries the request code so onRequestPermissionsResult knows which merge switch the grant
     * belongs to.
     */
    private class CalendarPermissionClickListener implements View.OnClickListener {

        private final int requestCode;

        private CalendarPermissionClickListener(int requestCode) {
            this.requestCode = requestCode;
        }

        @Override
        public void onClick(View v) {
            ActivityCompat.requestPermissions(GeneralSettingActivity.this, CALENDAR_PERMISSIONS, requestCode);
        }
    }

    public void setCalendarManager(GoogleCalendarManager calendarManager) {
        this.calendarManager = calendarManager;
        // Registers this activity for onResult; onDestroy removes it.
        calendarManager.addResultListener(this);
    }

    private void setHealthConnectEnabled(boolean enabled) {
        if (setEnabledDisposable != null && !setEnabledDisposable.isDisposed()) {
            setEnabledDisposable.dispose();
        }
        // Once the stored flag is written, refreshHealthConnectEnabled re-reads it and redraws the
        // switch and visibility.
        setEnabledDisposable = mHealthConnectRepository.getSetHealthConnectEnabledCompletable(enabled)
                .subscribe(this::refreshHealthConnectEnabled);
    }

    private void setHealthConnectSwitchChecked(final boolean checked) {
        // Removing the listener first stops setChecked from calling onCheckedChanged, which would
        // otherwise start a request or the disable dialog.
        healthConnectSwitch.setOnCheckedChangeListener(null);
        healthConnectSwitch.setChecked(checked);
        healthConnectSwitch.setOnCheckedChangeListener(this);
    }

    private final CompoundButton.OnCheckedChangeListener trainingSessionListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Turning on starts the calendar connection right away if permissions are held, else
            // asks for them with code 4; turning off clears the merge and resets the manager.
            if (isChecked) {
                if (PermissionUtils.hasAllPermissions(GeneralSettingActivity.this, CALENDAR_PERMISSIONS)) {
                    calendarManager.start(GeneralSettingActivity.this, GoogleCalendarManager.MergeType.TRAINING_SESSION_MERGE);
                } else {
                    showCalendarPermissionDialog(4);
                }
            } else {
                calendarManager.setTrainingSessionMerge(false);
                calendarManager.reset();
            }
        }
    };

    private final CompoundButton.OnCheckedChangeListener trainingTargetListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Same flow as the session switch but for targets, asking with request code 5.
            if (isChecked) {
                if (PermissionUtils.hasAllPermissions(GeneralSettingActivity.this, CALENDAR_PERMISSIONS)) {
                    calendarManager.start(GeneralSettingActivity.this, GoogleCalendarManager.MergeType.TRAINING_SESSION_TARGET_MERGE);
                } else {
                    showCalendarPermissionDialog(5);
                }
            } else {
                calendarManager.setTargetSessionMerge(false);
                calendarManager.reset();
            }
        }
    };

    private void setNeedUserSyncStatus(boolean valueChanged) {
        Logger.debug(TAG, "setNeedUserSyncStatus: " + valueChanged);
        // false leaves both flags as they are, so an earlier pending sync is not cancelled.
        if (valueChanged) {
            syncPending = true;
            settingsChanged = true;
        }
    }

    private void observeViewModel() {
        // LiveData delivers only once the activity is started, so the selectors assigned later in
        // onCreate exist by then.
        viewModel.getIsImperialUnitsLiveData().observe(this, this::updateUnitSelector);
        viewModel.getStartDayOfWeekLiveData().observe(this, this::updateFirstDay);
        viewModel.isCleanUpTaskActiveLiveData().observe(this, this::setLoadingVisible);
    }

    private void updateHealthConnectSwitch(Boolean isEnabled) {
        healthConnectSwitch.setChecked(isEnabled);
        // The listener is attached here, after the first state is shown, so loading never runs
        // onCheckedChanged.
        healthConnectSwitch.setOnCheckedChangeListener(this);
    }

    private void setThemeSelectorVisible(boolean visible) {
        if (visible) {
            findViewById(R.id.theme_title).setVisibility(View.VISIBLE);
            findViewById(R.id.theme_subtitle).setVisibility(View.VISIBLE);
            findViewById(R.id.theme_selector).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.theme_title).setVisibility(View.GONE);
            findViewById(R.id.theme_subtitle).setVisibility(View.GONE);
            findViewById(R.id.theme_selector).setVisibility(View.GONE);
        }
    }

    private void setupThemeSelector() {
        // The theme selector is shown only when dark theme support is enabled; its first selection
        // comes from the current theme value.
        if (viewModel.isDarkThemeEnabled()) {
            setThemeSelectorVisible(true);
            SegmentedSelector themeSelector = findViewById(R.id.theme_selector);
            themeSelector.setOnValueChangedListener(this::onThemeChanged);
            themeSelector.setItems(viewModel.getTheme().getValue(),
                    getString(R.string.theme_dark),
                    getString(R.string.theme_light),
                    getString(R.string.theme_system));
        } else {
            setThemeSelectorVisible(false);
        }
    }

    private void refreshHealthConnectEnabled() {
        // Any earlier enabled-state query is cancelled so only the newest result updates the
        // switch.
        if (healthConnectEnabledDisposable != null && !healthConnectEnabledDisposable.isDisposed()) {
            healthConnectEnabledDisposable.dispose();
        }

        healthConnectEnabledDisposable = mHealthConnectRepository
                .getHealthConnectEnabledSingle()
                .subscribe(this::onHealthConnectEnabledUpdate);
    }

    @Override
    public void onResult(int resultCode) {
        Logger.debug(TAG, "Google calendar connecting finished: " + GoogleCalendarManager.connectionResultName(resultCode));
        // Result code 0 is the only success; anything else turns the checked merge switches off.
        boolean permission = (resultCode == 0);

        // Only a switch that is on is updated, since just the merge being started is waiting for
        // this result.
        if (trainingSessionSwitch.isChecked()) {
            trainingSessionSwitch.setChecked(permission);
            calendarManager.setTrainingSessionMerge(permission);
        }

        if (trainingTargetSwitch.isChecked()) {
            trainingTargetSwitch.setChecked(permission);
            calendarManager.setTargetSessionMerge(permission);
        }

        if (permission) {
            Integer renameNegativeButton = android.R.string.ok;
            Intent calendarAppIntentForPickCalendar = calendarManager.getCalendarAppIntent();
            Integer positiveButton = null;
            DialogInterface.OnClickListener onClickListener = null;

            // The extra button is added only when the manager offers a calendar app intent to
            // open.
            if (calendarAppIntentForPickCalendar != null) {
                positiveButton = R.string.XXmergedTrainingSessionRenameName;
                onClickListener = (di, i) -> launchIntent(calendarAppIntentForPickCalendar, di, i);
            }

            makeInputDialog(R.string.XX_SettingsMergeNewCalendarCreatedTitle, R.string.XX_SettingsMergeNewCalendarCreatedText, renameNegativeButton, null, positiveButton, onClickListener, null);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.debug(TAG, "onActivityResult requestCode: " + requestCode + " resultCode: " + resultCode);

        // Code 39 is used by both settings launches, so on return the granted permissions are
        // re-read and Health Connect enabled if any remain.
        if (requestCode == 39) {
            if (grantedPermissionsDisposable != null && !grantedPermissionsDisposable.isDisposed()) {
                grantedPermissionsDisposable.dispose();
            }

            grantedPermissionsDisposable = mHealthConnectRepository
                    .getGrantedPermissionsSingle()
                    .subscribe(this::onHealthConnectPermissionsResult);
        }

        // Every result is also passed to the calendar manager, which handles its own request
        // codes.
        calendarManager.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        Logger.debug(TAG, "onSwitchCheckedChanged: " + isChecked);

        // The stored enabled state is fetched before acting on the toggle; an older pending fetch
        // is dropped.
        if (healthConnectEnabledDisposable != null && !healthConnectEnabledDisposable.isDisposed()) {
            healthConnectEnabledDisposable.dispose();
        }

        healthConnectEnabledDisposable = mHealthConnectRepository
                .getHealthConnectEnabledSingle()
                .subscribe(p -> onHealthConnectSwitchChanged(isChecked, p));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.debug(TAG, "onCreate()");
        // The ViewModel is obtained before setContentView and the observers that use it.
        viewModel = new ViewModelProvider(this).get(GeneralSettingsViewModel.class);

        setContentView(R.layout.activity_general_settings);
        // registerForActivityResult must be called before the activity is started, which is why it
        // sits in onCreate.
        mHealthConnectLauncher = registerForActivityResult(mHealthConnectRepository.requestPermissionsActivityContract(), this::onHealthConnectPermissionsGranted);
        healthConnectContainer = findViewById(R.id.health_connect_container);
        settingsLink = findViewById(R.id.onpuu_setting_link);
        settingsLink.setOnClickListener(this::openHealthConnectSettings);
        observeViewModel();

        unitSelector = findViewById(R.id.Units_selector);
        unitSelector.setTwoItemsByIndex(getString(R.string.Units_Metric), getString(R.string.Units_Imperial),0);
        unitSelector.setOnValueChangedListener(unitChangeListener);

        keepLocalDataSelector = findViewById(R.id.LocalData_selector);
        keepLocalDataSelector.setThreeItemsByIndex(getString(R.string.LocalDataAllData), getString(R.string.LocalDataLast30Days), getString(R.string.LocalDataCompareNone), 0);
        keepLocalDataSelector.setOnValueChangedListener(keepLocalDataListener);

        firstDaySelector = findViewById(R.id.FirstDay_selector);
        // firstDayOfWeek is still 0 here; the start-day LiveData sets the real selection once it
        // delivers.
        firstDaySelector.setThreeItemsByIndex(getString(2131953715), getString(2131954152), getString(2131954936), firstDayOfWeek);
        firstDaySelector.setOnValueChangedListener(firstDayListener);

        // The manager needs this activity for its callbacks and is reset and unregistered in
        // onDestroy.
        setCalendarManager(new GoogleCalendarManager(this));

        scrollView = findViewById(R.id.root_view);
        healthConnectSwitch = findViewById(R.id.HealthConnectEnable);
        trainingSessionSwitch = findViewById(R.id.TrainingSessionMerge);
        trainingTargetSwitch = findViewById(R.id.TrainingSessionTargetMerge);

        Button connectPartnerButton = findViewById(R.id.connectPartner);
        connectPartnerButton.setOnClickListener(this::onConnectPartnersClicked);

        TextView connectPartnerSubtitle = findViewById(R.id.connectPartnerSubtitle);
        connectPartnerSubtitle.setText("Strava, Komoot, TrainingPeaks, MyFitnessPal");

        // user is passed to the clean-up task; userDevice decides in onPause whether the location
        // toast is shown.
        user = EntityManager.getCurrentUser();
        userDevice = currentDeviceProvider6.get();

        // loadContent runs last because it needs the switches and selectors found above.
        setupThemeSelector();
        loadContent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Logger.debug(TAG, "onDestroy()");

        // The calendar flow is reset and the listener removed first so no result reaches this
        // destroyed activity.
        calendarManager.reset();
        calendarManager.removeResultListener(this);

        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }

        if (grantedPermissionsDisposable != null && !grantedPermissionsDisposable.isDisposed()) {
            grantedPermissionsDisposable.dispose();
        }

        if (healthConnectEnabledDisposable != null && !healthConnectEnabledDisposable.isDisposed()) {
            healthConnectEnabledDisposable.dispose();
        }

        if (hasAllPermissionsDisposable != null && !hasAllPermissionsDisposable.isDisposed()) {
            hasAllPermissionsDisposable.dispose();
        }

        if (revokeDisposable != null && !revokeDisposable.isDisposed()) {
            revokeDisposable.dispose();
        }

        if (setEnabledDisposable != null && !setEnabledDisposable.isDisposed()) {
            setEnabledDisposable.dispose();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Unsaved changes in the ViewModel mark a sync as pending; no changes leave the flags as
        // they were.
        setNeedUserSyncStatus(viewModel.hasUnsavedChanges());
        if (settingsChanged && isPhoneDevice(userDevice)) {
            DeviceToasts.showLocationToast(getApplicationContext(), true);
        }
        if (syncPending) {
            Logger.debug(TAG, "Sync user onPause");
            // Both preferences and device settings go in one sync request, enqueued with the
            // application context so it outlives this activity.
            WorkRequest userWork =
                    SyncRequestFactory.createSyncRequest(Arrays.asList(PolarFeatureType.USER_PREFERENCES,
                            PolarFeatureType.DEVICE_SETTINGS), true);
            WorkManager.getInstance(getApplicationContext()).enqueue(userWork);
            syncPending = false;
        }
    }

    @Override
    public void onRequestPermissionsResult(
            final int requestCode,
            @NonNull final String[] permissions,
            @NonNull final int[] grantResults) {
        if (requestCode == 4 || requestCode == 5) {
            // Counts granted results; the merge starts only if at least one result arrived and all
            // are granted, for example 3 of 3, while 2 of 3 or an empty array turns the switch
            // off.
            int result = 0;
            for (int grantResult : grantResults) {
                if (grantResult == PackageManager.PERMISSION_GRANTED) {
                    result++;
                }
            }
            if (result != 0 && result == grantResults.length) {
                calendarManager.start(this, requestCode == 5 ?
                        GoogleCalendarManager.MergeType.TRAINING_SESSION_TARGET_MERGE : GoogleCalendarManager.MergeType.TRAINING_SESSION_MERGE);
            } else {
                if (requestCode == 5) {
                    // Turning the switch off fires its listener, which clears that merge and
                    // resets the calendar manager.
                    trainingTargetSwitch.setChecked(false);
                } else {
                    trainingSessionSwitch.setChecked(false);
                }
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        checkProblematicPhoneModels();
        // Re-reading on resume picks up permission changes made outside the app while it was in
        // the background.
        refreshHealthConnectEnabled();
    }

    @Override
    protected boolean shouldShowToolBar() {
        return true;
    }

    private static boolean isPhoneDevice(UserDevice device) {
        // Only devices whose model is neither WEAR nor UNKNOWN count as phones for the location
        // toast.
        return device.getDeviceModel() != DeviceModel.WEAR
                && device.getDeviceModel() != DeviceModel.UNKNOWN;
    }

    private void onUnitChanged(int unit) {
        // Index 0 is metric, so any other index, here only 1, means imperial.
        boolean isImperial = (unit != 0);
        Logger.debug(TAG, "onUnitChanged isImperial: " + isImperial);
        viewModel.setImperialUnits(isImperial);
    }
}
