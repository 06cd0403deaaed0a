/*
 * Binds the training_analysis layout, whose root is a LinearLayout, to forty-two typed public
 * fields: plain views, custom views, and nested bindings for included sub-layouts. Callers either
 * use inflate, which builds the tree and then binds it, or call bind on an existing tree. For an
 * included layout, bind first finds the included root, then hands that view to the nested type's
 * own bind and stores the returned binding rather than the raw view. Any absent id ends the walk
 * with a NullPointerException naming that id, so a returned instance has every field set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.activity.main.activity.view.HorizontalBarChart;
import fi.velvotro.polarflow.activity.main.training.SwimmingMetricsLayout;
import fi.velvotro.polarflow.activity.main.training.tests.ActionHubLayout;
import fi.velvotro.polarflow.view.CenteredGridLayout;
import fi.velvotro.polarflow.view.ExpandableView;
import fi.velvotro.polarflow.view.MoreLessToggleView;
import fi.velvotro.polarflow.view.ToggleVisibilityLinearLayout;
import fi.velvotro.polarflow.view.TrainingAnalysisManualLengthSwimmingView;
import fi.velvotro.polarflow.view.TrainingAnalysisSummaryBodyTemperatureGraph;
import fi.velvotro.polarflow.view.TrainingAnalysisSummaryEnergyNutrientsGraph;

import androidx.viewbinding.ViewBindings;

public final class TrainingAnalysisBinding3 {
   /**
    * The same view is also exposed publicly as footerLayout, because bind passes the cast root for
    * both constructor slots.
    */
   @NonNull
   private final LinearLayout rootView;

   /**
    * bind looks up ids in the same order as the fields are declared here, skipping only
    * footerLayout, so the declaration order shows which missing id would be reported first.
    */
   @NonNull
   public final ExpandableView expandableSummary;

   @NonNull
   public final ExpandableView expandableDetails;

   @NonNull
   public final ExpandableView expandableNotes;

   @NonNull
   public final ExpandableView expandableHeartRate;

   @NonNull
   public final ExpandableView expandableSpeed;

   @NonNull
   public final ExpandableView expandableLaps;

   @NonNull
   public final RecyclerView recyclerView;

   @NonNull
   public final RelativeLayout headerLayout;

   @NonNull
   public final LinearLayout summaryLayout;

   @NonNull
   public final ExpandableView expandableZones;

   @NonNull
   public final ExpandableView expandableRecovery;

   @NonNull
   public final ActionHubLayout actionHub;

   /**
    * Holds the result of TrainingGraphBinding.bind on the included root, not the root view itself,
    * so the included layout's children are reached through this object.
    */
   @NonNull
   public final TrainingGraphBinding includeEffort;

   @NonNull
   public final LinearLayout contentLayout;

   @NonNull
   public final GlyphProgressBinding includeDistance;

   @NonNull
   public final TrainingAnalysisBinding includeCalories;

   @NonNull
   public final TrainingAnalysisManualLengthSwimmingView manualLengthView;

   @NonNull
   public final SegmentedSelectorBinding3 includeTemperature;

   @NonNull
   public final LinearLayout temperatureLayout;

   @NonNull
   public final ProgressBar progressBar;

   @NonNull
   public final Button actionButton;

   /**
    * Not a separate child but the root itself: bind passes the cast root for this parameter, so
    * footerLayout and rootView are one view, and changing it affects the whole layout.
    */
   @NonNull
   public final LinearLayout footerLayout;

   /**
    * ValueUnitBinding2 is used for three fields and ValueGlyphBinding2 for four. Each instance
    * wraps a different included view found by its own id, so the same nested type is bound several
    * times without the instances sharing views.
    */
   @NonNull
   public final ValueUnitBinding2 includeHeader;

   @NonNull
   public final TrainingAnalysisSummaryBodyTemperatureGraph bodyTemperatureGraph;

   @NonNull
   public final ToggleVisibilityLinearLayout toggleEnergy;

   @NonNull
   public final TrainingAnalysisSummaryEnergyNutrientsGraph energyNutrientsGraph;

   @NonNull
   public final ToggleVisibilityLinearLayout toggleNutrients;

   @NonNull
   public final TrainingSummaryEnergyBinding includeSpeed;

   @NonNull
   public final CenteredGridLayout gridLayout;

   @NonNull
   public final SwimmingMetricsLayout swimmingMetrics;

   @NonNull
   public final MoreLessToggleView moreLessToggle;

   @NonNull
   public final ValueUnitBinding2 includeHeartRate;

   @NonNull
   public final ValueUnitBinding2 includeAltitude;

   @NonNull
   public final HorizontalBarChart barChart;

   @NonNull
   public final ValueGlyphBinding2 includeZones;

   @NonNull
   public final LinearLayout chartLayout;

   @NonNull
   public final Button secondaryButton;

   /**
    * Typed as a bare View, so bind only checks that a view with this id exists and expects no
    * particular subclass.
    */
   @NonNull
   public final View spacer;

   @NonNull
   public final ExpandableView expandableChart;

   @NonNull
   public final ValueGlyphBinding2 includeLap1;

   @NonNull
   public final ValueGlyphBinding2 includeLap2;

   @NonNull
   public final ValueGlyphBinding2 includeLap3;

   /**
    * Only bind calls this private constructor. It passes arguments by position, and many
    * neighbouring parameters share a type, so a swapped pair would still compile. Adding or moving
    * a field means changing this list and the call in bind together.
    */
   private TrainingAnalysisBinding3(@NonNull LinearLayout rootView,
       @NonNull ExpandableView expandableSummary, @NonNull ExpandableView expandableDetails,
       @NonNull ExpandableView expandableNotes, @NonNull ExpandableView expandableHeartRate,
       @NonNull ExpandableView expandableSpeed, @NonNull ExpandableView expandableLaps,
       @NonNull RecyclerView recyclerView, @NonNull RelativeLayout headerLayout,
       @NonNull LinearLayout summaryLayout, @NonNull ExpandableView expandableZones,
       @NonNull ExpandableView expandableRecovery, @NonNull ActionHubLayout actionHub,
       @NonNull TrainingGraphBinding includeEffort, @NonNull LinearLayout contentLayout,
       @NonNull GlyphProgressBinding includeDistance,
       @NonNull TrainingAnalysisBinding includeCalories,
       @NonNull TrainingAnalysisManualLengthSwimmingView manualLengthView,
       @NonNull SegmentedSelectorBinding3 includeTemperature,
       @NonNull LinearLayout temperatureLayout, @NonNull ProgressBar progressBar,
       @NonNull Button actionButton, @NonNull LinearLayout footerLayout,
       @NonNull ValueUnitBinding2 includeHeader,
       @NonNull TrainingAnalysisSummaryBodyTemperatureGraph bodyTemperatureGraph,
       @NonNull ToggleVisibilityLinearLayout toggleEnergy,
       @NonNull TrainingAnalysisSummaryEnergyNutrientsGraph energyNutrientsGraph,
       @NonNull ToggleVisibilityLinearLayout toggleNutrients,
       @NonNull TrainingSummaryEnergyBinding includeSpeed, @NonNull CenteredGridLayout gridLayout,
       @NonNull SwimmingMetricsLayout swimmingMetrics,
       @NonNull MoreLessToggleView moreLessToggle, @NonNull ValueUnitBinding2 includeHeartRate,
       @NonNull ValueUnitBinding2 includeAltitude, @NonNull HorizontalBarChart barChart,
       @NonNull ValueGlyphBinding2 includeZones, @NonNull LinearLayout chartLayout,
       @NonNull Button secondaryButton, @NonNull View spacer,
       @NonNull ExpandableView expandableChart, @NonNull ValueGlyphBinding2 includeLap1,
       @NonNull ValueGlyphBinding2 includeLap2, @NonNull ValueGlyphBinding2 includeLap3) {
      // Assignments only; no null checks happen here, because all of them are done in bind before
      // this runs.
      this.rootView = rootView;
      this.expandableSummary = expandableSummary;
      this.expandableDetails = expandableDetails;
      this.expandableNotes = expandableNotes;
      this.expandableHeartRate = expandableHeartRate;
      this.expandableSpeed = expandableSpeed;
      this.expandableLaps = expandableLaps;
      this.recyclerView = recyclerView;
      this.headerLayout = headerLayout;
      this.summaryLayout = summaryLayout;
      this.expandableZones = expandableZones;
      this.expandableRecovery = expandableRecovery;
      this.actionHub = actionHub;
      this.includeEffort = includeEffort;
      this.contentLayout = contentLayout;
      this.includeDistance = includeDistance;
      this.includeCalories = includeCalories;
      this.manualLengthView = manualLengthView;
      this.includeTemperature = includeTemperature;
      this.temperatureLayout = temperatureLayout;
      this.progressBar = progressBar;
      this.actionButton = actionButton;
      this.footerLayout = footerLayout;
      this.includeHeader = includeHeader;
      this.bodyTemperatureGraph = bodyTemperatureGraph;
      this.toggleEnergy = toggleEnergy;
      this.energyNutrientsGraph = energyNutrientsGraph;
      this.toggleNutrients = toggleNutrients;
      this.includeSpeed = includeSpeed;
      this.gridLayout = gridLayout;
      this.swimmingMetrics = swimmingMetrics;
      this.moreLessToggle = moreLessToggle;
      this.includeHeartRate = includeHeartRate;
      this.includeAltitude = includeAltitude;
      this.barChart = barChart;
      this.includeZones = includeZones;
      this.chartLayout = chartLayout;
      this.secondaryButton = secondaryButton;
      this.spacer = spacer;
      this.expandableChart = expandableChart;
      this.includeLap1 = includeLap1;
      this.includeLap2 = includeLap2;
      this.includeLap3 = includeLap3;
   }

   @NonNull
   public static TrainingAnalysisBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
      // The inflater never attaches the view itself. When it attaches, it returns the parent, and
      // bind must receive the LinearLayout root, so attaching is done by the addView below, which
      // needs a non-null parent.
      View root = inflater.inflate(R.layout.training_analysis, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
   }

   /**
    * Lookups search below rootView. Forty-one ids are checked in all, and their order decides
    * which one the exception names when several are missing.
    */
   @NonNull
   public static TrainingAnalysisBinding3 bind(@NonNull View rootView) {
      // A missing view leaves the block with its id set for the error message.
      int id;
      missingId: {
        id = R.id.expandableSummary;
        ExpandableView expandableSummary = ViewBindings.findChildViewById(rootView, R.id.expandableSummary);
        // The first gap ends the walk: if expandableSummary is found but expandableDetails is
        // absent, id holds R.id.expandableDetails and the remaining thirty-nine lookups never run.
        if (expandableSummary == null) {
          break missingId;
        }

        id = R.id.expandableDetails;
        ExpandableView expandableDetails = ViewBindings.findChildViewById(rootView, R.id.expandableDetails);
        if (expandableDetails == null) {
          break missingId;
        }

        id = R.id.expandableNotes;
        ExpandableView expandableNotes = ViewBindings.findChildViewById(rootView, R.id.expandableNotes);
        if (expandableNotes == null) {
          break missingId;
        }

        id = R.id.expandableHeartRate;
        ExpandableView expandableHeartRate = ViewBindings.findChildViewById(rootView, R.id.expandableHeartRate);
        if (expandableHeartRate == null) {
          break missingId;
        }

        id = R.id.expandableSpeed;
        ExpandableView expandableSpeed = ViewBindings.findChildViewById(rootView, R.id.expandableSpeed);
        if (expandableSpeed == null) {
          break missingId;
        }

        id = R.id.expandableLaps;
        ExpandableView expandableLaps = ViewBindings.findChildViewById(rootView, R.id.expandableLaps);
        if (expandableLaps == null) {
          break missingId;
        }

        id = R.id.recyclerView;
        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recyclerView);
        if (recyclerView == null) {
          break missingId;
        }

        id = R.id.headerLayout;
        RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, R.id.headerLayout);
        if (headerLayout == null) {
          break missingId;
        }

        id = R.id.summaryLayout;
        LinearLayout summaryLayout = ViewBindings.findChildViewById(rootView, R.id.summaryLayout);
        if (summaryLayout == null) {
          break missingId;
        }

        id = R.id.expandableZones;
        ExpandableView expandableZones = ViewBindings.findChildViewById(rootView, R.id.expandableZones);
        if (expandableZones == null) {
          break missingId;
        }

        id = R.id.expandableRecovery;
        ExpandableView expandableRecovery = ViewBindings.findChildViewById(rootView, R.id.expandableRecovery);
        if (expandableRecovery == null) {
          break missingId;
        }

        id = R.id.actionHub;
        ActionHubLayout actionHub = ViewBindings.findChildViewById(rootView, R.id.actionHub);
        if (actionHub == null) {
          break missingId;
        }

        id = R.id.includeEffort;
        // Held as a plain View because only the id's presence is checked here; the included
        // layout's own type is left to TrainingGraphBinding.bind.
        View includeEffort = ViewBindings.findChildViewById(rootView, R.id.includeEffort);
        if (includeEffort == null) {
          break missingId;
        }
        // The nested binding is built at once, before the walk moves on to contentLayout, so any
        // exception raised inside that bind surfaces ahead of later outer lookups.
        TrainingGraphBinding binding_includeEffort = TrainingGraphBinding.bind(includeEffort);

        id = R.id.contentLayout;
        LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, R.id.contentLayout);
        if (contentLayout == null) {
          break missingId;
        }

        id = R.id.includeDistance;
        View includeDistance = ViewBindings.findChildViewById(rootView, R.id.includeDistance);
        if (includeDistance == null) {
          break missingId;
        }
        GlyphProgressBinding binding_includeDistance = GlyphProgressBinding.bind(includeDistance);

        id = R.id.includeCalories;
        View includeCalories = ViewBindings.findChildViewById(rootView, R.id.includeCalories);
        if (includeCalories == null) {
          break missingId;
        }
        TrainingAnalysisBinding binding_includeCalories = TrainingAnalysisBinding.bind(includeCalories);

        id = R.id.manualLengthView;
        TrainingAnalysisManualLengthSwimmingView manualLengthView = ViewBindings.findChildViewById(rootView, R.id.manualLengthView);
        if (manualLengthView == null) {
          break missingId;
        }

        id = R.id.includeTemperature;
        View includeTemperature = ViewBindings.findChildViewById(rootView, R.id.includeTemperature);
        if (includeTemperature == null) {
          break missingId;
        }
        SegmentedSelectorBinding3 binding_includeTemperature = SegmentedSelectorBinding3.bind(includeTemperature);

        id = R.id.temperatureLayout;
        LinearLayout temperatureLayout = ViewBindings.findChildViewById(rootView, R.id.temperatureLayout);
        if (temperatureLayout == null) {
          break missingId;
        }

        id = R.id.progressBar;
        ProgressBar progressBar = ViewBindings.findChildViewById(rootView, R.id.progressBar);
        if (progressBar == null) {
          break missingId;
        }

        id = R.id.actionButton;
        Button actionButton = ViewBindings.findChildViewById(rootView, R.id.actionButton);
        if (actionButton == null) {
          break missingId;
        }

        // The cast comes after the first twenty-one lookups. A root that is not a LinearLayout
        // fails with ClassCastException only if all of those succeeded; if one is missing, its
        // NullPointerException comes first.
        LinearLayout rootView_ = (LinearLayout) rootView;

        id = R.id.includeHeader;
        View includeHeader = ViewBindings.findChildViewById(rootView, R.id.includeHeader);
        if (includeHeader == null) {
          break missingId;
        }
        // The same nested type is bound again below for includeHeartRate and includeAltitude, each
        // time on a different view, giving independent instances.
        ValueUnitBinding2 binding_includeHeader = ValueUnitBinding2.bind(includeHeader);

        id = R.id.bodyTemperatureGraph;
        TrainingAnalysisSummaryBodyTemperatureGraph bodyTemperatureGraph = ViewBindings.findChildViewById(rootView, R.id.bodyTemperatureGraph);
        if (bodyTemperatureGraph == null) {
          break missingId;
        }

        id = R.id.toggleEnergy;
        ToggleVisibilityLinearLayout toggleEnergy = ViewBindings.findChildViewById(rootView, R.id.toggleEnergy);
        if (toggleEnergy == null) {
          break missingId;
        }

        id = R.id.energyNutrientsGraph;
        TrainingAnalysisSummaryEnergyNutrientsGraph energyNutrientsGraph = ViewBindings.findChildViewById(rootView, R.id.energyNutrientsGraph);
        if (energyNutrientsGraph == null) {
          break missingId;
        }

        id = R.id.toggleNutrients;
        ToggleVisibilityLinearLayout toggleNutrients = ViewBindings.findChildViewById(rootView, R.id.toggleNutrients);
        if (toggleNutrients == null) {
          break missingId;
        }

        id = R.id.includeSpeed;
        View includeSpeed = ViewBindings.findChildViewById(rootView, R.id.includeSpeed);
        if (includeSpeed == null) {
          break missingId;
        }
        TrainingSummaryEnergyBinding binding_includeSpeed = TrainingSummaryEnergyBinding.bind(includeSpeed);

        id = R.id.gridLayout;
        CenteredGridLayout gridLayout = ViewBindings.findChildViewById(rootView, R.id.gridLayout);
        if (gridLayout == null) {
          break missingId;
        }

        id = R.id.swimmingMetrics;
        SwimmingMetricsLayout swimmingMetrics = ViewBindings.findChildViewById(rootView, R.id.swimmingMetrics);
        if (swimmingMetrics == null) {
          break missingId;
        }

        id = R.id.moreLessToggle;
        MoreLessToggleView moreLessToggle = ViewBindings.findChildViewById(rootView, R.id.moreLessToggle);
        if (moreLessToggle == null) {
          break missingId;
        }

        id = R.id.includeHeartRate;
        View includeHeartRate = ViewBindings.findChildViewById(rootView, R.id.includeHeartRate);
        if (includeHeartRate == null) {
          break missingId;
        }
        ValueUnitBinding2 binding_includeHeartRate = ValueUnitBinding2.bind(includeHeartRate);

        id = R.id.includeAltitude;
        View includeAltitude = ViewBindings.findChildViewById(rootView, R.id.includeAltitude);
        if (includeAltitude == null) {
          break missingId;
        }
        ValueUnitBinding2 binding_includeAltitude = ValueUnitBinding2.bind(includeAltitude);

        id = R.id.barChart;
        HorizontalBarChart barChart = ViewBindings.findChildViewById(rootView, R.id.barChart);
        if (barChart == null) {
          break missingId;
        }

        id = R.id.includeZones;
        View includeZones = ViewBindings.findChildViewById(rootView, R.id.includeZones);
        if (includeZones == null) {
          break missingId;
        }
        // includeZones shares its nested type with the three lap includes but is found by its own
        // id, before chartLayout.
        ValueGlyphBinding2 binding_includeZones = ValueGlyphBinding2.bind(includeZones);

        id = R.id.chartLayout;
        LinearLayout chartLayout = ViewBindings.findChildViewById(rootView, R.id.chartLayout);
        if (chartLayout == null) {
          break missingId;
        }

        id = R.id.secondaryButton;
        Button secondaryButton = ViewBindings.findChildViewById(rootView, R.id.secondaryButton);
        if (secondaryButton == null) {
          break missingId;
        }

        id = R.id.spacer;
        View spacer = ViewBindings.findChildViewById(rootView, R.id.spacer);
        if (spacer == null) {
          break missingId;
        }

        id = R.id.expandableChart;
        // expandableChart is the last non-include view checked; only the three lap includes follow
        // it.
        ExpandableView expandableChart = ViewBindings.findChildViewById(rootView, R.id.expandableChart);
        if (expandableChart == null) {
          break missingId;
        }

        // The lap includes are bound one after another. If includeLap2 is missing, the message
        // names it even though includeLap1 was already bound, and every binding built so far is
        // discarded with the exception.
        id = R.id.includeLap1;
        View includeLap1 = ViewBindings.findChildViewById(rootView, R.id.includeLap1);
        if (includeLap1 == null) {
          break missingId;
        }
        ValueGlyphBinding2 binding_includeLap1 = ValueGlyphBinding2.bind(includeLap1);

        id = R.id.includeLap2;
        View includeLap2 = ViewBindings.findChildViewById(rootView, R.id.includeLap2);
        if (includeLap2 == null) {
          break missingId;
        }
        ValueGlyphBinding2 binding_includeLap2 = ValueGlyphBinding2.bind(includeLap2);

        id = R.id.includeLap3;
        View includeLap3 = ViewBindings.findChildViewById(rootView, R.id.includeLap3);
        if (includeLap3 == null) {
          break missingId;
        }
        ValueGlyphBinding2 binding_includeLap3 = ValueGlyphBinding2.bind(includeLap3);

        // rootView_ appears twice: first as the private root, and again in the footerLayout slot
        // right after actionButton.
        return new TrainingAnalysisBinding3(rootView_, expandableSummary, expandableDetails,
            expandableNotes, expandableHeartRate, expandableSpeed, expandableLaps, recyclerView,
            headerLayout, summaryLayout, expandableZones, expandableRecovery, actionHub,
            binding_includeEffort, contentLayout, binding_includeDistance, binding_includeCalories,
            manualLengthView, binding_includeTemperature, temperatureLayout, progressBar,
            actionButton, rootView_, binding_includeHeader, bodyTemperatureGraph, toggleEnergy,
            energyNutrientsGraph, toggleNutrients, binding_includeSpeed, gridLayout, swimmingMetrics,
            moreLessToggle, binding_includeHeartRate, binding_includeAltitude, barChart,
            binding_includeZones, chartLayout, secondaryButton, spacer, expandableChart,
            binding_includeLap1, binding_includeLap2, binding_includeLap3);
      }
      // Reached only through a break, so id holds the last id assigned before the gap.
      String missingId = rootView.getResources().getResourceName(id);
      // NullPointerException is unchecked, so callers of bind and inflate are not forced to handle
      // it. A layout missing a required id fails here, before any field can be used.
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
