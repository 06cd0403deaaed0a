/*
 * Binds twenty-one SwitchLayout toggles of the full-screen training displays section to fields on
 * the layout, with one required lookup per field, and nulls all of them again in unbind. It
 * attaches no click listeners, so the target is the only reference the binding keeps. A missing id
 * or wrong type aborts the constructor with an exception, which leaves earlier fields set and
 * later ones untouched. unbind may be called once, and it then drops every view reference held by
 * the layout's bound fields.
 */
package fi.velvotro.polarflow.activity.main.sportprofile.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fi.velvotro.polarflow.R;

public class FullScreenTrainingDisplaysLayout_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; its null state is the guard against a repeated
     * unbind.
     */
    private FullScreenTrainingDisplaysLayout target;

    public FullScreenTrainingDisplaysLayout_ViewBinding(FullScreenTrainingDisplaysLayout target) {
        // Passes the layout as both target and root, so every id below must live inside the
        // layout's own view tree.
        this(target, target);
    }

    public FullScreenTrainingDisplaysLayout_ViewBinding(FullScreenTrainingDisplaysLayout target, View source) {
        this.target = target;
        // Each call searches source for the id, casts the view to SwitchLayout and throws
        // IllegalStateException naming the quoted field if the id is absent; the order of these
        // lines only decides which fields are already set when one fails.
        target.mHrZonesSwitch = Utils.findRequiredViewAsType(source, R.ViewIds.sport_profile_edit_training_displays_hr_switch, "field 'mHrZonesSwitch'", SwitchLayout.class);
        target.mSpeedZonesSwitch = Utils.findRequiredViewAsType(source, R.ViewIds.sport_profile_edit_training_displays_speed_switch, "field 'mSpeedZonesSwitch'", SwitchLayout.class);
        target.mPowerZonesSwitch = Utils.findRequiredViewAsType(source, R.ViewIds.sport_profile_edit_training_displays_power_switch, "field 'mPowerZonesSwitch'", SwitchLayout.class);
        target.mBackToStartSwitch = Utils.findRequiredViewAsType(source, R.ViewIds.sport_profile_edit_training_displays_back_to_start_switch, "field 'mBackToStartSwitch'", SwitchLayout.class);
        target.mPedalingForceGraphSwitch = Utils.findRequiredViewAsType(source, R.ViewIds.sport_profile_edit_training_displays_force_graph_switch, "field 'mPedalingForceGraphSwitch'", SwitchLayout.class);
        target.mCooperSwitch = Utils.findRequiredViewAsType(source, R.ViewIds.sport_profile_edit_training_displays_cooper_estimate_switch, "field 'mCooperSwitch'", SwitchLayout.class);
        target.mMarathonSwitch = Utils.findRequiredViewAsType(source, R.ViewIds.sport_profile_edit_training_displays_marathon_switch, "field 'mMarathonSwitch'", SwitchLayout.class);
        target.mWatchFaceSwitch = Utils.findRequiredViewAsType(source, R.ViewIds.sport_profile_edit_training_displays_watch_face_switch, "field 'mWatchFaceSwitch'", SwitchLayout.class);
        target.mTimingLapsSwitch = Utils.findRequiredViewAsType(source, R.ViewIds.sport_profile_edit_training_displays_timing_laps_switch, "field 'mTimingLapsSwitch'", SwitchLayout.class);
        target.mTimingAutoLapsSwitch = Utils.findRequiredViewAsType(source, R.ViewIds.sport_profile_edit_training_displays_timing_auto_laps_switch, "field 'mTimingAutoLapsSwitch'", SwitchLayout.class);
        target.mHrGraphSwitch = Utils.findRequiredViewAsType(source, R.ViewIds.sport_profile_edit_training_displays_hr_graph_switch, "field 'mHrGraphSwitch'", SwitchLayout.class);
        target.mSpeedPaceGraphSwitch = Utils.findRequiredViewAsType(source, R.ViewIds.sport_profile_edit_training_displays_speed_pace_graph_switch, "field 'mSpeedPaceGraphSwitch'", SwitchLayout.class);
        target.mAltitudeGraphSwitch = Utils.findRequiredViewAsType(source, R.ViewIds.sport_profile_edit_training_displays_altitude_graph_switch, "field 'mAltitudeGraphSwitch'", SwitchLayout.class);
        target.mCadenceGraphSwitch = Utils.findRequiredViewAsType(source, R.ViewIds.sport_profile_edit_training_displays_cadence_graph_switch, "field 'mCadenceGraphSwitch'", SwitchLayout.class);
        target.mPowerGraphSwitch = Utils.findRequiredViewAsType(source, R.ViewIds.sport_profile_edit_training_displays_power_graph_switch, "field 'mPowerGraphSwitch'", SwitchLayout.class);
        // Every id here is required: a layout that omits any one toggle makes construction throw
        // rather than leaving that field null.
        target.mIntervalTimerSwitch = Utils.findRequiredViewAsType(source, R.ViewIds.sport_profile_edit_training_displays_interval_timer_switch, "field 'mIntervalTimerSwitch'", SwitchLayout.class);
        target.mCountdownTimerSwitch = Utils.findRequiredViewAsType(source, R.ViewIds.sport_profile_edit_training_displays_countdown_timer_switch, "field 'mCountdownTimerSwitch'", SwitchLayout.class);
        target.mSwimmingDrillsSwitch = Utils.findRequiredViewAsType(source, R.ViewIds.sport_profile_edit_training_displays_swimming_drills_switch, "field 'mSwimmingDrillsSwitch'", SwitchLayout.class);
        target.mCompassSwitch = Utils.findRequiredViewAsType(source, R.ViewIds.sport_profile_edit_training_displays_compass_switch, "field 'mCompassSwitch'", SwitchLayout.class);
        target.mHillSplitterSwitch = Utils.findRequiredViewAsType(source, R.ViewIds.sport_profile_edit_training_displays_hill_splitter_switch, "field 'mHillSplitterSwitch'", SwitchLayout.class);
        // Last assignment; once it completes, all twenty-one fields are non-null.
        target.mStravaSwitch = Utils.findRequiredViewAsType(source, R.ViewIds.sport_profile_edit_training_displays_strava_switch, "field 'mStravaSwitch'", SwitchLayout.class);
    }

    @Override
    public void unbind() {
        FullScreenTrainingDisplaysLayout target = this.target;
        // Throws on a second call instead of nulling fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping these references means the switch views are no longer reachable through the
        // layout object after unbind.
        target.mHrZonesSwitch = null;
        target.mSpeedZonesSwitch = null;
        target.mPowerZonesSwitch = null;
        target.mBackToStartSwitch = null;
        target.mPedalingForceGraphSwitch = null;
        target.mCooperSwitch = null;
        target.mMarathonSwitch = null;
        target.mWatchFaceSwitch = null;
        target.mTimingLapsSwitch = null;
        target.mTimingAutoLapsSwitch = null;
        target.mHrGraphSwitch = null;
        target.mSpeedPaceGraphSwitch = null;
        target.mAltitudeGraphSwitch = null;
        target.mCadenceGraphSwitch = null;
        target.mPowerGraphSwitch = null;
        target.mIntervalTimerSwitch = null;
        target.mCountdownTimerSwitch = null;
        target.mSwimmingDrillsSwitch = null;
        target.mCompassSwitch = null;
        target.mHillSplitterSwitch = null;
        // No listeners were set in the constructor, so there is nothing further to detach.
        target.mStravaSwitch = null;
    }
}
