/*
 * Binds one settings view holder to its layout with Butter Knife. The constructor looks up each
 * view by id under the given source view and stores it in the holder's fields. It also attaches
 * debounced click listeners that forward to the holder's no-argument handler methods. Views that
 * carry a listener are also kept in this object's own fields, because unbind needs them to detach
 * those listeners. The constructor must complete before unbind, and unbind may run only once; it
 * clears every holder field and listener so the holder stops referencing the view tree.
 */
package fi.velvotro.polarflow.activity.main.settings;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fi.velvotro.polarflow.R.ViewIds;
import fi.velvotro.polarflow.view.SegmentedSelector;
import fi.velvotro.polarflow.view.custom.SwipeToSyncLayout;

public class DeviceSettingsFragment$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder being bound. It is set in the constructor and nulled by unbind, so a null here means
     * the bindings were already cleared and unbind throws.
     */
    private DeviceSettingsFragment.ViewHolder target;

    /**
     * Raw view behind the device update link. This and the other View fields below are read only
     * by unbind, which removes the click listener set on each view.
     */
    private View deviceUpdateView;

    private View nearbyDevicePermissionSettingsView;

    private View locationPermissionSettingsView;

    private View alarmClockValueView;

    /**
     * Blocked apps row. It has a listener but no matching holder field, so this field is the only
     * reference the binding keeps to it.
     */
    private View blockedAppsView;

    private View supportView;

    private View favouritesAddButtonView;

    /**
     * Clickable start and end rows of the do-not-disturb section. These ids are separate from the
     * text views that show the times.
     */
    private View doNotDisturbStartsAtView;

    private View doNotDisturbEndsAtView;

    private View generalDndStartsAtView;

    private View generalDndEndsAtView;

    /**
     * Runs every lookup in order and throws IllegalStateException at the first id that is missing
     * under source or has the wrong type. The holder is left partly filled, and listeners already
     * attached stay on their views, since no binding object is returned to unbind them. The
     * description string passed to each lookup is what appears in that exception message.
     */
    public DeviceSettingsFragment$ViewHolder_ViewBinding(
            final DeviceSettingsFragment.ViewHolder target, View source) {
        this.target = target;

        // Scratch reference reused for each view that needs both a field and a click listener, or
        // only a listener.
        View view;
        // Typed lookup: finds the id inside source and casts it to LinearLayout, failing with the
        // quoted field name if the view is absent or of another class.
        target.deviceSettingsHideLayout = Utils.findRequiredViewAsType(source,
                ViewIds.settings_optional_field,
                "field 'deviceSettingsHideLayout'", LinearLayout.class);
        target.deviceImage = Utils
                .findRequiredViewAsType(source, ViewIds.setting_device_image,
                        "field 'deviceImage'", ImageView.class);
        target.deviceName = Utils
                .findRequiredViewAsType(source, ViewIds.setting_device_name,
                        "field 'deviceName'", TextView.class);
        target.deviceIdText = Utils
                .findRequiredViewAsType(source, ViewIds.setting_device_id,
                        "field 'deviceIdText'", TextView.class);
        target.deviceFirmwareVersion = Utils.findRequiredViewAsType(source,
                ViewIds.setting_device_sw_version,
                "field 'deviceFirmwareVersion'", TextView.class);
        target.deviceFwStatus = Utils.findRequiredViewAsType(source,
                ViewIds.setting_device_fw_update_status,
                "field 'deviceFwStatus'", TextView.class);
        target.devicePlatformVersion = Utils.findRequiredViewAsType(source,
                ViewIds.setting_device_platform_version,
                "field 'devicePlatformVersion'", TextView.class);
        target.deviceLastSync = Utils
                .findRequiredViewAsType(source, ViewIds.setting_device_last_sync,
                        "field 'deviceLastSync'", TextView.class);
        target.deviceBatteryStatus = Utils.findRequiredViewAsType(source,
                ViewIds.setting_device_battery_status,
                "field 'deviceBatteryStatus'", TextView.class);
        target.deviceUserGuide = Utils
                .findRequiredViewAsType(source, ViewIds.setting_device_user_guide,
                        "field 'deviceUserGuide'", TextView.class);
        target.deviceAntId = Utils
                .findRequiredViewAsType(source, ViewIds.setting_bt_ant_id,
                        "field 'deviceAntId'", TextView.class);
        target.deviceButton = Utils
                .findRequiredViewAsType(source, ViewIds.setting_device_button,
                        "field 'deviceButton'", ImageView.class);
        // Views with a click handler take two steps. First an untyped lookup whose description
        // names both the field and the method, so a missing view reports both. Then castView
        // checks the TextView type under the field name alone.
        view = Utils.findRequiredView(source, ViewIds.setting_device_update,
                "field 'deviceUpdate' and method 'onSetDeviceUpdateClick'");
        target.deviceUpdate = Utils
                .castView(view, ViewIds.setting_device_update, "field 'deviceUpdate'",
                        TextView.class);
        // Kept for unbind; the holder's deviceUpdate field points to the same view but is cleared
        // separately.
        deviceUpdateView = view;
        // Butter Knife's debouncing listener drops any click on a debounced view that arrives
        // before the main thread runs the re-enable step posted by the previous click, so a rapid
        // double tap reaches the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Calls the captured constructor parameter, not this.target, so nulling the field
                // in unbind does not stop this call; only removing the listener there does.
                target.onSetDeviceUpdateClick();
            }
        });
        // Nearby device permission warning: a container, a message and a settings link that gets
        // its own listener below. The location warning after it follows the same three-view shape.
        target.nearbyDevicePermissionLayout = Utils.findRequiredViewAsType(source,
                ViewIds.nearby_device_permission_warning_ConstraintLayout,
                "field 'nearbyDevicePermissionLayout'", ConstraintLayout.class);
        target.nearbyDevicePermissionBodyText = Utils.findRequiredViewAsType(source,
                ViewIds.nearby_device_permission_warning_message_body,
                "field 'nearbyDevicePermissionBodyText'", TextView.class);
        view = Utils.findRequiredView(source,
                ViewIds.nearby_device_permission_warning_setting_text,
                "field 'nearbyDevicePermissionSettingsText' and method 'onNearbyDevicePermissionSettingsClick'");
        target.nearbyDevicePermissionSettingsText = Utils.castView(view,
                ViewIds.nearby_device_permission_warning_setting_text,
                "field 'nearbyDevicePermissionSettingsText'", TextView.class);
        nearbyDevicePermissionSettingsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onNearbyDevicePermissionSettingsClick();
            }
        });
        target.locationPermissionLayout = Utils.findRequiredViewAsType(source,
                ViewIds.location_permission_warning_ConstraintLayout,
                "field 'locationPermissionLayout'", ConstraintLayout.class);
        target.locationPermissionWarningText = Utils.findRequiredViewAsType(source,
                ViewIds.location_permission_warning_message_body,
                "field 'locationPermissionWarningText'", TextView.class);
        view = Utils.findRequiredView(source,
                ViewIds.location_permission_warning_setting_text,
                "field 'locationPermissionSettingsText' and method 'onLocationPermissionSettingsClick'");
        target.locationPermissionSettingsText = Utils.castView(view,
                ViewIds.location_permission_warning_setting_text,
                "field 'locationPermissionSettingsText'", TextView.class);
        locationPermissionSettingsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onLocationPermissionSettingsClick();
            }
        });
        target.deviceTimeFormat = Utils
                .findRequiredViewAsType(source, ViewIds.setting_device_time_format,
                        "field 'deviceTimeFormat'", SegmentedSelector.class);
        target.deviceTimeFormatText = Utils
                .findRequiredViewAsType(source, ViewIds.setting_device_time_format_text,
                        "field 'deviceTimeFormatText'", TextView.class);
        // Untyped lookup with no cast, so any view class at this id is accepted; only its presence
        // is enforced.
        target.deviceTimeFormatDivider = Utils.findRequiredView(source,
                ViewIds.setting_device_time_format_divider,
                "field 'deviceTimeFormatDivider'");
        target.deviceHandednessText = Utils.findRequiredViewAsType(source,
                ViewIds.setting_device_handedness_text,
                "field 'deviceHandednessText'", TextView.class);
        target.deviceHandedness = Utils
                .findRequiredViewAsType(source, ViewIds.setting_device_handedness,
                        "field 'deviceHandedness'", SegmentedSelector.class);
        target.deviceLanguageLayout = Utils.findRequiredViewAsType(source,
                ViewIds.device_language_layout,
                "field 'deviceLanguageLayout'", LinearLayout.class);
        target.deviceLocationSpinner = Utils.findRequiredViewAsType(source,
                ViewIds.settings_device_location_spinner,
                "field 'deviceLocationSpinner'", Spinner.class);
        target.deviceLanguageSelect = Utils.findRequiredViewAsType(source,
                ViewIds.setting_language_select_value,
                "field 'deviceLanguageSelect'", TextView.class);
        target.deviceAlarmLayout = Utils
                .findRequiredViewAsType(source, ViewIds.alarm_clock_layout,
                        "field 'deviceAlarmLayout'", LinearLayout.class);
        target.deviceAlarmSettingDetailsView = Utils.findRequiredViewAsType(source,
                ViewIds.alarm_clock_setting_details_new,
                "field 'deviceAlarmSettingDetailsView'", LinearLayout.class);
        // Bound as an android.widget.Switch, so the layout must hold that class or a subclass at
        // alarmState.
        target.deviceAlarmSwitchState = Utils
                .findRequiredViewAsType(source, ViewIds.alarmState,
                        "field 'deviceAlarmSwitchState'", Switch.class);
        // The alarm time text doubles as its own button: tapping the value calls
        // onSetAlarmTimeClick.
        view = Utils.findRequiredView(source, ViewIds.set_alarm_clock_value,
                "field 'deviceAlarmClockText' and method 'onSetAlarmTimeClick'");
        target.deviceAlarmClockText = Utils
                .castView(view, ViewIds.set_alarm_clock_value,
                        "field 'deviceAlarmClockText'", TextView.class);
        alarmClockValueView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSetAlarmTimeClick();
            }
        });
        target.deviceAlarmClockMode = Utils.findRequiredViewAsType(source,
                ViewIds.set_alarm_mode_value,
                "field 'deviceAlarmClockMode'", SegmentedSelector.class);
        target.deviceStravaLayout = Utils
                .findRequiredViewAsType(source, ViewIds.strava_segment_layout,
                        "field 'deviceStravaLayout'", LinearLayout.class);
        target.deviceStravaSwitchState = Utils
                .findRequiredViewAsType(source, ViewIds.strava_state_switch,
                        "field 'deviceStravaSwitchState'", Switch.class);
        target.smartNotificationsLayout = Utils
                .findRequiredViewAsType(source, ViewIds.smart_notifications,
                        "field 'smartNotificationsLayout'", LinearLayout.class);
        target.smartNotificationsValue = Utils
                .findRequiredViewAsType(source, ViewIds.smart_notifications_value,
                        "field 'smartNotificationsValue'", SegmentedSelector.class);
        target.mediaControlsLayout = Utils
                .findRequiredViewAsType(source, ViewIds.media_controls_layout,
                        "field 'mediaControlsLayout'", LinearLayout.class);
        // Although named as a switch, this field is bound as a SegmentedSelector, so the view at
        // media_controls_switch must be one; an android Switch there would fail the type check.
        target.mediaControlsSwitch = Utils
                .findRequiredViewAsType(source, ViewIds.media_controls_switch,
                        "field 'mediaControlsSwitch'", SegmentedSelector.class);
        target.mediaControlsValue = Utils
                .findRequiredViewAsType(source, ViewIds.media_controls_value,
                        "field 'mediaControlsValue'", SegmentedSelector.class);
        target.smartNotificationsDetailsLayout = Utils.findRequiredViewAsType(source,
                ViewIds.smart_notifications_details,
                "field 'smartNotificationsDetailsLayout'", LinearLayout.class);
        // Unlike mediaControlsSwitch, the do-not-disturb toggle is bound as a real Switch.
        target.doNotDisturbSwitch = Utils
                .findRequiredViewAsType(source, ViewIds.do_not_disturb_state,
                        "field 'doNotDisturbSwitch'", Switch.class);
        target.doNotDisturbDetailsLayout = Utils
                .findRequiredViewAsType(source, ViewIds.do_not_disturb_details,
                        "field 'doNotDisturbDetailsLayout'", LinearLayout.class);
        // These two text views only display the do-not-disturb times. The taps that change them
        // land on the do_not_disturb_starts_at and do_not_disturb_ends_at rows bound near the end.
        target.doNotDisturbStartsAtValue = Utils
                .findRequiredViewAsType(source, ViewIds.do_not_disturb_starts_at_time,
                        "field 'doNotDisturbStartsAtValue'", TextView.class);
        target.doNotDisturbEndsAtValue = Utils
                .findRequiredViewAsType(source, ViewIds.do_not_disturb_ends_at_time,
                        "field 'doNotDisturbEndsAtValue'", TextView.class);
        // The support link text is also a click target, forwarding to onSupportClick.
        view = Utils.findRequiredView(source, ViewIds.link_to_support,
                "field 'supportButton' and method 'onSupportClick'");
        target.supportButton = Utils
                .castView(view, ViewIds.link_to_support, "field 'supportButton'",
                        TextView.class);
        supportView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSupportClick();
            }
        });
        // The general do-not-disturb group has the same layout, details, start and end shape as
        // the notification one, but its state is a SegmentedSelector instead of a Switch.
        target.generalDndLayout = Utils
                .findRequiredViewAsType(source, ViewIds.general_do_not_disturb_settings_layout,
                        "field 'generalDndLayout'", LinearLayout.class);
        target.generalDndSelector = Utils
                .findRequiredViewAsType(source, ViewIds.general_do_not_disturb_setting_value,
                        "field 'generalDndSelector'", SegmentedSelector.class);
        target.generalDndDetailsLayout = Utils
                .findRequiredViewAsType(source, ViewIds.general_do_not_disturb_details,
                        "field 'generalDndDetailsLayout'", LinearLayout.class);
        target.generalDndStartsAtValue = Utils
                .findRequiredViewAsType(source, ViewIds.general_do_not_disturb_starts_at_time,
                        "field 'generalDndStartsAtValue'", TextView.class);
        target.generalDndEndsAtValue = Utils
                .findRequiredViewAsType(source, ViewIds.general_do_not_disturb_ends_at_time,
                        "field 'generalDndEndsAtValue'", TextView.class);
        target.smartNotificationsMultiSelection = Utils
                .findRequiredViewAsType(source, ViewIds.smart_notifications_multiselection_controls,
                        "field 'smartNotificationsMultiSelection'", SegmentedSelector.class);
        // Favourites header and value text are bound here; the add button is bound later as a
        // listener only.
        target.favouritesLibraryLayout = Utils
                .findRequiredViewAsType(source, ViewIds.favourites_settings_layout_main_layout,
                        "field 'favouritesLibraryLayout'", LinearLayout.class);
        target.favouritesLibraryHeader = Utils
                .findRequiredViewAsType(source, ViewIds.favourites_settings_layout_fav_header,
                        "field 'favouritesLibraryHeader'", TextView.class);
        target.favouritesLibraryValue = Utils
                .findRequiredViewAsType(source, ViewIds.favourites_settings_layout_fav_value,
                        "field 'favouritesLibraryValue'", TextView.class);
        target.manualPoolLengthLayout = Utils
                .findRequiredViewAsType(source, ViewIds.manual_pool_length_setting_layout,
                        "field 'manualPoolLengthLayout'", RelativeLayout.class);
        target.manualPoolLengthValue = Utils
                .findRequiredViewAsType(source, ViewIds.manual_pool_length_setting_value,
                        "field 'manualPoolLengthValue'", TextView.class);
        // The Bluetooth parameters container is the only FrameLayout here, so changing it to
        // another container class in the layout breaks this lookup.
        target.bluetoothParamsLayout = Utils
                .findRequiredViewAsType(source, ViewIds.setting_device_bluetooth_parameters,
                        "field 'bluetoothParamsLayout'", FrameLayout.class);
        target.swipeToSyncLayout = Utils
                .findRequiredViewAsType(source, ViewIds.device_settings_swipe_refresh_layout,
                        "field 'swipeToSyncLayout'", SwipeToSyncLayout.class);
        // From here on, views get a listener only. The description names just the method and
        // nothing is written to the holder, so the binding's own field is the sole reference.
        view = Utils.findRequiredView(source, ViewIds.blocked_apps,
                "method 'onSetBlockedAppsClick'");
        blockedAppsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSetBlockedAppsClick();
            }
        });
        view = Utils.findRequiredView(source,
                ViewIds.favourites_settings_layout_add_button,
                "method 'onFavouritesLibraryAddButtonClick'");
        favouritesAddButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onFavouritesLibraryAddButtonClick();
            }
        });
        // Row for the do-not-disturb start time, distinct from the starts_at_time text bound
        // above; the next block binds the end row the same way.
        view = Utils.findRequiredView(source, ViewIds.do_not_disturb_starts_at,
                "method 'onSetStartsAtTimeClick'");
        doNotDisturbStartsAtView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSetStartsAtTimeClick();
            }
        });
        view = Utils.findRequiredView(source, ViewIds.do_not_disturb_ends_at,
                "method 'onSetEndsAtTimeClick'");
        doNotDisturbEndsAtView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSetEndsAtTimeClick();
            }
        });
        // Same row-versus-text split for the general do-not-disturb start and end times.
        view = Utils.findRequiredView(source, ViewIds.general_do_not_disturb_starts_at,
                "method 'onGeneralDndStartsAtClick'");
        generalDndStartsAtView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onGeneralDndStartsAtClick();
            }
        });
        view = Utils.findRequiredView(source, ViewIds.general_do_not_disturb_ends_at,
                "method 'onGeneralDndEndsAtClick'");
        generalDndEndsAtView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onGeneralDndEndsAtClick();
            }
        });
    }

    @Override
    public void unbind() {
        // Reads target into a local so the field can be cleared at once while the holder stays
        // reachable for the assignments below.
        DeviceSettingsFragment.ViewHolder target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Setting each holder field to null drops its reference to the view tree, so the holder
        // can outlive the views without keeping them alive. Any later holder code that reads these
        // fields sees null.
        target.deviceSettingsHideLayout = null;
        target.deviceImage = null;
        target.deviceName = null;
        target.deviceIdText = null;
        target.deviceFirmwareVersion = null;
        target.deviceFwStatus = null;
        target.devicePlatformVersion = null;
        target.deviceLastSync = null;
        target.deviceBatteryStatus = null;
        target.deviceUserGuide = null;
        target.deviceAntId = null;
        target.deviceButton = null;
        target.deviceUpdate = null;
        target.nearbyDevicePermissionLayout = null;
        target.nearbyDevicePermissionBodyText = null;
        target.nearbyDevicePermissionSettingsText = null;
        target.locationPermissionLayout = null;
        target.locationPermissionWarningText = null;
        target.locationPermissionSettingsText = null;
        target.deviceTimeFormat = null;
        target.deviceTimeFormatText = null;
        target.deviceTimeFormatDivider = null;
        target.deviceHandednessText = null;
        target.deviceHandedness = null;
        target.deviceLanguageLayout = null;
        target.deviceLocationSpinner = null;
        target.deviceLanguageSelect = null;
        target.deviceAlarmLayout = null;
        target.deviceAlarmSettingDetailsView = null;
        target.deviceAlarmSwitchState = null;
        target.deviceAlarmClockText = null;
        target.deviceAlarmClockMode = null;
        target.deviceStravaLayout = null;
        target.deviceStravaSwitchState = null;
        target.smartNotificationsLayout = null;
        target.smartNotificationsValue = null;
        target.mediaControlsLayout = null;
        target.mediaControlsSwitch = null;
        target.mediaControlsValue = null;
        target.smartNotificationsDetailsLayout = null;
        target.doNotDisturbSwitch = null;
        target.doNotDisturbDetailsLayout = null;
        target.doNotDisturbStartsAtValue = null;
        target.doNotDisturbEndsAtValue = null;
        target.supportButton = null;
        target.generalDndLayout = null;
        target.generalDndSelector = null;
        target.generalDndDetailsLayout = null;
        target.generalDndStartsAtValue = null;
        target.generalDndEndsAtValue = null;
        target.smartNotificationsMultiSelection = null;
        target.favouritesLibraryLayout = null;
        target.favouritesLibraryHeader = null;
        target.favouritesLibraryValue = null;
        target.manualPoolLengthLayout = null;
        target.manualPoolLengthValue = null;
        target.bluetoothParamsLayout = null;
        target.swipeToSyncLayout = null;

        // Each listener's anonymous class holds the holder, and removing it cuts that link from
        // the view. These fields are never null on the first call, since a constructor that throws
        // never yields a binding to unbind.
        deviceUpdateView.setOnClickListener(null);
        deviceUpdateView = null;
        nearbyDevicePermissionSettingsView.setOnClickListener(null);
        nearbyDevicePermissionSettingsView = null;
        locationPermissionSettingsView.setOnClickListener(null);
        locationPermissionSettingsView = null;
        alarmClockValueView.setOnClickListener(null);
        alarmClockValueView = null;
        supportView.setOnClickListener(null);
        supportView = null;
        // Listener-only views are cleared the same way even though the holder never saw them.
        blockedAppsView.setOnClickListener(null);
        blockedAppsView = null;
        favouritesAddButtonView.setOnClickListener(null);
        favouritesAddButtonView = null;
        doNotDisturbStartsAtView.setOnClickListener(null);
        doNotDisturbStartsAtView = null;
        doNotDisturbEndsAtView.setOnClickListener(null);
        doNotDisturbEndsAtView = null;
        generalDndStartsAtView.setOnClickListener(null);
        generalDndStartsAtView = null;
        generalDndEndsAtView.setOnClickListener(null);
        generalDndEndsAtView = null;
    }
}
