/*
 * Wraps an inflated training analysis layout and gathers the views the analysis screen fills into
 * small holder objects. The constructor binds a second generated binding onto the same root to
 * reach the summary content. It styles the expandable summary and the more/less toggle from theme
 * attributes, inflates the feeling-and-notes panel and ties its switch to the stored feedback
 * preference. It then builds stat, five-balls and nutrient holders whose labels, colors and
 * visibilities are fixed here. Each holder looks up child views by fixed ids under the root it is
 * given and exposes them as fields for callers to fill.
 */
package fi.velvotro.polarflow.activity.main.training.traininganalysis;

import app.binding.TrainingAnalysisLayoutBinding;
import app.binding.TrainingAnalysisBinding3;
import androidx.core.content.ContextCompat;
import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.db.UserDataRepository;
import fi.velvotro.polarflow.util.ResourceUtils;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import fi.velvotro.polarflow.view.FeelingAndNotesLayout;
import fi.velvotro.polarflow.view.MultiSportSelectionView;
import fi.velvotro.polarflow.view.SegmentedSelector;
import fi.velvotro.polarflow.view.TrainingAnalysisSummaryEnergyNutrientsBarGraph;
import fi.velvotro.polarflow.view.TrainingAnalysisSummaryEnergyNutrientsGraph;
import fi.velvotro.polarflow.view.ValueUnitView;
import fi.velvotro.polarflow.view.custom.FiveBallsView;
import fi.velvotro.polarflow.view.custom.PolarGlyphView;

public class TrainingAnalysisBinding {

    /**
     * Stat holders get their label text when they are built; callers fill only title, value and
     * unit.
     */
    public final StatItemViews firstStat;
    public final StatItemViews secondStat;
    public final StatItemViews toggleStat;
    public final StatItemViews thirdStat;
    /**
     * Five-balls holders whose ball colors and glyph visibility are set at the end of the
     * constructor.
     */
    public final FiveBallsItemViews firstBalls;
    public final FiveBallsItemViews secondBalls;
    public final FiveBallsItemViews thirdBalls;
    public final FiveBallsItemViews fourthBalls;
    public final EnergyNutrientsViews energyNutrients;
    public final Switch feedbackSwitch;
    public final fi.velvotro.polarflow.view.FeelingAndNotesLayout feelingAndNotes;
    public final fi.velvotro.polarflow.view.SegmentedSelector segmentedSelector;
    public final TrainingAnalysisLayoutBinding binding;
    MultiSportSelectionView sportSelectionView;
    /**
     * Binds the same view tree as binding, so both objects refer to the same views rather than to
     * copies.
     */
    TrainingAnalysisBinding3 contentBinding;

    public TrainingAnalysisBinding(TrainingAnalysisLayoutBinding binding) {
        this.binding = binding;
        sportSelectionView = binding.selectionView;

        // Search root for the first, second and third stat and for all four balls items.
        View scrollView = binding.scrollView;
        // bind, not inflate: the summary content already exists under the wrapped root.
        contentBinding = TrainingAnalysisBinding3.bind(binding.getRoot());
        contentBinding.expandableSummary.setFooterBackgroundColor(
                ResourceUtils.resolveThemeAttribute(this.binding.getRoot().getContext(), R.attr.main_stats_cluster_background));
        contentBinding.expandableSummary.setMoreLessTextResourceId(R.string.analysis_training_feedback);
        // Inflated with the expandable summary only as the source of layout parameters;
        // attachToRoot is false, so the panel is not added to any parent here. The cast throws if
        // the layout's root is not a FeelingAndNotesLayout.
        feelingAndNotes = fi.velvotro.polarflow.view.FeelingAndNotesLayout.class.
                cast(LayoutInflater.from(this.binding.getRoot().getContext())
                        .inflate(R.layout.feeling_notes_layout, contentBinding.expandableSummary, false));

        feedbackSwitch = feelingAndNotes.findViewById(R.id.feedback_switch);
        // UI reverses the logic, since Ask again = feedback val.
        feedbackSwitch.setChecked(!UserDataRepository.getInstance().isTrainingFeedbackRatingDoNotAskAgain());
        // Registered after setChecked, so setting the initial state from the preference does not
        // trigger a write back to it.
        feedbackSwitch.setOnCheckedChangeListener((compoundButton, isDoNotAskAgain) ->
                onFeedbackSwitchChanged(compoundButton, isDoNotAskAgain));
        // The second argument is a border width converted from a dimension resource to pixels.
        contentBinding.moreLessToggle.setBackgroundColorAndBorder(
                ResourceUtils.resolveThemeAttribute(
                        this.binding.getRoot()
                                .getContext(),
                        R.attr.main_stats_cluster_background),
                this.binding.getRoot()
                        .getContext()
                        .getResources()
                        .getDimensionPixelSize(R.dimen.collapsed_cluster_border));
        contentBinding.moreLessToggle.setUseElevation(false);
        contentBinding.moreLessToggle.setToggleLayoutResource(R.layout.analysis_partial_avg_speed);
        contentBinding.moreLessToggle.setInitialSelection(false);
        contentBinding.moreLessToggle.setContent(R.layout.more_less_toggle_content);

        // The second argument is the label string resource for each stat.
        firstStat = new StatItemViews(scrollView.findViewById(R.id.first_stat), R.string.midle_distance);
        secondStat = new StatItemViews(scrollView.findViewById(R.id.second_stat), R.string.cluster_training_aerobic_effect);
        // Built on the toggle's own view; passing avg_speed as the label makes StatItemViews hide
        // that item's label layout.
        toggleStat = new StatItemViews(contentBinding.moreLessToggle.getToggleView(), R.string.avg_speed);
        thirdStat = new StatItemViews(scrollView.findViewById(R.id.third_stat), R.string.training_ground_surface);
        // The root is the nutrients toggle, while the caption, bar graph and nutrient items are
        // searched under the speed include's root.
        energyNutrients = new EnergyNutrientsViews(contentBinding.toggleNutrients,
                contentBinding.includeSpeed.getRoot(),
                contentBinding.energyNutrientsGraph);
        segmentedSelector = contentBinding.includeTemperature.selector;

        // The third argument is a string resource used as secondary glyph text; 0 hides the
        // secondary glyph, as for the third and fourth items.
        firstBalls = new FiveBallsItemViews(scrollView.findViewById(R.id.first_balls), R.string.strength_goal, R.string.cluster_training_sensation_title);
        secondBalls = new FiveBallsItemViews(scrollView.findViewById(R.id.second_balls), R.string.zone_intensity_index, R.string.intensity_goal);
        thirdBalls = new FiveBallsItemViews(scrollView.findViewById(R.id.third_balls), R.string.stride_balance, 0);
        fourthBalls = new FiveBallsItemViews(scrollView.findViewById(R.id.fourth_balls), R.string.ascent_max_speed, 0);
        firstBalls.balls.setActiveBallsColor(R.color.interruption_block);
        secondBalls.balls.setActiveBallsColor(R.color.aerobic_effect);
        thirdBalls.balls.setActiveBallsColor(R.color.write_feedback_background_dark);
        // The fourth item shows only a value; INVISIBLE keeps the unit and balls taking up their
        // space, so the layout stays aligned with the other items.
        fourthBalls.valueView.setVisibility(View.VISIBLE);
        fourthBalls.unitView.setVisibility(View.INVISIBLE);
        fourthBalls.balls.setVisibility(View.INVISIBLE);
        secondBalls.glyph.setVisibility(View.INVISIBLE);
        thirdBalls.glyph.setVisibility(View.INVISIBLE);
    }

    /**
     * The second parameter receives the switch's checked state, and the stored flag is its
     * negation: turning the switch on stores false and turning it off stores true. compoundButton
     * is not used.
     */
    private static void onFeedbackSwitchChanged(CompoundButton compoundButton, boolean isDoNotAskAgain) {
        UserDataRepository.getInstance().setTrainingFeedbackRatingDoNotAskAgain(!isDoNotAskAgain);
    }

    /**
     * The root of the wrapped analysis layout.
     */
    public View getRoot() {
        return binding.getRoot();
    }

    /**
     * Holds the energy-nutrient views: one value text for each of the three nutrients, a caption,
     * a bar graph and a separate graph view.
     */
    public static class EnergyNutrientsViews {
        public final View root;
        final TextView firstNutrient;
        final TextView secondNutrient;
        final TextView thirdNutrient;
        TextView caption;
        TrainingAnalysisSummaryEnergyNutrientsBarGraph barGraph;
        TrainingAnalysisSummaryEnergyNutrientsGraph graph;

        /**
         * graph comes from the caller, caption and barGraph are found under content, and root is
         * kept only as a field.
         */
        EnergyNutrientsViews(View root, View content, TrainingAnalysisSummaryEnergyNutrientsGraph energyNutrientsGraph) {
            this.root = root;
            graph = energyNutrientsGraph;
            caption = content.findViewById(R.id.cluster_headline);
            barGraph = content.findViewById(R.id.energy_nutrients_graph);

            firstNutrient = bindNutrientItem(R.id.nutrient_carbohydrates_item, R.string.carbohydrates_short, R.color.training_analysis_macro_distribution_carbohydrates, content);
            secondNutrient = bindNutrientItem(R.id.nutrient_protein_item, R.string.protein_short, R.color.training_analysis_macro_distribution_protein, content);
            thirdNutrient = bindNutrientItem(R.id.nutrient_fat_item, R.string.fat_short, R.color.training_analysis_macro_distribution_fat, content);
        }

        /**
         * Works for any nutrient despite its parameter names: stat is the item's id, the second
         * value is the label string resource and the third is the glyph color resource. It returns
         * the item's value view so the caller can write the amount later.
         */
        private TextView bindNutrientItem(int stat, int carbohydrates_short, int training_analysis_macro_distribution_carbohydrates, View content) {
            View item = content.findViewById(stat);
            TextView label = item.findViewById(R.id.nutrient_item_label);
            PolarGlyphView polarGlyphView = item.findViewById(R.id.nutrient_item_glyph_view);
            polarGlyphView.setGlyphTextColor(ContextCompat.getColor(content.getContext(), training_analysis_macro_distribution_carbohydrates));
            label.setText(carbohydrates_short);
            return item.findViewById(R.id.nutrient_item_value_view);
        }
    }

    /**
     * Holds one five-balls item: title, value, unit, label, the balls view, a main glyph and a
     * secondary glyph.
     */
    public static class FiveBallsItemViews {
        public final View root;
        public TextView titleView;
        public ValueUnitView valueView;
        public TextView unitView;
        public TextView labelView;
        public FiveBallsView balls;
        public PolarGlyphView glyph;
        PolarGlyphView secondaryGlyph;

        /**
         * label is a string resource; icon is a string resource used as glyph text, and any value
         * of 0 or below hides the secondary glyph.
         */
        public FiveBallsItemViews(View rootView, int label, int icon) {
            titleView = rootView.findViewById(R.id.balls_item_title);
            valueView = rootView.findViewById(R.id.balls_item_value_view);
            unitView = rootView.findViewById(R.id.balls_item_unit_view);
            labelView = rootView.findViewById(R.id.balls_item_label);
            balls = rootView.findViewById(R.id.five_balls_view);
            glyph = rootView.findViewById(R.id.balls_item_glyph_view);
            secondaryGlyph = rootView.findViewById(R.id.secondary_glyph);
            root = rootView;

            labelView.setText(label);
            if (icon > 0) {
                secondaryGlyph.setVisibility(View.VISIBLE);
                secondaryGlyph.setGlyph(rootView.getResources().getString(icon));
            } else {
                // INVISIBLE rather than GONE, so items with and without a secondary glyph keep the
                // same layout.
                secondaryGlyph.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Holds one stat item: title, value, unit and label views found under rootView.
     */
    public static class StatItemViews {
        public final View root;
        public TextView titleView;
        public ValueUnitView valueView;
        public TextView unitView;
        public TextView labelView;

        public StatItemViews(View rootView, int label) {
            titleView = rootView.findViewById(R.id.stats_item_title);
            valueView = rootView.findViewById(R.id.stats_item_value_view);
            unitView = rootView.findViewById(R.id.stats_item_unit_view);
            labelView = rootView.findViewById(R.id.stats_item_label);
            root = rootView;

            labelView.setText(label);
            // The label color comes from the item_label_color theme attribute, resolved against
            // the item's own context.
            int colorResId = ResourceUtils.resolveThemeAttribute(rootView.getContext(), R.attr.item_label_color);
            labelView.setTextColor(colorResId);
            // Only the avg_speed label triggers this; in this class that is toggleStat, whose
            // label row is hidden but still takes up space.
            if (label == R.string.avg_speed) {
                rootView.findViewById(R.id.stats_item_label_layout).setVisibility(View.INVISIBLE);
            }
        }
    }
}
