/*
 * Circular progress card comparing a week's logged duration or distance with a
 * SeasonPlanningItem's weekly budget. setData stores a SummaryData and redraws at once through
 * updateViews. updateViews picks a branch by type, writes the value and budget texts, then colours
 * and fills the ring from the completion ratio. The duration formatter and the unit preference
 * come from an application-level Hilt entry point.
 */
package fi.velvotro.polarflow.activity.main.training.trainingdiary;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import app.binding.CircleProgressPanelBinding;
import app.units.UnitConverter;

import fi.velvotro.polarflow.BaseApplication;
import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.core.utils.DurationFormatter;
import fi.velvotro.polarflow.data.seasonplanning.SeasonPlanningItem;
import fi.velvotro.polarflow.data.userpreferences_data.UserPreferencesObserver;

import dagger.hilt.android.EntryPointAccessors;

import androidx.core.content.ContextCompat;

public class SeasonPlanningSummaryView extends LinearLayout {
    /**
     * Resolved when the view is constructed, so BaseApplication.appContext must already be set by
     * then.
     */
    private final SummaryDependencies provider = EntryPointAccessors.fromApplication(BaseApplication.appContext,
            SummaryDependencies.class);
    private CircleProgressPanelBinding binding;
    private SummaryData data;

    public SeasonPlanningSummaryView(Context context) {
        super(context);

        initBinding();
    }

    private void initBinding() {
        final LayoutInflater inflater = LayoutInflater.from(getContext());
        binding = CircleProgressPanelBinding.inflate(inflater, this, true);
    }

    private void updateViews() {
        // share of the weekly budget done; 1 when no budget is set
        double completion = 0;

        // With null data nothing is touched, so the previous contents stay on screen.
        if (data != null) {
            if (data.type == PlanningSummaryType.DURATION) {
                DurationFormatter formatter = provider.getDurationFormatter();
                binding.glyph.setGlyph(getResources().getText(R.string.glyph_duration));
                binding.fifthText.setText(R.string.SeasonPlanning_Summary_Duration_Description);
                // Hours become milliseconds: 2.5 h times 3,600,000 gives 9,000,000 ms.
                binding.secondText.setText(formatter.formatMillis((long) (data.durationHours * 3600000)));
                binding.fourthText.setText(formatter.formatMillis((long) (data.planningItem.getWeeklyBudgetDuration() * 3600000)));
                // Example: 3 h done against a 4 h budget gives 0.75; a budget of 0 or less counts
                // as complete.
                completion = data.planningItem.getWeeklyBudgetDuration() > 0 ?
                        data.durationHours / data.planningItem.getWeeklyBudgetDuration() : 1;
            } else if (data.type == PlanningSummaryType.DISTANCE) {
                binding.glyph.setGlyph(getResources().getText(R.string.glyph_distance));
                binding.fifthText.setText(R.string.SeasonPlanning_Summary_Distance_Description);

                String distanceText;
                String weeklyBudgetText;
                // The preference is read on every redraw, so a unit change shows on the next
                // setData.
                if (provider.getUserPreferencesObserver().latest().getUseImperialUnits()) {
                    // Kilometres times 1000 gives metres: 12.5 km is passed as 12500.
                    distanceText =
                            UnitConverter.formatMiles((float) (data.distanceKm * 1000)) + getContext().getString(R.string.Unit_Miles);
                    weeklyBudgetText = UnitConverter.formatMiles((float) (data.planningItem.getWeeklyBudgetDistance() * 1000)) +
                            getContext().getString(R.string.Unit_Miles);
                } else {
                    distanceText =
                            UnitConverter.formatKilometers((float) (data.distanceKm * 1000)) + getContext().getString(R.string.JUMPTEST_SUMMARY_CM);
                    weeklyBudgetText =
                            UnitConverter.formatKilometers((float) (data.planningItem.getWeeklyBudgetDistance() * 1000)) +
                                    getContext().getString(R.string.JUMPTEST_SUMMARY_CM);
                }

                binding.fourthText.setText(weeklyBudgetText);
                binding.secondText.setText(distanceText);
                completion = data.planningItem.getWeeklyBudgetDistance() > 0 ?
                        data.distanceKm / data.planningItem.getWeeklyBudgetDistance() : 1;
            }

            // A ratio of 1 or more, including the no-budget case, turns ring and value text to the
            // error colour. A type matching neither branch leaves completion at 0 and lands here
            // with the normal colour.
            if (completion < 1) {
                binding.progress.setCircleColorResource(R.color.SeasonPlanning_Card_GoalToGo);
                binding.secondText.setTextColor(Color.BLACK);
            } else {
                binding.progress.setCircleColorResource(R.color.text_error);
                binding.secondText.setTextColor(ContextCompat.getColor(getContext(), R.color.text_error));
            }

            // Rounded percentage with no upper cap: 1.234 becomes 123, 0.756 becomes 76.
            binding.progress.setCircleProgress((int) Math.round(completion * 100));
        }
    }

    public void setData(SummaryData data) {
        this.data = data;
        updateViews();
    }

    /**
     * Selects which branch of updateViews fills the texts; null matches neither.
     */
    public enum PlanningSummaryType {
        DURATION,
        DISTANCE
    }

    /**
     * Fetched through EntryPointAccessors, so the application component must provide both getters.
     */
    public interface SummaryDependencies {
        DurationFormatter getDurationFormatter();

        UserPreferencesObserver getUserPreferencesObserver();
    }

    /**
     * durationHours is divided by getWeeklyBudgetDuration and distanceKm by
     * getWeeklyBudgetDistance, so each must use its budget's unit. planningItem must be non-null
     * for either type.
     */
    public static class SummaryData {
        PlanningSummaryType type;
        SeasonPlanningItem planningItem;
        double durationHours;
        double distanceKm;
    }

}
