/*
 * Wires a TrainingAnalysisViewHolder to the views of its inflated layout and later releases them.
 * The constructor looks up each of the holder's view fields by resource ID inside the given source
 * view and stores the result straight into the holder's fields. unbind sets those same fields back
 * to null. The binding keeps its own reference to the holder as the marker of whether it is still
 * bound, so the constructor must run before unbind, and unbind may run only once per binding.
 */
package fi.velvotro.polarflow.activity.main.training.traininganalysis;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.activity.main.activity.view.HorizontalBarChart;
import fi.velvotro.polarflow.activity.main.training.SwimmingMetricsLayout;
import fi.velvotro.polarflow.activity.main.training.tests.ActionHubLayout;
import fi.velvotro.polarflow.view.CenteredGridLayout;
import fi.velvotro.polarflow.view.ExpandableView;
import fi.velvotro.polarflow.view.MoreLessToggleView;
import fi.velvotro.polarflow.view.ToggleVisibilityLinearLayout;
import fi.velvotro.polarflow.view.TrainingAnalysisAltitudeGraph;
import fi.velvotro.polarflow.view.TrainingAnalysisHillSplitterView;
import fi.velvotro.polarflow.view.TrainingAnalysisLapView;
import fi.velvotro.polarflow.view.TrainingAnalysisManualLengthSwimmingView;
import fi.velvotro.polarflow.view.TrainingAnalysisSummaryEnergyNutrientsGraph;
import fi.velvotro.polarflow.view.custom.PolarGlyphView;

/**
 * Implements ButterKnife's Unbinder so a caller can keep one object that undoes every assignment
 * the constructor made.
 */
public class TrainingAnalysisViewHolder_ViewBinding implements Unbinder
{
    /**
     * Holder whose fields this binding writes; it becomes null once unbind has run, which is how a
     * second unbind call is detected.
     */
    private TrainingAnalysisViewHolder target;

    /**
     * Each lookup searches the source view's hierarchy for one ID. ButterKnife's required lookups
     * throw IllegalStateException when the ID is missing, and the typed ones also throw when the
     * found view is not of the requested class; the quoted field description goes into the
     * message. A layout lacking any of these IDs therefore fails part way through, with the
     * earlier fields already assigned. No assignment here depends on another, so the order is
     * free.
     */
    public TrainingAnalysisViewHolder_ViewBinding(TrainingAnalysisViewHolder target, View source)
    {
        this.target = target;

        // Stored as a plain View with no cast, so any view type works under this ID; only its
        // presence is checked.
        target.trainingAnalysisHeader = Utils
                .findRequiredView(source, R.id.training_analysis_header, "field 'trainingAnalysisHeader'");
        target.actionHubLayout = Utils
                .findRequiredViewAsType(source, R.id.training_analysis_action_hub, "field 'actionHubLayout'", ActionHubLayout.class);
        // The performance test container and its result list are required like every other field,
        // so any layout given to this binding must contain them.
        target.perfTestMain = Utils.findRequiredViewAsType(source, R.id.running_test_result_main, "field 'perfTestMain'", RelativeLayout.class);
        target.perfTestResultList = Utils
                .findRequiredViewAsType(source, R.id.running_test_result_list, "field 'perfTestResultList'", RecyclerView.class);
        // The IDs sport_icon, sport_name and date are also looked up by the feedback and RPE load
        // bindings, each in its own source view.
        target.sportIconView = Utils.findRequiredViewAsType(source, R.id.sport_icon, "field 'sportIconView'", PolarGlyphView.class);
        target.sportNameView = Utils.findRequiredViewAsType(source, R.id.sport_name, "field 'sportNameView'", TextView.class);
        target.targetTypeView = Utils.findRequiredViewAsType(source, R.id.target_type, "field 'targetTypeView'", TextView.class);
        target.targetNameView = Utils.findRequiredViewAsType(source, R.id.target_name, "field 'targetNameView'", TextView.class);
        target.dateView = Utils.findRequiredViewAsType(source, R.id.date, "field 'dateView'", TextView.class);
        // Nine fields here, including the manual length swimming and performance test ones further
        // down, are typed as ExpandableView. Changing a section's wrapper class in the layout to
        // something else makes its cast fail.
        target.feelingExpandableView = Utils
                .findRequiredViewAsType(source, R.id.feeling_expandable_view, "field 'feelingExpandableView'", ExpandableView.class);
        target.gridExpandableView = Utils.findRequiredViewAsType(source, R.id.grid_expandable_view, "field 'gridExpandableView'", ExpandableView.class);
        target.graphExpandableView = Utils
                .findRequiredViewAsType(source, R.id.graph_expandable_view, "field 'graphExpandableView'", ExpandableView.class);
        target.mapLapExpandableView = Utils
                .findRequiredViewAsType(source, R.id.map_lap_expandable_view, "field 'mapLapExpandableView'", ExpandableView.class);
        target.swimmingExpandableView = Utils
                .findRequiredViewAsType(source, R.id.swimming_expandable_view, "field 'swimmingExpandableView'", ExpandableView.class);
        target.trainingLoadProExpandableView = Utils
                .findRequiredViewAsType(source, R.id.training_load_pro_expandable_view, "field 'trainingLoadProExpandableView'", ExpandableView.class);
        target.strengthTrainingExpandableView = Utils
                .findRequiredViewAsType(source, R.id.strength_training_expandable_view, "field 'strengthTrainingExpandableView'", ExpandableView.class);
        target.sourceDeviceView = Utils.findRequiredViewAsType(source, R.id.source_device, "field 'sourceDeviceView'", TextView.class);
        target.trainingBenefitView = Utils
                .findRequiredViewAsType(source, R.id.training_analysis_training_benefit, "field 'trainingBenefitView'", MoreLessToggleView.class);
        target.spinner = Utils.findRequiredViewAsType(source, R.id.training_analysis_progress, "field 'spinner'", ProgressBar.class);
        target.summaryGrid = Utils
                .findRequiredViewAsType(source, R.id.training_analysis_summary_grid, "field 'summaryGrid'", CenteredGridLayout.class);
        target.swimmingLayout = Utils.findRequiredViewAsType(source, R.id.training_analysis_swimming_layout, "field 'swimmingLayout'", SwimmingMetricsLayout.class);
        target.graphContainer = Utils
                .findRequiredViewAsType(source, R.id.training_analysis_graph_container, "field 'graphContainer'", LinearLayout.class);
        // The energy and nutrients group has a ToggleVisibilityLinearLayout container, a typed
        // graph and an untyped items view, and all three are required.
        target.energyNutrientsGraphContainer = Utils
                .findRequiredViewAsType(source, R.id.training_analysis_summary_energy_nutrients_graph_container, "field 'energyNutrientsGraphContainer'", ToggleVisibilityLinearLayout.class);
        // Untyped like the header, so the layout may place any View subclass under this ID.
        target.trainingAnalysisGraphView = Utils.findRequiredView(source, R.id.training_analysis_graph, "field 'trainingAnalysisGraphView'");
        target.trainingAnalysisEnergyNutrientsGraphView = Utils
                .findRequiredViewAsType(source, R.id.training_analysis_summary_energy_nutrients_graph, "field 'trainingAnalysisEnergyNutrientsGraphView'", TrainingAnalysisSummaryEnergyNutrientsGraph.class);
        target.trainingAnalysisEnergyNutrientsItems = Utils.findRequiredView(source, R.id.training_analysis_summary_energy_nutrients_items, "field 'trainingAnalysisEnergyNutrientsItems'");
        // trainingZones and hillSplitterZones share the HorizontalBarChart type but are separate
        // views looked up by different IDs.
        target.trainingZones = Utils.findRequiredViewAsType(source, R.id.training_analysis_zones, "field 'trainingZones'", HorizontalBarChart.class);
        target.mapLapContainer = Utils.findRequiredViewAsType(source, R.id.training_analysis_map_lap_container, "field 'mapLapContainer'", LinearLayout.class);
        target.lapView = Utils.findRequiredViewAsType(source, R.id.training_analysis_lap_view, "field 'lapView'", TrainingAnalysisLapView.class);
        target.mapLayout = Utils.findRequiredViewAsType(source, R.id.training_analysis_map_layout, "field 'mapLayout'", LinearLayout.class);
        target.trainingLoadProContainer = Utils
                .findRequiredViewAsType(source, R.id.training_load_pro_container, "field 'trainingLoadProContainer'", LinearLayout.class);
        target.strengthTrainingContainer = Utils
                .findRequiredViewAsType(source, R.id.strength_training_container, "field 'strengthTrainingContainer'", LinearLayout.class);
        // The estimate button must be a Button. The divider below it is untyped, so any View works
        // there.
        target.trainingLoadProEstimateButton = Utils
                .findRequiredViewAsType(source, R.id.training_load_pro_estimate_load_button, "field 'trainingLoadProEstimateButton'", Button.class);
        target.trainingLoadProEstimateDivider = Utils.findRequiredView(source, R.id.training_load_pro_estimate_load_divider, "field 'trainingLoadProEstimateDivider'");
        target.manualLengthSwimmingExpandableView = Utils
                .findRequiredViewAsType(source, R.id.manual_length_swimming_expandable_view, "field 'manualLengthSwimmingExpandableView'", ExpandableView.class);
        target.manualLengthSwimmingView = Utils
                .findRequiredViewAsType(source, R.id.training_analysis_manual_length_swimming_view, "field 'manualLengthSwimmingView'", TrainingAnalysisManualLengthSwimmingView.class);
        // The hill splitter group is an altitude graph, a zone chart, a hills view and a container
        // field. The container is looked up by the ID training_analysis_hill_splitter_view but
        // typed as LinearLayout.
        target.hillsAltitudeLayout = Utils
                .findRequiredViewAsType(source, R.id.training_analysis_hill_splitter_altitude_graph, "field 'hillsAltitudeLayout'", TrainingAnalysisAltitudeGraph.class);
        target.hillSplitterZones = Utils
                .findRequiredViewAsType(source, R.id.training_analysis_hill_splitter_zones, "field 'hillSplitterZones'", HorizontalBarChart.class);
        target.hillsView = Utils.findRequiredViewAsType(source, R.id.training_analysis_hills_view, "field 'hillsView'", TrainingAnalysisHillSplitterView.class);
        target.hillSplitterContainer = Utils
                .findRequiredViewAsType(source, R.id.training_analysis_hill_splitter_view, "field 'hillSplitterContainer'", LinearLayout.class);
        target.performanceTestExpandableView = Utils
                .findRequiredViewAsType(source, R.id.performance_test_expandable_view, "field 'performanceTestExpandableView'", ExpandableView.class);
    }

    /**
     * Drops the holder's view references so the views can be collected once nothing else holds
     * them. A second call throws IllegalStateException.
     */
    @Override
    public void unbind()
    {
        // Copied to a local because the field is cleared before the holder's fields are reset.
        TrainingAnalysisViewHolder target = this.target;
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields so the binding no longer references the holder and any later
        // unbind fails at the check above.
        this.target = null;

        // Nulls every field the constructor set, in the same order. A field added to the
        // constructor needs a matching line here, or the holder keeps that view after unbinding.
        target.trainingAnalysisHeader = null;
        target.actionHubLayout = null;
        target.perfTestMain = null;
        target.perfTestResultList = null;
        target.sportIconView = null;
        target.sportNameView = null;
        target.targetTypeView = null;
        target.targetNameView = null;
        target.dateView = null;
        target.feelingExpandableView = null;
        target.gridExpandableView = null;
        target.graphExpandableView = null;
        target.mapLapExpandableView = null;
        target.swimmingExpandableView = null;
        target.trainingLoadProExpandableView = null;
        target.strengthTrainingExpandableView = null;
        target.sourceDeviceView = null;
        target.trainingBenefitView = null;
        target.spinner = null;
        target.summaryGrid = null;
        target.swimmingLayout = null;
        target.graphContainer = null;
        target.energyNutrientsGraphContainer = null;
        target.trainingAnalysisGraphView = null;
        target.trainingAnalysisEnergyNutrientsGraphView = null;
        target.trainingAnalysisEnergyNutrientsItems = null;
        target.trainingZones = null;
        target.mapLapContainer = null;
        target.lapView = null;
        target.mapLayout = null;
        target.trainingLoadProContainer = null;
        target.strengthTrainingContainer = null;
        target.trainingLoadProEstimateButton = null;
        target.trainingLoadProEstimateDivider = null;
        target.manualLengthSwimmingExpandableView = null;
        target.manualLengthSwimmingView = null;
        target.hillsAltitudeLayout = null;
        target.hillSplitterZones = null;
        target.hillsView = null;
        target.hillSplitterContainer = null;
        target.performanceTestExpandableView = null;
    }
}
