/*
 * Compound view for one phase row of an interval target, where a segmented selector picks a
 * duration or a distance goal. Tapping the value row opens a duration or distance dialog, and
 * setDuration or setDistance shows the result and reports it to the ValueChangeListener. The
 * constructors inflate the row once via setupViews, and bindPhase must run before loadPhase
 * because only bindPhase sets phaseIndex and the zones view. The distance field holds the builder
 * value divided by 1000 and is multiplied back for the listener; the imperial setting changes only
 * the unit label.
 */
package fi.velvotro.polarflow.activity.main.training.trainingtarget.view;

import android.app.Dialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.activity.main.training.TrainingDurationDialog;
import fi.velvotro.polarflow.data.EntityManager;
import fi.velvotro.polarflow.data.trainingsessiontarget.IntervalTargetBuilder;
import fi.velvotro.polarflow.view.SegmentedSelector;
import fi.velvotro.polarflow.view.dialog.DistanceInputDialog;
import fi.velvotro.remote.representation.protobuf.ExercisePhase;

public class TargetPhaseLayout extends LinearLayout {
    private PhaseZonesLayout zonesLayout;
    private TextView goalValue;
    private TextView goalName;
    private SegmentedSelector goalSelector;
    private ValueChangeListener valueChangeListener;
    private final Context context;

    /**
     * Guards setupViews so the row is added only once.
     */
    private boolean inflated = false;
    private int phaseIndex;
    private int hours = 0;
    private int minutes = 0;
    private int seconds = 0;
    /**
     * Default shown before a distance is bound; sent to the listener as 1000.0.
     */
    private double distance = 1.0;
    private boolean imperialUnits = false;
    /**
     * Set by bindPhase for phase indices 1 and 2; such phases show minutes and seconds only and
     * pass -1 as hours to the duration dialog.
     */
    private boolean noHours = false;
    private RelativeLayout phaseRow;

    public void setValueChangeListener(ValueChangeListener vcl) {
        valueChangeListener = vcl;
    }

    public interface ValueChangeListener {
        void onDurationChanged(int phase, int hour, int minute, int second);

        void onDistanceChanged(int phase, double distance);
    }

    private void setupViews() {
        // In layout edit mode the current user is not read and metric labels are used.
        imperialUnits = !isInEditMode() && EntityManager.getCurrentUser().userPreferences.isImperialUnits();

        if (!inflated) {
            LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Without an inflater the view stays empty and its child view fields stay null.
            if (inflater == null) {
                return;
            }

            View v = inflater.inflate(R.layout.training_target_create_interval_phase, this, false);

            phaseRow = (RelativeLayout)v.findViewById(R.id.phase_list_row);

            goalSelector = v.findViewById(R.id.phase_goal_selector);
            // Index 0, duration, is selected first, so the initial text shows the zero duration.
            goalSelector.setTwoItemsByIndex(context.getString(R.string.create_target_type_duration), context.getString(R.string.create_target_type_distance), 0);
            goalSelector.setOnValueChangedListener(goalSelectionListener);

            v.findViewById(R.id.phase_goal_value_layout).setOnClickListener(valueClickListener);
            goalName = v.findViewById(R.id.phase_goal_value_name);
            goalValue = v.findViewById(R.id.phase_goal_value);

            goalName.setText(context.getString(R.string.create_target_type_duration));
            // Called from the constructors, before bindPhase, so noHours is still false here and
            // the format with hours is used.
            if (noHours) {
                goalValue.setText(String.format(getContext().getString(R.string.create_target_value_duration_no_hours), minutes, seconds));
            } else {
                goalValue.setText(String.format(getContext().getString(R.string.create_target_value_duration), hours, minutes, seconds));
            }

            addView(v);
            inflated = true;
        }
    }

    public TargetPhaseLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        setupViews();
    }

    public TargetPhaseLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setupViews();
    }

    public TargetPhaseLayout(Context context) {
        super(context);
        this.context = context;
        setupViews();
    }

    /**
     * Reads the same builder data as bindPhase into the fields without changing the text or
     * selector or notifying the listener, then hides the goal area.
     */
    public void loadPhase(IntervalTargetBuilder targetBuilder) {
        IntervalTargetBuilder.IntervalPhase phaseData = targetBuilder.getIntervalPhase(phaseIndex);
        if (phaseData != null) {
            if (phaseData.hasDistance()) {
                // Example: a builder distance of 5000 becomes 5.0.
                distance = phaseData.getDistance() / 1000.0;
            } else {
                hours = phaseData.getHours();
                minutes = phaseData.getMinutes();
                seconds = phaseData.getSeconds();
            }
        }
        ExercisePhase.PbPhase zones = targetBuilder.getPhaseProtobuf(phaseIndex);
        if (zones != null) {
            zonesLayout.bindPhase(zones, imperialUnits);
        }
        phaseRow.findViewById(R.id.phase_goal).setVisibility(View.GONE);
    }

    /**
     * The phase number is shown one-based. noHours is set before setDuration so the text uses the
     * right format. A distance phase switches the selector to index 1 and goes through
     * setDistance, and a duration phase through setDuration; both report the value to the
     * listener. A missing phase keeps the current values and text.
     */
    public void bindPhase(int index, IntervalTargetBuilder targetBuilder) {
        phaseIndex = index;
        TextView phaseNumber = (TextView)phaseRow.findViewById(R.id.phase_number);
        phaseNumber.setTextColor(ContextCompat.getColor(getContext(), R.color.brand_red));

        zonesLayout = (PhaseZonesLayout)phaseRow.findViewById(R.id.phase_zones);
        if ((phaseIndex == 1) || (phaseIndex == 2)) {
            noHours = true;
        } else {
            noHours = false;
        }
        phaseNumber.setText(String.valueOf(phaseIndex + 1));

        IntervalTargetBuilder.IntervalPhase phaseData = targetBuilder.getIntervalPhase(phaseIndex);
        if (phaseData != null) {
            if (phaseData.hasDistance()) {
                distance = phaseData.getDistance() / 1000.0;
                goalSelector.setTwoItemsByIndex(context.getString(R.string.create_target_type_duration), context.getString(R.string.create_target_type_distance), 1);
                goalName.setText(context.getString(R.string.create_target_type_distance));
                setDistance(distance);
            } else {
                hours = phaseData.getHours();
                minutes = phaseData.getMinutes();
                seconds = phaseData.getSeconds();
                setDuration(hours, minutes, seconds);
            }
        }
        ExercisePhase.PbPhase zones = targetBuilder.getPhaseProtobuf(phaseIndex);
        if (zones != null) {
            zonesLayout.bindPhase(zones, imperialUnits);
        }
        phaseRow.findViewById(R.id.phase_goal).setVisibility(View.GONE);
    }

    private final OnClickListener valueClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // Selector values other than 0 and 1 open nothing.
            switch (goalSelector.getSelectedItem()) {
            case 0:
                Dialog dialog = new TrainingDurationDialog(getContext(), durationListener, noHours ? -1 : hours, minutes, seconds);
                dialog.show();
                break;
            case 1:
                new DistanceInputDialog(getContext(), distanceListener, distance).show();
                break;
            }
        }
    };

    private final TrainingDurationDialog.DurationSelectedListener durationListener = new TrainingDurationDialog.DurationSelectedListener() {
        @Override
        public void onDurationSelected(int hours, int minutes, int seconds) {
            setDuration(hours, minutes, seconds);
        }
    };

    private final DistanceInputDialog.DistanceSelectedListener distanceListener = new DistanceInputDialog.DistanceSelectedListener() {
        @Override
        public void onValueSelected(double distance) {
            setDistance(distance);
        }
    };

    /**
     * Used for dialog results, for bound phases and when the selector returns to duration, so each
     * of these re-sends the stored duration to the listener with this phase index.
     */
    private void setDuration(int hours, int minutes, int seconds) {
        this.hours = hours;
        this.minutes = minutes;
        this.seconds = seconds;
        if (noHours) {
            goalValue.setText(String.format(getContext().getString(R.string.create_target_value_duration_no_hours), this.minutes, this.seconds));
        } else {
            goalValue.setText(String.format(getContext().getString(R.string.create_target_value_duration), this.hours, this.minutes, this.seconds));
        }
        if (valueChangeListener != null) {
            valueChangeListener.onDurationChanged(phaseIndex, hours, minutes, seconds);
        }
    }

    /**
     * Example: a dialog value of 2.5 is shown as 2.5 with the unit label and reported as 2500.0;
     * imperial units change only the label.
     */
    private void setDistance(double distance) {
        this.distance = distance;
        String unitName = context.getString(R.string.create_target_unit_distance_metric);
        double metres = this.distance * 1000.0;
        if (imperialUnits) {
            unitName = context.getString(R.string.create_target_unit_distance_imperial);
        }
        goalValue.setText(String.format(context.getString(R.string.create_target_value_distance), this.distance, unitName));
        if (valueChangeListener != null) {
            valueChangeListener.onDistanceChanged(phaseIndex, metres);
        }
    }

    private final SegmentedSelector.OnValueChangedListener goalSelectionListener = new SegmentedSelector.OnValueChangedListener() {
        @Override
        public void valueChanged(int value) {
            // Switching the kind re-sends the stored value of that kind, so the listener always
            // holds a value of the selected kind.
            switch (value) {
                case 0:
                    goalName.setText(context.getString(R.string.create_target_type_duration));
                    setDuration(hours, minutes, seconds);
                    break;
                case 1:
                    goalName.setText(context.getString(R.string.create_target_type_distance));
                    setDistance(distance);
                    break;
            }
        }
    };
}
