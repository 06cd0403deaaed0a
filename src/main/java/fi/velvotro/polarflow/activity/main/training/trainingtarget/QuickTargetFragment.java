/*
 * Holds and edits one quick training target of a single kind: duration, distance or calories,
 * chosen by the target type in the fragment arguments. newInstance packs type and mode into the
 * arguments and onCreate reads them back. onCreateView binds the views, zeroes the values in edit
 * mode and renders them. The set-target button opens the picker for the current type, whose
 * listener stores the choice and redraws the value. The owning screen reads the values with
 * buildTargetData or applyToBuilder, writes them with applyTargetData, and calls updateValidity to
 * check them and colour errors.
 */
package fi.velvotro.polarflow.activity.main.training.trainingtarget;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import durationpicker.DurationPickerDialog;
import fi.velvotro.polarflow.R;
import app.picker.CaloriesPickerDialog;
import app.units.UnitConverter;
import fi.velvotro.polarflow.data.trainingsessiontarget.QuickTargetBuilder;
import fi.velvotro.polarflow.models.trainingsessiontarget.QuickTargetData;
import fi.velvotro.polarflow.view.dialog.NumberPickerDialog;

public class QuickTargetFragment extends Fragment {

    /**
     * Target type and mode default to duration and create; onCreate replaces them from the
     * arguments when present.
     */
    private int targetType = TrainingSessionExerciseTargetType.TARGET_DURATION;
    private int mode = TrainingTargetFragmentMode.MODE_CREATE;

    private TextView valueView;
    private TextView captionView;

    private int normalTextColor;
    private int errorTextColor;

    /**
     * Create-mode starting values are 2 distance units, 200 calories and 0:20:00. In imperial mode
     * distanceKm holds miles, the unit shown on screen, and buildTargetData and applyToBuilder
     * convert it back to kilometres.
     */
    private double distanceKm = 2;
    private int calories = 200;

    private int hours = 0;
    private int minutes = 20;
    private int seconds = 0;

    /**
     * Set only by newInstance through setImperial; unlike type and mode it is not stored in the
     * arguments bundle.
     */
    private boolean useImperial = false;

    public static QuickTargetFragment newInstance(
            @TrainingSessionExerciseTargetType final int targetType,
            @TrainingTargetFragmentMode final int fragmentMode, boolean useImperial) {
        final Bundle args = new Bundle();
        args.putInt("quick_target_fragment_target_type", targetType);
        args.putInt("quick_target_fragment_mode", fragmentMode);
        final QuickTargetFragment quickTargetFragment = new QuickTargetFragment();
        quickTargetFragment.setArguments(args);
        quickTargetFragment.setImperial(useImperial);
        return quickTargetFragment;
    }

    private void setImperial(boolean useImperial) {
        this.useImperial = useImperial;
    }

    /**
     * Renders value and caption for this fragment's target type, and any unknown type is drawn as
     * a duration. It returns early when the fragment is not added, since getString needs an
     * attached context.
     */
    private void updateTexts() {
        if(!isAdded())
            return;

        switch (targetType) {
            case TrainingSessionExerciseTargetType.TARGET_DURATION:
            default:
                valueView.setText(String.format(getString(R.string.duration_target_text_format), hours, minutes, seconds));
                captionView.setText(getString(R.string.quick_target_tab_duration));
                break;
            case TrainingSessionExerciseTargetType.TARGET_DISTANCE:

                String unit = getString(R.string.km);
                if (useImperial)
                    unit = getString(R.string.mi);

                // The value is printed in the unit shown, with no conversion here.
                valueView.setText(String.format(getString(R.string.distance_target_text_format), distanceKm, unit));
                captionView.setText(getString(R.string.quick_target_tab_distance));
                break;
            case TrainingSessionExerciseTargetType.TARGET_CALORIES:
                valueView.setText(String.format(getString(R.string.calorie_target_text_format), calories));
                captionView.setText(getString(R.string.quick_target_tab_type_calories));
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing keys fall back to duration and create, the same as the field defaults.
        if (getArguments() != null) {
            this.targetType = getArguments().getInt("quick_target_fragment_target_type", TrainingSessionExerciseTargetType.TARGET_DURATION);
            this.mode = getArguments().getInt("quick_target_fragment_mode", TrainingTargetFragmentMode.MODE_CREATE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.fragment_quick_target, container, false);

        // One listener handles every target type by using the current selection.
        rootView.findViewById(R.id.quick_target_set_target_button).setOnClickListener(editClickListener);

        valueView = rootView.findViewById(R.id.quick_target_text);
        captionView = rootView.findViewById(R.id.quick_target_description);

        // Read from the inflated view so updateValidity can restore the original colour after
        // marking an error.
        normalTextColor = valueView.getCurrentTextColor();

        errorTextColor = getResources().getColor(R.color.colorError, null);

        // Zeroing before updateTexts means the first render shows zeros. updateValidity then
        // reports invalid for every type until a value is picked or applyTargetData fills one in;
        // for example, 0 calories fails the 50 minimum.
        if (mode == TrainingTargetFragmentMode.MODE_EDIT) {
            // In edit mode all values start from zero
            distanceKm = 0;
            calories = 0;
            hours = 0;
            minutes = 0;
            seconds = 0;
        }

        updateTexts();

        return rootView;
    }

    private final View.OnClickListener editClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The dialog is chosen on each click from the current target type and seeded with the
            // stored values, so reopening it starts from the last pick.
            @TrainingSessionExerciseTargetType int type = getTargetType();
            switch (type) {
                case TrainingSessionExerciseTargetType.TARGET_DURATION:
                default:
                    new DurationPickerDialog(getContext(), durationListener, getHours(), getMinutes(), getSeconds()).show();
                    break;
                case TrainingSessionExerciseTargetType.TARGET_DISTANCE:
                    new NumberPickerDialog(getContext(), distanceListener, getDistance()).show();
                    break;
                case TrainingSessionExerciseTargetType.TARGET_CALORIES:
                    new CaloriesPickerDialog(getContext(), calorieListener, getCalories()).show();
                    break;
            }
        }
    };

    /**
     * Each picker listener forwards the picked value to the matching on...Changed method, which
     * stores it and redraws the value text.
     */
    private final CaloriesPickerDialog.CaloriesListener calorieListener = new CaloriesPickerDialog.CaloriesListener() {
        @Override
        public void onCaloriesSelected(int value) {
            onCalorieChanged(value);
        }
    };

    private final NumberPickerDialog.ValueSelectionListener distanceListener = new NumberPickerDialog.ValueSelectionListener() {
        @Override
        public void onValueSelected(double value) {
            onDistanceChanged(value);
        }
    };

    private final DurationPickerDialog.DurationListener durationListener =
            (hours, minutes, seconds) -> onDurationChanged(hours, minutes, seconds);

    private int getCalories() {
        return calories;
    }

    @TrainingSessionExerciseTargetType int getTargetType() {
        return targetType;
    }

    private int getHours() {
        return hours;
    }

    private int getMinutes() {
        return minutes;
    }

    private int getSeconds() {
        return seconds;
    }

    private double getDistance() {
        return distanceKm;
    }

    /**
     * Stores the picked value as is, in the displayed unit, and redraws only the value text. The
     * caption and the error colour stay as they were until updateValidity runs.
     */
    private void onDistanceChanged(double kilometers) {
        distanceKm = kilometers;
        String unit = getString(R.string.km);
        if (useImperial)
            unit = getString(R.string.mi);

        valueView.setText(String.format(getString(R.string.distance_target_text_format), kilometers, unit));
    }

    private void onCalorieChanged(int cal) {
        calories = cal;
        valueView.setText(String.format(getString(R.string.calorie_target_text_format), calories));
    }

    private void onDurationChanged(int hours, int minutes, int seconds) {
        this.hours = hours;
        this.minutes = minutes;
        this.seconds = seconds;
        String text = String.format(requireContext().getString(R.string.duration_target_text_format), hours, minutes, seconds);
        valueView.setText(text);
    }

    /**
     * Converts the stored distance back to kilometres in imperial mode, so the returned distance
     * is in kilometres; unknown types produce a duration target.
     */
    QuickTargetData buildTargetData() {
        QuickTargetData data;

        switch (this.targetType) {
            case TrainingSessionExerciseTargetType.TARGET_DURATION:
            default:
                data = QuickTargetData.Companion.createDurationTarget(hours, minutes, seconds);
                break;
            case TrainingSessionExerciseTargetType.TARGET_DISTANCE:
                double targetDistance = distanceKm;
                if (useImperial)
                    targetDistance = UnitConverter.milesToKilometers(targetDistance);

                data = QuickTargetData.Companion.createDistanceTarget(targetDistance);
                break;
            case TrainingSessionExerciseTargetType.TARGET_CALORIES:
                data = QuickTargetData.Companion.createCalorieTarget(calories);
                break;

        }
        return data;
    }
    /**
     * Switches on the data's own target type, not this fragment's, so it may fill fields this page
     * never shows, while updateTexts still renders this fragment's type. A type outside the three
     * cases changes nothing but the redraw.
     */
    void applyTargetData(QuickTargetData data) {
            switch (data.getVolumeTargetType()) {
                case TARGET_DURATION:
                    hours = data.getDurationHours();
                    minutes = data.getDurationMinutes();
                    seconds = data.getDurationSeconds();
                    break;
                case TARGET_DISTANCE:
                    // Kilometres from the data are turned into miles so the field stays in the
                    // displayed unit, the reverse of the conversion in buildTargetData.
                    if(useImperial)
                        distanceKm = UnitConverter.toMiles(data.getDistanceKm());
                    else
                        distanceKm = data.getDistanceKm();
                    break;
                case TARGET_CALORIES:
                    calories = data.getCalories();
                    break;
            }

        updateTexts();
    }

    /**
     * Follows the same unit rules as buildTargetData, but the distance reaches the builder in
     * metres.
     */
    void applyToBuilder(QuickTargetBuilder builder) {
        switch (targetType) {
            case TrainingSessionExerciseTargetType.TARGET_DURATION:
            default:
                builder.setTarget(hours, minutes, seconds);
                break;
            case TrainingSessionExerciseTargetType.TARGET_DISTANCE:
                // For example, 2.5 km becomes setTarget(2500f); in imperial mode the miles are
                // converted to kilometres first.
                double kmAmount = distanceKm;
                if (useImperial)
                    kmAmount = UnitConverter.milesToKilometers(distanceKm);

                // QuickTargetBuilder expects meters.
                builder.setTarget((float) (kmAmount * 1000));
                break;
            case TrainingSessionExerciseTargetType.TARGET_CALORIES:
                builder.setTarget(calories);
                break;
        }
    }

    /**
     * Checks the stored value for this fragment's type and colours value and caption red when it
     * fails. An unknown type returns true without touching colours.
     */
    boolean updateValidity() {
        boolean valid = true;
        switch(targetType) {
            case TrainingSessionExerciseTargetType.TARGET_DURATION:
                // The total in seconds must be positive: 0:00:30 gives 30 and passes, 0:00:00
                // gives 0 and fails.
                int quickTargetDurationSeconds = hours * 3600 + minutes * 60 + seconds;
                valid = (quickTargetDurationSeconds > 0);
                break;
            case TrainingSessionExerciseTargetType.TARGET_DISTANCE:
                valid = (distanceKm > 0);
                break;
            case TrainingSessionExerciseTargetType.TARGET_CALORIES:
                // Calories need at least 50: 49 fails, 50 passes.
                valid = (calories >= 50);
                break;
            default:
                return true;
        }

        if(valid) {
            valueView.setTextColor(normalTextColor);
            captionView.setTextColor(normalTextColor);
        } else {
            valueView.setTextColor(errorTextColor);
            captionView.setTextColor(errorTextColor);
        }


        return valid;
    }
}
