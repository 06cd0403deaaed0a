/*
 * Lets the user set one value for a quick training target: a duration, a distance or a calorie
 * count, chosen by the type passed to newInstance. The current value is held in fields that start
 * from defaults and is shown in a single text view. Tapping the value opens a picker dialog for
 * that type, whose listener stores the new value and refreshes the text.
 * setTrainingSessionTargetValue later copies the held value into a QuickTargetBuilder, converting
 * distances to meters.
 */
package fi.velvotro.polarflow.activity.main.training.trainingtarget;

import android.app.Dialog;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.view.dialog.DurationSelectDialog;
import fi.velvotro.polarflow.activity.main.training.trainingtarget.view.CaloriesSelectDialog;
import fi.velvotro.polarflow.data.EntityManager;
import fi.velvotro.polarflow.data.trainingsessiontarget.QuickTargetBuilder;
import fi.velvotro.polarflow.util.Utils;
import fi.velvotro.polarflow.view.dialog.DecimalSelectDialog;

public class CreateQuickTargetFragment extends Fragment {

    static private final String TARGET_TYPE_ARGUMENT = "quick_target_fragment_target_type";

    TextView mTargetValueTextView;

    /**
     * TARGET_COUNT, and any other value without its own case, falls to the default branch of every
     * switch here and so behaves as a duration target.
     */
    public static final int TARGET_DURATION = 0;
    public static final int TARGET_COUNT = 3;
    public static final int TARGET_DISTANCE = 1;
    public static final int TARGET_CALORIES = 2;

    private static final int DEFAULT_DURATION_MINUTES = 20;
    private static final int DEFAULT_DURATION_SECONDS = 0;
    private static final int DEFAULT_DURATION_HOURS = 0;

    /**
     * The default distance is in the user's display unit, kilometers or miles, not in meters.
     */
    private static final double DEFAULT_DISTANCE = 2.0d;

    private static final int DEFAULT_CALORIES = 200;

    int mTargetType = TARGET_DURATION;
    double mDistance = DEFAULT_DISTANCE;
    int mCalories = DEFAULT_CALORIES;
    int mDurationHours = DEFAULT_DURATION_HOURS;
    int mDurationMinutes = DEFAULT_DURATION_MINUTES;
    int mDurationSeconds = DEFAULT_DURATION_SECONDS;

    public static CreateQuickTargetFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt(TARGET_TYPE_ARGUMENT, type);
        CreateQuickTargetFragment fragment = new CreateQuickTargetFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The type must be read here, before onCreateView, because the view and the click listener
        // both switch on it.
        mTargetType = getArguments().getInt(TARGET_TYPE_ARGUMENT);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.training_target_create_quick_fragment, container, false);
        View valueLayout = view.findViewById(R.id.create_quick_target_value_layout);
        valueLayout.setOnClickListener(mTargetValueOnClickListener);

        mTargetValueTextView = (TextView) view.findViewById(R.id.create_quick_target_value);
        TextView nameTextView = (TextView) view.findViewById(R.id.create_quick_target_value_name);

        switch (mTargetType) {
            case TARGET_DISTANCE:
                String unit =
                        getString(R.string.create_target_unit_distance_metric);
                // Only the unit label follows the preference; mDistance is displayed unchanged.
                if (EntityManager.getCurrentUser().getUserPreferences().isImperialUnits()) {
                    unit = getString(R.string.create_target_unit_distance_imperial);
                }
                mTargetValueTextView.setText(
                        String.format(getString(R.string.create_target_value_distance), mDistance,
                                unit));
                nameTextView.setText(getString(R.string.create_target_type_distance));
                break;
            case TARGET_CALORIES:
                mTargetValueTextView.setText(
                        String.format(getString(R.string.create_target_value_calories), mCalories));
                nameTextView.setText(getString(R.string.create_target_type_calories));
                break;
            default:
                mTargetValueTextView.setText(String.format(getString(R.string.create_target_value_duration),
                        mDurationHours, mDurationMinutes, mDurationSeconds));
                nameTextView.setText(getString(R.string.create_target_type_duration));
                break;
        }
        return view;
    }

    private final View.OnClickListener mTargetValueOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Dialog dialog;
            switch (mTargetType) {
                case TARGET_DISTANCE:
                    // Each dialog starts from the held value, so reopening it shows the user's
                    // last choice.
                    dialog = new DecimalSelectDialog(getContext(), mDistanceChangeListener, mDistance);
                    dialog.show();
                    break;
                case TARGET_CALORIES:
                    dialog = new CaloriesSelectDialog(getContext(), mCaloriesChangeListener,
                            mCalories);
                    dialog.show();
                    break;
                default:
                    dialog = new DurationSelectDialog(getContext(), mDurationChangeListener, 0,
                            mDurationHours, mDurationMinutes, mDurationSeconds);
                    dialog.show();
                    break;
            }
        }
    };

    final CaloriesSelectDialog.OnCaloriesSelectedListener mCaloriesChangeListener = new CaloriesSelectDialog.OnCaloriesSelectedListener() {
        @Override
        public void onCaloriesSelected(int calories) {
            mCalories = calories;
            mTargetValueTextView.setText(
                    String.format(getString(R.string.create_target_value_calories), calories));
        }
    };

    final DecimalSelectDialog.OnValueSelectedListener mDistanceChangeListener = new DecimalSelectDialog.OnValueSelectedListener() {
        @Override
        public void onValueSelected(double distance) {
            // Stored as entered, in the user's unit; conversion to meters happens only in
            // setTrainingSessionTargetValue.
            mDistance = distance;
            String unit =
                    getString(R.string.create_target_unit_distance_metric);
            if (EntityManager.getCurrentUser().getUserPreferences().isImperialUnits()) {
                unit = getString(R.string.create_target_unit_distance_imperial);
            }
            mTargetValueTextView.setText(
                    String.format(getString(R.string.create_target_value_distance), distance, unit));
        }
    };

    final DurationSelectDialog.DurationSelectListener mDurationChangeListener = new DurationSelectDialog.DurationSelectListener() {
        @Override
        public void onDurationSelected(int hours, int minutes, int seconds) {
            mDurationHours = hours;
            mDurationMinutes = minutes;
            mDurationSeconds = seconds;
            mTargetValueTextView.setText(
                    String.format(getContext().getString(R.string.create_target_value_duration),
                            hours, minutes, seconds));
        }
    };

    /**
     * Reads only the held fields, not the view, so it gives the last value chosen in a dialog, or
     * the default if none was chosen.
     */
    public void setTrainingSessionTargetValue(QuickTargetBuilder builder) {
        switch (mTargetType) {
            case TARGET_DISTANCE:
                // Distance is stored in meters
                double distance = mDistance * 1000.0;
                // Metric example: the default 2.0 km becomes 2000 m. For imperial users,
                // Utils.milesToKm first turns the miles into kilometers, and the result is
                // multiplied by 1000.
                if (EntityManager.getCurrentUser().getUserPreferences().isImperialUnits()) {
                    distance = Utils.milesToKm(mDistance) * 1000.0;
                }
                builder.setTarget((float) distance);
                break;
            case TARGET_CALORIES:
                builder.setTarget(mCalories);
                break;
            default:
                // The duration goes to the builder's hours, minutes and seconds overload
                // unchanged; calories above are also passed unchanged.
                builder.setTarget(mDurationHours, mDurationMinutes, mDurationSeconds);
                break;
        }
    }
}
