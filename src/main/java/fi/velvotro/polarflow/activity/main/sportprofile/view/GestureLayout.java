/*
 * Shows the gesture and feedback settings of a sport profile: four switches, two three-way
 * selectors and a speed label, with only the rows the device's features allow left visible, and
 * each user change written straight into a GesturesAndFeedBackBuilder. updateContent binds the
 * builder and loads its state, so it must run before any switch, selector or dialog callback,
 * since they all read mBuilder. The auto-pause speed is kept in mPauseBelowSpeed in metric units
 * and turned into miles only for display and for the picker dialog. Stored gesture values use 0
 * for off and 1 to 3 for the selector entries.
 */
package fi.velvotro.polarflow.activity.main.sportprofile.view;

import app.units.UnitConverter;

import app.binding.SwitchSelectorBinding;

import android.app.Dialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.core.utils.Logger;
import fi.velvotro.polarflow.core.utils.MathUtils;
import fi.velvotro.polarflow.data.sportprofile.builder.GesturesAndFeedBackBuilder;
import fi.velvotro.polarflow.models.device.DeviceFeatures;
import fi.velvotro.polarflow.view.SegmentedSelector;
import fi.velvotro.polarflow.view.dialog.NumberPickerDialog;
import fi.velvotro.remote.representation.protobuf.Types;

public class GestureLayout extends LinearLayout {
    private static final String TAG = "GestureLayout";

    private static final float MAX_PAUSE_BELOW_SPEED_KMH = 50.0f;

    /**
     * Upper bound for the picker in imperial mode: the 50 km/h limit converted to miles and cut to
     * one decimal through truncateToDecimals.
     */
    private static final float MAX_PAUSE_BELOW_SPEED_MPH =
            (float) MathUtils.truncateToDecimals(UnitConverter.toMiles(MAX_PAUSE_BELOW_SPEED_KMH), 1);

    private SwitchSelectorBinding mBinding;
    private GesturesAndFeedBackBuilder mBuilder;
    /**
     * Auto-pause threshold held in km/h whatever the display units; the picker listener converts
     * imperial input back before storing it here.
     */
    private float mPauseBelowSpeed = 0f;
    /**
     * Set by updateContent from the device features; while it is false, showSpeedDialog does
     * nothing.
     */
    private boolean mSpeedEditingSupported = false;
    /**
     * Unit mode captured when the dialog opens, so the listener converts the picked value back
     * with the same units the dialog showed.
     */
    private boolean mImperialUnits = false;

    private final NumberPickerDialog.ValueSelectionListener mSpeedChangeListener = new NumberPickerDialog.ValueSelectionListener()
    {
        @Override
        public void onValueSelected(double newValue) {
            // Example in imperial mode: a pick of 10.0 mph becomes about 16.0934 km/h, which is
            // truncated to 16.09 before it is stored.
            newValue = mImperialUnits ? UnitConverter.milesToKilometers(newValue) : newValue;
            mPauseBelowSpeed = (float) MathUtils.truncateToDecimals(newValue, 2);
            updateAutomaticPauseSpeedValue();
            // The trigger comes from the switch's current state, so changing the speed never turns
            // auto-pause on or off.
            mBuilder.setAutoPause(
                    mBinding.firstSwitch.isChecked() ?
                            Types.PbAutoPause.PbAutoPauseTrigger.AUTO_PAUSE_TRIGGER_SPEED :
                            Types.PbAutoPause.PbAutoPauseTrigger.AUTO_PAUSE_OFF,
                    mPauseBelowSpeed);
        }
    };

    private final SegmentedSelector.OnValueChangedListener mOnHeartTouchTypeChanged = new SegmentedSelector.OnValueChangedListener() {
        @Override
        public void valueChanged(int index) {
            // Selector positions 0 to 2 map to stored types 1 to 3; 0 is kept for off, which
            // onHeartTouchSwitchCheckedChanged sends when unchecked.
            mBuilder.setHeartTouchType(index + 1);
        }
    };

    private final SegmentedSelector.OnValueChangedListener mOnTapTypeChanged = new SegmentedSelector.OnValueChangedListener() {
        @Override
        public void valueChanged(int index) {
            // Same offset as heart touch: position 0 is stored as 1, which leaves 0 for the
            // unchecked tap switch.
            mBuilder.setTapButtonAction(index + 1);
        }
    };

    public GestureLayout(Context context) {
        super(context);
        init(context);
    }

    public GestureLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GestureLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        // The inflated rows are attached directly to this layout, and both selectors start on
        // their first entry until updateContent restores the builder's values.
        mBinding = SwitchSelectorBinding.inflate(LayoutInflater.from(context), this, true);
        mBinding.firstSelector.setOnValueChangedListener(mOnHeartTouchTypeChanged);
        mBinding.secondSelector.setOnValueChangedListener(mOnTapTypeChanged);
        mBinding.firstValue.setOnClickListener(view -> showSpeedDialog());
        mBinding.firstSelector.setThreeItemsByIndex(
                context.getString(R.string.training_gestures_double_tap),
                context.getString(R.string.training_gestures_touch_hold),
                context.getString(R.string.training_gestures_tap_twice),
                0);
        mBinding.secondSelector.setThreeItemsByIndex(
                context.getString(R.string.training_gestures_pause_or_continue),
                context.getString(R.string.training_gestures_backlight),
                context.getString(R.string.training_gestures_double_tap),
                0);
    }

    /**
     * Reads the unit mode from the builder on every call, so mBuilder must already be set; the
     * label rounds to two decimals, e.g. a stored 16.09 km/h shows as about 10.0 mph.
     */
    private void updateAutomaticPauseSpeedValue() {
        boolean imperialUnits = mBuilder.isImperialUnits();
        String unit = imperialUnits ? getContext().getString(R.string.other_mph) : getContext().getString(R.string.other_kmph);
        double speed = imperialUnits ? UnitConverter.toMiles(mPauseBelowSpeed) : mPauseBelowSpeed;
        mBinding.firstValue.setText(String.format(
                getContext().getString(R.string.training_gestures_settings_below_meters_per_second),
                (float) MathUtils.roundToDecimals(speed,2),
                unit));
    }

    /* package */ void showSpeedDialog() {
        // Opens the picker only on devices that allow setting the pause speed; the start value is
        // rounded to one decimal in the display unit, and the matching unit's maximum is passed as
        // the limit.
        if (mSpeedEditingSupported) {
            mImperialUnits = mBuilder.isImperialUnits();
            Dialog dialog = new NumberPickerDialog(getContext(),
                    mSpeedChangeListener,
                    mImperialUnits ? MathUtils.roundToDecimals(UnitConverter.toMiles(mPauseBelowSpeed), 1) : MathUtils.roundToDecimals(mPauseBelowSpeed, 1),
                    mImperialUnits ? MAX_PAUSE_BELOW_SPEED_MPH : MAX_PAUSE_BELOW_SPEED_KMH,
                    mImperialUnits ? R.string.other_mph : R.string.other_kmph,
                    mImperialUnits);
            dialog.show();
        }
    }

    public void onAutoPauseSwitchCheckedChanged(SwitchLayout switchLayout, boolean isChecked) {
        Logger.debug(TAG, "onAutoPauseSwitchCheckedChanged to " + isChecked);

        // The stored threshold goes out with either trigger, and mPauseBelowSpeed itself is left
        // unchanged by the switch.
        mBuilder.setAutoPause(
                isChecked ?
                        Types.PbAutoPause.PbAutoPauseTrigger.AUTO_PAUSE_TRIGGER_SPEED :
                        Types.PbAutoPause.PbAutoPauseTrigger.AUTO_PAUSE_OFF,
                mPauseBelowSpeed);
    }

    public void onHeartTouchSwitchCheckedChanged(SwitchLayout switchLayout, boolean isChecked) {
        Logger.debug(TAG, "onHeartTouchSwitchCheckedChanged to " + isChecked);
        // When checked, the selector's current position plus one is stored; unchecked stores 0,
        // which updateContent later reads back as off.
        mBuilder.setHeartTouchType(isChecked ? mBinding.firstSelector.getSelectedItem() + 1 : 0);
    }

    public void onTapSwitchCheckedChanged(SwitchLayout switchLayout, boolean isChecked) {
        Logger.debug(TAG, "onTapSwitchCheckedChanged to " + isChecked);
        // Same scheme as heart touch: the selected position plus one when checked, 0 when
        // unchecked.
        mBuilder.setTapButtonAction(isChecked ? mBinding.secondSelector.getSelectedItem() + 1 : 0);
    }

    public void onVibrationFeedbackSwitchCheckedChanged(SwitchLayout switchLayout, boolean isChecked) {
        Logger.debug(TAG, "onVibrationFeedbackSwitchCheckedChanged to " + isChecked);
        mBuilder.setVibration(isChecked);
    }

    /**
     * Binds the builder and syncs each row from it; each row stays hidden unless its feature check
     * passes, and all four visibilities are applied together at the end.
     */
    public void updateContent(GesturesAndFeedBackBuilder builder, DeviceFeatures deviceFeatures, boolean isAutomaticPauseFixForCyclingSensorsRequired){
        mBuilder = builder;
        int visibilityVibrationFeedback = View.GONE;
        int visibilityHeartTouchGesture = View.GONE;
        int visibilityTapGestures = View.GONE;
        int visibilityAutomaticPause = View.GONE;

        if (deviceFeatures.supportsVibrationFeedback()) {
            visibilityVibrationFeedback = View.VISIBLE;
            mBinding.fourthSwitch.setChecked(mBuilder.getVibration());
        }

        if (deviceFeatures.supportsHeartTouch()) {
            visibilityHeartTouchGesture = View.VISIBLE;
            int heartTouchTypeIndex = mBuilder.getHeartTouchTypeIndex();
            // A stored 0 means off, so the switch is cleared and the selector falls back to its
            // first entry; otherwise a stored 2, say, selects position 1.
            if (heartTouchTypeIndex == 0){
                mBinding.firstSelector.setSelectedItem(heartTouchTypeIndex);
                mBinding.secondSwitch.setChecked(false);
            } else {
                mBinding.firstSelector.setSelectedItem(heartTouchTypeIndex - 1);
                mBinding.secondSwitch.setChecked(true);
            }
        }

        if (deviceFeatures.supportsTapGestures()) {
            visibilityTapGestures = View.VISIBLE;
            int tapButtonActionIndex = mBuilder.getTapButtonActionIndex();
            // If either extra tap action is available, the three-way selector is shown; otherwise
            // fixed value text replaces it and the switch only reflects whether any action is
            // stored.
            if (deviceFeatures.supportsTapGestureChangeView() ||
                    deviceFeatures.supportsTapGestureBacklight()) {
                mBinding.secondValue.setVisibility(View.GONE);
                mBinding.secondSelector.setVisibility(View.VISIBLE);
                if (tapButtonActionIndex == 0){
                    mBinding.secondSelector.setSelectedItem(tapButtonActionIndex);
                    mBinding.thirdSwitch.setChecked(false);
                } else {
                    mBinding.secondSelector.setSelectedItem(tapButtonActionIndex - 1);
                    mBinding.thirdSwitch.setChecked(true);
                }
            } else {
                mBinding.secondValue.setVisibility(View.VISIBLE);
                mBinding.secondSelector.setVisibility(View.GONE);
                mBinding.thirdSwitch.setChecked(tapButtonActionIndex != 0);
            }
        }

        // Auto-pause stays hidden when the caller flags the cycling sensor case, even if the
        // device supports it.
        if (deviceFeatures.supportsAutomaticPause() && !isAutomaticPauseFixForCyclingSensorsRequired) {
            visibilityAutomaticPause = View.VISIBLE;
            mSpeedEditingSupported = deviceFeatures.supportsSettingAutomaticPauseSpeed();
            Types.PbAutoPause autoPause = mBuilder.getAutoPause();
            // Loaded whether or not the device lets the speed be set, as the switch sends it back.
            mPauseBelowSpeed = autoPause.getSpeedThreshold();
            mBinding.firstSwitch.setChecked(autoPause.getTrigger() != Types.PbAutoPause.PbAutoPauseTrigger.AUTO_PAUSE_OFF);
            // An editable speed shows the value row and both info texts, split by a blank line;
            // otherwise only the paused text is shown and the value row is hidden.
            if (mSpeedEditingSupported) {
                String lineSeparator = System.lineSeparator();
                mBinding.firstSwitch.setInfoText(getContext().getString(R.string.training_gestures_swimming_paused_info)
                        + lineSeparator + lineSeparator +
                        getContext().getString(R.string.training_gestures_swimming_resumed_info));
                mBinding.firstSwitch.setContentVisibility(View.VISIBLE);
                updateAutomaticPauseSpeedValue();
            } else {
                mBinding.firstSwitch.setContentVisibility(View.GONE);
                mBinding.firstSwitch.setInfoText(getContext().getString(R.string.training_gestures_swimming_paused_info));
            }
            mBinding.firstSwitch.setInfoGlyphVisibility(View.VISIBLE);
        }

        mBinding.secondSwitch.setVisibility(visibilityHeartTouchGesture);
        mBinding.thirdSwitch.setVisibility(visibilityTapGestures);
        mBinding.firstSwitch.setVisibility(visibilityAutomaticPause);
        mBinding.fourthSwitch.setVisibility(visibilityVibrationFeedback);
    }
}
