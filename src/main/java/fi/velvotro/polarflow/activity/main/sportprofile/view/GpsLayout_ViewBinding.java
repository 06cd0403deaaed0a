/*
 * Binds seven views of the GPS settings section, including a warning area about the phone's
 * location settings, to fields on the layout and nulls them again in unbind. No click listeners
 * are set, so the binding stores only the target, and the first missing or mistyped view aborts
 * construction with the later fields left unset.
 */
package fi.velvotro.polarflow.activity.main.sportprofile.view;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.view.SegmentedSelector;

public class GpsLayout_ViewBinding implements Unbinder {
    private GpsLayout target;

    public GpsLayout_ViewBinding(GpsLayout target) {
        // The layout serves as its own lookup root.
        this(target, target);
    }

    public GpsLayout_ViewBinding(GpsLayout target, View source) {
        this.target = target;
        // Each lookup throws IllegalStateException naming the quoted field when the id is not
        // found under source.
        target.mGpsAltitudeSwitch = Utils.findRequiredViewAsType(source, R.ViewIds.gps_altitude_switch, "field 'mGpsAltitudeSwitch'", SwitchLayout.class);
        target.mGpsRecordingRateSwitch = Utils.findRequiredViewAsType(source, R.ViewIds.gps_recording_rate_switch, "field 'mGpsRecordingRateSwitch'", SwitchLayout.class);
        target.mGpsRecordingRateTitle = Utils.findRequiredViewAsType(source, R.ViewIds.gps_recording_rate_title, "field 'mGpsRecordingRateTitle'", TextView.class);
        target.mGpsRecordingRateSelector = Utils.findRequiredViewAsType(source, R.ViewIds.gps_recording_rate_selector, "field 'mGpsRecordingRateSelector'", SegmentedSelector.class);
        target.mPhoneLocationSettingsWarningText = Utils.findRequiredViewAsType(source, R.ViewIds.phone_location_settings_warning_text, "field 'mPhoneLocationSettingsWarningText'", TextView.class);
        // The warning area is the one view typed as a ConstraintLayout; any other type at this id
        // makes the lookup throw.
        target.mPhoneLocationSettingsWarningArea = Utils.findRequiredViewAsType(source, R.ViewIds.phone_location_settings_warning_area, "field 'mPhoneLocationSettingsWarningArea'", ConstraintLayout.class);
        target.mPhoneLocationSettingsWarningHelp = Utils.findRequiredViewAsType(source, R.ViewIds.phone_location_settings_warning_help, "field 'mPhoneLocationSettingsWarningHelp'", TextView.class);
    }

    @Override
    public void unbind() {
        GpsLayout target = this.target;
        // Throws on a repeated unbind, because target was set to null by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mGpsAltitudeSwitch = null;
        target.mGpsRecordingRateSwitch = null;
        target.mGpsRecordingRateTitle = null;
        target.mGpsRecordingRateSelector = null;
        target.mPhoneLocationSettingsWarningText = null;
        target.mPhoneLocationSettingsWarningArea = null;
        target.mPhoneLocationSettingsWarningHelp = null;
    }
}
