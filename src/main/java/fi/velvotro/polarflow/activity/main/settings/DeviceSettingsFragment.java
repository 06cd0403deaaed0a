/*
 * Drives one page of the device settings screen for a single device, found by deviceId. Device
 * data comes from a DeviceHolder that the parent DeviceSettingsViewPagerActivity supplies. Each
 * user change to a device setting is written back through that holder and then reported with
 * parentActivity.onSettingsChanged. onCreateView binds the views, possibly reusing a view the
 * parent kept, builds the selectors and starts a background software-info load whose result
 * triggers updateContent. updateContent then fills every section from the device state and loads
 * the working fields (alarmMode, alarmTime, smartNotificationsMode, generalDndMode) that the
 * listener fields later read and change. Slow work such as favourites, pool length, device
 * languages and the remote config runs off the main thread and posts back to it. Phone state,
 * contacts and call log permission requests are chained through onRequestPermissionsResult.
 */
package fi.velvotro.polarflow.activity.main.settings;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import catalogue.DeviceCatalogue;
import fi.velvotro.polarflow.models.common.DeviceUuid;
import fi.velvotro.polarflow.models.device.spec.DeviceSpec;
import app.messaging.BackgroundExecutor;
import fi.velvotro.polarflow.BaseApplication;
import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.activity.BaseActivity;
import fi.velvotro.polarflow.activity.list.ChoiceListIntents;
import fi.velvotro.polarflow.activity.main.MainActivity;
import fi.velvotro.polarflow.activity.main.favouriteslibrary.DeviceFavouriteTargetsActivity;
import fi.velvotro.polarflow.activity.main.featureintroduction.ConfigurableFeatureIntroductionActivity;
import fi.velvotro.polarflow.models.remoteconfig_models.IntroductionDevice;
import fi.velvotro.polarflow.activity.main.fwupdate.SensorDeviceUpdateActivity;
import fi.velvotro.polarflow.data.DeviceInfoProto;
import fi.velvotro.polarflow.data.EntityManager;
import fi.velvotro.polarflow.data.User;
import fi.velvotro.polarflow.data.device.Device;
import fi.velvotro.polarflow.data.device.DeviceSwInfo;
import fi.velvotro.polarflow.data.deviceLanguage.DeviceLanguages;
import fi.velvotro.polarflow.data.deviceLanguage.LanguageRepository;
import fi.velvotro.polarflow.data.deviceLanguage.LanguageUtils;
import fi.velvotro.polarflow.data.favourite.FavouriteRepositoryCoroutineJavaAdapter;
import fi.velvotro.polarflow.data.sensor.SensorDevice;
import fi.velvotro.polarflow.data.sportprofile.swimmingpool.SwimmingPoolInfo;
import fi.velvotro.polarflow.data.sportprofile.SportProfileLegacyAccess;
import fi.velvotro.polarflow.data.trainingcomputer.TrainingComputer;
import fi.velvotro.polarflow.models.sync.PolarFeatureType;
import fi.velvotro.polarflow.core.deprecatedsync.SyncManager;
import fi.velvotro.polarflow.sync.LegacySyncManager;
import fi.velvotro.polarflow.util.AppLogger;
import fi.velvotro.polarflow.util.DateOffsetUtils;
import fi.velvotro.polarflow.util.DateTimeUtils;
import fi.velvotro.polarflow.util.PermissionUtils;
import fi.velvotro.polarflow.util.PhoneUtils;
import fi.velvotro.polarflow.core.utils.AndroidDeviceInfo;
import fi.velvotro.polarflow.models.device.settings.DeviceLocation;
import fi.velvotro.polarflow.view.DeviceLocationAdapter;
import fi.velvotro.polarflow.view.SegmentedSelector;
import fi.velvotro.polarflow.view.custom.SwipeToSyncLayout;
import fi.velvotro.polarflow.view.dialog.ManualLengthDialog;
import fi.velvotro.polarflow.view.dialog.ValueChangeListener;
import fi.velvotro.remote.representation.mobile.protobuf.DeviceCapabilities;
import fi.velvotro.remote.representation.protobuf.Structures;
import fi.velvotro.remote.representation.protobuf.Types;
import fi.velvotro.remote.representation.protobuf.UserDeviceSettings;
import fi.velvotro.polarflow.data.UserPreferences;
import fi.velvotro.polarflow.db.UserDataRepository;
import text.LanguageNames;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

/**
 * The child DeviceBluetoothSettingsFragment reports values back through SettingsCallback. Only the
 * antIdSupport key is acted on; any other key is ignored.
 */
public class DeviceSettingsFragment extends Hilt_DeviceSettingsFragment implements DeviceBluetoothSettingsFragment.SettingsCallback {
    /**
     * Key checked in setSettingValue; its boolean value decides whether the ANT id row may be
     * shown.
     */
    private static final String ANT_ID_SUPPORT_KEY = "antIdSupport";
    /**
     * Joined with deviceId to tag the child Bluetooth settings fragment, so each device page looks
     * up its own child by tag and adds it at most once.
     */
    private static final String BT_SETTINGS_FRAGMENT_TAG_PREFIX = "btSettingsFrag_";
    private static final String TAG = "DeviceSettingsFragment";
    /**
     * Filled in updateContent from the device spec's general support link. onSupportClick opens it
     * only when it is non-null and non-empty.
     */
    private String supportUrl;
    /**
     * Working copy of the alarm repeat mode, loaded in updateContent when alarms are supported.
     * Each alarm listener changes either this or alarmTime and then passes both to
     * deviceHolder.setAlarm.
     */
    private UserDeviceSettings.PbUserDeviceAlarmSettings.PbAlarmMode alarmMode;
    /**
     * Working copy of the alarm time. onSetAlarmTimeClick reads its hour and minute directly, so
     * updateContent must have loaded it before the time row is tapped.
     */
    private Types.PbTime alarmTime;
    /**
     * Set in onCreateView by casting the host activity. Most methods use it without a null check,
     * so they rely on onCreateView having found a host.
     */
    private DeviceSettingsViewPagerActivity parentActivity;
    /**
     * Display names offered in the language picker, in the order LanguageUtils built them. The
     * picker result is an index into this list.
     */
    private ArrayList<String> languageList;
    /**
     * Index in languageList of the language stored on the device. It preselects the picker row and
     * changes only when a different language is chosen.
     */
    private int selectedLanguageIndex;
    /**
     * Maps each display name in languageList to the language code that deviceHolder.setLanguage
     * stores.
     */
    private Map<String, String> languageCodes;
    /**
     * Created in onCreateView and null before that, which getRootView and showUserGuide check for.
     */
    private ViewHolder viewHolder;
    /**
     * Used without a null check by the background favourites load, so it must be set before
     * updateContent runs.
     */
    FavouriteRepositoryCoroutineJavaAdapter favouriteRepository;
    LanguageRepository languageRepository;
    /**
     * Source of device specs: images, support links and the model passed to swimming pool storage.
     * It is read in updateContent, onPrepareOptionsMenu and the pool-length loads.
     */
    DeviceCatalogue modelInfoProvider;
    /**
     * Set both by newInstance and again from the arguments in onCreateView, so the value survives
     * when the fragment is recreated and only its arguments bundle is restored.
     */
    private String deviceId = null;
    /**
     * Selector index for smart notifications: 0 is off, 1 is on with preview (or plain on when the
     * device has no no-preview option), and 2 is on without preview. The starting value 2 only
     * seeds the three-item selector built in onCreateView; updateSmartNotifications replaces it
     * with the stored state.
     */
    private int smartNotificationsMode = 2;
    /**
     * Protobuf mode number of the media controls setting. 0 means off; any mode above 0 is shown
     * in mediaControlsValue at index mode minus 1.
     */
    private int mediaControlsMode = 0;
    /**
     * Protobuf state number of the general do-not-disturb setting, used directly as the selector
     * index. State 2 is the timed state that shows the start and end rows.
     */
    private int generalDndMode = 0;
    /**
     * Software info loaded once in the background by loadDeviceSwInfo. Until it arrives this is
     * null, and every reader falls back to the device's own description and status.
     */
    private DeviceSwInfo deviceSwInfo = null;
    /**
     * Content for the feature introduction menu item. It comes from the arguments in onCreate or
     * from setIntroductionDevice later, and the item is hidden while it is null.
     */
    private IntroductionDevice introductionDevice = null;
    /**
     * The parent's holder for this device; every setter that records a changed device setting goes
     * through it. If the parent has no holder for deviceId, onCreateView finishes the activity.
     */
    private DeviceSettingsViewPagerActivity.DeviceHolder deviceHolder = null;
    /**
     * Snackbar actions for the three permission rationales. Each one asks again with the same
     * request code as the direct request, so onRequestPermissionsResult continues the chain the
     * same way.
     */
    private final View.OnClickListener phoneStateClickListener = view -> onPhoneStatePermissionClick(view);
    private final View.OnClickListener contactsClickListener = view -> onContactsPermissionClick(view);
    private final View.OnClickListener callLogClickListener = view -> onCallLogPermissionClick(view);
    /**
     * Index 0 is 12-hour and index 1 is 24-hour, matching the order built in onCreateView and
     * selected in updateTimeFormat.
     */
    private SegmentedSelector.OnValueChangedListener timeFormatListener = new SegmentedSelector.OnValueChangedListener() {
        @Override
        public void valueChanged(int index) {
            AppLogger.debug(TAG, "Time format changed to " + (index == 0 ? "12h" : "24h"));
            parentActivity.setTimeFormat12h(index == 0);
            parentActivity.onSettingsChanged();
            // Only time labels that are visible right now (0 is View.VISIBLE) are reformatted at
            // once. The general do-not-disturb times are re-read from settings, or defaulted to
            // 22:00 and 07:00, before being redrawn.
            if (viewHolder.generalDndDetailsLayout.getVisibility() == 0) {
                showGeneralDndTimes(getGeneralDndTimes());
            }
            if (viewHolder.deviceAlarmLayout.getVisibility() == 0) {
                viewHolder.deviceAlarmClockText.setText(DateTimeUtils.formatTime(alarmTime, parentActivity.is12HourFormat()));
            }
        }
    };
    private SegmentedSelector.OnValueChangedListener handednessListener = new SegmentedSelector.OnValueChangedListener() {
        @Override
        public void valueChanged(int index) {
            // Index 0 is the left wrist and index 1 the right wrist, matching
            // setTwoItemsBySelection in updateHandednessAndLocation.
            deviceHolder.setRightHanded(index != 0);
            parentActivity.onSettingsChanged();
        }
    };
    private AdapterView.OnItemSelectedListener locationSpinnerListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
            // The adapter position is turned into the protobuf location number so it can be
            // compared with the stored value.
            int location = ((DeviceLocationAdapter) viewHolder.deviceLocationSpinner.getAdapter())
                    .getLocationAt(position).toProto().getNumber();
            fi.velvotro.polarflow.data.UserDeviceSettings userDeviceSettings = deviceHolder.device.getUserDeviceSettings();
            // Only a real difference is recorded, so choosing the location that is already stored
            // marks nothing as changed. Nothing is recorded when the device has no user settings.
            if (userDeviceSettings != null && location != userDeviceSettings.getDeviceLocation().getNumber()) {
                AppLogger.debug(TAG, "Device Location changed in spinner!");
                deviceHolder.setDeviceLocation(location);
                parentActivity.onSettingsChanged();
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {
        }
    };
    private SegmentedSelector.OnValueChangedListener alarmModeListener = new SegmentedSelector.OnValueChangedListener() {
        @Override
        public void valueChanged(int index) {
            // The selector index is mapped with alarmModeFromIndex (0 once, 1 Monday to Friday, 2
            // every day) and stored together with the current alarmTime.
            alarmMode = alarmModeFromIndex(index);
            AppLogger.debug(TAG, "onAlarmRepeatModeChanged: " + alarmMode);
            deviceHolder.setAlarm(alarmMode, alarmTime);
            parentActivity.onSettingsChanged();
        }
    };
    private CompoundButton.OnCheckedChangeListener doNotDisturbSwitchListener = (button, isChecked) -> onDoNotDisturbSwitchChanged(button, isChecked);
    private SegmentedSelector.OnValueChangedListener smartModeListener = new SegmentedSelector.OnValueChangedListener() {
        @Override
        public void valueChanged(int mode) {
            // The new mode is kept in the field before anything else, because
            // applySmartNotifications and the visibility checks below read the stored mode.
            smartNotificationsMode = mode;
            AppLogger.debug(TAG, "onSmartModeChanged: " + smartNotificationsMode);
            UserDeviceSettings.PbUserSmartWatchNotificationSettings smartNotificationsSettings = deviceHolder.device.getUserDeviceSettings()
                    .getSmartNotificationsSettings();
            // The during-training and outside-training choice applies only to modes 1 and 2, so
            // any other mode hides it. Nothing in that branch changes the stored training flags.
            if (smartNotificationsMode != 1 && smartNotificationsMode != 2) {
                viewHolder.smartNotificationsMultiSelection.setVisibility(8);
            } else if (deviceHolder.device.isSmartNotificationsMultiSelectionSupported()) {
                // Stored training flags are kept when at least one of them is on. Otherwise both
                // are turned on, because with both off getSmartNotificationMultiSelectionMode has
                // no valid index and returns -1.
                if (hasMultiSelectionSettings()) {
                    deviceHolder.setSmartNotificationsDuringTraining(smartNotificationsSettings.getOnDuringTraining(),
                            smartNotificationsSettings.getOnWhenNotTraining());
                } else {
                    deviceHolder.setSmartNotificationsDuringTraining(true, true);
                }
                parentActivity.onSettingsChanged();
                if (getSmartNotificationMultiSelectionMode() != -1) {
                    viewHolder.smartNotificationsMultiSelection.setVisibility(0);
                } else {
                    viewHolder.smartNotificationsMultiSelection.setVisibility(8);
                }
            }
            // Any mode other than off shows the detail rows and starts the permission chain: phone
            // state first, then contacts, then call log.
            if (smartNotificationsMode != 0) {
                viewHolder.smartNotificationsDetailsLayout.setVisibility(0);
                // The do-not-disturb details follow the switch. They reappear only if the switch
                // is visible and checked and the device supports do-not-disturb.
                setDoNotDisturbVisibilityInternal(deviceHolder.device.isSmartNotificationsDoNotDisturbSupported(),
                        viewHolder.doNotDisturbSwitch.getVisibility() == 0 && viewHolder.doNotDisturbSwitch.isChecked());
                requestNotificationPermissions();
            } else {
                viewHolder.smartNotificationsDetailsLayout.setVisibility(8);
            }
            // When both times are stored, null is passed for start and end and the stored enabled
            // flag is kept. Otherwise the defaults 22:00 to 07:00 are passed with do-not-disturb
            // switched on.
            if (hasDoNotDisturbTimes()) {
                // The training flags are taken from smartNotificationsSettings, which was read at
                // the top of this method, before either branch above set new flags.
                applySmartNotifications(smartNotificationsMode, smartNotificationsSettings.getDoNotDisturbSettings().getEnabled(),
                        null, null, smartNotificationsSettings.getOnDuringTraining(),
                        smartNotificationsSettings.getOnWhenNotTraining());
            } else {
                AppLogger.debug(TAG, "Set default do not disturb times.");
                applySmartNotifications(smartNotificationsMode, true, DateTimeUtils.createTime(22, 0),
                        DateTimeUtils.createTime(7, 0), smartNotificationsSettings.getOnDuringTraining(),
                        smartNotificationsSettings.getOnWhenNotTraining());
            }
        }
    };
    private final SegmentedSelector.OnValueChangedListener generalDndListener = new SegmentedSelector.OnValueChangedListener() {
        @Override
        public void valueChanged(int mode) {
            // The selector index is used directly as the protobuf state number in applyGeneralDnd.
            generalDndMode = mode;
            AppLogger.verbose(TAG, "mOnDndModeChanged: " + generalDndMode);
            Types.PbTime startTime = null;
            Types.PbTime endTime;
            // Only state 2 shows the time rows and passes a start and an end time. Any other state
            // passes null for both and hides the rows.
            if (generalDndMode == 2) {
                viewHolder.generalDndDetailsLayout.setVisibility(0);
                // Uses the stored timed start and end when both exist; otherwise it uses the
                // defaults 22:00 and 07:00, as built in getGeneralDndTimes.
                Pair<Types.PbTime, Types.PbTime> times = getGeneralDndTimes();
                startTime = times.first;
                endTime = times.second;
                showGeneralDndTimes(times);
            } else {
                viewHolder.generalDndDetailsLayout.setVisibility(8);
                endTime = null;
            }
            applyGeneralDnd(generalDndMode, startTime, endTime);
        }
    };
    /**
     * Receives the length chosen in ManualLengthDialog (opened by showPoolLengthDialog) and saves
     * it in the background.
     */
    private final ValueChangeListener poolLengthListener = (poolLength, isYard) -> saveManualPoolLength(poolLength, isYard);
    private TimePickerDialog.OnTimeSetListener alarmTimeListener = new TimePickerDialog.OnTimeSetListener() {
        @Override
        public void onTimeSet(TimePicker timePicker, int hour, int minute) {
            AppLogger.debug(TAG, "onTimeSet: hour: " + hour + " minutes: " + minute);
            // The label is redrawn in the page's current 12-hour or 24-hour format before the new
            // time is recorded with the unchanged repeat mode.
            alarmTime = DateTimeUtils.createTime(hour, minute);
            viewHolder.deviceAlarmClockText.setText(DateTimeUtils.formatTime(alarmTime, parentActivity.is12HourFormat()));
            deviceHolder.setAlarm(alarmMode, alarmTime);
            parentActivity.onSettingsChanged();
        }
    };
    private TimePickerDialog.OnTimeSetListener dndStartListener = new TimePickerDialog.OnTimeSetListener() {
        @Override
        public void onTimeSet(TimePicker timePicker, int hour, int minute) {
            // Only the new start time is passed; the end is passed as null, and do-not-disturb is
            // forced on because the time rows are reachable only while it is on.
            AppLogger.debug(TAG, "Do not disturb start time set: hour: " + hour + " minutes: " + minute);
            UserDeviceSettings.PbUserSmartWatchNotificationSettings smartNotificationsSettings = deviceHolder.device.getUserDeviceSettings()
                    .getSmartNotificationsSettings();
            viewHolder.doNotDisturbStartsAtValue.setText(DateTimeUtils.formatTime(DateTimeUtils.createTime(hour, minute),
                    parentActivity.is12HourFormat()));
            applySmartNotifications(smartNotificationsMode, true, DateTimeUtils.createTime(hour, minute), null,
                    smartNotificationsSettings.getOnDuringTraining(), smartNotificationsSettings.getOnWhenNotTraining());
        }
    };
    private TimePickerDialog.OnTimeSetListener dndEndListener = new TimePickerDialog.OnTimeSetListener() {
        @Override
        public void onTimeSet(TimePicker timePicker, int hour, int minute) {
            // Mirror of dndStartListener: only the end time is passed, with a null start, and
            // do-not-disturb is forced on.
            AppLogger.debug(TAG, "Do not disturb end time set: hour: " + hour + " minutes: " + minute);
            UserDeviceSettings.PbUserSmartWatchNotificationSettings smartNotificationsSettings = deviceHolder.device.getUserDeviceSettings()
                    .getSmartNotificationsSettings();
            viewHolder.doNotDisturbEndsAtValue.setText(DateTimeUtils.formatTime(DateTimeUtils.createTime(hour, minute),
                    parentActivity.is12HourFormat()));
            applySmartNotifications(smartNotificationsMode, true, null, DateTimeUtils.createTime(hour, minute),
                    smartNotificationsSettings.getOnDuringTraining(), smartNotificationsSettings.getOnWhenNotTraining());
        }
    };
    private final View.OnClickListener languageClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Opens a single-choice list over languageList with the current index preselected. The
            // result comes back to onActivityResult under request code 7, the same code given to
            // the intent builder.
            Intent intent = ChoiceListIntents.createStringListIntent(getActivity(), 7, languageList, selectedLanguageIndex);
            if (intent != null) {
                startActivityForResult(intent, 7);
            } else {
                AppLogger.warn(TAG, "Failed to get intent for starting language selection activity");
            }
        }
    };

    /**
     * Binds every settings view of one root view through ButterKnife. Its click handlers read and
     * change the enclosing fragment's fields and deviceHolder, so they assume updateContent has
     * already run.
     */
    class ViewHolder {
        @BindView(R.id.setting_device_bluetooth_parameters)
        FrameLayout bluetoothParamsLayout;
        @BindView(R.id.set_alarm_mode_value)
        SegmentedSelector deviceAlarmClockMode;
        @BindView(R.id.set_alarm_clock_value)
        TextView deviceAlarmClockText;
        @BindView(R.id.alarm_clock_layout)
        LinearLayout deviceAlarmLayout;
        @BindView(R.id.alarm_clock_setting_details_new)
        LinearLayout deviceAlarmSettingDetailsView;
        @BindView(R.id.alarmState)
        Switch deviceAlarmSwitchState;
        @BindView(R.id.setting_bt_ant_id)
        TextView deviceAntId;
        @BindView(R.id.setting_device_battery_status)
        TextView deviceBatteryStatus;
        @BindView(R.id.setting_device_button)
        ImageView deviceButton;
        @BindView(R.id.setting_device_sw_version)
        TextView deviceFirmwareVersion;
        @BindView(R.id.setting_device_fw_update_status)
        TextView deviceFwStatus;
        @BindView(R.id.setting_device_handedness)
        SegmentedSelector deviceHandedness;
        @BindView(R.id.setting_device_handedness_text)
        TextView deviceHandednessText;
        @BindView(R.id.setting_device_id)
        TextView deviceIdText;
        @BindView(R.id.setting_device_image)
        ImageView deviceImage;
        @BindView(R.id.device_language_layout)
        LinearLayout deviceLanguageLayout;
        @BindView(R.id.setting_language_select_value)
        TextView deviceLanguageSelect;
        @BindView(R.id.setting_device_last_sync)
        TextView deviceLastSync;
        @BindView(R.id.settings_device_location_spinner)
        Spinner deviceLocationSpinner;
        @BindView(R.id.setting_device_name)
        TextView deviceName;
        @BindView(R.id.setting_device_platform_version)
        TextView devicePlatformVersion;
        @BindView(R.id.settings_optional_field)
        LinearLayout deviceSettingsHideLayout;
        @BindView(R.id.strava_segment_layout)
        LinearLayout deviceStravaLayout;
        @BindView(R.id.strava_state_switch)
        Switch deviceStravaSwitchState;
        @BindView(R.id.setting_device_time_format)
        SegmentedSelector deviceTimeFormat;
        @BindView(R.id.setting_device_time_format_divider)
        View deviceTimeFormatDivider;
        @BindView(R.id.setting_device_time_format_text)
        TextView deviceTimeFormatText;
        @BindView(R.id.setting_device_update)
        TextView deviceUpdate;
        @BindView(R.id.setting_device_user_guide)
        TextView deviceUserGuide;
        @BindView(R.id.do_not_disturb_details)
        LinearLayout doNotDisturbDetailsLayout;
        @BindView(R.id.do_not_disturb_ends_at_time)
        TextView doNotDisturbEndsAtValue;
        @BindView(R.id.do_not_disturb_starts_at_time)
        TextView doNotDisturbStartsAtValue;
        @BindView(R.id.do_not_disturb_state)
        Switch doNotDisturbSwitch;
        @BindView(R.id.favourites_settings_layout_fav_header)
        TextView favouritesLibraryHeader;
        @BindView(R.id.favourites_settings_layout_main_layout)
        LinearLayout favouritesLibraryLayout;
        @BindView(R.id.favourites_settings_layout_fav_value)
        TextView favouritesLibraryValue;
        @BindView(R.id.general_do_not_disturb_details)
        LinearLayout generalDndDetailsLayout;
        @BindView(R.id.general_do_not_disturb_ends_at_time)
        TextView generalDndEndsAtValue;
        @BindView(R.id.general_do_not_disturb_settings_layout)
        LinearLayout generalDndLayout;
        @BindView(R.id.general_do_not_disturb_setting_value)
        SegmentedSelector generalDndSelector;
        @BindView(R.id.general_do_not_disturb_starts_at_time)
        TextView generalDndStartsAtValue;
        @BindView(R.id.location_permission_warning_ConstraintLayout)
        ConstraintLayout locationPermissionLayout;
        @BindView(R.id.location_permission_warning_setting_text)
        TextView locationPermissionSettingsText;
        @BindView(R.id.location_permission_warning_message_body)
        TextView locationPermissionWarningText;
        @BindView(R.id.manual_pool_length_setting_layout)
        RelativeLayout manualPoolLengthLayout;
        @BindView(R.id.manual_pool_length_setting_value)
        TextView manualPoolLengthValue;
        @BindView(R.id.media_controls_layout)
        LinearLayout mediaControlsLayout;
        @BindView(R.id.media_controls_switch)
        SegmentedSelector mediaControlsSwitch;
        @BindView(R.id.media_controls_value)
        SegmentedSelector mediaControlsValue;
        @BindView(R.id.nearby_device_permission_warning_message_body)
        TextView nearbyDevicePermissionBodyText;
        @BindView(R.id.nearby_device_permission_warning_ConstraintLayout)
        ConstraintLayout nearbyDevicePermissionLayout;
        @BindView(R.id.nearby_device_permission_warning_setting_text)
        TextView nearbyDevicePermissionSettingsText;
        @BindView(R.id.smart_notifications_details)
        LinearLayout smartNotificationsDetailsLayout;
        @BindView(R.id.smart_notifications)
        LinearLayout smartNotificationsLayout;
        @BindView(R.id.smart_notifications_multiselection_controls)
        SegmentedSelector smartNotificationsMultiSelection;
        @BindView(R.id.smart_notifications_value)
        SegmentedSelector smartNotificationsValue;
        @BindView(R.id.link_to_support)
        TextView supportButton;
        @BindView(R.id.device_settings_swipe_refresh_layout)
        SwipeToSyncLayout swipeToSyncLayout;
        /**
         * Root of the page: returned from onCreateView, used as the anchor for permission
         * snackbars, and handed back in onDestroyView.
         */
        private final View rootView;

        private ViewHolder(View view) {
            ButterKnife.bind(this, view);
            this.rootView = view;
        }

        /**
         * Records only the new end time; the start is passed as null and the current
         * generalDndMode is kept.
         */
        private void onGeneralDndEndTimeSet(TimePicker timePicker, int hour, int minute) {
            AppLogger.verbose(DeviceSettingsFragment.TAG, "General do not disturb end time set: hour: " + hour + " minutes: " + minute);
            DeviceSettingsFragment.this.viewHolder.generalDndEndsAtValue.setText(DateTimeUtils.formatTime(DateTimeUtils.createTime(hour, minute), DeviceSettingsFragment.this.parentActivity.is12HourFormat()));
            DeviceSettingsFragment.this.applyGeneralDnd(DeviceSettingsFragment.this.generalDndMode, null, DateTimeUtils.createTime(hour, minute));
        }

        /**
         * Records only the new start time; the end is passed as null and the current
         * generalDndMode is kept.
         */
        private void onGeneralDndStartTimeSet(TimePicker timePicker, int hour, int minute) {
            AppLogger.verbose(DeviceSettingsFragment.TAG, "General do not disturb start time set: hour: " + hour + " minutes: " + minute);
            DeviceSettingsFragment.this.viewHolder.generalDndStartsAtValue.setText(DateTimeUtils.formatTime(DateTimeUtils.createTime(hour, minute), DeviceSettingsFragment.this.parentActivity.is12HourFormat()));
            DeviceSettingsFragment.this.applyGeneralDnd(DeviceSettingsFragment.this.generalDndMode, DateTimeUtils.createTime(hour, minute), null);
        }

        /**
         * A RESULT_OK answer under request code 29 reaches onActivityResult, which tells the
         * parent that the favourites changed.
         */
        @OnClick(2131362747)
        void onFavouritesLibraryAddButtonClick() {
            AppLogger.debug(DeviceSettingsFragment.TAG, "onFavouritesLibraryAddButtonClick");
            Intent intent = new Intent(DeviceSettingsFragment.this.getActivity(), DeviceFavouriteTargetsActivity.class);
            // The screen reads the device by its uuid, which this fragment holds as deviceId.
            intent.putExtra("FAVOURITE_LIBRARY_DEVICE_UUID", DeviceSettingsFragment.this.deviceId);
            DeviceSettingsFragment.this.startActivityForResult(intent, 29);
        }

        @OnClick(2131362888)
        void onGeneralDndEndsAtClick() {
            AppLogger.verbose(DeviceSettingsFragment.TAG, "onGeneralDndEndsAtClick");
            // The default 07:00 is used when no timed end is stored.
            int hour = 7;
            int minute = 0;
            // The stored end overrides the 07:00 default only when timed settings exist and carry
            // an end; a stored start alone changes nothing here.
            if (DeviceSettingsFragment.this.deviceHolder.device.getUserDeviceSettings().getGeneralDndSettings().hasTimedSettings()) {
                UserDeviceSettings.PbTimedDoNotDisturbSettings timedSettings = DeviceSettingsFragment.this.deviceHolder.device.getUserDeviceSettings().getGeneralDndSettings().getTimedSettings();
                if (timedSettings.hasEnd()) {
                    hour = timedSettings.getEnd().getHour();
                    minute = timedSettings.getEnd().getMinute();
                }
            }
            // No picker is built once the fragment has no activity, because the dialog needs an
            // activity context.
            if (DeviceSettingsFragment.this.getActivity() == null) {
                return;
            }
            // The last argument requests a 24-hour picker unless the page is in 12-hour format.
            // The chosen time goes to onGeneralDndEndTimeSet.
            TimePickerDialog timePickerDialog = new TimePickerDialog(DeviceSettingsFragment.this.getActivity(), R.style.TimePickerDialogTheme,
                    (picker, selectedHour, selectedMinute) -> onGeneralDndEndTimeSet(picker, selectedHour, selectedMinute),
                    hour, minute, !DeviceSettingsFragment.this.parentActivity.is12HourFormat());
            timePickerDialog.setTitle(R.string.smart_notifications_sub_settings_ends_at);
            timePickerDialog.show();
        }

        @OnClick(2131362895)
        void onGeneralDndStartsAtClick() {
            AppLogger.verbose(DeviceSettingsFragment.TAG, "onGeneralDndStartsAtClick");
            // Defaults to 22:00, matching the default start used in getGeneralDndTimes, unless a
            // timed start is stored.
            int hour = 22;
            int minute = 0;
            if (DeviceSettingsFragment.this.deviceHolder.device.getUserDeviceSettings().getGeneralDndSettings().hasTimedSettings()) {
                UserDeviceSettings.PbTimedDoNotDisturbSettings timedSettings = DeviceSettingsFragment.this.deviceHolder.device.getUserDeviceSettings().getGeneralDndSettings().getTimedSettings();
                if (timedSettings.hasStart()) {
                    hour = timedSettings.getStart().getHour();
                    minute = timedSettings.getStart().getMinute();
                }
            }
            if (DeviceSettingsFragment.this.getActivity() == null) {
                return;
            }
            TimePickerDialog timePickerDialog = new TimePickerDialog(DeviceSettingsFragment.this.getActivity(), R.style.TimePickerDialogTheme,
                    (picker, selectedHour, selectedMinute) -> onGeneralDndStartTimeSet(picker, selectedHour, selectedMinute),
                    hour, minute, !DeviceSettingsFragment.this.parentActivity.is12HourFormat());
            timePickerDialog.setTitle(R.string.smart_notifications_sub_settings_starts_at);
            timePickerDialog.show();
        }

        @OnClick(2131363133)
        void onLocationPermissionSettingsClick() {
            // Both permission warnings lead to the same app details screen; see openAppSettings.
            DeviceSettingsFragment.this.openAppSettings();
        }

        @OnClick(2131363402)
        void onNearbyDevicePermissionSettingsClick() {
            DeviceSettingsFragment.this.openAppSettings();
        }

        @OnClick(2131364033)
        void onSetAlarmTimeClick() {
            // The picker starts at the loaded alarm time, and its result goes to
            // alarmTimeListener.
            int hour = DeviceSettingsFragment.this.alarmTime.getHour();
            int minute = DeviceSettingsFragment.this.alarmTime.getMinute();
            AppLogger.debug(DeviceSettingsFragment.TAG, "onSetAlarmTimeClick: hour: " + hour + " minute: " + minute);
            TimePickerDialog timePickerDialog = new TimePickerDialog(DeviceSettingsFragment.this.getActivity(), R.style.TimePickerDialogTheme, DeviceSettingsFragment.this.alarmTimeListener, hour, minute, !DeviceSettingsFragment.this.parentActivity.is12HourFormat());
            timePickerDialog.setTitle(R.string.alarm_set_alarm);
            timePickerDialog.show();
        }

        @OnClick(2131362289)
        void onSetBlockedAppsClick() {
            AppLogger.debug(DeviceSettingsFragment.TAG, "onSetBlockedAppsClick");
            Intent intent = new Intent(DeviceSettingsFragment.this.getActivity(), BlockAppsActivity.class);
            DeviceSettingsFragment.this.startActivity(intent);
        }

        @OnClick(2131364054)
        void onSetDeviceUpdateClick() {
            AppLogger.debug(DeviceSettingsFragment.TAG, "onSetDeviceUpdateClick");
            Intent intent = new Intent(DeviceSettingsFragment.this.getActivity(), SensorDeviceUpdateActivity.class);
            Bundle bundle = new Bundle();
            // The device id travels under the update screen's extra key, so that screen can look
            // up which device to update.
            bundle.putString("fi.velvotro.polarflow.activity.main.fwupdate.extra.UPDATE_DEVICE_ID", DeviceSettingsFragment.this.deviceHolder.device.getDeviceId());
            intent.putExtras(bundle);
            DeviceSettingsFragment.this.startActivity(intent);
        }

        @OnClick(2131362629)
        void onSetEndsAtTimeClick() {
            AppLogger.debug(DeviceSettingsFragment.TAG, "onSetEndsAtTimeClick");
            // Defaults to 07:00 unless the smart-notification do-not-disturb settings exist and
            // carry an end; the result goes to dndEndListener.
            int i = 7;
            int i2 = 0;
            UserDeviceSettings.PbUserSmartWatchNotificationSettings smartNotificationsSettings = DeviceSettingsFragment.this.deviceHolder.device.getUserDeviceSettings().getSmartNotificationsSettings();
            if (smartNotificationsSettings.hasDoNotDisturbSettings() && smartNotificationsSettings.getDoNotDisturbSettings().hasEnd()) {
                i = smartNotificationsSettings.getDoNotDisturbSettings().getEnd().getHour();
                i2 = smartNotificationsSettings.getDoNotDisturbSettings().getEnd().getMinute();
            }
            if (DeviceSettingsFragment.this.getActivity() == null) {
                return;
            }
            TimePickerDialog timePickerDialog = new TimePickerDialog(DeviceSettingsFragment.this.getActivity(), R.style.TimePickerDialogTheme, DeviceSettingsFragment.this.dndEndListener, i, i2, !DeviceSettingsFragment.this.parentActivity.is12HourFormat());
            timePickerDialog.setTitle(R.string.smart_notifications_sub_settings_ends_at);
            timePickerDialog.show();
        }

        @OnClick(2131362632)
        void onSetStartsAtTimeClick() {
            AppLogger.debug(DeviceSettingsFragment.TAG, "onSetStartsAtTimeClick");
            // Defaults to 22:00 unless the smart-notification do-not-disturb settings exist and
            // carry a start; the result goes to dndStartListener.
            int i = 22;
            int i2 = 0;
            UserDeviceSettings.PbUserSmartWatchNotificationSettings smartNotificationsSettings = DeviceSettingsFragment.this.deviceHolder.device.getUserDeviceSettings().getSmartNotificationsSettings();
            if (smartNotificationsSettings.hasDoNotDisturbSettings() && smartNotificationsSettings.getDoNotDisturbSettings().hasStart()) {
                i = smartNotificationsSettings.getDoNotDisturbSettings().getStart().getHour();
                i2 = smartNotificationsSettings.getDoNotDisturbSettings().getStart().getMinute();
            }
            if (DeviceSettingsFragment.this.getActivity() == null) {
                return;
            }
            TimePickerDialog timePickerDialog = new TimePickerDialog(DeviceSettingsFragment.this.getActivity(), R.style.TimePickerDialogTheme, DeviceSettingsFragment.this.dndStartListener, i, i2, !DeviceSettingsFragment.this.parentActivity.is12HourFormat());
            timePickerDialog.setTitle(R.string.smart_notifications_sub_settings_starts_at);
            timePickerDialog.show();
        }

        @OnClick(2131363124)
        void onSupportClick() {
            AppLogger.debug(DeviceSettingsFragment.TAG, "onSupportClick");
            // A null or empty link does nothing; otherwise the link is opened with a plain view
            // intent.
            if (DeviceSettingsFragment.this.supportUrl != null && !DeviceSettingsFragment.this.supportUrl.isEmpty()) {
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(Uri.parse(DeviceSettingsFragment.this.supportUrl));
                DeviceSettingsFragment.this.startActivity(intent);
            }
        }
    }

    /**
     * Passed along with updated training flags to updateSmartNotificationsDuringTraining. This
     * page uses only CHANGED_WITHOUT_TOAST, when it forces both flags on.
     */
    enum MultiNotificationSettingsChangedStatus {
        NOT_CHANGED,
        CHANGED_WITHOUT_TOAST,
        CHANGED_WITH_TOAST
    }

    static boolean shouldShowMobileGpsHelp(DeviceCatalogue deviceCatalogue, DeviceSettingsViewPagerActivity.DeviceHolder deviceHolder) {
        // True only for a non-null holder whose device is not handled as a sensor, is not of
        // device type 31 and has a non-empty mobile GPS support link. The null check comes first,
        // so the later calls never touch a missing holder.
        return (deviceHolder == null || deviceHolder.device.isHandledAsSensor() || deviceHolder.device.getDeviceType() == 31 || deviceCatalogue.getDeviceSpec(deviceHolder.device.getModelName()).getSupportLinks().getMobileGpsSupportUrl().isEmpty()) ? false : true;
    }

    /**
     * Maps a protobuf alarm mode to the selector index that alarmModeFromIndex undoes. Monday to
     * Friday gives 1, every day gives 2, and any other mode, including once and off, gives 0.
     */
    private int getAlarmModeFromPbAlarm(UserDeviceSettings.PbUserDeviceAlarmSettings.PbAlarmMode pbAlarmMode) {
        AppLogger.debug(TAG, "getAlarmModeFromPbAlarm: " + pbAlarmMode);
        switch (pbAlarmMode) {
            case ALARM_MODE_MON_TO_FRI:
                return 1;
            case ALARM_MODE_EVERY_DAY:
                return 2;
            default:
                return 0;
        }
    }

    /**
     * Returns a string resource explaining why background location is needed, taking the first
     * match: mobile used as GPS, then a daylight or navigation dashboard, then weather forecast.
     * It returns null when there are no capabilities or nothing matches, and null means no
     * warning.
     */
    private static Integer getLocationPermissionReason(DeviceCapabilities.PbDeviceCapabilities pbDeviceCapabilities) {
        if (isMissingCapabilities(pbDeviceCapabilities)) {
            return null;
        }
        if (pbDeviceCapabilities.getSupportsMobileAsGps()) {
            return Integer.valueOf(R.string.sport_profiles_allow_location_always_on);
        }
        if (pbDeviceCapabilities.getDashboardCapabilityList().contains(DeviceCapabilities.PbDashboardCapability.DAYLIGHT) || pbDeviceCapabilities.getDashboardCapabilityList().contains(DeviceCapabilities.PbDashboardCapability.NAVIGATION)) {
            return Integer.valueOf(R.string.settings_location_permission_watch_features);
        }
        if (pbDeviceCapabilities.getSupportsWeatherForecast()) {
            return Integer.valueOf(R.string.settings_location_permission_weather_feature);
        }
        return null;
    }

    /**
     * Only training computers carry capabilities; any other device gives null, which the
     * permission messages treat as missing capabilities.
     */
    private DeviceCapabilities.PbDeviceCapabilities getDeviceCapabilities() {
        Device device = this.deviceHolder.device;
        if (device instanceof TrainingComputer) {
            return ((TrainingComputer) device).getDeviceCapabilitiesProto();
        }
        return null;
    }

    /**
     * Gives 0 for a device that is not a training computer or whose capabilities carry no location
     * bits; DeviceLocationAdapter builds its choices from this mask.
     */
    private int getLocationCapabilityBits() {
        Device device = this.deviceHolder.device;
        if (!(device instanceof TrainingComputer)) {
            return 0;
        }
        DeviceCapabilities.PbDeviceCapabilities deviceCapabilitiesProto = ((TrainingComputer) device).getDeviceCapabilitiesProto();
        if (deviceCapabilitiesProto.hasDeviceLocationCapabilityBits()) {
            return deviceCapabilitiesProto.getDeviceLocationCapabilityBits();
        }
        return 0;
    }

    // Counts the set bits of the device location capability mask.
    private int countWearLocations() {
        // Example: a mask of 13 (binary 1101) counts 1, skips the 0, counts 1 and 1, giving 3. The
        // loop runs only while the mask is positive, so a mask with the sign bit set counts as 0,
        // as does any device that is not a training computer.
        int count = 0;
        Device device = this.deviceHolder.device;
        if (device instanceof TrainingComputer) {
            DeviceCapabilities.PbDeviceCapabilities deviceCapabilitiesProto = ((TrainingComputer) device).getDeviceCapabilitiesProto();
            int deviceLocationCapabilityBits = deviceCapabilitiesProto.hasDeviceLocationCapabilityBits() ? deviceCapabilitiesProto.getDeviceLocationCapabilityBits() : 0;
            while (deviceLocationCapabilityBits > 0) {
                if ((deviceLocationCapabilityBits & 1) == 1) {
                    count++;
                }
                deviceLocationCapabilityBits >>= 1;
            }
            AppLogger.verbose(TAG, String.format(Locale.ROOT, "WearLocation count for %s: %d", this.deviceHolder.device.getModelName(), Integer.valueOf(count)));
        }
        return count;
    }

    /**
     * value is the index of the off/on selector. 1 stores mode number 1, which the value selector
     * shows at index 0; 0 stores mode 0, which is off, and hides the value selector.
     */
    private void setMediaControlsEnabled(int value) {
        this.mediaControlsMode = value;
        this.viewHolder.mediaControlsValue.setVisibility(value != 0 ? 0 : 8);
        this.deviceHolder.setMediaControlsMode(UserDeviceSettings.PbMediaControlSettings.PbMediaControlMode.forNumber(this.mediaControlsMode));
        this.parentActivity.onSettingsChanged();
    }

    private boolean isCurrentTrainingComputer() {
        TrainingComputer currentTrainingComputer = EntityManager.getCurrentTrainingComputer();
        // A device counts as current only when its id equals the current training computer's id
        // and it is also selectable.
        return this.deviceHolder.device.getDeviceId().equals(currentTrainingComputer.getDeviceId()) && this.deviceHolder.device.isSelectable();
    }

    private static boolean isMissingCapabilities(DeviceCapabilities.PbDeviceCapabilities pbDeviceCapabilities) {
        return pbDeviceCapabilities == null;
    }

    private static boolean isAndroid12OrNewer() {
        // API level 31 is Android 12.
        return Build.VERSION.SDK_INT >= 31;
    }

    static boolean isNearbyDevicesPermissionMissing(Context context) {
        // False when there is no context. Otherwise true when the running API level needs the
        // nearby devices permission and it has not been granted.
        return context != null && PermissionUtils.isNearbyDevicesPermissionRequired(Build.VERSION.SDK_INT) && !PermissionUtils.hasNearbyDevicesPermission(context);
    }

    /**
     * Example: enabled with preview off on a device that supports no-preview gives 2. The same
     * settings on a device without no-preview support give 1, and anything disabled gives 0.
     */
    private int getSmartNotificationsMode(boolean enabled, boolean preview) {
        if (!enabled) {
            return 0;
        }
        if (preview || !this.deviceHolder.device.isSmartNotificationsNoPreviewSupported()) {
            return 1;
        }
        return 2;
    }

    /**
     * Maps the two stored training flags to the multi-selection index: both on gives 0, during
     * training only gives 1, outside training only gives 2. Both off gives -1, which the callers
     * treat as having no valid selection.
     */
    private int getSmartNotificationMultiSelectionMode() {
        boolean isSmartNotificationsOnDuringTraining = this.deviceHolder.device.getUserDeviceSettings().isSmartNotificationsOnDuringTraining();
        boolean isSmartNotificationsOnOutsideTraining = this.deviceHolder.device.getUserDeviceSettings().isSmartNotificationsOnOutsideTraining();
        if (isSmartNotificationsOnDuringTraining && isSmartNotificationsOnOutsideTraining) {
            return 0;
        }
        if (isSmartNotificationsOnDuringTraining) {
            return 1;
        }
        if (isSmartNotificationsOnOutsideTraining) {
            return 2;
        }
        AppLogger.error(TAG, "getSmartNotificationMultiSelectionMode: Inconsistent state: smart notifications always off");
        return -1;
    }

    /**
     * Inverse of getAlarmModeFromPbAlarm. Any index other than 1 or 2, including out-of-range
     * values, falls back to once.
     */
    private UserDeviceSettings.PbUserDeviceAlarmSettings.PbAlarmMode alarmModeFromIndex(int index) {
        if (index == 0) {
            return UserDeviceSettings.PbUserDeviceAlarmSettings.PbAlarmMode.ALARM_MODE_ONCE;
        }
        if (index == 1) {
            return UserDeviceSettings.PbUserDeviceAlarmSettings.PbAlarmMode.ALARM_MODE_MON_TO_FRI;
        }
        if (index != 2) {
            return UserDeviceSettings.PbUserDeviceAlarmSettings.PbAlarmMode.ALARM_MODE_ONCE;
        }
        return UserDeviceSettings.PbUserDeviceAlarmSettings.PbAlarmMode.ALARM_MODE_EVERY_DAY;
    }

    private static boolean needsBackgroundLocationPermission(Context context, DeviceCapabilities.PbDeviceCapabilities pbDeviceCapabilities) {
        // True when background location has not been granted and the API level is above 28.
        return !PermissionUtils.hasPermission(context, "android.permission.ACCESS_BACKGROUND_LOCATION") && Build.VERSION.SDK_INT > 28;
    }

    static boolean needsBluetoothPermission(Context context, int deviceType) {
        // True only for device type 8, on API 31 or newer, when Bluetooth scanning is already
        // granted but advertising is not.
        return isBluetoothDeviceType(deviceType) && Build.VERSION.SDK_INT >= 31 && PermissionUtils.hasPermission(context, "android.permission.BLUETOOTH_SCAN") && !PermissionUtils.hasPermission(context, "android.permission.BLUETOOTH_ADVERTISE");
    }

    private void onPhoneStatePermissionClick(View view) {
        // The third argument of requestPermission goes to BaseActivity.foregroundEventOccurred;
        // the request code is matched in onRequestPermissionsResult.
        requestPermission("android.permission.READ_PHONE_STATE", 2, 0);
    }

    private void onContactsPermissionClick(View view) {
        requestPermission("android.permission.READ_CONTACTS", 3, 1);
    }

    private void onCallLogPermissionClick(View view) {
        requestPermission("android.permission.READ_CALL_LOG", 8, 6);
    }

    /**
     * Sends the system permission request for one permission and then reports rateItem to
     * BaseActivity.foregroundEventOccurred.
     */
    private void requestPermission(String permission, int code, int rateItem) {
        requestPermissions(new String[]{permission}, code);
        BaseActivity.foregroundEventOccurred(rateItem);
    }

    private void requestCallLogPermission() {
        // When Android says a rationale should be shown, a snackbar explains it and its action
        // repeats the request. Otherwise the request is sent straight away.
        if (shouldShowRequestPermissionRationale("android.permission.READ_CALL_LOG")) {
            PermissionUtils.createPermissionSnackbar(this.viewHolder.rootView, this.callLogClickListener, R.string.polar_flow_phone_use_permission, requireContext()).show();
        } else {
            requestPermission("android.permission.READ_CALL_LOG", 8, 6);
        }
    }

    private void requestContactsPermission() {
        if (shouldShowRequestPermissionRationale("android.permission.READ_CONTACTS")) {
            PermissionUtils.createPermissionSnackbar(this.viewHolder.rootView, this.contactsClickListener, R.string.polar_flow_contacts_use_permission, requireContext()).show();
        } else {
            requestPermission("android.permission.READ_CONTACTS", 3, 1);
        }
    }

    private void requestPhoneStatePermission() {
        if (shouldShowRequestPermissionRationale("android.permission.READ_PHONE_STATE")) {
            PermissionUtils.createPermissionSnackbar(this.viewHolder.rootView, this.phoneStateClickListener, R.string.polar_flow_phone_use_permission, requireContext()).show();
        } else {
            requestPermission("android.permission.READ_PHONE_STATE", 2, 0);
        }
    }

    /**
     * Asks only for the first missing permission, in the order phone state, contacts, call log.
     * onRequestPermissionsResult moves on to the next one after each grant, so the three dialogs
     * never stack.
     */
    private void requestNotificationPermissions() {
        if (!PermissionUtils.hasPermission(getContext(), "android.permission.READ_PHONE_STATE")) {
            requestPhoneStatePermission();
        } else if (!PermissionUtils.hasPermission(getContext(), "android.permission.READ_CONTACTS")) {
            requestContactsPermission();
        } else if (!PermissionUtils.hasPermission(getContext(), "android.permission.READ_CALL_LOG")) {
            requestCallLogPermission();
        }
    }

    // The item selection listener is attached only after the user touches the spinner,
    // so that the initial selection does not count as a change.
    private boolean onLocationSpinnerTouch(View view, MotionEvent motionEvent) {
        this.viewHolder.deviceLocationSpinner.setOnItemSelectedListener(this.locationSpinnerListener);
        // Returning false leaves the touch to the spinner, so it still opens as usual.
        return false;
    }

    private void onDoNotDisturbSwitchChanged(CompoundButton compoundButton, boolean enabled) {
        // isChecked is the do-not-disturb switch state, not the smart notifications on/off state.
        onSmartNotificationsToggled(enabled);
    }

    private void setSmartMultiSelection(int mode) {
        // Mode 0 turns notifications on both during and outside training, 1 during training only,
        // and any other value outside training only.
        if (mode == 0) {
            this.deviceHolder.setSmartNotificationsDuringTraining(true, true);
        } else if (mode != 1) {
            this.deviceHolder.setSmartNotificationsDuringTraining(false, true);
        } else {
            this.deviceHolder.setSmartNotificationsDuringTraining(true, false);
        }
        this.parentActivity.onSettingsChanged();
    }

    private void onAlarmStateChanged(boolean isAlarmEnabled) {
        AppLogger.debug(TAG, "onAlarmStateChanged: " + isAlarmEnabled + " alarmMode: " + this.alarmMode);
        // Turning the alarm on while the mode is off picks once, so an enabled alarm never stores
        // the off mode. Turning it off stores off but leaves alarmMode untouched, so switching
        // back on restores the previous repeat mode.
        if (isAlarmEnabled) {
            if (this.alarmMode == UserDeviceSettings.PbUserDeviceAlarmSettings.PbAlarmMode.ALARM_MODE_OFF) {
                this.alarmMode = UserDeviceSettings.PbUserDeviceAlarmSettings.PbAlarmMode.ALARM_MODE_ONCE;
            }
            this.deviceHolder.setAlarm(this.alarmMode, this.alarmTime);
            this.viewHolder.deviceAlarmSettingDetailsView.setVisibility(0);
        } else {
            this.deviceHolder.setAlarm(UserDeviceSettings.PbUserDeviceAlarmSettings.PbAlarmMode.ALARM_MODE_OFF, this.alarmTime);
            this.viewHolder.deviceAlarmSettingDetailsView.setVisibility(8);
        }
        this.parentActivity.onSettingsChanged();
    }

    private void onAlarmSwitchChanged(CompoundButton compoundButton, boolean isChecked) {
        onAlarmStateChanged(isChecked);
    }

    private void onSmartNotificationsToggled(boolean isChecked) {
        UserDeviceSettings.PbUserSmartWatchNotificationSettings smartNotificationsSettings = this.deviceHolder.device.getUserDeviceSettings().getSmartNotificationsSettings();
        AppLogger.debug(TAG, "onSmartStateChanged isChecked: " + isChecked + " isDoNotDisturbValid: " + hasDoNotDisturbTimes());
        Types.PbTime endTime;
        Types.PbTime startTime;
        // Missing stored times are replaced with 22:00 to 07:00 and passed on. Stored times are
        // only redrawn in the labels and passed as null.
        if (!hasDoNotDisturbTimes()) {
            startTime = DateTimeUtils.createTime(22, 0);
            endTime = DateTimeUtils.createTime(7, 0);
        } else {
            UserDeviceSettings.PbDoNotDisturbSettings doNotDisturbSettings = smartNotificationsSettings.getDoNotDisturbSettings();
            this.viewHolder.doNotDisturbStartsAtValue.setText(DateTimeUtils.formatTime(doNotDisturbSettings.getStart(), this.parentActivity.is12HourFormat()));
            this.viewHolder.doNotDisturbEndsAtValue.setText(DateTimeUtils.formatTime(doNotDisturbSettings.getEnd(), this.parentActivity.is12HourFormat()));
            startTime = null;
            endTime = null;
        }
        // The detail rows follow the switch, while the stored times stay as they are.
        if (isChecked) {
            this.viewHolder.doNotDisturbDetailsLayout.setVisibility(0);
        } else {
            this.viewHolder.doNotDisturbDetailsLayout.setVisibility(8);
        }
        applySmartNotifications(this.smartNotificationsMode, isChecked, startTime, endTime, smartNotificationsSettings.getOnDuringTraining(), smartNotificationsSettings.getOnWhenNotTraining());
    }

    /**
     * Maps the selector index to the two stored flags: enabled when the mode is not 0, preview
     * only when the mode is 1. Example: mode 2 stores enabled true and preview false.
     */
    private void applySmartNotifications(int smartNotificationsMode, boolean doNotDisturbEnabled, Types.PbTime startTime, Types.PbTime endTime, boolean turnOnDuringTraining, boolean turnOnWhenNotTraining) {
        boolean z = true;
        boolean z2 = smartNotificationsMode != 0;
        if (smartNotificationsMode != 1) {
            z = false;
        }
        this.deviceHolder.setSmartNotifications(z2, z, doNotDisturbEnabled, startTime, endTime, turnOnDuringTraining, turnOnWhenNotTraining);
        this.parentActivity.onSettingsChanged();
    }

    private void applyGeneralDnd(int mode, Types.PbTime startTime, Types.PbTime endTime) {
        // The mode index is used directly as the protobuf state number; both times are passed as
        // given, possibly null.
        this.deviceHolder.setGeneralDnd(UserDeviceSettings.PbUserDeviceDoNotDisturbSettings_v2.PbDoNotDisturbState.forNumber(mode), startTime, endTime);
        this.parentActivity.onSettingsChanged();
    }

    private void showGeneralDndTimes(Pair<Types.PbTime, Types.PbTime> times) {
        // Both labels follow the page's current 12-hour or 24-hour format.
        this.viewHolder.generalDndStartsAtValue.setText(DateTimeUtils.formatTime(times.first, this.parentActivity.is12HourFormat()));
        this.viewHolder.generalDndEndsAtValue.setText(DateTimeUtils.formatTime(times.second, this.parentActivity.is12HourFormat()));
    }

    private Pair<Types.PbTime, Types.PbTime> getGeneralDndTimes() {
        Types.PbTime start;
        Types.PbTime end;
        // Stored times are used only when the timed settings carry both a start and an end;
        // otherwise both default to 22:00 and 07:00 together.
        if (hasGeneralDndTimedSettings()) {
            start = this.deviceHolder.device.getUserDeviceSettings().getGeneralDndSettings().getTimedSettings().getStart();
            end = this.deviceHolder.device.getUserDeviceSettings().getGeneralDndSettings().getTimedSettings().getEnd();
        } else {
            AppLogger.debug(TAG, "Set default general do not disturb times.");
            start = DateTimeUtils.createTime(22, 0);
            end = DateTimeUtils.createTime(7, 0);
        }
        return new Pair<>(start, end);
    }

    private void updateSmartNotifications() {
        // Does nothing when the fragment is not added, because getString and the views need an
        // attached context.
        if (isAdded()) {
            if (this.deviceHolder.device.isSmartNotificationsSupported()) {
                if (this.deviceHolder.device.isSmartNotificationsNoPreviewSupported()) {
                    // Devices with a no-preview option get three items; the others get two.
                    this.viewHolder.smartNotificationsValue.setThreeItemsByIndex(getString(R.string.smart_notifications_settings_option_3), getString(R.string.smart_notifications_settings_option_2), getString(R.string.smart_notifications_settings_option_1), this.smartNotificationsMode);
                } else {
                    // Without the no-preview option only two items exist, so a mode of 2 is
                    // clamped to 1 before the selector is built.
                    this.smartNotificationsMode = Math.min(1, this.smartNotificationsMode);
                    this.viewHolder.smartNotificationsValue.setTwoItemsByIndex(getString(R.string.smart_notifications_settings_option_3), getString(R.string.smart_notifications_settings_option_2), this.smartNotificationsMode);
                }
                UserDeviceSettings.PbUserSmartWatchNotificationSettings smartNotificationsSettings = this.deviceHolder.device.getUserDeviceSettings().getSmartNotificationsSettings();
                boolean doNotDisturbEnabled = false;
                if (this.deviceHolder.device.isSmartNotificationsMultiSelectionSupported()) {
                    boolean notificationsOn = this.smartNotificationsMode == 1 || this.smartNotificationsMode == 2;
                    int multiSelectionMode = getSmartNotificationMultiSelectionMode();
                    // With notifications on but both training flags off, both flags are forced on
                    // and reported as a change. The index is then recomputed so the selector gets
                    // a valid value.
                    if (multiSelectionMode == -1 && notificationsOn) {
                        this.deviceHolder.updateSmartNotificationsDuringTraining(true, true, MultiNotificationSettingsChangedStatus.CHANGED_WITHOUT_TOAST);
                        this.parentActivity.onSettingsChanged();
                        multiSelectionMode = getSmartNotificationMultiSelectionMode();
                    }
                    if (multiSelectionMode != -1) {
                        this.viewHolder.smartNotificationsMultiSelection.setSelectedItem(multiSelectionMode);
                        LinearLayout linearLayout = this.viewHolder.smartNotificationsMultiSelection;
                        int mode = this.smartNotificationsMode;
                        // The multi-selection stays hidden while notifications are off, even when
                        // a valid index exists.
                        linearLayout.setVisibility((mode == 1 || mode == 2) ? 0 : 8);
                    } else {
                        this.viewHolder.smartNotificationsMultiSelection.setVisibility(8);
                    }
                    this.viewHolder.smartNotificationsMultiSelection.setOnValueChangedListener(selection -> setSmartMultiSelection(selection));
                } else {
                    this.viewHolder.smartNotificationsMultiSelection.setVisibility(8);
                }
                this.viewHolder.smartNotificationsValue.setOnValueChangedListener(this.smartModeListener);
                this.viewHolder.doNotDisturbSwitch.setOnCheckedChangeListener(this.doNotDisturbSwitchListener);
                this.viewHolder.smartNotificationsLayout.setVisibility(0);
                // The real mode is computed from stored settings only after the selector was
                // built, then selected; the earlier value only seeded the build.
                this.smartNotificationsMode = getSmartNotificationsMode(smartNotificationsSettings.getEnabled(), smartNotificationsSettings.getPreviewEnabled());
                this.viewHolder.smartNotificationsValue.setSelectedItem(this.smartNotificationsMode);
                if (smartNotificationsSettings.getEnabled()) {
                    boolean doNotDisturbSupported = this.deviceHolder.device.isSmartNotificationsDoNotDisturbSupported();
                    this.viewHolder.smartNotificationsDetailsLayout.setVisibility(0);
                    // Stored do-not-disturb settings count only when the device supports the
                    // feature and both times are stored; otherwise the switch starts unchecked.
                    if (doNotDisturbSupported && hasDoNotDisturbTimes()) {
                        UserDeviceSettings.PbDoNotDisturbSettings doNotDisturbSettings = smartNotificationsSettings.getDoNotDisturbSettings();
                        doNotDisturbEnabled = doNotDisturbSettings.getEnabled();
                        if (doNotDisturbEnabled) {
                            this.viewHolder.doNotDisturbStartsAtValue.setText(DateTimeUtils.formatTime(doNotDisturbSettings.getStart(), this.parentActivity.is12HourFormat()));
                            this.viewHolder.doNotDisturbEndsAtValue.setText(DateTimeUtils.formatTime(doNotDisturbSettings.getEnd(), this.parentActivity.is12HourFormat()));
                        }
                    }
                    // The listener is detached while the switch is set, so setting it from code
                    // does not run onSmartNotificationsToggled and record a change.
                    this.viewHolder.doNotDisturbSwitch.setOnCheckedChangeListener(null);
                    this.viewHolder.doNotDisturbSwitch.setChecked(doNotDisturbEnabled);
                    this.viewHolder.doNotDisturbSwitch.setOnCheckedChangeListener(this.doNotDisturbSwitchListener);
                    setDoNotDisturbVisibilityInternal(doNotDisturbSupported, doNotDisturbEnabled);
                } else {
                    this.viewHolder.smartNotificationsDetailsLayout.setVisibility(8);
                }
            } else {
                // Unsupported devices get both listeners removed as well as the section hidden.
                this.viewHolder.smartNotificationsValue.setOnValueChangedListener(null);
                this.viewHolder.doNotDisturbSwitch.setOnCheckedChangeListener(null);
                this.viewHolder.smartNotificationsLayout.setVisibility(8);
            }
        }
    }

    /**
     * Returns the string resource to show as a location warning, or null for none. Example: on API
     * 30 with no location permission and capabilities present, the result is
     * enable_BT_location_use_permission. With location granted on API 31 or newer and background
     * location missing, the reason comes from getLocationPermissionReason.
     */
    static Integer getLocationPermissionMessage(Context context, DeviceCapabilities.PbDeviceCapabilities pbDeviceCapabilities) {
        if (context == null) {
            return null;
        }
        if (!PermissionUtils.hasLocationPermission(context)) {
            if (isAndroid12OrNewer()) {
                return getPreciseLocationPermissionMessage(context, pbDeviceCapabilities);
            }
            if (isMissingCapabilities(pbDeviceCapabilities)) {
                return Integer.valueOf(R.string.polar_flow_location_use_permission);
            }
            return Integer.valueOf(R.string.enable_BT_location_use_permission);
        } else if (!needsBackgroundLocationPermission(context, pbDeviceCapabilities)) {
            // Location is granted and background location is not needed, so no warning is shown.
            return null;
        } else {
            if (isAndroid12OrNewer()) {
                return getLocationPermissionReason(pbDeviceCapabilities);
            }
            if (isMissingCapabilities(pbDeviceCapabilities)) {
                return Integer.valueOf(R.string.polar_flow_location_use_permission);
            }
            return Integer.valueOf(R.string.access_background_location);
        }
    }

    /**
     * Same order of checks as getLocationPermissionReason, with a precise-location text for mobile
     * GPS. Weather forecast warns only while coarse location is also missing.
     */
    private static Integer getPreciseLocationPermissionMessage(Context context, DeviceCapabilities.PbDeviceCapabilities pbDeviceCapabilities) {
        if (isMissingCapabilities(pbDeviceCapabilities)) {
            return null;
        }
        if (pbDeviceCapabilities.getSupportsMobileAsGps()) {
            return Integer.valueOf(R.string.settings_precise_location_permission_mobile_gps);
        }
        if (pbDeviceCapabilities.getDashboardCapabilityList().contains(DeviceCapabilities.PbDashboardCapability.DAYLIGHT) || pbDeviceCapabilities.getDashboardCapabilityList().contains(DeviceCapabilities.PbDashboardCapability.NAVIGATION)) {
            return Integer.valueOf(R.string.settings_location_permission_watch_features);
        }
        if (pbDeviceCapabilities.getSupportsWeatherForecast() && !hasCoarseLocationPermission(context)) {
            return Integer.valueOf(R.string.settings_location_permission_weather_feature);
        }
        return null;
    }

    /**
     * The details show only when the feature is supported and details were requested; an
     * unsupported device hides both.
     */
    private void setDoNotDisturbVisibilityInternal(boolean visibleFeature, boolean visibleDetails) {
        this.viewHolder.doNotDisturbSwitch.setVisibility(visibleFeature ? 0 : 8);
        this.viewHolder.doNotDisturbDetailsLayout.setVisibility((visibleFeature && visibleDetails) ? 0 : 8);
    }

    private String versionToString(Structures.PbVersion v) {
        // Example: major 2, minor 0 and patch 11 give "2.0.11". The specifier is added separately
        // by updateFirmwareInfo.
        return v.getMajor() + "." + v.getMinor() + "." + v.getPatch();
    }

    private static boolean hasCoarseLocationPermission(Context context) {
        // Below API 31 this counts as granted without checking.
        return Build.VERSION.SDK_INT < 31 || PermissionUtils.hasPermission(context, "android.permission.ACCESS_COARSE_LOCATION");
    }

    private static boolean isBluetoothDeviceType(int deviceType) {
        return deviceType == 8;
    }

    private boolean hasMultiSelectionSettings() {
        UserDeviceSettings.PbUserSmartWatchNotificationSettings smartNotificationsSettings = this.deviceHolder.device.getUserDeviceSettings().getSmartNotificationsSettings();
        // True only when both training flags are present and at least one of them is on. Both off
        // counts as having no usable settings.
        return smartNotificationsSettings.hasOnDuringTraining() && smartNotificationsSettings.hasOnWhenNotTraining() && (smartNotificationsSettings.getOnDuringTraining() || smartNotificationsSettings.getOnWhenNotTraining());
    }

    private boolean hasDoNotDisturbTimes() {
        UserDeviceSettings.PbUserSmartWatchNotificationSettings smartNotificationsSettings = this.deviceHolder.device.getUserDeviceSettings().getSmartNotificationsSettings();
        // Needs the do-not-disturb settings with both a start and an end; a single stored time
        // does not count.
        return smartNotificationsSettings.hasDoNotDisturbSettings() && smartNotificationsSettings.getDoNotDisturbSettings().hasStart() && smartNotificationsSettings.getDoNotDisturbSettings().hasEnd();
    }

    /**
     * Keeps deviceId in the field and in the arguments; onCreateView reads it back from the
     * arguments. The introduction content is added to the arguments only when it is non-null.
     */
    public static DeviceSettingsFragment newInstance(String deviceId, IntroductionDevice introduction) {
        AppLogger.info(TAG, "DeviceSettingsFragment");
        DeviceSettingsFragment deviceSettingsFragment = new DeviceSettingsFragment();
        deviceSettingsFragment.deviceId = deviceId;
        Bundle bundle = new Bundle();
        bundle.putString("deviceId", deviceId);
        if (introduction != null) {
            bundle.putParcelable("fi.velvotro.polarflow.activity.login.registration.FEATURE_INTRODUCTION_CONTENT", introduction);
        }
        deviceSettingsFragment.setArguments(bundle);
        return deviceSettingsFragment;
    }

    public String getDeviceId() {
        return this.deviceId;
    }

    View getRootView() {
        // Null before onCreateView has created the holder.
        ViewHolder viewHolder = this.viewHolder;
        if (viewHolder != null) {
            return viewHolder.rootView;
        }
        return null;
    }

    private void saveManualPoolLength(double poolLength, boolean isYard) {
        SwimmingPoolInfo swimmingPoolInfo = new SwimmingPoolInfo((float) poolLength, isYard);
        User currentUser = EntityManager.getCurrentUser();
        // Saving runs on the computation scheduler. The pool length label is redrawn on the main
        // thread only after a successful save, and failures are only logged.
        io.reactivex.rxjava3.core.Completable.fromAction(() -> saveSwimmingPoolInfo(currentUser, swimmingPoolInfo)).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.computation()).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()).doOnComplete(() -> updatePoolLengthInfo(swimmingPoolInfo)).subscribe(() -> { }, error -> AppLogger.warnWithException(TAG, "Failed to save pool data", error));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // -1 marks no selection; it fails the range check below, so a result without selected
        // items changes nothing.
        int i = -1;
        if (requestCode == 7) {
            if (resultCode == -1 && data != null) {
                if (data.hasExtra("fi.velvotro.polarflow.activity.list.EXTRA_SELECTED_ITEMS")) {
                    int[] selectedItems = data.getIntArrayExtra("fi.velvotro.polarflow.activity.list.EXTRA_SELECTED_ITEMS");
                    // Throws if the extra exists but holds no array; only the first selected item
                    // is used.
                    Objects.requireNonNull(selectedItems);
                    i = selectedItems[0];
                }
                // The index must fall inside languageList, so an out-of-range result is ignored.
                if (i >= 0 && i < this.languageList.size()) {
                    String str = this.languageList.get(i);
                    String str2 = this.languageCodes.get(str);
                    // Choosing the language already stored records nothing. Otherwise the index,
                    // the label and the stored code change together.
                    if (!this.deviceHolder.getLanguage().equals(str2)) {
                        this.selectedLanguageIndex = i;
                        this.viewHolder.deviceLanguageSelect.setText(str);
                        this.deviceHolder.setLanguage(str2);
                        this.parentActivity.onSettingsChanged();
                    }
                }
            }
        } else if (requestCode == 29 && resultCode == -1) {
            this.parentActivity.onFavouritesUpdated();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed for onCreateOptionsMenu and onPrepareOptionsMenu to be called for this fragment.
        setHasOptionsMenu(true);
        Bundle arguments = getArguments();
        if (arguments != null) {
            this.introductionDevice = (IntroductionDevice) arguments.getParcelable("fi.velvotro.polarflow.activity.login.registration.FEATURE_INTRODUCTION_CONTENT");
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.device_settings_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle bundle) {
        View view;
        long currentTimeMillis = System.currentTimeMillis();
        // Throws if the fragment was created without arguments; newInstance always sets them.
        this.deviceId = requireArguments().getString("deviceId");
        AppLogger.info(TAG, "onCreateView deviceId: " + this.deviceId);
        this.parentActivity = (DeviceSettingsViewPagerActivity) getActivity();
        DeviceSettingsViewPagerActivity deviceSettingsViewPagerActivity = this.parentActivity;
        if (deviceSettingsViewPagerActivity != null) {
            // A view kept by the parent is reused when there is one; a fresh layout is inflated
            // only when none is available.
            view = deviceSettingsViewPagerActivity.getRecycledView();
        } else {
            view = null;
        }
        if (view == null) {
            view = layoutInflater.inflate(R.layout.device_settings_fragment, container, false);
        }
        this.viewHolder = new ViewHolder(view);
        // Without a host activity only the bare view is returned, with no selectors or listeners
        // set up.
        if (this.parentActivity == null) {
            return this.viewHolder.rootView;
        }
        this.deviceHolder = this.parentActivity.getDeviceHolder(this.deviceId);
        // With no data for this device the whole activity is finished, since the page cannot show
        // anything.
        if (this.deviceHolder == null) {
            AppLogger.error(TAG, "onCreateView: Could not find data for device with deviceId " + this.deviceId);
            this.parentActivity.finish();
            return this.viewHolder.rootView;
        }
        // Built with index 0; updateContent selects the stored mode later.
        this.viewHolder.deviceAlarmClockMode.setThreeItemsByIndex(getString(R.string.alarm_mode_on), getString(R.string.alarm_repeat_mon_to_fri), getString(R.string.alarm_repeat_every_day), 0);
        if (this.deviceHolder.device.isAlarmSupported()) {
            // The switch listener is attached only for devices with an alarm. Other devices get it
            // removed and the section hidden.
            this.viewHolder.deviceAlarmSwitchState.setOnCheckedChangeListener((button, isChecked) -> onAlarmSwitchChanged(button, isChecked));
            this.viewHolder.deviceAlarmLayout.setVisibility(0);
        } else {
            this.viewHolder.deviceAlarmSwitchState.setOnCheckedChangeListener(null);
            this.viewHolder.deviceAlarmLayout.setVisibility(8);
        }
        if (this.deviceHolder.device.isManualPoolLengthSettingSupported()) {
            User currentUser = EntityManager.getCurrentUser();

            // The pool length is read on the computation scheduler and shown on the main thread.
            // The row stays in its inflated state until the read succeeds, and a failure is only
            // logged.
            io.reactivex.rxjava3.core.Single.fromCallable(() -> fetchSwimmingPoolInfo(currentUser))
                    .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.computation())
                    .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(poolInfo -> onPoolLengthDataLoaded(poolInfo),
                            error -> onPoolDataLoadFailed(error));
        } else {
            this.viewHolder.manualPoolLengthLayout.setVisibility(8);
        }
        // This toggle is always hidden on this page, with its listener removed.
        this.viewHolder.deviceStravaSwitchState.setOnCheckedChangeListener(null);
        this.viewHolder.deviceStravaLayout.setVisibility(8);
        // Seeded with the starting mode; updateSmartNotifications rebuilds the selector and
        // selects the stored mode.
        this.viewHolder.smartNotificationsValue.setThreeItemsByIndex(getString(R.string.smart_notifications_settings_option_3), getString(R.string.smart_notifications_settings_option_2), getString(R.string.smart_notifications_settings_option_1), this.smartNotificationsMode);
        this.viewHolder.smartNotificationsMultiSelection.setItems(0, getString(R.string.setting_allow_notifications_during_training_always_on), getString(R.string.setting_allow_notifications_during_training_on_when_training), getString(R.string.setting_allow_notifications_during_training_off_when_training));
        // Both media selectors are seeded with the current field value; updateMediaControls later
        // selects the stored state.
        this.viewHolder.mediaControlsSwitch.setItems(this.mediaControlsMode, getString(R.string.settings_off), getString(R.string.settings_on));
        this.viewHolder.mediaControlsValue.setItems(this.mediaControlsMode, getString(R.string.settings_allow_music_controls_always_on), getString(R.string.settings_allow_music_controls_on_when_training), getString(R.string.settings_allow_music_controls_off_when_training));
        this.viewHolder.deviceTimeFormat.setTwoItemsByIndex(getString(R.string.device_registration_time_format_12h), getString(R.string.device_registration_time_format_24h), 0);
        this.viewHolder.swipeToSyncLayout.setSyncableFeatures(PolarFeatureType.DEVICES);
        // The activity is taken while the fragment is still attached, so the background task can
        // post its result to the UI thread. That result reaches setDeviceSwInfo, which runs
        // updateContent.
        if (isAdded()) {
            final Activity activity = requireActivity();
            BackgroundExecutor.getInstance().execute(() -> loadDeviceSwInfo(activity));
        }
        // Logs how long view setup took, in milliseconds.
        AppLogger.debug(TAG, "onCreateView took: " + (System.currentTimeMillis() - currentTimeMillis));
        return this.viewHolder.rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pushes this page's root view onto ViewPool.views when the view is torn down.
        ViewPool.views.push(getRootView());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        AppLogger.debug(TAG, "itemID: " + item.getItemId() + " title: " + ((Object) item.getTitle()));
        switch (item.getItemId()) {
            case R.id.menu_device_settings_feature_introduction:
                AppLogger.debug(TAG, "Feature introduction clicked");
                // Without introduction content the click does nothing; onPrepareOptionsMenu hides
                // the item in that case.
                if (this.introductionDevice != null) {
                    Intent introductionIntent = ConfigurableFeatureIntroductionActivity.createIntent(requireContext(), this.introductionDevice);
                    startActivity(introductionIntent);
                    break;
                }
                break;
            case R.id.menu_device_settings_get_started:
                AppLogger.debug(TAG, "onStartUsingNewProductClick, clearing blacklist");
                // The blacklist is cleared and the get-started flag set before the new product
                // flow opens.
                UserDataRepository.getInstance().clearFtuBlacklist();
                MainActivity.setGetStartedFlag(true);
                Intent intent = new Intent(getActivity(), NewProductViewPagerActivity.class);
                startActivity(intent);
                break;
            case R.id.menu_device_settings_how_sync:
                AppLogger.debug(TAG, "onHowToSyncClick");
                Intent intent2 = new Intent(getActivity(), HowToSyncSettingsActivity.class);
                intent2.putExtra("fi.velvotro.polarflow.activity.main.settings.extra_device_id", this.deviceId);
                startActivity(intent2);
                break;
            case R.id.menu_device_settings_how_to_use_mobile_gps:
                AppLogger.debug(TAG, "How to use mobile gps clicked");
                // Devices handled as sensors open their general support link; all others open the
                // mobile GPS support link.
                String string = this.deviceHolder.device.isHandledAsSensor() ? this.modelInfoProvider.getDeviceSpec(this.deviceHolder.device.getModelName()).getSupportLinks().getGeneralSupportUrl() : this.modelInfoProvider.getDeviceSpec(this.deviceHolder.device.getModelName()).getSupportLinks().getMobileGpsSupportUrl();
                // An empty link opens nothing.
                if (!string.isEmpty()) {
                    Intent intent3 = new Intent("android.intent.action.VIEW");
                    intent3.setData(Uri.parse(string));
                    startActivity(intent3);
                    break;
                }
                break;
            default:
                break;
        }
        // Every selection is also passed to the superclass, including the items handled above.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        AppLogger.debug(TAG, "onPrepareOptionsMenu");
        MenuItem findItem = menu.findItem(R.id.menu_device_settings_how_sync);
        MenuItem findItem2 = menu.findItem(R.id.menu_device_settings_feature_introduction);
        MenuItem findItem3 = menu.findItem(R.id.menu_device_settings_how_to_use_mobile_gps);
        DeviceSettingsViewPagerActivity.DeviceHolder deviceHolder = this.deviceHolder;
        if (deviceHolder != null) {
            Device device = deviceHolder.device;
            // How-to-sync is hidden for sensor devices, devices handled as sensors and device type
            // 31. It stays visible when there is no holder.
            if (device instanceof SensorDevice || device.isHandledAsSensor() || this.deviceHolder.device.getDeviceType() == 31) {
                findItem.setVisible(false);
            } else {
                findItem.setVisible(true);
            }
        } else {
            findItem.setVisible(true);
        }
        if (this.introductionDevice != null) {
            findItem2.setVisible(true);
        } else {
            findItem2.setVisible(false);
        }
        // Uses the same rule as shouldShowMobileGpsHelp, which also covers a null holder.
        findItem3.setVisible(shouldShowMobileGpsHelp(this.modelInfoProvider, this.deviceHolder));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Code 2 is phone state and code 3 is contacts; other codes go to the superclass. A grant
        // result of 0 is PERMISSION_GRANTED, and an empty array, as for a cancelled request, stops
        // the chain.
        if (requestCode != 2) {
            if (requestCode != 3) {
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                return;
            } else if (grantResults.length <= 0 || grantResults[0] != 0 || PermissionUtils.hasPermission(getContext(), "android.permission.READ_CALL_LOG")) {
                return;
            } else {
                requestCallLogPermission();
                return;
            }
        }
        // After phone state is granted, contacts is asked for only if it is still missing.
        if (grantResults.length > 0 && grantResults[0] == 0 && !PermissionUtils.hasPermission(getContext(), "android.permission.READ_CONTACTS")) {
            requestContactsPermission();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both warnings are refreshed on every resume, since the user may come back from the app
        // settings screen they link to.
        updateNearbyDevicePermission();
        updateLocationPermissionWarning();
    }

    @Override
    public void setSettingValue(String key, boolean value) {
        // The value is passed on as showOnlyAntId; other keys are ignored.
        if (ANT_ID_SUPPORT_KEY.equals(key)) {
            updateBluetoothSettings(value);
        }
    }

    void refreshDeviceState() {
        // Only swaps the selected or unselected look; nothing else is reloaded.
        if (isCurrentTrainingComputer()) {
            showDeviceSelected();
        } else {
            showDeviceUnselected();
        }
    }

    void setIntroductionDevice(IntroductionDevice introductionDevice) {
        this.introductionDevice = introductionDevice;
        // Forces onPrepareOptionsMenu to run again so the introduction item appears. Needs an
        // attached activity.
        requireActivity().invalidateOptionsMenu();
    }

    public void updateContent() {
        AppLogger.debug(TAG, "updateContent, attached: " + isAdded() + ", device id: " + this.deviceHolder.device.getDeviceId());
        // Nothing is drawn once the fragment is detached, because getString and the views need a
        // context.
        if (!isAdded() || getContext() == null) {
            return;
        }
        this.viewHolder.rootView.setVisibility(0);
        long currentTimeMillis = System.currentTimeMillis();
        boolean isCurrentTrainingComputer = isCurrentTrainingComputer();
        // Device type 7 gets no last-sync row here and is labelled differently in
        // updateFirmwareInfo.
        boolean z = this.deviceHolder.device.getDeviceType() == 7;
        boolean isHandledAsSensor = this.deviceHolder.device.isHandledAsSensor();
        long deviceLastSyncTime = this.deviceHolder.device.getDeviceLastSyncTime();
        // Types 13 and 28 hide the last-sync row instead of showing "sync needed" when they have
        // never synced.
        boolean z2 = this.deviceHolder.device.getDeviceType() == 13 || this.deviceHolder.device.getDeviceType() == 28;
        updateUserGuide();
        // Adds the underline flag (8 is Paint.UNDERLINE_TEXT_FLAG) to the support link text.
        this.viewHolder.supportButton.setPaintFlags(this.viewHolder.supportButton.getPaintFlags() | 8);
        if (isCurrentTrainingComputer) {
            showDeviceSelected();
        } else {
            showDeviceUnselected();
        }
        // The select button shows for a selectable device unless it is already current and the
        // only device. Otherwise it is made invisible (4), which keeps its space in the layout.
        if (this.deviceHolder.device.isSelectable() && (this.parentActivity.getDeviceCount() > 1 || !isCurrentTrainingComputer)) {
            this.viewHolder.deviceButton.setVisibility(0);
            this.viewHolder.deviceButton.setOnClickListener(view -> onDeviceButtonClick(view));
        } else {
            this.viewHolder.deviceButton.setVisibility(4);
        }
        if (isHandledAsSensor) {
            if (this.deviceSwInfo != null) {
                // Shows the update row when the device has no known version but is updatable, when
                // a different new version with a no-language URL is known, or when a software
                // update API call is required. Example: current 1.0, new 1.1, updatable, with a
                // URL shows the row. While deviceSwInfo is null the row keeps its previous
                // visibility.
                if ((this.deviceSwInfo.getCurrentVersion() == null && this.deviceSwInfo.isFirmwareUpdatable()) || (this.deviceSwInfo.getCurrentVersion() != null && this.deviceSwInfo.getNewVersion() != null && !this.deviceSwInfo.getCurrentVersion().equals(this.deviceSwInfo.getNewVersion()) && this.deviceSwInfo.isFirmwareUpdatable() && this.deviceSwInfo.getNewVersionNoLangUrl() != null) || this.deviceSwInfo.isSoftwareUpdateAPICallRequired()) {
                    this.viewHolder.deviceUpdate.setVisibility(0);
                } else {
                    this.viewHolder.deviceUpdate.setVisibility(8);
                }
            }
        } else {
            this.viewHolder.deviceUpdate.setVisibility(8);
        }
        if (this.deviceHolder.device.isHandledAsSensor()) {
            DeviceSpec imageInfo = this.modelInfoProvider.getDeviceSpec(this.deviceHolder.device.getModelName());
            this.viewHolder.deviceImage.setImageResource(imageInfo.getDeviceImageResource());
        } else {
            // In this branch the device is never handled as a sensor, so every device type except
            // 31 gets the image for its colour; type 31 gets the plain model image.
            int imageResource = (!this.deviceHolder.device.isHandledAsSensor() && this.deviceHolder.device.getDeviceType() != 31) ? this.modelInfoProvider.getDeviceSpec(this.deviceHolder.device.getModelName()).getDeviceImageByColor(((TrainingComputer) this.deviceHolder.device).getColor()) : this.modelInfoProvider.getDeviceSpec(this.deviceHolder.device.getModelName()).getDeviceImageResource();
            this.viewHolder.deviceImage.setImageResource(imageResource);
        }
        TextView textView = this.viewHolder.deviceName;
        DeviceSwInfo deviceSwInfo = this.deviceSwInfo;
        // Prefers the description from the loaded software info, falling back to the device's own.
        textView.setText(deviceSwInfo != null ? deviceSwInfo.getDeviceDescription() : this.deviceHolder.device.getDeviceDescription());
        this.viewHolder.deviceIdText.setText(getString(R.string.settings_device_id, this.deviceHolder.device.getDeviceId()));
        updateFirmwareInfo();
        // The last-sync row is hidden for type 7, for sensors and for type 31.
        if (!z && !isHandledAsSensor && !this.deviceHolder.device.isHandledAsSensor() && this.deviceHolder.device.getDeviceType() != 31) {
            this.viewHolder.deviceLastSync.setVisibility(0);
            // -1 means no sync time is stored; any other value is shown as a relative time.
            if (deviceLastSyncTime != -1) {
                String lastSyncText = DateOffsetUtils.formatRelativeTime(BaseApplication.appContext, deviceLastSyncTime, false);
                this.viewHolder.deviceLastSync.setText(getString(R.string.sync_idle_text, lastSyncText));
            } else if (!this.deviceHolder.device.isSelectable()) {
                this.viewHolder.deviceLastSync.setText(String.format(getString(R.string.settings_syncing_not_supported), this.deviceHolder.device.getDeviceDescription()));
            } else if (z2) {
                this.viewHolder.deviceLastSync.setVisibility(8);
            } else {
                this.viewHolder.deviceLastSync.setText(getString(R.string.settings_device_sync_needed));
            }
        } else {
            this.viewHolder.deviceLastSync.setVisibility(8);
        }
        updateBatteryStatus();
        updateHandednessAndLocation();
        setupLanguageSelection();
        if (this.deviceHolder.device.isAlarmSupported()) {
            // The stored mode is loaded into the field before any listener can use it. Every
            // stored mode except off counts as the alarm being on.
            UserDeviceSettings.PbUserDeviceAlarmSettings.PbAlarmMode alarmMode = this.deviceHolder.device.getUserDeviceSettings().getAlarmMode();
            this.alarmMode = alarmMode;
            this.viewHolder.deviceAlarmClockMode.setSelectedItem(getAlarmModeFromPbAlarm(alarmMode));
            this.viewHolder.deviceAlarmClockMode.setOnValueChangedListener(this.alarmModeListener);
            Types.PbTime alarmTime = this.deviceHolder.device.getUserDeviceSettings().getAlarmTime();
            this.alarmTime = alarmTime;
            this.viewHolder.deviceAlarmClockText.setText(DateTimeUtils.formatTime(alarmTime, this.parentActivity.is12HourFormat()));
            this.viewHolder.deviceAlarmSwitchState.setChecked(this.alarmMode != UserDeviceSettings.PbUserDeviceAlarmSettings.PbAlarmMode.ALARM_MODE_OFF);
        } else {
            this.viewHolder.deviceAlarmClockMode.setOnValueChangedListener(null);
        }
        updateSmartNotifications();
        updateMediaControls();
        updateGeneralDnd();
        // The time format comes from the parent, so all device pages show the same format.
        updateTimeFormat(this.parentActivity.is12HourFormat());
        updateFavouritesLibrary();
        refreshBluetoothSettings();
        if (!this.deviceHolder.device.isHandledAsSensor() && this.deviceHolder.device.getDeviceType() != 31) {
            this.supportUrl = this.modelInfoProvider.getDeviceSpec(this.deviceHolder.device.getModelName()).getSupportLinks().getGeneralSupportUrl();
        } else {
            this.supportUrl = this.modelInfoProvider.getDeviceSpec(this.deviceHolder.device.getModelName()).getSupportLinks().getGeneralSupportUrl();
        }
        AppLogger.debug(TAG, "Updating of content took: " + (System.currentTimeMillis() - currentTimeMillis));
    }

    private void updateFavouritesLibrary() {
        if (isAdded()) {
            final Activity activity = requireActivity();
            BackgroundExecutor.getInstance().execute(() -> loadFavouritesLibraryInfo(activity));
        }
    }

    private boolean supportsFavouriteTargets() {
        Device device = this.deviceHolder.device;
        if (device instanceof SensorDevice) {
            return false;
        }
        DeviceCapabilities.PbDeviceCapabilities deviceCapabilitiesProto = ((TrainingComputer) device).getDeviceCapabilitiesProto();
        return deviceCapabilitiesProto.hasMaxNumberOfFavouriteTrainingTargets() && deviceCapabilitiesProto.getMaxNumberOfFavouriteTrainingTargets() > 0;
    }

    private void updateFavouritesLibraryView(boolean shouldShowFavouritesLibraryAndUpdateState, String fetchedDeviceName, String fetchedFavouritesInfo) {
        if (isAdded() && getContext() != null) {
            if (shouldShowFavouritesLibraryAndUpdateState) {
                this.viewHolder.favouritesLibraryHeader.setText(getString(R.string.fav_lib_on_device_header, fetchedDeviceName));
                this.viewHolder.favouritesLibraryValue.setText(fetchedFavouritesInfo);
                this.viewHolder.favouritesLibraryLayout.setVisibility(0);
                return;
            }
            this.viewHolder.favouritesLibraryLayout.setVisibility(8);
        }
    }

    /**
     * The subscription is handed to addDisposable with ON_DESTROY, tying its disposal to that
     * lifecycle event.
     */
    private void updateUserGuide() {
        // The problematic phone models come from the remote config, which may take a while to
        // answer; a failed fetch counts as no issue.
        addDisposable(Lifecycle.Event.ON_DESTROY, BaseApplication.getInstance().getRemoteConfig().getProblematicPhoneModelsConfig()
                .map(config -> PhoneUtils.Companion.isProblematicPhoneModel(new AndroidDeviceInfo(), config))
                .onErrorReturnItem(false)
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::showUserGuide));
    }

    /**
     * The guide is for an unselected device only, so an answer that comes after the device was
     * selected leaves it hidden.
     */
    private void showUserGuide(boolean hasPhoneCompatibilityIssue) {
        // A result can arrive before onCreateView has created the holder; it is dropped in that
        // case.
        if (this.viewHolder == null) {
            return;
        }
        if (hasPhoneCompatibilityIssue && !isCurrentTrainingComputer()) {
            this.viewHolder.deviceUserGuide.setVisibility(0);
            TextView textView = this.viewHolder.deviceUserGuide;
            Object[] objArr = new Object[1];
            DeviceSwInfo deviceSwInfo = this.deviceSwInfo;
            objArr[0] = deviceSwInfo != null ? deviceSwInfo.getDeviceDescription() : this.deviceHolder.device.getDeviceDescription();
            // The device name is put into an HTML string, and the row opens the compatibility
            // notice when tapped.
            textView.setText(DateTimeUtils.fromHtml(getString(R.string.phone_compatibility_issue, objArr)));
            this.viewHolder.deviceUserGuide.setOnClickListener(view -> openCompatibilityNotice(view));
            return;
        }
        this.viewHolder.deviceUserGuide.setVisibility(8);
    }

    private void updateFirmwareInfo() {
        fi.velvotro.remote.representation.protobuf.Device.PbDeviceInfo proto;
        String updateStatus;
        String platformVersionText;
        String firmwareVersion = null;
        DeviceInfoProto deviceInfoProto = this.deviceHolder.device.getDeviceInfoProto();
        if (deviceInfoProto != null) {
            proto = deviceInfoProto.getProto();
        } else {
            proto = null;
        }
        // Detailed versions are used only when the stored device info belongs to this very device
        // id; otherwise the status comes from capabilities or software info.
        if (proto != null && proto.getDeviceID().equals(this.deviceHolder.device.getDeviceId())) {
            int deviceType = this.deviceHolder.device.getDeviceType();
            // For device type 7 a platform version line is added and the main version is labelled
            // as the app version. Example: platform 5.1.0 with specifier "rc" gives the label, a
            // space, then "5.1.0-rc".
            boolean z = deviceType == 7;
            Structures.PbVersion pbVersion;
            if (z && (pbVersion = deviceInfoProto.getPlatformVersion(deviceType)) != null) {
                platformVersionText = getString(R.string.settings_android_version) + " " + versionToString(pbVersion);
                if (pbVersion.hasSpecifier()) {
                    platformVersionText = platformVersionText + "-" + pbVersion.getSpecifier();
                }
            } else {
                platformVersionText = null;
            }
            Structures.PbVersion deviceVersion = deviceInfoProto.getDeviceVersion(deviceType);
            if (deviceVersion != null) {
                int i = R.string.settings_firmware_version;
                if (z) {
                    i = R.string.settings_polar_app_version;
                }
                firmwareVersion = getString(i) + " " + versionToString(deviceVersion);
            }
            // No update status comes from this branch, although the pending-update check below can
            // still set one.
            updateStatus = null;
        } else {
            Device device = this.deviceHolder.device;
            if (device instanceof TrainingComputer) {
                DeviceCapabilities.PbDeviceCapabilities deviceCapabilitiesProto = ((TrainingComputer) device).getDeviceCapabilitiesProto();
                DeviceSwInfo deviceSwInfo = this.deviceSwInfo;
                // A known new version gives an update-available text. Its wording depends on
                // whether the device can be updated from the phone.
                if (deviceSwInfo != null && deviceSwInfo.getNewVersion() != null) {
                    if (deviceCapabilitiesProto.getSupportsMobileFirmwareUpdate()) {
                        updateStatus = getString(R.string.device_view_fw_update_available_sync_to_update);
                    } else {
                        updateStatus = getString(R.string.device_view_fw_update_available_sync_via_computer_to_update);
                    }
                } else {
                    updateStatus = getString(R.string.device_view_no_fw_update_available);
                }
                platformVersionText = null;
            } else if (device instanceof SensorDevice || device.isHandledAsSensor()) {
                DeviceSwInfo deviceSwInfo2 = this.deviceSwInfo;
                if (deviceSwInfo2 != null && deviceSwInfo2.isFirmwareUpdatable()) {
                    // Sensors show their current version, or the device description when no
                    // version is known.
                    firmwareVersion = getString(R.string.settings_firmware_version) + " " + (this.deviceSwInfo.getCurrentVersion() == null ? this.deviceSwInfo.getDeviceDescription() : this.deviceSwInfo.getCurrentVersion());
                    if (this.deviceSwInfo.getNewVersion() != null) {
                        updateStatus = getString(R.string.device_view_fw_update_available_sync_to_update);
                    } else {
                        updateStatus = getString(R.string.device_view_no_fw_update_available);
                    }
                } else {
                    updateStatus = null;
                }
                platformVersionText = null;
            } else {
                updateStatus = null;
                platformVersionText = null;
            }
        }
        // A pending firmware update known for the device overrides the status chosen above.
        if (this.deviceHolder.getUserDevice().getFirmwareUpdateInfo() != null) {
            updateStatus = getString(R.string.device_view_fw_update_available_sync_to_update);
        }
        if (firmwareVersion != null) {
            this.viewHolder.deviceFirmwareVersion.setVisibility(0);
            this.viewHolder.deviceFirmwareVersion.setText(firmwareVersion);
        } else {
            this.viewHolder.deviceFirmwareVersion.setVisibility(8);
        }
        if (platformVersionText != null) {
            this.viewHolder.devicePlatformVersion.setVisibility(0);
            this.viewHolder.devicePlatformVersion.setText(platformVersionText);
        } else {
            this.viewHolder.devicePlatformVersion.setVisibility(8);
        }
        // Device type 31 never shows the firmware status, even when an update is pending.
        if (updateStatus != null && this.deviceHolder.device.getDeviceType() != 31) {
            this.viewHolder.deviceFwStatus.setVisibility(0);
            this.viewHolder.deviceFwStatus.setText(updateStatus);
            return;
        }
        this.viewHolder.deviceFwStatus.setVisibility(8);
    }

    private void updateGeneralDnd() {
        // Does nothing when the fragment is not added.
        if (isAdded()) {
            if (supportsGeneralDnd()) {
                // Built with the previous mode; the stored state is read and selected next.
                this.viewHolder.generalDndSelector.setThreeItemsByIndex(getString(R.string.settings_off), getString(R.string.settings_on), getString(R.string.smart_notifications_settings_dnd_quiet_time), this.generalDndMode);
                this.viewHolder.generalDndSelector.setOnValueChangedListener(this.generalDndListener);
                this.viewHolder.generalDndLayout.setVisibility(0);
                this.generalDndMode = this.deviceHolder.device.getUserDeviceSettings().getGeneralDndSettings().getState().getNumber();
                this.viewHolder.generalDndSelector.setSelectedItem(this.generalDndMode);
                // The time rows are filled and shown only in state 2 with both times stored.
                if (this.generalDndMode == 2 && hasGeneralDndTimedSettings()) {
                    this.viewHolder.generalDndStartsAtValue.setText(DateTimeUtils.formatTime(this.deviceHolder.device.getUserDeviceSettings().getGeneralDndSettings().getTimedSettings().getStart(), this.parentActivity.is12HourFormat()));
                    this.viewHolder.generalDndEndsAtValue.setText(DateTimeUtils.formatTime(this.deviceHolder.device.getUserDeviceSettings().getGeneralDndSettings().getTimedSettings().getEnd(), this.parentActivity.is12HourFormat()));
                    this.viewHolder.generalDndDetailsLayout.setVisibility(0);
                    return;
                }
                return;
            }
            this.viewHolder.generalDndSelector.setOnValueChangedListener(null);
            this.viewHolder.generalDndLayout.setVisibility(8);
        }
    }

    private boolean hasGeneralDndTimedSettings() {
        UserDeviceSettings.PbUserDeviceDoNotDisturbSettings_v2 generalDndSettings = this.deviceHolder.device.getUserDeviceSettings().getGeneralDndSettings();
        // Needs timed settings carrying both a start and an end; partial timed settings fall back
        // to defaults elsewhere.
        return generalDndSettings.hasTimedSettings() && generalDndSettings.getTimedSettings().hasStart() && generalDndSettings.getTimedSettings().hasEnd();
    }

    private void updateMediaControls() {
        if (isAdded()) {
            if (this.deviceHolder.device.isMediaControlsSupported()) {
                this.mediaControlsMode = this.deviceHolder.device.getMediaControlsModeValue();
                this.viewHolder.mediaControlsLayout.setVisibility(0);
                this.viewHolder.mediaControlsValue.setOnValueChangedListener(index -> applyMediaControlsValue(index));
                if (this.mediaControlsMode != 0) {
                    this.viewHolder.mediaControlsValue.setVisibility(0);
                    // Example: stored mode 2 selects index 1 in the value selector.
                    this.viewHolder.mediaControlsValue.setSelectedItem(this.mediaControlsMode - 1);
                } else {
                    this.viewHolder.mediaControlsValue.setVisibility(8);
                }
                // The off/on selector shows index 1 for any mode other than 0.
                this.viewHolder.mediaControlsSwitch.setSelectedItem(this.mediaControlsMode != 0 ? 1 : 0);
                this.viewHolder.mediaControlsSwitch.setOnValueChangedListener(value -> setMediaControlsEnabled(value));
                return;
            }
            this.viewHolder.mediaControlsValue.setOnValueChangedListener(null);
            this.viewHolder.mediaControlsSwitch.setOnValueChangedListener(null);
            this.viewHolder.mediaControlsLayout.setVisibility(8);
        }
    }

    // Value selector indexes are one below the media control mode numbers (mode 0 is off).
    private void applyMediaControlsValue(int index) {
        this.deviceHolder.setMediaControlsMode(UserDeviceSettings.PbMediaControlSettings.PbMediaControlMode.forNumber(index + 1));
        this.parentActivity.onSettingsChanged();
    }

    void updateTimeFormat(boolean is12h) {
        // Skipped when the fragment is not added or is detached, since the views may not belong to
        // a live page.
        if (isAdded() && !isDetached()) {
            boolean isHandledAsSensor = this.deviceHolder.device.isHandledAsSensor();
            boolean z = false;
            boolean z2 = false;
            if (!isHandledAsSensor) {
                // Any device not handled as a sensor is treated as a training computer here. One
                // with no display hides the time format row.
                DeviceCapabilities.PbDeviceCapabilities deviceCapabilitiesProto = ((TrainingComputer) this.deviceHolder.device).getDeviceCapabilitiesProto();
                if (deviceCapabilitiesProto.hasDisplayType() && deviceCapabilitiesProto.getDisplayType() == DeviceCapabilities.PbDeviceDisplayType.NO_DISPLAY) {
                    z2 = true;
                }
            }
            // The format row is shown only for selectable devices that are not type 7 or -1 and
            // have a display. Otherwise the listener is removed too, so the row cannot record a
            // change.
            if (this.deviceHolder.device.getDeviceType() != 7 && this.deviceHolder.device.getDeviceType() != -1 && this.deviceHolder.device.isSelectable() && !z2) {
                z = true;
            }
            // Example: is12h true gives index 0 and false gives index 1, matching
            // timeFormatListener.
            int i = !is12h ? 1 : 0;
            if (this.viewHolder.deviceTimeFormat.getSelectedItem() != i) {
                this.viewHolder.deviceTimeFormat.setSelectedItem(i);
            }
            this.viewHolder.deviceTimeFormat.setOnValueChangedListener(z ? this.timeFormatListener : null);
            // The divider copies the handedness row's visibility when the format row is shown, and
            // is hidden otherwise.
            int visibility = this.viewHolder.deviceHandedness.getVisibility();
            this.viewHolder.deviceTimeFormat.setVisibility(z ? 0 : 8);
            this.viewHolder.deviceTimeFormatText.setVisibility(z ? 0 : 8);
            this.viewHolder.deviceTimeFormatDivider.setVisibility(z ? visibility : 8);
        }
    }

    private void updateHandednessAndLocation() {
        fi.velvotro.polarflow.data.UserDeviceSettings userDeviceSettings = this.deviceHolder.device.getUserDeviceSettings();
        UserDeviceSettings.PbUserDeviceSettings proto = null;
        if (userDeviceSettings != null) {
            proto = userDeviceSettings.getProto();
        }
        // The section applies only when the general settings carry a device location or the old
        // handedness field, and the device type is not 13 or 28.
        boolean z = proto != null && proto.hasGeneralSettings() && (proto.getGeneralSettings().hasDeviceLocation() || proto.getGeneralSettings().hasOBSOLETEHandedness()) && this.deviceHolder.device.getDeviceType() != 13 && this.deviceHolder.device.getDeviceType() != 28;
        int i;
        if (!this.deviceHolder.device.isBikeComputer() && z) {
            // More than two wear locations get a spinner built from the capability mask; otherwise
            // a two-item left/right selector is used.
            if (countWearLocations() > 2) {
                DeviceLocationAdapter locationSpinnerAdapter = new DeviceLocationAdapter(requireActivity(), getLocationCapabilityBits());
                this.viewHolder.deviceLocationSpinner.setAdapter(locationSpinnerAdapter);
                // The stored location is selected before the touch listener is set, so this
                // selection is not recorded as a change.
                this.viewHolder.deviceLocationSpinner.setSelection(locationSpinnerAdapter.positionOf(DeviceLocation.toModel(userDeviceSettings.getDeviceLocation())));
                this.viewHolder.deviceLocationSpinner.setOnTouchListener((view, motionEvent) -> onLocationSpinnerTouch(view, motionEvent));
            } else {
                this.viewHolder.deviceHandedness.setTwoItemsBySelection(getString(R.string.settings_left_wrist), getString(R.string.settings_right_wrist), userDeviceSettings.isRightHanded() ? SegmentedSelector.Selection.RIGHT : SegmentedSelector.Selection.LEFT);
                this.viewHolder.deviceHandedness.setOnValueChangedListener(this.handednessListener);
            }
            i = 0;
        } else {
            i = 8;
        }
        // Example: with three locations the spinner shows and handedness hides; with exactly two
        // it is the other way round. With fewer than two, including any device that is not a
        // training computer, both are hidden.
        if (z) {
            this.viewHolder.deviceHandednessText.setVisibility(i);
            if (countWearLocations() > 2) {
                this.viewHolder.deviceLocationSpinner.setVisibility(i);
                this.viewHolder.deviceHandedness.setVisibility(i == 0 ? 8 : 0);
            } else if (countWearLocations() == 2) {
                this.viewHolder.deviceHandedness.setVisibility(i);
                this.viewHolder.deviceLocationSpinner.setVisibility(i == 0 ? 8 : 0);
            } else {
                this.viewHolder.deviceHandedness.setVisibility(8);
                this.viewHolder.deviceLocationSpinner.setVisibility(8);
            }
        } else {
            this.viewHolder.deviceHandedness.setVisibility(8);
            this.viewHolder.deviceHandednessText.setVisibility(8);
        }
    }

    private void updateBluetoothSettings(boolean showOnlyAntId) {
        // Does nothing when the fragment is not added.
        if (isAdded()) {
            if (this.deviceHolder.device.isBluetoothSettingsCapableDevice(this.modelInfoProvider)) {
                // The ANT id shows only when requested and non-empty; every other case hides it.
                if (showOnlyAntId) {
                    String antId = new AntIdHelper(requireContext()).getAntId(this.deviceId);
                    if (!TextUtils.isEmpty(antId)) {
                        this.viewHolder.deviceAntId.setText(antId);
                        this.viewHolder.deviceAntId.setVisibility(0);
                    } else {
                        this.viewHolder.deviceAntId.setVisibility(8);
                    }
                } else {
                    this.viewHolder.deviceAntId.setVisibility(8);
                }
                // The Bluetooth child fragment is added only once per device, keyed by tag, and
                // at once: a second refresh before a plain commit ran would find no fragment by the
                // tag and add another. It is never added after state is saved, because a commit at
                // that point would throw.
                if (getChildFragmentManager().findFragmentByTag(BT_SETTINGS_FRAGMENT_TAG_PREFIX + this.deviceId) == null && !isStateSaved()) {
                    DeviceBluetoothSettingsFragment deviceBluetoothSettingsFragment = new DeviceBluetoothSettingsFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("deviceUuid", this.deviceId);
                    bundle.putBoolean("manualPoolLength", this.deviceHolder.device.isManualPoolLengthSettingSupported());
                    bundle.putInt("sensorWearType", this.deviceHolder.device.getSensorWearType(this.modelInfoProvider));
                    deviceBluetoothSettingsFragment.setArguments(bundle);
                    FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                    transaction.add(R.id.setting_device_bluetooth_parameters, deviceBluetoothSettingsFragment, BT_SETTINGS_FRAGMENT_TAG_PREFIX + this.deviceId);
                    transaction.commitNow();
                }
                // The container shows for any Bluetooth-capable device, whether or not the child
                // was added on this pass.
                this.viewHolder.bluetoothParamsLayout.setVisibility(0);
                return;
            }
            this.viewHolder.bluetoothParamsLayout.setVisibility(8);
            this.viewHolder.deviceAntId.setVisibility(8);
        }
    }

    private void onDeviceButtonClick(View v) {
        selectDevice();
    }

    private void selectDevice() {
        // Nothing happens unless the device is selectable and not already the current training
        // computer.
        if (this.deviceHolder.device.isSelectable() && !EntityManager.getCurrentTrainingComputer().getDeviceId().equals(this.deviceHolder.device.getDeviceId())) {
            showDeviceSelected();
            // Sync with the old device is stopped, disconnected and reset before this device
            // becomes current; sync progress is cleared only after the switch.
            LegacySyncManager.getInstance().stopSync();
            SyncManager.getInstance().disconnectSyncDevice();
            SyncManager.getInstance().resetSyncDevice();
            EntityManager.setCurrentTrainingComputer((TrainingComputer) this.deviceHolder.device);
            SyncManager.getInstance().clearDeviceSyncProgress();
            // The parent's selection runs on the background executor.
            BackgroundExecutor.getInstance().execute(() -> setCurrentDevice());
            FragmentActivity activity = getActivity();
            android.bluetooth.BluetoothAdapter bluetoothAdapter = android.bluetooth.BluetoothAdapter.getDefaultAdapter();
            // With Bluetooth off or missing, a BaseActivity host is asked to show the
            // enable-Bluetooth status instead of syncing.
            if (bluetoothAdapter != null && bluetoothAdapter.isEnabled()) {
                SyncManager.startDeviceSync(true);
            } else if (activity instanceof BaseActivity) {
                ((BaseActivity) activity).showEnableBluetoothStatus(true, false);
            }
        }
    }

    private void updateBatteryStatus() {
        if (this.viewHolder.deviceBatteryStatus != null) {
            long deviceLastSyncTime = this.deviceHolder.device.getDeviceLastSyncTime();
            // The row shows only when a sync time is stored and the device reports battery status.
            boolean z = deviceLastSyncTime != -1 && this.deviceHolder.device.showDeviceBatteryStatus();
            if (z) {
                // Battery level is shown only when the last sync is less than an hour old.
                if (deviceLastSyncTime >= System.currentTimeMillis() - 3600000L) {
                    // Status 0 is low, 1 is ok and 2 is full; any other value leaves the previous
                    // text. Example: a sync 30 minutes ago shows the level, while a sync two hours
                    // ago shows the "hour ago" text.
                    int batteryStatusForUI = this.deviceHolder.device.getBatteryStatusForUI();
                    if (batteryStatusForUI == 0) {
                        this.viewHolder.deviceBatteryStatus.setText(getString(R.string.sync_battery_status_text_low));
                    } else if (batteryStatusForUI == 1) {
                        this.viewHolder.deviceBatteryStatus.setText(getString(R.string.sync_battery_status_text_ok));
                    } else if (batteryStatusForUI == 2) {
                        this.viewHolder.deviceBatteryStatus.setText(getString(R.string.sync_battery_status_text_full));
                    }
                } else {
                    this.viewHolder.deviceBatteryStatus.setText(getString(R.string.sync_battery_status_text_hour_ago, this.deviceHolder.device.getDeviceDescription()));
                }
            }
            this.viewHolder.deviceBatteryStatus.setVisibility(z ? 0 : 8);
        }
    }

    private void showDeviceSelected() {
        this.viewHolder.deviceImage.setAlpha(1.0f);
        this.viewHolder.deviceSettingsHideLayout.setVisibility(0);
        this.viewHolder.deviceUserGuide.setVisibility(8);
        this.viewHolder.deviceButton.setImageResource(R.drawable.radiobutton_selected);
        // Selecting a device also checks whether the Bluetooth advertise permission is needed, and
        // asks for it with code 11 if so.
        requestBluetoothAdvertisePermission();
    }

    private void requestBluetoothAdvertisePermission() {
        if (needsBluetoothPermission(getContext(), this.deviceHolder.device.getDeviceType())) {
            requestPermission("android.permission.BLUETOOTH_ADVERTISE", 11, 11);
        }
    }

    private void showDeviceUnselected() {
        this.viewHolder.deviceButton.setImageResource(R.drawable.radiobutton_normal);
        Device device = this.deviceHolder.device;
        boolean z = false;
        if ((device instanceof TrainingComputer) && !device.isHandledAsSensor()) {
            z = true;
        }
        // Unselected training computers are dimmed to 40% opacity; sensors keep full opacity.
        this.viewHolder.deviceImage.setAlpha(z ? 0.4f : 1.0f);
        this.viewHolder.deviceSettingsHideLayout.setVisibility(8);
        // The user guide is re-evaluated here because showDeviceSelected hides it.
        updateUserGuide();
    }

    private void openCompatibilityNotice(View v) {
        // Opens a fixed support page with a plain view intent.
        startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://support.vendor.example/en/android-compatibility-notice?blredir")));
    }

    private void setDeviceSwInfo(DeviceSwInfo info) {
        this.deviceSwInfo = info;
        // Setting the software info triggers a full updateContent, because name, firmware and
        // update rows depend on it.
        updateContent();
    }

    private void setupLanguageSelection() {
        boolean isMobileLanguageChangeSupported = this.deviceHolder.device.isMobileLanguageChangeSupported();
        AppLogger.debug(TAG, "setupLanguageSelection() is language change supported: " + isMobileLanguageChangeSupported);
        // Without phone-side language change the row is hidden. Otherwise it is shown only after
        // the languages load, and a load failure hides it.
        if (isMobileLanguageChangeSupported) {
            addDisposable(Lifecycle.Event.ON_DESTROY, this.languageRepository.getDeviceLanguages(this.deviceHolder.getUserDevice()).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(languages -> onDeviceLanguagesLoaded(languages), error -> onDeviceLanguagesError(error)));
        } else {
            this.viewHolder.deviceLanguageLayout.setVisibility(8);
        }
    }

    private void updateDeviceLanguages(TrainingComputer trainingComputer) {
        DeviceLanguages languages = trainingComputer.getLanguages();
        // No language list means no row to show.
        if (languages.getLanguages() == null) {
            this.viewHolder.deviceLanguageLayout.setVisibility(8);
            return;
        }
        this.languageList = new ArrayList<>();
        HashMap<String, String> codes = new HashMap<>();
        this.languageCodes = codes;
        LanguageUtils.buildLanguageListForUI(languages, this.languageList, codes);

        String language = this.deviceHolder.getLanguage();
        // Example: a stored code "de" gives Locale("de"), whose name in its own language is
        // "Deutsch"; that formatted name is searched for in languageList. If it is not found, the
        // label and index are left unchanged.
        Locale locale = new Locale(language);
        String displayLanguage = LanguageNames.format(locale.getDisplayLanguage(locale));
        int indexOf = this.languageList.indexOf(displayLanguage);
        if (indexOf > -1) {
            this.selectedLanguageIndex = indexOf;
            this.viewHolder.deviceLanguageSelect.setText(this.languageList.get(indexOf));
        }
        // The click listener is set even when the stored language is not found in the list.
        this.viewHolder.deviceLanguageSelect.setOnClickListener(this.languageClickListener);
    }

    private void loadDeviceSwInfo(Activity activity) {
        // Runs on the background executor; only the result is passed to the UI thread.
        final DeviceSwInfo swInfo = this.deviceHolder.device.getDeviceSwInfo();
        activity.runOnUiThread(() -> setDeviceSwInfo(swInfo));
    }

    private void updateNearbyDevicePermission() {
        // Device type 31 never shows the nearby devices warning.
        if (isNearbyDevicesPermissionMissing(getContext()) && this.deviceHolder.device.getDeviceType() != 31) {
            this.viewHolder.nearbyDevicePermissionLayout.setVisibility(0);
            // The underline flag is added to the paint flags taken from the support button.
            this.viewHolder.nearbyDevicePermissionSettingsText.setPaintFlags(this.viewHolder.supportButton.getPaintFlags() | 8);
            // The text differs for devices without capabilities, which covers every device that is
            // not a training computer.
            this.viewHolder.nearbyDevicePermissionBodyText.setText(getDeviceCapabilities() == null ? R.string.settings_nearby_devices_permission_sync_device : R.string.settings_nearby_devices_permission_sync_watch);
            return;
        }
        this.viewHolder.nearbyDevicePermissionLayout.setVisibility(8);
    }

    private void updateLocationPermissionWarning() {
        // Hidden first, so a permission granted since the last check clears the warning.
        this.viewHolder.locationPermissionLayout.setVisibility(8);
        Integer locationPermissionMessage = getLocationPermissionMessage(getContext(), getDeviceCapabilities());
        if (locationPermissionMessage != null) {
            showLocationPermissionWarning(locationPermissionMessage.intValue());
        }
    }

    private void showLocationPermissionWarning(int locationPermissionWarningMessageId) {
        this.viewHolder.locationPermissionWarningText.setText(getString(locationPermissionWarningMessageId));
        this.viewHolder.locationPermissionLayout.setVisibility(0);
        this.viewHolder.locationPermissionSettingsText.setPaintFlags(this.viewHolder.supportButton.getPaintFlags() | 8);
    }

    private void openAppSettings() {
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.setData(Uri.parse("package:" + getActivity().getPackageName()));
        // Started from the activity, so the result for code 32 goes to the activity rather than to
        // this fragment.
        getActivity().startActivityForResult(intent, 32);
    }

    private void refreshBluetoothSettings() {
        updateBluetoothSettings(false);
    }

    private boolean supportsGeneralDnd() {
        // Any device that is not a SensorDevice is treated as a training computer; the feature
        // needs the capability present and set to true.
        Device device = this.deviceHolder.device;
        if (device instanceof SensorDevice) {
            return false;
        }
        DeviceCapabilities.PbDeviceCapabilities deviceCapabilitiesProto = ((TrainingComputer) device).getDeviceCapabilitiesProto();
        return deviceCapabilitiesProto.hasSupportsDoNotDisturb() && deviceCapabilitiesProto.getSupportsDoNotDisturb();
    }

    private void setCurrentDevice() {
        // Runs on the background executor started by selectDevice.
        this.parentActivity.selectTrainingComputer((TrainingComputer) this.deviceHolder.device);
    }

    private void loadFavouritesLibraryInfo(Activity activity) {
        // Runs on the background executor. Favourites show only when the device supports targets
        // and any favourites exist.
        boolean showFavourites = supportsFavouriteTargets() && this.favouriteRepository.hasFavourites();
        String favouritesInfo = "";
        String deviceDescription;
        if (showFavourites) {
            Device device = this.deviceHolder.device;
            TrainingComputer trainingComputer = (TrainingComputer) device;
            DeviceSwInfo swInfo = this.deviceSwInfo;
            deviceDescription = swInfo != null ? swInfo.getDeviceDescription() : device.getDeviceDescription();
            DeviceCapabilities.PbDeviceCapabilities deviceCapabilitiesProto = trainingComputer.getDeviceCapabilitiesProto();
            // Example: 3 stored favourites and a maximum of 10 give "3 / 10"; a missing maximum
            // gives "0" after the slash.
            favouritesInfo = String.valueOf(this.favouriteRepository.getDeviceFavouriteCount(new DeviceUuid(this.deviceId))) + " / " + (deviceCapabilitiesProto.hasMaxNumberOfFavouriteTrainingTargets() ? String.valueOf(deviceCapabilitiesProto.getMaxNumberOfFavouriteTrainingTargets()) : "0");
        } else {
            deviceDescription = "";
        }
        final boolean show = showFavourites;
        final String name = deviceDescription;
        final String info = favouritesInfo;
        // The view is updated on the UI thread, where updateFavouritesLibraryView checks
        // attachment again.
        activity.runOnUiThread(() -> updateFavouritesLibraryView(show, name, info));
    }

    private void saveSwimmingPoolInfo(User user, SwimmingPoolInfo swimmingPoolInfo) throws Throwable {
        // Pool info is stored per device model and the user's unit preference.
        SportProfileLegacyAccess.setSwimmingPoolInfo(modelInfoProvider.getDeviceSpec(this.deviceHolder.device.getModelName()).getModel(), user.getUserPreferences().isImperialUnits(), swimmingPoolInfo);
    }

    private SwimmingPoolInfo readSwimmingPoolInfo(User user) throws Exception {
        return SportProfileLegacyAccess.getSwimmingPoolInfo(modelInfoProvider.getDeviceSpec(this.deviceHolder.device.getModelName()).getModel(), user.getUserPreferences().isImperialUnits());
    }

    private void showPoolLengthDialog(SwimmingPoolInfo poolInfo) throws Throwable {
        // The chosen length goes to poolLengthListener and then to saveManualPoolLength.
        new ManualLengthDialog(getActivity(), this.poolLengthListener, poolInfo.getPoolLength(), poolInfo.isYard()).show();
    }

    private static void onPoolDialogDataLoadFailed(Throwable th) throws Throwable {
        AppLogger.warnWithException(TAG, "Failed to get pool data", th);
    }

    private void updatePoolLengthInfo(SwimmingPoolInfo poolInfo) throws Throwable {
        this.viewHolder.manualPoolLengthValue.setText(DateTimeUtils.formatPoolLength(poolInfo.getPoolLength(), poolInfo.isYard(), getContext()));
    }

    private void onPoolLengthDataLoaded(SwimmingPoolInfo poolInfo) throws Throwable {
        // If the activity is gone, the loaded value is dropped and the row is left as it was.
        if (getActivity() != null) {
            this.viewHolder.manualPoolLengthValue.setText(DateTimeUtils.formatPoolLength(poolInfo.getPoolLength(), poolInfo.isYard(), getActivity().getApplicationContext()));
            this.viewHolder.manualPoolLengthLayout.setVisibility(0);
            this.viewHolder.manualPoolLengthLayout.setOnClickListener(view -> onManualPoolLengthClicked(view));
        }
    }

    private void onManualPoolLengthClicked(View view) {
        loadSwimmingPoolInfo();
    }

    private void loadSwimmingPoolInfo() {
        // No load starts without an activity, because the dialog shown afterwards needs one.
        if (getActivity() == null) {
            return;
        }
        User currentUser = EntityManager.getCurrentUser();

        io.reactivex.rxjava3.core.Single.fromCallable(() -> readSwimmingPoolInfo(currentUser))
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.computation())
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(poolInfo -> showPoolLengthDialog(poolInfo),
                        error -> onPoolDialogDataLoadFailed(error));
    }

    private void onDeviceLanguagesLoaded(DeviceLanguages languages) throws Throwable {
        // The holder's device is refreshed before its languages are read.
        this.deviceHolder.refreshDevice(this.deviceHolder.device);
        updateDeviceLanguages((TrainingComputer) this.deviceHolder.device);
        this.viewHolder.deviceLanguageLayout.setVisibility(0);
    }

    private void onDeviceLanguagesError(Throwable throwable) throws Throwable {
        // A failure is logged and hides the language row.
        AppLogger.warnWithException(TAG, "Device languages are not known. Don't show the language selection", throwable);
        this.viewHolder.deviceLanguageLayout.setVisibility(8);
    }

    private static void onPoolDataLoadFailed(Throwable th) throws Throwable {
        AppLogger.warnWithException(TAG, "Failed to get pool data", th);
    }

    /**
     * Reads the same data as readSwimmingPoolInfo; this copy is used for the first load in
     * onCreateView.
     */
    private SwimmingPoolInfo fetchSwimmingPoolInfo(User user) throws Exception {
        return SportProfileLegacyAccess.getSwimmingPoolInfo(modelInfoProvider.getDeviceSpec(this.deviceHolder.device.getModelName()).getModel(), user.getUserPreferences().isImperialUnits());
    }
}
