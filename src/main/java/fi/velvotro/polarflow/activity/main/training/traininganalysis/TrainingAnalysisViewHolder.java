/*
 * Holds direct references to the views of the training analysis screen, so callers can fill them
 * without repeated lookups. The constructor binds the annotated fields against the root of a
 * TrainingAnalysisBinding. It then builds the derived pieces in a fixed order: the
 * feeling-and-notes layout with its keep-asking switch, the training-benefit toggle, four info
 * rows, the graph selectors, the energy-nutrient holder, and four training-load rows with per-row
 * styling. Each nested holder class binds its own annotated fields on one row view. unbind()
 * releases the outer annotated fields.
 */
package fi.velvotro.polarflow.activity.main.training.traininganalysis;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.activity.main.activity.view.HorizontalBarChart;
import fi.velvotro.polarflow.activity.main.training.SwimmingMetricsLayout;
import fi.velvotro.polarflow.activity.main.training.tests.ActionHubLayout;
import fi.velvotro.polarflow.view.CenteredGridLayout;
import fi.velvotro.polarflow.view.ExpandableView;
import fi.velvotro.polarflow.view.FeelingAndNotesLayout;
import fi.velvotro.polarflow.view.MoreLessToggleView;
import fi.velvotro.polarflow.view.MultiSportSelectionView;
import fi.velvotro.polarflow.view.SegmentedSelector;
import fi.velvotro.polarflow.view.ToggleVisibilityLinearLayout;
import fi.velvotro.polarflow.view.TrainingAnalysisAltitudeGraph;
import fi.velvotro.polarflow.view.TrainingAnalysisGraph;
import fi.velvotro.polarflow.view.TrainingAnalysisHillSplitterView;
import fi.velvotro.polarflow.view.TrainingAnalysisLapView;
import fi.velvotro.polarflow.view.TrainingAnalysisManualLengthSwimmingView;
import fi.velvotro.polarflow.view.TrainingAnalysisSummaryEnergyNutrientsBarGraph;
import fi.velvotro.polarflow.view.TrainingAnalysisSummaryEnergyNutrientsGraph;
import fi.velvotro.polarflow.view.ValueUnitView;
import fi.velvotro.polarflow.view.custom.FiveBallsView;
import fi.velvotro.polarflow.view.custom.PolarGlyphView;

import fi.velvotro.polarflow.activity.main.training.traininganalysis.TrainingAnalysisBinding;
import userdata.UserData2;

public class TrainingAnalysisViewHolder {

    /**
     * Groups the energy-nutrient summary: a total-calories label and a bar graph bound by
     * annotation, a graph supplied by the caller, and percentage labels for carbs, protein and
     * fat, each taken from its own item layout.
     */
    public static class EnergyNutrientsViewHolder {
        public final View container;
        @BindView(R.ViewIds.training_analysis_summary_energy_nutrients_total_calories)
        TextView totalCalories;
        @BindView(R.ViewIds.training_analysis_summary_energy_nutrients_bar_graph)
        TrainingAnalysisSummaryEnergyNutrientsBarGraph barGraph;
        /**
         * Not annotated; the outer holder passes in the graph view it has already bound, so no
         * second lookup is made.
         */
        TrainingAnalysisSummaryEnergyNutrientsGraph graphView;
        final TextView carbsView;
        final TextView proteinView;
        final TextView fatView;

        EnergyNutrientsViewHolder(View container, View viewItems, TrainingAnalysisSummaryEnergyNutrientsGraph graphView) {
            this.container = container;
            this.graphView = graphView;
            // Binding runs against viewItems, not container, so the total-calories and bar-graph
            // ids must sit inside the items view.
            ButterKnife.bind(this, viewItems);
            this.carbsView = bindValueItem(R.ViewIds.training_analysis_summary_energy_nutrients_carbs,
                    R.string.carbs,
                    R.color.training_analysis_summary_energy_nutrients_carbs,
                    viewItems);
            this.proteinView = bindValueItem(R.ViewIds.training_analysis_summary_energy_nutrients_protein,
                    R.string.protein,
                    R.color.training_analysis_summary_energy_nutrients_protein,
                    viewItems);
            this.fatView = bindValueItem(R.ViewIds.training_analysis_summary_energy_nutrients_fat,
                    R.string.fat,
                    R.color.training_analysis_summary_energy_nutrients_fat,
                    viewItems);
        }

        /**
         * Every nutrient item repeats the same child ids, so the title, glyph and percentage views
         * are searched inside the one item found by id, not across all of viewItems. If id is
         * absent, item is null and the next lookup throws NullPointerException. For the carbs
         * call, the title becomes R.string.carbs, the glyph is tinted with the carbs color
         * resolved through ContextCompat, and the item's percentage TextView is returned and
         * stored as carbsView.
         */
        private TextView bindValueItem(int id, int labelString, int labelColor, View viewItems) {
            final View item = viewItems.findViewById(id);
            final TextView name = item.findViewById(R.ViewIds.training_analysis_summary_energy_nutrients_value_title_text);
            final PolarGlyphView glyph = item.findViewById(R.ViewIds.training_analysis_summary_energy_nutrients_value_item_glyph);
            glyph.setGlyphTextColor(ContextCompat.getColor(viewItems.getContext(), labelColor));
            name.setText(labelString);
            return item.findViewById(R.ViewIds.training_analysis_summary_energy_nutrients_value_item_percentage);
        }
    }

    /**
     * Wraps one labelled info row; the type label is fixed at construction, and result or one of
     * the two value views is filled later through the public fields.
     */
    public static class InfoRowViewHolder {
        public final View rowView;
        @BindView(R.ViewIds.training_analysis_info_result)
        public TextView result;
        @BindView(R.ViewIds.training_analysis_info_value_unit_view)
        public ValueUnitView valueUnitView;
        @BindView(R.ViewIds.training_analysis_info_value_text_view)
        public TextView valueTextView;
        @BindView(R.ViewIds.training_analysis_info_type)
        public TextView type;

        public InfoRowViewHolder(View rowView, int typeTextResId) {
            // bind must come first, since type is null until it runs; the row must contain every
            // annotated id or binding fails.
            ButterKnife.bind(this, rowView);
            this.rowView = rowView;
            type.setText(typeTextResId);
            // Compares the label resource id, so no other label has this effect. INVISIBLE keeps
            // the divider's space in the layout, and the row must contain bottom_divider or
            // findViewById returns null and this call throws.
            if (typeTextResId == R.string.summary_activity_training_benefit) {
                // the training benefit row hides its bottom divider
                rowView.findViewById(R.ViewIds.bottom_divider).setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Like InfoRowViewHolder, plus a five-ball load indicator, a glyph for the load type and a
     * trailing glyph.
     */
    public static class TrainingLoadProRowViewHolder {
        public final View rowView;
        @BindView(R.ViewIds.training_load_pro_result)
        public TextView result;
        @BindView(R.ViewIds.training_load_pro_value_unit_view)
        public ValueUnitView valueUnitView;
        @BindView(R.ViewIds.training_load_pro_value_text_view)
        public TextView valueTextView;
        @BindView(R.ViewIds.training_load_pro_type)
        public TextView type;
        @BindView(R.ViewIds.training_load_pro_type_glyph)
        PolarGlyphView typeGlyph;
        @BindView(R.ViewIds.training_load_pro_five_balls_view)
        public FiveBallsView balls;
        @BindView(R.ViewIds.training_load_pro_three_dots_glyph)
        public PolarGlyphView moreGlyph;

        public TrainingLoadProRowViewHolder(View rowView, int typeStringResId, int glyphResId) {
            ButterKnife.bind(this, rowView);
            this.rowView = rowView;
            type.setText(typeStringResId);
            // glyphResId names a string resource holding the glyph text; zero or any lower value
            // means no glyph, as for the perceived and RPE rows that pass 0.
            if (glyphResId > 0) {
                typeGlyph.setVisibility(View.VISIBLE);
                typeGlyph.setGlyph(rowView.getResources().getString(glyphResId));
            } else {
                // INVISIBLE rather than GONE keeps the glyph's space in the layout.
                typeGlyph.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * The switch means "keep asking" while the stored flag means "disabled", so the value is
     * negated: checking the switch stores false, and unchecking it stores true.
     */
    private static void onKeepAskingChanged(final CompoundButton buttonView, final boolean isChecked) {
        UserData2.getInstance().setKeepAskingDisabled(!isChecked);
    }

    /**
     * The screen's data binding; its root is the view that every annotated field is looked up
     * under.
     */
    public final TrainingAnalysisBinding binding;
    /**
     * Returned by ButterKnife.bind on the root and kept so unbind() can release the outer
     * annotated fields.
     */
    private final Unbinder unbinder;

    @BindView(R.ViewIds.feeling_expandable_view)
    ExpandableView feelingExpandableView;
    @BindView(R.ViewIds.graph_expandable_view)
    ExpandableView graphExpandableView;
    @BindView(R.ViewIds.grid_expandable_view)
    ExpandableView gridExpandableView;
    @BindView(R.ViewIds.manual_length_swimming_expandable_view)
    ExpandableView manualLengthSwimmingExpandableView;
    @BindView(R.ViewIds.map_lap_expandable_view)
    ExpandableView mapLapExpandableView;
    @BindView(R.ViewIds.performance_test_expandable_view)
    ExpandableView performanceTestExpandableView;
    @BindView(R.ViewIds.swimming_expandable_view)
    ExpandableView swimmingExpandableView;
    @BindView(R.ViewIds.strength_training_expandable_view)
    ExpandableView strengthTrainingExpandableView;
    @BindView(R.ViewIds.training_load_pro_expandable_view)
    ExpandableView trainingLoadProExpandableView;
    @BindView(R.ViewIds.training_analysis_action_hub)
    public ActionHubLayout actionHubLayout;
    @BindView(R.ViewIds.date)
    public TextView dateView;
    public final TrainingAnalysisGraph singleSummaryGraph;
    /**
     * Taken straight from the data binding rather than by id lookup, and left non-final.
     */
    MultiSportSelectionView multiSportSelectionView;
    @BindView(R.ViewIds.source_device)
    public TextView sourceDeviceView;
    @BindView(R.ViewIds.training_analysis_progress)
    public ProgressBar spinner;
    @BindView(R.ViewIds.sport_icon)
    public PolarGlyphView sportIconView;
    @BindView(R.ViewIds.sport_name)
    public TextView sportNameView;
    @BindView(R.ViewIds.target_name)
    public TextView targetNameView;
    @BindView(R.ViewIds.target_type)
    public TextView targetTypeView;
    @BindView(R.ViewIds.training_analysis_training_benefit)
    public MoreLessToggleView trainingBenefitView;
    @BindView(R.ViewIds.training_load_pro_estimate_load_button)
    public Button trainingLoadProEstimateButton;
    @BindView(R.ViewIds.training_load_pro_estimate_load_divider)
    public View trainingLoadProEstimateDivider;
    @BindView(R.ViewIds.training_analysis_header)
    public View trainingAnalysisHeader;
    /**
     * Built by hand in the constructor from row views found under the scroll view, or, for the
     * benefit row, from trainingBenefitView's toggle view.
     */
    public final InfoRowViewHolder trainingBenefitInfo;
    public final InfoRowViewHolder trainingLoadInfo;
    public final InfoRowViewHolder runningIndexInfo;
    public final InfoRowViewHolder targetResultInfo;
    @BindView(R.ViewIds.training_analysis_graph)
    public View trainingAnalysisGraphView;
    public final SegmentedSelector graphSelector;

    @BindView(R.ViewIds.training_analysis_summary_grid)
    public CenteredGridLayout summaryGrid;
    /**
     * Found inside feelingAndNotesLayout, which the constructor inflates rather than finding it in
     * the screen layout.
     */
    public final Switch keepAskingSwitch;
    public final FeelingAndNotesLayout feelingAndNotesLayout;
    @BindView(R.ViewIds.training_analysis_summary_energy_nutrients_graph_container)
    public ToggleVisibilityLinearLayout energyNutrientsGraphContainer;

    public final EnergyNutrientsViewHolder energyNutrients;

    @BindView(R.ViewIds.training_analysis_graph_container)
    public LinearLayout graphContainer;
    @BindView(R.ViewIds.training_analysis_swimming_layout)
    public SwimmingMetricsLayout swimmingLayout;
    @BindView(R.ViewIds.training_analysis_zones)
    public HorizontalBarChart trainingZones;
    @BindView(R.ViewIds.training_analysis_hills_view)
    public TrainingAnalysisHillSplitterView hillsView;
    @BindView(R.ViewIds.training_analysis_hill_splitter_view)
    public LinearLayout hillSplitterContainer;
    @BindView(R.ViewIds.training_analysis_hill_splitter_zones)
    public HorizontalBarChart hillSplitterZones;
    @BindView(R.ViewIds.training_analysis_hill_splitter_altitude_graph)
    public TrainingAnalysisAltitudeGraph hillsAltitudeLayout;
    @BindView(R.ViewIds.training_analysis_map_lap_container)
    public LinearLayout mapLapContainer;
    public final SegmentedSelector mapLapHillSelector;
    @BindView(R.ViewIds.training_analysis_map_layout)
    public LinearLayout mapLayout;
    @BindView(R.ViewIds.training_analysis_lap_view)
    public TrainingAnalysisLapView lapView;
    @BindView(R.ViewIds.training_analysis_manual_length_swimming_view)
    public TrainingAnalysisManualLengthSwimmingView manualLengthSwimmingView;
    @BindView(R.ViewIds.training_analysis_summary_energy_nutrients_items)
    public View trainingAnalysisEnergyNutrientsItems;
    @BindView(R.ViewIds.training_analysis_summary_energy_nutrients_graph)
    public TrainingAnalysisSummaryEnergyNutrientsGraph trainingAnalysisEnergyNutrientsGraphView;
    @BindView(R.ViewIds.strength_training_container)
    public LinearLayout strengthTrainingContainer;
    @BindView(R.ViewIds.running_test_result_main)
    public RelativeLayout perfTestMain;
    @BindView(R.ViewIds.running_test_result_list)
    public RecyclerView perfTestResultList;
    @BindView(R.ViewIds.training_load_pro_container)
    public LinearLayout trainingLoadProContainer;
    /**
     * One row each for cardio, muscle, perceived and RPE load. The constructor gives each row its
     * label and optional glyph, and tints the balls of the first three.
     */
    public final TrainingLoadProRowViewHolder cardioLoadRow;
    public final TrainingLoadProRowViewHolder muscleLoadRow;
    public final TrainingLoadProRowViewHolder perceivedLoadRow;
    public final TrainingLoadProRowViewHolder rpeLoadRow;

    /**
     * The order matters throughout: the data-binding field is read first, ButterKnife then fills
     * the annotated fields, and every later step uses those fields or looks up rows under the
     * scroll view.
     */
    public TrainingAnalysisViewHolder(TrainingAnalysisBinding binding) {
        this.binding = binding;
        multiSportSelectionView = binding.sportSelectionView;

        // Row views are searched under the nested binding's scroll view; each row id must be
        // present there, or the row holder receives null and its bind fails.
        final View scrollView = binding.binding.scrollView;
        // Must run before any annotated field is touched; a missing or mistyped id fails here.
        unbinder = ButterKnife.bind(this, binding.getRoot());

        feelingExpandableView.setFooterBackgroundColor(ContextCompat.getColor(binding.getRoot().getContext(), R.color.generic_gray_background));
        feelingExpandableView.setMoreLessTextResourceId(R.string.session_feedback_heading);

        // feelingExpandableView is passed only as the parent for layout parameters; with
        // attachToRoot false the layout is not added to the view tree here, so it has to be added
        // elsewhere to appear.
        feelingAndNotesLayout = (FeelingAndNotesLayout) LayoutInflater.from(binding.getRoot().getContext())
                .inflate(R.layout.training_analysis_feeling_and_notes, feelingExpandableView, false);

        // the switch shows the inverse of the stored "don't ask" setting
        keepAskingSwitch = feelingAndNotesLayout.findViewById(R.ViewIds.session_keep_asking_switch);
        // The initial state is set before the listener is attached, so loading the stored value
        // does not write it straight back through onKeepAskingChanged.
        keepAskingSwitch.setChecked(!UserData2.getInstance().isKeepAskingDisabled());
        keepAskingSwitch.setOnCheckedChangeListener(TrainingAnalysisViewHolder::onKeepAskingChanged);

        // The footer uses the gray background color and a height of R.dimen.divider_size converted
        // to pixels.
        trainingBenefitView.setFooter(
                ContextCompat.getColor(binding.getRoot().getContext(), R.color.generic_gray_background),
                binding.getRoot().getContext().getResources().getDimensionPixelSize(R.dimen.divider_size));

        trainingBenefitView.setUseElevation(false);
        // trainingBenefitInfo below binds the info-row ids on getToggleView(), so the toggle view
        // must provide them.
        trainingBenefitView.setToggleLayoutResource(R.layout.training_analysis_info_row);
        trainingBenefitView.setInitialSelection(false);
        trainingBenefitView.setContent(R.layout.training_benefit_feedback);

        trainingLoadInfo = new InfoRowViewHolder(scrollView.findViewById(R.ViewIds.training_analysis_training_load),
                R.string.training_analysis_training_load);

        runningIndexInfo = new InfoRowViewHolder(scrollView.findViewById(R.ViewIds.training_analysis_running_index),
                R.string.training_analysis_running_index);

        // Passing summary_activity_training_benefit is also what makes InfoRowViewHolder hide this
        // row's bottom divider.
        trainingBenefitInfo = new InfoRowViewHolder(trainingBenefitView.getToggleView(),
                R.string.summary_activity_training_benefit);

        targetResultInfo = new InfoRowViewHolder(scrollView.findViewById(R.ViewIds.training_analysis_training_target_vs_result),
                R.string.training_target_compare_title_duration);

        // Both lookups are scoped to the already bound graph view; findViewById returns null if an
        // id is not found there.
        graphSelector = trainingAnalysisGraphView.findViewById(R.ViewIds.training_analysis_graph_selector);
        singleSummaryGraph = trainingAnalysisGraphView.findViewById(R.ViewIds.single_training_summary_graph);

        // Hands over the bound container, the item block and the graph; the nested holder then
        // binds its own annotated fields inside the item block.
        energyNutrients = new EnergyNutrientsViewHolder(energyNutrientsGraphContainer,
                trainingAnalysisEnergyNutrientsItems,
                trainingAnalysisEnergyNutrientsGraphView);

        // Scoped to the bound map-lap container, as the graph selector is scoped to the graph view
        // above.
        mapLapHillSelector = mapLapContainer.findViewById(R.ViewIds.training_analysis_map_lap_hill_selector);

        // The cardio and muscle rows get glyphs from R.string.glyph_heartrate and
        // R.string.glyph_power. The perceived and RPE rows pass 0, which
        // TrainingLoadProRowViewHolder treats as no glyph and hides.
        cardioLoadRow = new TrainingLoadProRowViewHolder(scrollView.findViewById(R.ViewIds.training_load_pro_cardio_load),
                R.string.cardio_load,
                R.string.glyph_heartrate);

        muscleLoadRow = new TrainingLoadProRowViewHolder(scrollView.findViewById(R.ViewIds.training_load_pro_muscle_load),
                R.string.training_load_pro_muscle_load, R.string.glyph_power);
        perceivedLoadRow = new TrainingLoadProRowViewHolder(scrollView.findViewById(R.ViewIds.training_load_pro_perceived_load),
                R.string.training_load_pro_perceived_load, 0);
        rpeLoadRow = new TrainingLoadProRowViewHolder(scrollView.findViewById(R.ViewIds.training_load_pro_rpe),
                R.string.training_load_pro_your_estimate, 0);

        // Only three rows get an active ball color; the RPE row's balls are hidden below instead.
        cardioLoadRow.balls.setActiveBallsColor(R.color.red_balls);
        muscleLoadRow.balls.setActiveBallsColor(R.color.orange_balls);
        perceivedLoadRow.balls.setActiveBallsColor(R.color.yellow_balls);


        // The RPE row shows its value through valueUnitView and hides the plain text view, whose
        // space stays reserved because it is INVISIBLE.
        rpeLoadRow.valueUnitView.setVisibility(View.VISIBLE);
        rpeLoadRow.valueTextView.setVisibility(View.INVISIBLE);

        rpeLoadRow.balls.setVisibility(View.INVISIBLE);
        // The trailing glyph is hidden on the muscle and perceived rows; it is not changed here on
        // the cardio and RPE rows.
        muscleLoadRow.moreGlyph.setVisibility(View.INVISIBLE);
        perceivedLoadRow.moreGlyph.setVisibility(View.INVISIBLE);

    }

    /**
     * Delegates to the unbinder kept from the constructor's bind on the root view.
     */
    public void unbind() {
        unbinder.unbind();
    }
}
