/*
 * Edits the basic settings of a sport profile (automatic lap, training reminder and training sound
 * volume) and writes each change into a BasicSettingsBuilder. The constructors set default values
 * and create the dialog and selector listeners, then init inflates the views and wires the click
 * handlers. updateContent must run before any handler fires, because every listener, switch
 * handler and click handler reads mBuilder. After that, a tap opens a duration, distance, calorie
 * or text dialog, and its listener converts the result, keeps it in an m-prefixed field, passes it
 * to the builder and refreshes the matching value text. Selector positions are turned into enum
 * values through REMINDER_TYPE_LIST and through mAutomaticLapTypeList, which updateAutomaticLap
 * rebuilds from the device features.
 */
package fi.velvotro.polarflow.activity.main.sportprofile.view;

import app.binding.SportProfileBinding;

import app.units.UnitConverter;

import app.picker.CaloriesPickerDialog;

import timeutil.DateTimeUtils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.core.utils.DurationFormatter;
import fi.velvotro.polarflow.core.utils.Logger;
import fi.velvotro.polarflow.core.utils.MathUtils;
import fi.velvotro.polarflow.data.sportprofile.builder.BasicSettingsBuilder;
import fi.velvotro.polarflow.models.device.AutomaticLap;
import fi.velvotro.polarflow.models.device.DeviceFeatures;
import fi.velvotro.polarflow.models.device.UserDevice;
import fi.velvotro.polarflow.models.sportprofile.SportProfileBuilderDefaultValues;
import fi.velvotro.polarflow.view.DiscreteSeekBar;
import fi.velvotro.polarflow.view.DiscreteSeekBarLayout;
import fi.velvotro.polarflow.view.SegmentedSelector;
import fi.velvotro.polarflow.view.dialog.DurationSelectDialog;
import fi.velvotro.polarflow.view.dialog.NumberPickerDialog;
import fi.velvotro.polarflow.view.dialog.TextInputDialog;
import fi.velvotro.remote.representation.protobuf.SportProfile.PbTrainingReminder;
import fi.velvotro.remote.representation.protobuf.Types;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BasicsLayout extends Hilt_BasicsLayout implements DiscreteSeekBar.SelectionChangedListener {
    /**
     * Lower bound given to the distance picker. It is read in whichever unit the picker is
     * showing, kilometres or miles.
     */
    private static final double MIN_DISTANCE = 0.1d;
    private static final int MIN_MESSAGE_LENGTH = 1;
    private static final int MAX_MESSAGE_LENGTH = 45;
    private static final double MAX_KM = 99.9d;
    /**
     * Upper bound for the picker in miles: 99.9 km converted to miles (about 62.07) and truncated,
     * not rounded, to one decimal, giving 62.0. Truncating keeps the mile limit from converting
     * back to more than MAX_KM.
     */
    private static final double MAX_MILES = MathUtils.truncateToDecimals(UnitConverter.toMiles(MAX_KM), 1);
    private static final int MAX_CALORIES = 100;
    private static final int MAX_VOLUME_VALUE_SEEK_BAR = 200;
    /**
     * Volume sent to the builder for each seek bar step 0 to 3. getSelectionFromVolume does the
     * reverse mapping, so each entry maps back to its own index.
     */
    private static final int[] VOLUME_VALUES = {0, 33, 66, 99};
    private static final String TAG = "BasicsLayout";
    /**
     * The order must match the labels set on reminderTypeSelector in init (duration, distance,
     * calories), because selector positions index this list directly. TRAINING_REMINDER_OFF is not
     * in the list, so indexOf returns -1 for a reminder that is off.
     */
    private static final List<PbTrainingReminder.PbTrainingReminderType> REMINDER_TYPE_LIST = Arrays.asList(PbTrainingReminder.PbTrainingReminderType.TRAINING_REMINDER_TIME_BASED, PbTrainingReminder.PbTrainingReminderType.TRAINING_REMINDER_DISTANCE_BASED, PbTrainingReminder.PbTrainingReminderType.TRAINING_REMINDER_CALORIES_BASED);
    DurationFormatter durationFormatter;
    /**
     * Lap types offered by the current device, in selector order. It stays empty until
     * updateAutomaticLap fills it, so a lap selector callback before updateContent would fail on
     * get(position).
     */
    private final List<AutomaticLap> mAutomaticLapTypeList = new ArrayList();
    /**
     * View references below are all assigned from the inflated binding in init.
     */
    SwitchLayout autoLapSwitch;
    TextView lapValueView;
    SegmentedSelector lapTypeSelector;
    SwitchLayout reminderSwitch;
    TextView reminderValueView;
    SegmentedSelector reminderTypeSelector;
    TextView reminderMessageView;
    TextView soundLabelView;
    DiscreteSeekBarLayout volumeSeekBarLayout;
    /**
     * Values for each lap and reminder type are kept even while another type is selected, so
     * switching back restores the last choice. Distances are held in meters.
     */
    private Types.PbDuration mLapDuration;
    private double mLapDistance;
    private Types.PbDuration mReminderDuration;
    private double mReminderDistance;
    private int mReminderCalories;
    /**
     * Both strings are filled from resources in init. mReminderDefault is the message written to
     * the builder along with every reminder value.
     */
    private String mReminderHint;
    private String mReminderDefault;
    /**
     * Current lap and reminder types. They hold OFF while the matching switch is unchecked.
     */
    private AutomaticLap mLapType;
    private PbTrainingReminder.PbTrainingReminderType mReminderType;
    /**
     * Refreshed from the builder each time the distance dialog opens, so the listeners read the
     * returned number in the same unit the dialog showed.
     */
    private boolean mImperialUnits;
    private final NumberPickerDialog.ValueSelectionListener mLapDistanceListener;
    private final NumberPickerDialog.ValueSelectionListener mReminderDistanceListener;
    private final SegmentedSelector.OnValueChangedListener mOnLapTypeChanged;
    private final SegmentedSelector.OnValueChangedListener mOnReminderTypeChanged;
    private final TextInputDialog.OnTextChangedListener mOnReminderMessageChanged;
    private final CaloriesPickerDialog.CaloriesListener mReminderCaloriesChangeListener;
    private final DurationSelectDialog.DurationSelectListener mLapDurationChangeListener;
    private final DurationSelectDialog.DurationSelectListener mReminderDurationChangeListener;
    /**
     * Set by updateContent. It is null before that call.
     */
    private BasicSettingsBuilder mBuilder;

    /**
     * All three constructors perform the same field setup and listener creation and then call
     * init. They must be kept in step when a default or a listener changes.
     */
    public BasicsLayout(Context context) {
        super(context);
        this.mLapDuration = SportProfileBuilderDefaultValues.INSTANCE.getDEFAULT_DURATION();
        // Lap and reminder distances default to 1000 meters, which is also the fallback that
        // getDistanceMeters returns for a zero result.
        this.mLapDistance = 1000.0d;
        this.mReminderDuration = SportProfileBuilderDefaultValues.INSTANCE.getDEFAULT_DURATION();
        this.mReminderDistance = 1000.0d;
        // Calorie reminder default. It sits below the 100 upper bound passed to
        // CaloriesPickerDialog.
        this.mReminderCalories = 50;
        this.mReminderHint = "";
        this.mReminderDefault = "";
        this.mLapType = AutomaticLap.OFF;
        this.mReminderType = PbTrainingReminder.PbTrainingReminderType.TRAINING_REMINDER_OFF;
        this.mImperialUnits = false;
        // Receives the picker value in kilometres or miles, stores it as meters, pushes it to the
        // builder as the lap distance and redraws the lap field for the current lap type.
        this.mLapDistanceListener = new NumberPickerDialog.ValueSelectionListener() {
            @Override
            public void onValueSelected(double value) {
                BasicsLayout.this.mLapDistance = BasicsLayout.this.getDistanceMeters(value, BasicsLayout.this.mImperialUnits);
                BasicsLayout.this.mBuilder.setAutomaticLap(BasicsLayout.this.mLapDistance);
                // The field is redrawn for mLapType rather than for DISTANCE, so nothing changes
                // on screen if the lap type has moved on while the dialog was open.
                BasicsLayout.this.updateLapValueField(BasicsLayout.this.mLapType);
            }
        };
        // Same conversion as the lap listener. The distance goes to the builder together with the
        // default reminder message.
        this.mReminderDistanceListener = new NumberPickerDialog.ValueSelectionListener() {
            @Override
            public void onValueSelected(double value) {
                BasicsLayout.this.mReminderDistance = BasicsLayout.this.getDistanceMeters(value, BasicsLayout.this.mImperialUnits);
                BasicsLayout.this.mBuilder.setTrainingReminder(BasicsLayout.this.mReminderDistance, BasicsLayout.this.mReminderDefault);
                BasicsLayout.this.updateReminderValueField(BasicsLayout.this.mReminderType);
            }
        };
        // position indexes mAutomaticLapTypeList, whose contents depend on the device. The builder
        // then receives the stored duration, the stored distance in meters, or LOCATION, matching
        // the chosen type.
        this.mOnLapTypeChanged = new SegmentedSelector.OnValueChangedListener() {
            @Override
            public void valueChanged(int position) {
                BasicsLayout.this.mLapType = BasicsLayout.this.mAutomaticLapTypeList.get(position);
                Logger.debug("BasicsLayout", "Automatic lap type changed to " + BasicsLayout.this.mLapType.name());
                // OFF is never in mAutomaticLapTypeList, so the switch has no case for it and the
                // builder is left unchanged for any other value.
                switch (BasicsLayout.this.mLapType) {
                    case DURATION:
                        BasicsLayout.this.mBuilder.setAutomaticLap(BasicsLayout.this.mLapDuration);
                        break;
                    case DISTANCE:
                        BasicsLayout.this.mBuilder.setAutomaticLap(BasicsLayout.this.mLapDistance);
                        break;
                    case LOCATION:
                        BasicsLayout.this.mBuilder.setAutomaticLap(AutomaticLap.LOCATION);
                        break;
                }
                BasicsLayout.this.updateLapValueField(BasicsLayout.this.mLapType);
            }
        };
        // position indexes REMINDER_TYPE_LIST. The stored value for the chosen type is re-sent
        // with the default message, so changing type keeps each type's last value.
        this.mOnReminderTypeChanged = new SegmentedSelector.OnValueChangedListener() {
            @Override
            public void valueChanged(int position) {
                BasicsLayout.this.mReminderType = BasicsLayout.REMINDER_TYPE_LIST.get(position);
                Logger.debug("BasicsLayout", "Reminder type changed to " + BasicsLayout.this.mReminderType.name());
                switch (BasicsLayout.this.mReminderType) {
                    case TRAINING_REMINDER_TIME_BASED:
                        BasicsLayout.this.mBuilder.setTrainingReminder(BasicsLayout.this.mReminderDuration, BasicsLayout.this.mReminderDefault);
                        break;
                    case TRAINING_REMINDER_DISTANCE_BASED:
                        BasicsLayout.this.mBuilder.setTrainingReminder(BasicsLayout.this.mReminderDistance, BasicsLayout.this.mReminderDefault);
                        break;
                    case TRAINING_REMINDER_CALORIES_BASED:
                        BasicsLayout.this.mBuilder.setTrainingReminder(BasicsLayout.this.mReminderCalories, BasicsLayout.this.mReminderDefault);
                        break;
                }
                BasicsLayout.this.updateReminderValueField(BasicsLayout.this.mReminderType);
            }
        };
        // The builder decides whether the text is acceptable. The message view is updated only
        // when setTrainingReminderMessage returns true; otherwise the old text stays on screen.
        this.mOnReminderMessageChanged = new TextInputDialog.OnTextChangedListener() {
            @Override
            public void onTextChanged(String text) {
                if (BasicsLayout.this.mBuilder.setTrainingReminderMessage(text)) {
                    BasicsLayout.this.reminderMessageView.setText(text);
                }
            }
        };
        // Stores the picked calorie count and sends it with the default message. The value field
        // is redrawn for mReminderType, so it shows calories only while that type is selected.
        this.mReminderCaloriesChangeListener = new CaloriesPickerDialog.CaloriesListener() {
            @Override
            public void onCaloriesSelected(int calories) {
                BasicsLayout.this.mReminderCalories = calories;
                BasicsLayout.this.mBuilder.setTrainingReminder(BasicsLayout.this.mReminderCalories, BasicsLayout.this.mReminderDefault);
                BasicsLayout.this.updateReminderValueField(BasicsLayout.this.mReminderType);
            }
        };
        // An all-zero pick becomes the default duration through getDuration before it is stored
        // and sent as the lap duration.
        this.mLapDurationChangeListener = new DurationSelectDialog.DurationSelectListener() {
            @Override
            public void onDurationSelected(int hours, int minutes, int seconds) {
                BasicsLayout.this.mLapDuration = BasicsLayout.this.getDuration(hours, minutes, seconds);
                BasicsLayout.this.mBuilder.setAutomaticLap(BasicsLayout.this.mLapDuration);
                BasicsLayout.this.updateLapValueField(BasicsLayout.this.mLapType);
            }
        };
        // The reminder counterpart of the lap duration listener. The duration is sent together
        // with the default reminder message.
        this.mReminderDurationChangeListener = new DurationSelectDialog.DurationSelectListener() {
            @Override
            public void onDurationSelected(int hours, int minutes, int seconds) {
                BasicsLayout.this.mReminderDuration = BasicsLayout.this.getDuration(hours, minutes, seconds);
                BasicsLayout.this.mBuilder.setTrainingReminder(BasicsLayout.this.mReminderDuration, BasicsLayout.this.mReminderDefault);
                BasicsLayout.this.updateReminderValueField(BasicsLayout.this.mReminderType);
            }
        };
        // init runs last because it registers mOnLapTypeChanged and mOnReminderTypeChanged on the
        // selectors; calling it earlier would register null listeners.
        init(context);
    }

    public BasicsLayout(Context context, AttributeSet attrs) {
        // Same setup as the single-argument constructor, with attributes passed on to the
        // superclass.
        super(context, attrs);
        this.mLapDuration = SportProfileBuilderDefaultValues.INSTANCE.getDEFAULT_DURATION();
        this.mLapDistance = 1000.0d;
        this.mReminderDuration = SportProfileBuilderDefaultValues.INSTANCE.getDEFAULT_DURATION();
        this.mReminderDistance = 1000.0d;
        this.mReminderCalories = 50;
        this.mReminderHint = "";
        this.mReminderDefault = "";
        this.mLapType = AutomaticLap.OFF;
        this.mReminderType = PbTrainingReminder.PbTrainingReminderType.TRAINING_REMINDER_OFF;
        this.mImperialUnits = false;
        this.mLapDistanceListener = new NumberPickerDialog.ValueSelectionListener() {
            @Override
            public void onValueSelected(double value) {
                BasicsLayout.this.mLapDistance = BasicsLayout.this.getDistanceMeters(value, BasicsLayout.this.mImperialUnits);
                BasicsLayout.this.mBuilder.setAutomaticLap(BasicsLayout.this.mLapDistance);
                BasicsLayout.this.updateLapValueField(BasicsLayout.this.mLapType);
            }
        };
        this.mReminderDistanceListener = new NumberPickerDialog.ValueSelectionListener() {
            @Override
            public void onValueSelected(double value) {
                BasicsLayout.this.mReminderDistance = BasicsLayout.this.getDistanceMeters(value, BasicsLayout.this.mImperialUnits);
                BasicsLayout.this.mBuilder.setTrainingReminder(BasicsLayout.this.mReminderDistance, BasicsLayout.this.mReminderDefault);
                BasicsLayout.this.updateReminderValueField(BasicsLayout.this.mReminderType);
            }
        };
        this.mOnLapTypeChanged = new SegmentedSelector.OnValueChangedListener() {
            @Override
            public void valueChanged(int position) {
                BasicsLayout.this.mLapType = BasicsLayout.this.mAutomaticLapTypeList.get(position);
                Logger.debug("BasicsLayout", "Automatic lap type changed to " + BasicsLayout.this.mLapType.name());
                switch (BasicsLayout.this.mLapType) {
                    case DURATION:
                        BasicsLayout.this.mBuilder.setAutomaticLap(BasicsLayout.this.mLapDuration);
                        break;
                    case DISTANCE:
                        BasicsLayout.this.mBuilder.setAutomaticLap(BasicsLayout.this.mLapDistance);
                        break;
                    case LOCATION:
                        BasicsLayout.this.mBuilder.setAutomaticLap(AutomaticLap.LOCATION);
                        break;
                }
                BasicsLayout.this.updateLapValueField(BasicsLayout.this.mLapType);
            }
        };
        this.mOnReminderTypeChanged = new SegmentedSelector.OnValueChangedListener() {
            @Override
            public void valueChanged(int position) {
                BasicsLayout.this.mReminderType = BasicsLayout.REMINDER_TYPE_LIST.get(position);
                Logger.debug("BasicsLayout", "Reminder type changed to " + BasicsLayout.this.mReminderType.name());
                switch (BasicsLayout.this.mReminderType) {
                    case TRAINING_REMINDER_TIME_BASED:
                        BasicsLayout.this.mBuilder.setTrainingReminder(BasicsLayout.this.mReminderDuration, BasicsLayout.this.mReminderDefault);
                        break;
                    case TRAINING_REMINDER_DISTANCE_BASED:
                        BasicsLayout.this.mBuilder.setTrainingReminder(BasicsLayout.this.mReminderDistance, BasicsLayout.this.mReminderDefault);
                        break;
                    case TRAINING_REMINDER_CALORIES_BASED:
                        BasicsLayout.this.mBuilder.setTrainingReminder(BasicsLayout.this.mReminderCalories, BasicsLayout.this.mReminderDefault);
                        break;
                }
                BasicsLayout.this.updateReminderValueField(BasicsLayout.this.mReminderType);
            }
        };
        this.mOnReminderMessageChanged = new TextInputDialog.OnTextChangedListener() {
            @Override
            public void onTextChanged(String text) {
                if (BasicsLayout.this.mBuilder.setTrainingReminderMessage(text)) {
                    BasicsLayout.this.reminderMessageView.setText(text);
                }
            }
        };
        this.mReminderCaloriesChangeListener = new CaloriesPickerDialog.CaloriesListener() {
            @Override
            public void onCaloriesSelected(int calories) {
                BasicsLayout.this.mReminderCalories = calories;
                BasicsLayout.this.mBuilder.setTrainingReminder(BasicsLayout.this.mReminderCalories, BasicsLayout.this.mReminderDefault);
                BasicsLayout.this.updateReminderValueField(BasicsLayout.this.mReminderType);
            }
        };
        this.mLapDurationChangeListener = new DurationSelectDialog.DurationSelectListener() {
            @Override
            public void onDurationSelected(int hours, int minutes, int seconds) {
                BasicsLayout.this.mLapDuration = BasicsLayout.this.getDuration(hours, minutes, seconds);
                BasicsLayout.this.mBuilder.setAutomaticLap(BasicsLayout.this.mLapDuration);
                BasicsLayout.this.updateLapValueField(BasicsLayout.this.mLapType);
            }
        };
        this.mReminderDurationChangeListener = new DurationSelectDialog.DurationSelectListener() {
            @Override
            public void onDurationSelected(int hours, int minutes, int seconds) {
                BasicsLayout.this.mReminderDuration = BasicsLayout.this.getDuration(hours, minutes, seconds);
                BasicsLayout.this.mBuilder.setTrainingReminder(BasicsLayout.this.mReminderDuration, BasicsLayout.this.mReminderDefault);
                BasicsLayout.this.updateReminderValueField(BasicsLayout.this.mReminderType);
            }
        };
        init(context);
    }

    public BasicsLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        // Same setup as the single-argument constructor, with attributes and the default style
        // passed on to the superclass.
        super(context, attrs, defStyleAttr);
        this.mLapDuration = SportProfileBuilderDefaultValues.INSTANCE.getDEFAULT_DURATION();
        this.mLapDistance = 1000.0d;
        this.mReminderDuration = SportProfileBuilderDefaultValues.INSTANCE.getDEFAULT_DURATION();
        this.mReminderDistance = 1000.0d;
        this.mReminderCalories = 50;
        this.mReminderHint = "";
        this.mReminderDefault = "";
        this.mLapType = AutomaticLap.OFF;
        this.mReminderType = PbTrainingReminder.PbTrainingReminderType.TRAINING_REMINDER_OFF;
        this.mImperialUnits = false;
        this.mLapDistanceListener = new NumberPickerDialog.ValueSelectionListener() {
            @Override
            public void onValueSelected(double value) {
                BasicsLayout.this.mLapDistance = BasicsLayout.this.getDistanceMeters(value, BasicsLayout.this.mImperialUnits);
                BasicsLayout.this.mBuilder.setAutomaticLap(BasicsLayout.this.mLapDistance);
                BasicsLayout.this.updateLapValueField(BasicsLayout.this.mLapType);
            }
        };
        this.mReminderDistanceListener = new NumberPickerDialog.ValueSelectionListener() {
            @Override
            public void onValueSelected(double value) {
                BasicsLayout.this.mReminderDistance = BasicsLayout.this.getDistanceMeters(value, BasicsLayout.this.mImperialUnits);
                BasicsLayout.this.mBuilder.setTrainingReminder(BasicsLayout.this.mReminderDistance, BasicsLayout.this.mReminderDefault);
                BasicsLayout.this.updateReminderValueField(BasicsLayout.this.mReminderType);
            }
        };
        this.mOnLapTypeChanged = new SegmentedSelector.OnValueChangedListener() {
            @Override
            public void valueChanged(int position) {
                BasicsLayout.this.mLapType = BasicsLayout.this.mAutomaticLapTypeList.get(position);
                Logger.debug("BasicsLayout", "Automatic lap type changed to " + BasicsLayout.this.mLapType.name());
                switch (BasicsLayout.this.mLapType) {
                    case DURATION:
                        BasicsLayout.this.mBuilder.setAutomaticLap(BasicsLayout.this.mLapDuration);
                        break;
                    case DISTANCE:
                        BasicsLayout.this.mBuilder.setAutomaticLap(BasicsLayout.this.mLapDistance);
                        break;
                    case LOCATION:
                        BasicsLayout.this.mBuilder.setAutomaticLap(AutomaticLap.LOCATION);
                        break;
                }
                BasicsLayout.this.updateLapValueField(BasicsLayout.this.mLapType);
            }
        };
        this.mOnReminderTypeChanged = new SegmentedSelector.OnValueChangedListener() {
            @Override
            public void valueChanged(int position) {
                BasicsLayout.this.mReminderType = BasicsLayout.REMINDER_TYPE_LIST.get(position);
                Logger.debug("BasicsLayout", "Reminder type changed to " + BasicsLayout.this.mReminderType.name());
                switch (BasicsLayout.this.mReminderType) {
                    case TRAINING_REMINDER_TIME_BASED:
                        BasicsLayout.this.mBuilder.setTrainingReminder(BasicsLayout.this.mReminderDuration, BasicsLayout.this.mReminderDefault);
                        break;
                    case TRAINING_REMINDER_DISTANCE_BASED:
                        BasicsLayout.this.mBuilder.setTrainingReminder(BasicsLayout.this.mReminderDistance, BasicsLayout.this.mReminderDefault);
                        break;
                    case TRAINING_REMINDER_CALORIES_BASED:
                        BasicsLayout.this.mBuilder.setTrainingReminder(BasicsLayout.this.mReminderCalories, BasicsLayout.this.mReminderDefault);
                        break;
                }
                BasicsLayout.this.updateReminderValueField(BasicsLayout.this.mReminderType);
            }
        };
        this.mOnReminderMessageChanged = new TextInputDialog.OnTextChangedListener() {
            @Override
            public void onTextChanged(String text) {
                if (BasicsLayout.this.mBuilder.setTrainingReminderMessage(text)) {
                    BasicsLayout.this.reminderMessageView.setText(text);
                }
            }
        };
        this.mReminderCaloriesChangeListener = new CaloriesPickerDialog.CaloriesListener() {
            @Override
            public void onCaloriesSelected(int calories) {
                BasicsLayout.this.mReminderCalories = calories;
                BasicsLayout.this.mBuilder.setTrainingReminder(BasicsLayout.this.mReminderCalories, BasicsLayout.this.mReminderDefault);
                BasicsLayout.this.updateReminderValueField(BasicsLayout.this.mReminderType);
            }
        };
        this.mLapDurationChangeListener = new DurationSelectDialog.DurationSelectListener() {
            @Override
            public void onDurationSelected(int hours, int minutes, int seconds) {
                BasicsLayout.this.mLapDuration = BasicsLayout.this.getDuration(hours, minutes, seconds);
                BasicsLayout.this.mBuilder.setAutomaticLap(BasicsLayout.this.mLapDuration);
                BasicsLayout.this.updateLapValueField(BasicsLayout.this.mLapType);
            }
        };
        this.mReminderDurationChangeListener = new DurationSelectDialog.DurationSelectListener() {
            @Override
            public void onDurationSelected(int hours, int minutes, int seconds) {
                BasicsLayout.this.mReminderDuration = BasicsLayout.this.getDuration(hours, minutes, seconds);
                BasicsLayout.this.mBuilder.setTrainingReminder(BasicsLayout.this.mReminderDuration, BasicsLayout.this.mReminderDefault);
                BasicsLayout.this.updateReminderValueField(BasicsLayout.this.mReminderType);
            }
        };
        init(context);
    }

    /**
     * When the switch is turned on, the lap type comes from the selector's current position and
     * its stored value is re-sent to the builder. When it is turned off, the builder receives OFF.
     */
    public void onAutoLapSwitchCheckedChanged(SwitchLayout switchLayout, boolean isChecked) {
        Logger.debug("BasicsLayout", "onAutoLapSwitchCheckedChanged to " + isChecked);
        int index = this.lapTypeSelector.getSelectedItem();
        if (isChecked) {
            this.mLapType = this.mAutomaticLapTypeList.get(index);
            switch (this.mLapType) {
                case DURATION:
                    this.mBuilder.setAutomaticLap(this.mLapDuration);
                    break;
                case DISTANCE:
                    this.mBuilder.setAutomaticLap(this.mLapDistance);
                    break;
                case LOCATION:
                    this.mBuilder.setAutomaticLap(AutomaticLap.LOCATION);
                    break;
            }
        } else {
            this.mBuilder.setAutomaticLap(AutomaticLap.OFF);
            this.mLapType = AutomaticLap.OFF;
        }
        // With OFF, updateLapValueField changes nothing, so the value text keeps whatever it last
        // showed.
        updateLapValueField(this.mLapType);
    }

    /**
     * Mirrors the auto-lap switch handler. Turning the switch on re-sends the stored value for the
     * selected reminder type with the default message; turning it off calls
     * setTrainingReminderOff.
     */
    public void onReminderSwitchCheckedChanged(SwitchLayout switchLayout, boolean isChecked) {
        Logger.debug("BasicsLayout", "onAutoReminderSwitchCheckedChanged to " + isChecked);
        int index = this.reminderTypeSelector.getSelectedItem();
        if (isChecked) {
            this.mReminderType = REMINDER_TYPE_LIST.get(index);
            switch (this.mReminderType) {
                case TRAINING_REMINDER_TIME_BASED:
                    this.mBuilder.setTrainingReminder(this.mReminderDuration, this.mReminderDefault);
                    break;
                case TRAINING_REMINDER_DISTANCE_BASED:
                    this.mBuilder.setTrainingReminder(this.mReminderDistance, this.mReminderDefault);
                    break;
                case TRAINING_REMINDER_CALORIES_BASED:
                    this.mBuilder.setTrainingReminder(this.mReminderCalories, this.mReminderDefault);
                    break;
            }
        } else {
            this.mBuilder.setTrainingReminderOff();
            this.mReminderType = PbTrainingReminder.PbTrainingReminderType.TRAINING_REMINDER_OFF;
        }
        updateReminderValueField(this.mReminderType);
    }

    public void onSetReminderMessageClick(View view) {
        // The 1 and 45 are the message length limits, the same values as MIN_MESSAGE_LENGTH and
        // MAX_MESSAGE_LENGTH.
        TextInputDialog dialog = new TextInputDialog(getContext(), this.mOnReminderMessageChanged, 1, 45, R.string.update, true);
        String title = this.reminderMessageView.getText().toString();
        dialog.setHint(this.mReminderHint);
        // The current text is pre-filled only when it is non-empty, so an empty message leaves the
        // dialog showing mReminderHint.
        if (!title.isEmpty()) {
            dialog.setText(title);
        }
        dialog.show();
    }

    @Override
    public void seekBarSelectionChanged(int selection) {
        Logger.debug("BasicsLayout", "Training sound selection changed to " + selection);
        // Selections outside 0..3 are logged but ignored, so the builder's volume stays unchanged.
        if (selection >= 0 && selection < VOLUME_VALUES.length) {
            this.mBuilder.setVolume(VOLUME_VALUES[selection]);
        }
    }

    /**
     * Entry point that binds the view to a builder and device. It must be called before any user
     * interaction, because every handler relies on mBuilder.
     */
    public void updateContent(BasicSettingsBuilder builder, UserDevice userDevice) {
        this.mBuilder = builder;
        // 8 and 0 are View.GONE and View.VISIBLE. Each section starts hidden and is shown only
        // when the device reports support for it.
        int autoLapDataVisible = 8;
        int reminderDataVisible = 8;
        int soundDataVisible = 8;
        DeviceFeatures features = userDevice.getFeatures();
        if (features.supportsAutomaticLaps()) {
            updateAutomaticLap(features);
            // Auto-lap also stays hidden when the device supports laps but none of the three lap
            // kinds, which leaves the list empty.
            autoLapDataVisible = this.mAutomaticLapTypeList.isEmpty() ? 8 : 0;
        }
        if (features.supportsTrainingReminder()) {
            reminderDataVisible = 0;
            updateTrainingReminder();
        }
        if (features.supportsTrainingSounds()) {
            soundDataVisible = 0;
            // Turns the stored volume into a seek bar step. For example, a stored 50 selects step
            // 2.
            this.volumeSeekBarLayout.setSelection(getSelectionFromVolume(this.mBuilder.getVolume()));
        }
        // Visibility is applied after the update calls, so these values override the switch
        // visibility set inside updateAutomaticLap.
        this.autoLapSwitch.setVisibility(autoLapDataVisible);
        this.reminderSwitch.setVisibility(reminderDataVisible);
        this.volumeSeekBarLayout.setVisibility(soundDataVisible);
        this.soundLabelView.setVisibility(soundDataVisible);
    }

    /**
     * Opens the editor for the current lap type. LOCATION and OFF have no editable value, so a tap
     * does nothing for them.
     */
    void onLapValueClick(View view) {
        switch (this.mLapType) {
            case DURATION:
                new DurationSelectDialog(getContext(), this.mLapDurationChangeListener, 10, this.mLapDuration.getHours(), this.mLapDuration.getMinutes(), this.mLapDuration.getSeconds()).show();
                return;
            case DISTANCE:
                showDistanceSelectDialog(this.mLapDistanceListener, this.mLapDistance);
                return;
            default:
                return;
        }
    }

    /**
     * Opens the editor for the current reminder type, using the stored value as the starting
     * point. The calorie picker is capped at 100, the same value as MAX_CALORIES.
     */
    void onReminderValueClick(View view) {
        switch (this.mReminderType) {
            case TRAINING_REMINDER_TIME_BASED:
                new DurationSelectDialog(getContext(), this.mReminderDurationChangeListener, 1, this.mReminderDuration.getHours(), this.mReminderDuration.getMinutes(), this.mReminderDuration.getSeconds()).show();
                return;
            case TRAINING_REMINDER_DISTANCE_BASED:
                showDistanceSelectDialog(this.mReminderDistanceListener, this.mReminderDistance);
                return;
            case TRAINING_REMINDER_CALORIES_BASED:
                new CaloriesPickerDialog(getContext(), this.mReminderCaloriesChangeListener, this.mReminderCalories, 100).show();
                return;
            // OFF opens no dialog.
            default:
                return;
        }
    }

    /**
     * Loads the stored auto-lap settings into the cached fields, then rebuilds the device's lap
     * type list in the fixed order duration, distance, location.
     */
    private void updateAutomaticLap(DeviceFeatures deviceFeatures) {
        int selectionIndex = 0;
        int storedButtonVisibility = 8;
        Types.PbAutoLapSettings autoLapSettings = this.mBuilder.getAutoLapSettings();
        this.mLapDistance = this.mBuilder.getAutoLapDistance(autoLapSettings);
        this.mLapDuration = this.mBuilder.getAutoLapDuration(autoLapSettings);
        this.mLapType = AutomaticLap.toModel(autoLapSettings.getAutomaticLap());
        this.mAutomaticLapTypeList.clear();
        if (deviceFeatures.supportsAutomaticLapsByDuration()) {
            this.mAutomaticLapTypeList.add(AutomaticLap.DURATION);
        }
        if (deviceFeatures.supportsAutomaticLapsByDistance()) {
            this.mAutomaticLapTypeList.add(AutomaticLap.DISTANCE);
        }
        if (deviceFeatures.supportsAutomaticLapsByLocation()) {
            this.mAutomaticLapTypeList.add(AutomaticLap.LOCATION);
            // The switch's info glyph is shown only when lapping by location is supported.
            storedButtonVisibility = 0;
        }
        if (!this.mAutomaticLapTypeList.isEmpty()) {
            int size = this.mAutomaticLapTypeList.size();
            String[] lapTypes = new String[size];
            for (int cnt = 0; cnt < size; cnt++) {
                lapTypes[cnt] = getAutoLapTypeText(this.mAutomaticLapTypeList.get(cnt));
            }
            // If the stored type is offered, the switch is checked and the selector points at it.
            // Otherwise (for example a stored OFF) the switch is unchecked and index 0 is shown.
            // Example: with distance and location supported, the list is [DISTANCE, LOCATION]; a
            // stored DISTANCE gives index 0 with the switch on, and a stored OFF gives index -1,
            // so the switch is off while the selector still shows DISTANCE.
            int index = this.mAutomaticLapTypeList.indexOf(this.mLapType);
            if (index >= 0) {
                selectionIndex = index;
                this.autoLapSwitch.setChecked(true);
            } else {
                this.autoLapSwitch.setChecked(false);
            }
            // Items are replaced before the selection is set, because the item count depends on
            // the device.
            this.lapTypeSelector.setItems(selectionIndex, lapTypes);
            this.lapTypeSelector.setSelectedItem(selectionIndex);
            // The value field is filled for the selected item, not for mLapType, so a turned-off
            // lap still shows the first type's stored value.
            updateLapValueField(this.mAutomaticLapTypeList.get(selectionIndex));
            this.autoLapSwitch.setInfoGlyphVisibility(storedButtonVisibility);
            return;
        }
        // Reached only when the device supports none of the lap kinds.
        this.autoLapSwitch.setVisibility(8);
    }

    /**
     * Loads the stored reminder into the cached fields and selects its type. An off or unlisted
     * type leaves the switch unchecked and the selector on duration (index 0), whose stored value
     * is shown.
     */
    private void updateTrainingReminder() {
        int selectionIndex = 0;
        PbTrainingReminder reminder = this.mBuilder.getTrainingReminder();
        this.mReminderDistance = this.mBuilder.getTrainingReminderDistance(reminder);
        this.mReminderDuration = this.mBuilder.getTrainingReminderDuration(reminder);
        this.mReminderCalories = this.mBuilder.getTrainingReminderCalories(reminder);
        this.mReminderType = reminder.getReminderType();
        int index = REMINDER_TYPE_LIST.indexOf(this.mReminderType);
        if (index >= 0) {
            this.reminderSwitch.setChecked(true);
            selectionIndex = index;
        } else {
            this.reminderSwitch.setChecked(false);
        }
        this.reminderTypeSelector.setSelectedItem(selectionIndex);
        updateReminderValueField(REMINDER_TYPE_LIST.get(selectionIndex));
        String message = "";
        // A stored message is shown only if checkReminderText accepts it; otherwise it is treated
        // as empty.
        if (reminder.hasReminderText()) {
            message = reminder.getReminderText().getText();
            if (!this.mBuilder.checkReminderText(message)) {
                message = "";
            }
        }
        // An active reminder with no usable message gets the default text in the builder, while
        // the view stays empty so the message dialog shows the hint.
        if (this.mReminderType != PbTrainingReminder.PbTrainingReminderType.TRAINING_REMINDER_OFF && message.isEmpty()) {
            this.mBuilder.setTrainingReminderMessage(this.mReminderDefault);
        }
        this.reminderMessageView.setText(message);
    }

    /**
     * Inflates the layout into this view, keeps references to its child views and connects the
     * click handlers that open the value and message dialogs.
     */
    private void init(Context context) {
        SportProfileBinding binding = SportProfileBinding.inflate(LayoutInflater.from(context), this);
        this.autoLapSwitch = binding.switchLayout1;
        this.lapValueView = binding.valueText2;
        this.lapTypeSelector = binding.selector1;
        this.reminderSwitch = binding.switchLayout2;
        this.reminderValueView = binding.valueText4;
        this.reminderTypeSelector = binding.selector2;
        this.reminderMessageView = binding.valueText3;
        this.soundLabelView = binding.noteText;
        this.volumeSeekBarLayout = binding.seekBarLayout;
        this.lapValueView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                BasicsLayout.this.onLapValueClick(view);
            }
        });
        this.reminderValueView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                BasicsLayout.this.onReminderValueClick(view);
            }
        });
        this.reminderMessageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                BasicsLayout.this.onSetReminderMessageClick(view);
            }
        });
        // These strings must be loaded before any listener runs, because every reminder value is
        // sent to the builder together with mReminderDefault.
        this.mReminderDefault = context.getString(R.string.remind_me);
        this.mReminderHint = context.getString(R.string.set_reminder_hint);
        this.lapTypeSelector.setOnValueChangedListener(this.mOnLapTypeChanged);
        this.reminderTypeSelector.setOnValueChangedListener(this.mOnReminderTypeChanged);
        // The label order must match REMINDER_TYPE_LIST, because a selector position is used
        // directly as an index into it.
        this.reminderTypeSelector.setThreeItemsByIndex(context.getString(R.string.duration), context.getString(R.string.distance), context.getString(R.string.calories), 0);
        // The labels and the 0..200 range describe the four seek bar steps, and their selection
        // indexes VOLUME_VALUES in seekBarSelectionChanged.
        this.volumeSeekBarLayout.setLabels(new String[]{context.getString(R.string.volume), context.getString(R.string.medium), context.getString(R.string.auto), context.getString(R.string.high)}, 0, 200);
        this.volumeSeekBarLayout.setOnSeekBarSelectionChangedListener(this);
    }

    /**
     * Label for each lap type offered in the selector. OFF gives an empty string, but it never
     * reaches this method from updateAutomaticLap.
     */
    private String getAutoLapTypeText(AutomaticLap type) {
        Context context = getContext();
        switch (type) {
            case DURATION:
                return context.getString(R.string.duration);
            case DISTANCE:
                return context.getString(R.string.distance);
            case LOCATION:
                return context.getString(R.string.location);
            default:
                return "";
        }
    }

    /**
     * Writes the current value for lapType into lapValueView. LOCATION shows a fixed instruction
     * text, and OFF leaves the text unchanged.
     */
    private void updateLapValueField(AutomaticLap lapType) {
        switch (lapType) {
            case DURATION:
                setDurationValue(this.lapValueView, this.mLapDuration);
                return;
            case DISTANCE:
                setDistanceValue(this.lapValueView, this.mLapDistance);
                return;
            case LOCATION:
                this.lapValueView.setText(R.string.lap_with_finger_display);
                return;
            default:
                return;
        }
    }

    /**
     * Opens the picker in the builder's current unit, starting from the stored meters rounded to
     * one decimal. For example, 1000 m opens at 1.0 in kilometres or 0.6 in miles, with a maximum
     * of MAX_KM or MAX_MILES and a minimum of MIN_DISTANCE.
     */
    private void showDistanceSelectDialog(NumberPickerDialog.ValueSelectionListener valueSelectionListener, double distanceMeters) {
        double distanceKm = distanceMeters / 1000.0d;
        // mImperialUnits is updated here so the listener that receives the result converts it from
        // the same unit.
        this.mImperialUnits = this.mBuilder.isImperialUnits();
        NumberPickerDialog dialog = new NumberPickerDialog(getContext(), valueSelectionListener, this.mImperialUnits ? MathUtils.roundToDecimals(UnitConverter.toMiles(distanceKm), 1) : MathUtils.roundToDecimals(distanceKm, 1), this.mImperialUnits ? MAX_MILES : MAX_KM, MIN_DISTANCE, this.mImperialUnits);
        dialog.show();
    }

    /**
     * Reminder counterpart of updateLapValueField. TRAINING_REMINDER_OFF leaves the text
     * unchanged.
     */
    private void updateReminderValueField(PbTrainingReminder.PbTrainingReminderType reminderType) {
        switch (reminderType) {
            case TRAINING_REMINDER_TIME_BASED:
                setDurationValue(this.reminderValueView, this.mReminderDuration);
                return;
            case TRAINING_REMINDER_DISTANCE_BASED:
                setDistanceValue(this.reminderValueView, this.mReminderDistance);
                return;
            case TRAINING_REMINDER_CALORIES_BASED:
                setCountValue(this.reminderValueView, this.mReminderCalories);
                return;
            default:
                return;
        }
    }

    private void setDurationValue(TextView view, Types.PbDuration duration) {
        // durationFormatter must be non-null by the time any duration field is drawn.
        view.setText(this.durationFormatter.formatPbDuration(duration));
    }

    /**
     * Units are read from the builder on every call, so the text follows the current unit setting.
     * For example, 1500 m shows as 1.5 in metric, or as 0.93 in imperial (1.5 km is about 0.932
     * miles, rounded to two decimals).
     */
    private void setDistanceValue(TextView view, double distanceMeters) {
        Context context = getContext();
        boolean imperialUnits = this.mBuilder.isImperialUnits();
        String unit = imperialUnits ? context.getString(R.string.lb) : context.getString(R.string.sk_units);
        double distanceKm = distanceMeters / 1000.0d;
        double distance = imperialUnits ? UnitConverter.toMiles(distanceKm) : distanceKm;
        view.setText(String.format(context.getString(R.string.distance_and_units_string), Double.valueOf(MathUtils.roundToDecimals(distance, 2)), unit));
    }

    private void setCountValue(TextView view, int calories) {
        // The calorie count is inserted into the one_arg resource format.
        view.setText(String.format(getContext().getString(R.string.one_arg), Integer.valueOf(calories)));
    }

    /**
     * An all-zero selection becomes the default duration, so a zero-length lap or reminder is
     * never stored.
     */
    private Types.PbDuration getDuration(int hours, int mins, int secs) {
        if (hours == 0 && mins == 0 && secs == 0) {
            return SportProfileBuilderDefaultValues.INSTANCE.getDEFAULT_DURATION();
        }
        return DateTimeUtils.buildPbDuration(hours, mins, secs);
    }

    /**
     * Turns a picker value into meters rounded to 0.1 m. For example, 2.5 miles becomes 4.02336
     * km, then 4023.36 m, rounded to 4023.4.
     */
    private double getDistanceMeters(double distance, boolean isImperial) {
        if (isImperial) {
            distance = UnitConverter.milesToKilometers(distance);
        }
        double distance2 = MathUtils.roundToDecimals(distance * 1000.0d, 1);
        // A result that rounds to zero is replaced by 1000 m, so a zero distance is never sent to
        // the builder.
        if (distance2 == 0.0d) {
            return 1000.0d;
        }
        return distance2;
    }

    // Maps a stored volume value to the matching seek bar step.
    private int getSelectionFromVolume(int volume) {
        // Each bound is an inclusive upper limit: 0 or less gives step 0, 1 to 33 gives 1, 34 to
        // 66 gives 2, and anything above 66 gives 3. Each entry of VOLUME_VALUES therefore maps
        // back to its own step; for example, 66 gives 2 and 99 gives 3.
        if (volume <= 0) {
            return 0;
        }
        if (volume <= 33) {
            return 1;
        }
        if (volume <= 66) {
            return 2;
        }
        return 3;
    }
}
