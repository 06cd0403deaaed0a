/*
 * Renders one training session's analysis screen from a shared view-state holder into a generated
 * view binding. It covers the header and action hub, the summary grid, the training-load rows,
 * graphs, zones, laps and hills, the map, swimming, strength sets, energy nutrients, body
 * temperature and performance-test results. The fragment builds the handler with its listeners,
 * then calls updateViews with a bit mask. Each section is redrawn only when its bit is set both in
 * that mask and in the holder's own flags. Before any section runs, updateViews recomputes three
 * cached values (heart-rate data present, pace instead of speed, active sport id) that most
 * section methods read. An exerciseIndex of -1 selects the whole session, and 0 or higher selects
 * one exercise of a multisport session.
 */
package fi.velvotro.polarflow.activity.main.training.traininganalysis;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.LongSparseArray;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.huawei.hms.maps.HuaweiMap;
import com.huawei.hms.maps.model.LatLng;

import androidx.core.content.ContextCompat;

import catalogue.DeviceCatalogue;

import dagger.hilt.android.EntryPointAccessors;

import fi.velvotro.polarflow.BaseApplication;
import fi.velvotro.polarflow.activity.main.activity.view.HorizontalBarChart;
import fi.velvotro.polarflow.activity.main.sportprofile.SportProfileUtils;
import fi.velvotro.polarflow.activity.main.training.map.CustomMapView;
import fi.velvotro.polarflow.activity.main.training.map.FullScreenMapActivity;
import fi.velvotro.polarflow.activity.main.training.tests.ActionHubData;
import fi.velvotro.polarflow.activity.main.training.tests.ActionHubKey;
import fi.velvotro.polarflow.activity.main.training.tests.CounterTestItem;
import fi.velvotro.polarflow.activity.main.training.tests.CyclingAverageCadenceItem;
import fi.velvotro.polarflow.activity.main.training.tests.CyclingAverageHeartRateItem;
import fi.velvotro.polarflow.activity.main.training.tests.CyclingAveragePowerItem;
import fi.velvotro.polarflow.activity.main.training.tests.CyclingVo2MaxItem;
import fi.velvotro.polarflow.activity.main.training.tests.FitnessTestResultItem;
import fi.velvotro.polarflow.activity.main.training.tests.JumpTestResultItem;
import fi.velvotro.polarflow.activity.main.training.tests.OrthostaticTestEmptyItem;
import fi.velvotro.polarflow.activity.main.training.tests.PerformanceTestResultItem;
import fi.velvotro.polarflow.activity.main.training.tests.ResultValueActionItem;
import fi.velvotro.polarflow.activity.main.training.tests.SquatTestItem;
import fi.velvotro.polarflow.activity.main.training.tests.TestEmptyItem;
import fi.velvotro.polarflow.activity.main.training.tests.TestFeedbackCallback;
import fi.velvotro.polarflow.activity.main.training.tests.TestResultsAdapter;
import fi.velvotro.polarflow.activity.main.training.tests.TestTypeItem;
import fi.velvotro.polarflow.activity.main.training.tests.TextActionItem;
import fi.velvotro.polarflow.activity.main.training.trainingresult.TrainingResultUtils;
import fi.velvotro.polarflow.core.analytics.Analytics;
import fi.velvotro.polarflow.core.utils.DurationFormatter;
import fi.velvotro.polarflow.core.utils.Logger;
import fi.velvotro.polarflow.data.EntityManager;
import fi.velvotro.polarflow.data.sportprofile.SportProfileLegacyAccess;
import fi.velvotro.polarflow.data.trainingsession_data.PerformanceTestUtils;
import fi.velvotro.polarflow.data.trainingsession_data.TrainingSessionProtoUtils;
import fi.velvotro.polarflow.data.trainingsession_data.legacy.ExerciseInterface;
import fi.velvotro.polarflow.data.trainingsession_data.perioddata.PerformanceTestType;
import fi.velvotro.polarflow.data.trainingsessiontarget_data.TrainingSessionTargetProtoUtils;
import fi.velvotro.polarflow.data.userphysicalinformation_data.PhysicalInformationUtils;
import fi.velvotro.polarflow.db.UserDataRepository;
import fi.velvotro.polarflow.models.device.DeviceFeatures;
import fi.velvotro.polarflow.models.device.spec.DeviceSpec;
import fi.velvotro.polarflow.models.movementlibrary.MovementLocalReference;
import fi.velvotro.polarflow.models.sports.SportReference;
import fi.velvotro.polarflow.data.trainingsession.CyclingPerformanceTest;
import fi.velvotro.polarflow.models.trainingsession.DownHill;
import fi.velvotro.polarflow.models.trainingsession.Hill;
import fi.velvotro.polarflow.models.trainingsession.PerformanceTestPeriod;
import fi.velvotro.polarflow.models.trainingsession.RunningPerformanceTest;
import fi.velvotro.polarflow.models.trainingsession.UpHill;
import fi.velvotro.polarflow.models.trainingsession.WalkingPerformanceTest;
import fi.velvotro.polarflow.models.userphysicalinformation.PhysicalInformation;
import fi.velvotro.polarflow.util.FormatUtils;
import fi.velvotro.polarflow.util.ResourceUtils;
import fi.velvotro.polarflow.util.TrainingAnalysisHelper;
import fi.velvotro.polarflow.util.TrainingAnalysisHelper.SampleDataType;
import fi.velvotro.polarflow.util.TrainingAnalysisHelperKotlin;
import fi.velvotro.polarflow.util.WeakCache;
import fi.velvotro.polarflow.util.infodrawer.TrainingLoadProInfo;
import fi.velvotro.polarflow.view.CenteredGridLayout;
import fi.velvotro.polarflow.view.MoreLessToggleView;
import fi.velvotro.polarflow.view.MultiSportSelectionView;
import fi.velvotro.polarflow.view.ScrollLockLayoutManager;
import fi.velvotro.polarflow.view.SegmentedSelector;
import fi.velvotro.polarflow.view.ValueUnitView;
import fi.velvotro.polarflow.view.ZoneChartHelper;
import fi.velvotro.polarflow.view.custom.IconFont;
import fi.velvotro.polarflow.view.custom.PolarGlyphView;
import fi.velvotro.polarflow.view.dialog.CardioLoadInfoDialog;
import fi.velvotro.polarflow.view.dialog.CyclingPerformanceTestInfoDialog;
import fi.velvotro.polarflow.view.dialog.EnergyNutrientsDialog;
import fi.velvotro.polarflow.view.dialog.RunningTestInfoDialog;
import fi.velvotro.polarflow.view.dialog.TemperatureGraphInfoDialog;
import fi.velvotro.polarflow.view.dialog.TrainingLoadProInfoDialog;
import fi.velvotro.polarflow.view.dialog.ValueChangeListener;
import fi.velvotro.polarflow.view.dialog.WalkingTestInfoDialog;
import fi.velvotro.polarmathadt.ExerciseDataCalculator;
import fi.velvotro.polarmathadt.UserData;
import fi.velvotro.polarmathadt.types.Sport;
import fi.velvotro.polarmathsmart.nutritionandenergy.energysources.model.EnergyDistributionPercentage;
import fi.velvotro.polarmathsmart.trainingloadandrecoverypro.trainingloadpro.TrainingLoadProCalculatorAndroidImpl;
import fi.velvotro.polarmathsmart.trainingloadandrecoverypro.trainingloadpro.model.RpeScale;
import fi.velvotro.remote.representation.protobuf.ExerciseLap;
import fi.velvotro.remote.representation.protobuf.ExercisePhaseStats;
import fi.velvotro.remote.representation.protobuf.ExerciseSamples;
import fi.velvotro.remote.representation.protobuf.ExerciseStatistics;
import fi.velvotro.remote.representation.protobuf.ExerciseStrengthTrainingResult;
import fi.velvotro.remote.representation.protobuf.ExerciseTargetInfo;
import fi.velvotro.remote.representation.protobuf.SportProfile;
import fi.velvotro.remote.representation.protobuf.Structures;
import fi.velvotro.remote.representation.protobuf.SwimmingSamples;
import fi.velvotro.remote.representation.protobuf.Training;
import fi.velvotro.remote.representation.protobuf.TrainingSessionTarget;
import fi.velvotro.remote.representation.protobuf.Types;
import fi.velvotro.remote.representation.protobuf.Zones;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.joda.time.base.BaseDateTime;

import providers.ExerciseCalcProvider;

import timeutil.AppComponent;
import timeutil.DateFormatter;
import timeutil.DateTimeUtils;

import app.units.SpeedZoneUtils;
import app.units.UnitConverter;

/**
 * Keeps almost no data of its own beyond a few cached flags. Session data lives in viewState,
 * which the fragment can swap through setViewState, so every update method reads viewState again
 * instead of keeping copies of its lists.
 */
public class TrainingAnalysisViewHandler {
    /**
     * Comes from the Hilt entry point in the constructor and formats the session or exercise start
     * time shown in the header.
     */
    private final DateFormatter timeFormatter;
    /**
     * Not final, because setViewState replaces it. Lists such as exerciseBases, exerciseStatistics
     * and exerciseSamples are indexed by exerciseIndex, and getFlags() gives the second half of
     * every section check in updateViews.
     */
    private TrainingAnalysisFragment.TrainingDataHolder viewState;

    /**
     * Rebuilds the lookup from scratch on each call and drops any earlier map. A later entry with
     * the same ecosystem id replaces an earlier one, because LongSparseArray.put overwrites. Until
     * this has run, movementNames is null and getMovementName falls back to its placeholder text.
     */
    public void setMovementReferences(List<MovementLocalReference> movements) {
        this.movementNames = new LongSparseArray<>();
        for (MovementLocalReference movementLocalReference : movements) {
            long refId = movementLocalReference.getEcosystemId();
            movementNames.put(refId, movementLocalReference);
        }
    }

    /**
     * Keyed by movement ecosystem id. It stays null until setMovementReferences is called, and
     * getMovementName checks for that.
     */
    private LongSparseArray<MovementLocalReference> movementNames;

    /**
     * Lets the fragment supply the map view on demand. getMapFragment may return null, and both
     * addMapView and updateMapView allow for that.
     */
    public interface MapHost {
        CustomMapView getMapFragment();
    }
    /**
     * Asked for the map view in the constructor and again on every map update, so a map created
     * later is still picked up.
     */
    private final MapHost mapHost;

    /**
     * Wires the fragment's listeners to the binding and stores the ones used later by the action
     * hub and training-load rows. Field initialisers such as moreLessToggleListener,
     * mapScrollListener and mapClickListener run before this body, so they are already non-null
     * when passed on here. binding must be assigned before addMapView, which adds the map into one
     * of its layouts.
     */
    TrainingAnalysisViewHandler(
        Context context,
        TrainingAnalysisBinding binding,
        TrainingAnalysisFragment.TrainingDataHolder viewState,
        MultiSportSelectionView.OnSportChangedListener multiSportChangedListener,
        View.OnClickListener sportIconClickListener,
        SegmentedSelector.OnValueChangedListener selectorChangedListener,
        SegmentedSelector.OnValueChangedListener lapSelectorChangedListener,
        View.OnClickListener graphClickListener,
        View.OnClickListener viewClickListener,
        boolean summaryMode,
        View.OnClickListener trainingLoadInfoClickListener,
        View.OnClickListener recoveryInfoClickListener,
        View.OnClickListener listClickListener,
        SegmentedSelector.OnValueChangedListener segmentSelectorListener,
        SegmentedSelector.OnValueChangedListener hillSelectionListener,
        ValueChangeListener poolLengthChangeListener,
        View.OnClickListener shareClickListener,
        View.OnClickListener linkClickListener,
        TestFeedbackCallback feedbackCallback,
        MapHost mapHost
    ) {
        this.mapHost = mapHost;
        this.context = context;
        this.viewState = viewState;
        this.binding = binding;
        // The formatter is looked up once from the application-level Hilt component rather than
        // injected, since this class is built by hand.
        timeFormatter = EntryPointAccessors.fromApplication(context, AppComponent.class).getDateFormatter();
        this.summaryMode = summaryMode;
        this.trainingLoadClickListener = trainingLoadInfoClickListener;
        this.recoveryClickListener = recoveryInfoClickListener;

        binding.sportSelectionView.setOnSelectedSportChangedListener(multiSportChangedListener);
        binding.contentBinding.includeDistance.firstGlyph.setOnClickListener(sportIconClickListener);
        // The sport glyph starts hidden; updateHeader shows it again only when the active sport
        // resolves to a valid sport reference.
        binding.contentBinding.includeDistance.firstGlyph.setVisibility(View.GONE);

        // On collapse this listener may clear the selected feeling; see its declaration below.
        binding.contentBinding.expandableSummary.setMoreLessToggleClickListener(
            this.moreLessToggleListener
        );
        binding.contentBinding.includeEffort.selector.setOnValueChangedListener(
            selectorChangedListener
        );
        binding.segmentedSelector.setOnValueChangedListener(segmentSelectorListener);
        binding.contentBinding.includeCalories.lapView.setSegmentListener(
            lapSelectorChangedListener,
            0
        );
        binding.contentBinding.includeCalories.hillSplitterView.setSelectorListener(
            hillSelectionListener,
            0
        );
        binding.contentBinding.manualLengthView.setValueChangeListener(poolLengthChangeListener);
        binding.contentBinding.includeEffort.graph.setOnClickListener(graphClickListener);
        binding.contentBinding.barChart.setOnClickListener(graphClickListener);
        this.listClickListener = listClickListener;
        this.deleteClickListener = viewClickListener;
        this.shareClickListener = shareClickListener;
        this.linkClickListener = linkClickListener;
        this.adapterListener = feedbackCallback;
        // Gives access to the duration formatter, analytics and device catalogue through the same
        // Hilt entry-point mechanism used for timeFormatter.
        this.services = EntryPointAccessors.fromApplication(context, ViewServices.class);
        // The map view is attached only once, here. clearMapContainer removes it and nothing in
        // this class adds it back.
        addMapView(mapHost.getMapFragment());

        // The scroll view reports when the map area is on screen and idle; that callback triggers
        // the deferred first route drawing in updateMapView.
        binding.binding.scrollView.setMapVisibilityAndScrollListener(
            this.mapScrollListener
        );
    }

    /**
     * Tags each debug line with the session's date-time string so log lines from several open
     * sessions can be told apart. Nothing is logged while no session is loaded.
     */
    private void logMessage(String msg) {
        if (viewState.trainingSession != null) {
            Logger.debug("TrainingAnalysisViewHandler", "(id: " + viewState.trainingSession.getDateTimeString() + ") " + msg);
        }
    }

    /**
     * Filled in the constructor from the application component and never replaced.
     */
    private final ViewServices services;
    /**
     * Read only when a performance-test adapter is built. false locks the adapter, and true allows
     * finish() when expandedItems is also set.
     */
    private boolean expanded = true;
    /**
     * Set once by setExpandedItems and never cleared. It only matters while expanded is true.
     */
    private boolean expandedItems = false;
    /**
     * Recomputed at the start of every updateViews, so section methods see the value for the
     * current exercise selection.
     */
    private boolean hasHeartRateData = false;
    /**
     * Recomputed in updateViews. It decides whether speed is labelled and formatted as pace in the
     * graph selector, laps, hills and test items.
     */
    private boolean hasPaceMetrics = false;
    /**
     * Starts true, and enablePerformanceTests only sets it true again. The three is*Test checks
     * require it.
     */
    private boolean performanceTestEnabled = true;
    /**
     * Holds 0 until the first updateViews, which fills it from getActiveSportId before any section
     * method reads it.
     */
    private long activeSportId = 0;
    /**
     * Becomes true the first time a route is drawn. After that, routes are redrawn without waiting
     * for the scroll view to report the map as idle, and the click listener is not registered
     * again.
     */
    private boolean mapListenerSet = false;

    /**
     * Linkability is decided by the fragment and stored in viewState; it only adds or omits the
     * LINK action.
     */
    private boolean isLinkable() {
        return viewState.linkable;
    }

    /**
     * True only when the holder is in summary mode and the whole session (index -1) is selected.
     * This differs from viewState.summaryMode alone and from the constructor's summaryMode field,
     * and each update method chooses one of the three on purpose.
     */
    private boolean isSummaryMode() {
        return viewState.summaryMode && viewState.exerciseIndex == -1;
    }

    /**
     * Prefers the physical information recorded with the session and falls back to the holder's
     * current values when the session has none.
     */
    private PhysicalInformation getUserPhysicalInformation() {
        return viewState.trainingSession.getUserPhysicalInformation() != null
                ? viewState.trainingSession.getUserPhysicalInformation()
                : viewState.physicalInformation;
    }

    //
    // *** BEGIN VIEW UPDATING METHODS ***
    //

    private void updateTrainingInfo() {

        // Unlike getUserPhysicalInformation, this takes no fallback. A session without recorded
        // physical information hides both the recovery and the benefit stats.
        final PhysicalInformation physicalInformation = viewState.trainingSession.getUserPhysicalInformation();

        // Used only by the volume-target rows below to format target and achieved durations.
        DurationFormatter formatter = services.getFormatter();
        int recoveryVisibility;
        int benefitVisibility;
        int runningIndexVisibility;
        // Starts hidden. Each target branch sets it to VISIBLE only after it has filled the first
        // stat.
        int targetVisibility = View.GONE;
        UserData userData;
        // Recovery and benefit need a logged-in user and a UserData built from the physical
        // information, and they are skipped when an exercise is picked in summary mode. userData
        // is assigned inside the condition so that later code only runs once it is known to be
        // non-null.
        if ((!viewState.summaryMode || viewState.exerciseIndex == -1) &&
            EntityManager.getCurrentUser() != null &&
            physicalInformation != null &&
            (userData = PhysicalInformationUtils.INSTANCE.userDataFromPhysdata(physicalInformation)) != null) {
            ExerciseDataCalculator exerciseDataCalculator = ExerciseDataCalculator.exerciseDataCalculatorWithUserData(userData);
            // showTrainingLoad is written by updateTrainingLoadPro, which updateViews runs before
            // this method. It is true only for the older training-load view, so the newer rows and
            // this block do not both show load.
            if (viewState.isLoaded() && viewState.sessionProto.hasTrainingLoad() && showTrainingLoad) {
                int trainingLoadScore = viewState.sessionProto.getTrainingLoad().getTrainingLoadVal();
                int trainingLoadLabelId;
                // The typed array maps a training-load category value to its label string. It is
                // recycled after both branches so the resource is released.
                TypedArray ids = context.getResources().obtainTypedArray(2130903050);

                if (viewState.sessionProto.getTrainingLoad().hasRecoveryTime()) {
                    // Holds the recovery duration's milliseconds divided by 1000. The calculator
                    // takes it to pick the category, and the sign check below rejects negative
                    // durations.
                    double trainingRecoveryTimeInHours =
                        DateTimeUtils.durationToMillis(
                            viewState.sessionProto.getTrainingLoad().getRecoveryTime()
                        ) /
                            1000.0;
                    // The category's getValue() is used directly as the index into the typed array
                    // above.
                    trainingLoadLabelId =
                        exerciseDataCalculator
                            .getTrainingLoadCategoryForRecoveryTime(
                                trainingRecoveryTimeInHours
                            )
                            .getValue();
                    if (trainingRecoveryTimeInHours >= 0.0) {
                        try {
                            // Rounds the recovery time to whole hours. For example, 30.4 h gives
                            // 30 and 30.6 h gives 31.
                            int recoveryHours = Math.round(
                                DateTimeUtils.durationToMillis(
                                    viewState.sessionProto.getTrainingLoad().getRecoveryTime()
                                ) /
                                    1000.0f /
                                    60.0f /
                                    60.0f
                            );
                            int recoveryDays = 0;
                            // Splits the total into days and hours. For example, 30 h becomes 1
                            // day and 6 hours, while 23 h stays as 23 hours with no day part.
                            if (recoveryHours > 23) {
                                recoveryDays = recoveryHours / 24;
                                recoveryHours = recoveryHours % 24;
                            }
                            // From 8 days up, the value view is hidden and a single fixed string
                            // takes the unit view. For example, 200 h gives 8 days and shows only
                            // that string.
                            if (recoveryDays >= 8) {
                                binding.thirdStat.unitView.setText(
                                    context.getResources().getString(2131955247)
                                );
                                binding.thirdStat.unitView.setVisibility(View.VISIBLE);
                                binding.thirdStat.valueView.setVisibility(View.GONE);
                            } else {
                                String days = null;
                                String daysUnit = null;
                                // The day item is built only for at least one day, so 6 h shows as
                                // hours alone rather than "0 days 6 h".
                                if (recoveryDays > 0) {
                                    days = Integer.toString(recoveryDays);
                                    daysUnit =
                                        context
                                            .getResources()
                                            .getString(2131955275);
                                }
                                String hours = Integer.toString(recoveryHours);
                                String hoursUnit =
                                    context
                                        .getResources()
                                        .getString(2131955277);

                                if (days != null) {
                                    binding.thirdStat.valueView.setContentWithColor(
                                        ResourceUtils.resolveThemeAttribute(
                                            context,
                                            2130968879
                                        ),
                                        new ValueUnitView.ContentItem(days, daysUnit),
                                        new ValueUnitView.ContentItem(hours, hoursUnit)
                                    );
                                } else {
                                    binding.thirdStat.valueView.setContentWithColor(
                                        ResourceUtils.resolveThemeAttribute(
                                            context,
                                            2130968879
                                        ),
                                        new ValueUnitView.ContentItem(hours, hoursUnit)
                                    );
                                }
                                binding.thirdStat.unitView.setVisibility(View.GONE);
                                binding.thirdStat.valueView.setVisibility(View.VISIBLE);
                            }
                            binding.thirdStat.labelView.setText(ids.getString(trainingLoadLabelId));
                            // Hidden when the handler was built in summary mode (the constructor
                            // flag, not viewState), even though the text above has already been
                            // set.
                            recoveryVisibility = summaryMode ? View.GONE : View.VISIBLE;
                        } catch (Exception e) {
                            Logger
                                .warn(
                                    "TrainingAnalysisViewHandler",
                                    "Failed to calculate recovery time",
                                    e
                                );
                            recoveryVisibility = View.GONE;
                        }
                    } else {
                        // Logs the bad value together with the first exercise's start time, then
                        // hides the stat.
                        Logger
                            .error(
                                "TrainingAnalysisViewHandler",
                                "Invalid training recovery time (" +
                                    trainingRecoveryTimeInHours +
                                    "). Training start time: " +
                                    viewState.exerciseList.get(0).getStartTime()
                            );
                        recoveryVisibility = View.GONE;
                    }
                } else {
                    // Without a recovery time, only the category label is shown. A score of 0 or
                    // more picks the category directly.
                    if (trainingLoadScore >= 0) {
                        trainingLoadLabelId =
                            exerciseDataCalculator
                                .getTrainingLoadCategory(trainingLoadScore)
                                .getValue();
                        binding.thirdStat.unitView.setVisibility(View.GONE);
                        binding.thirdStat.valueView.setVisibility(View.GONE);
                        binding.thirdStat.labelView.setText(ids.getString(trainingLoadLabelId));
                    } else {
                        // A negative stored score means none was recorded, so the load is
                        // recalculated from the raw samples and exercise bases.
                        ExerciseCalcProvider exerciseCalcProvider = new ExerciseCalcProvider(viewState.exerciseSamples, viewState.exerciseBases, physicalInformation);
                        trainingLoadLabelId = exerciseCalcProvider.trainingLoadCategory(exerciseCalcProvider.trainingLoad()).getValue();

                        binding.thirdStat.unitView.setVisibility(View.GONE);
                        binding.thirdStat.valueView.setVisibility(View.GONE);
                        binding.thirdStat.labelView.setText(ids.getString(trainingLoadLabelId));
                    }
                    // In this branch the stat is shown even when the handler is in summary mode.
                    recoveryVisibility = View.VISIBLE;
                }
                ids.recycle();
            } else {
                recoveryVisibility = View.GONE;
            }
            int trainingBenefitId;
            // The stored benefit enum's number minus one becomes a zero-based index into the
            // benefit label arrays. For example, number 1 maps to index 0.
            if (viewState.sessionProto.hasBenefit()) {
                trainingBenefitId = viewState.sessionProto.getBenefit().getNumber() - 1;
            } else {
                try {
                    // Without a stored benefit it is calculated from samples. A failure logs a
                    // warning and uses -1, which hides the benefit below.
                    trainingBenefitId = new ExerciseCalcProvider(viewState.exerciseSamples, viewState.exerciseBases, physicalInformation).trainingBenefit();
                } catch (final Exception e) {
                    Logger.warn("TrainingAnalysisViewHandler", "Could not get training benefit", e);
                    trainingBenefitId = -1;
                }
            }

            if (trainingBenefitId >= 0) {
                TypedArray ids = context.getResources().obtainTypedArray(2130903048);
                binding.secondStat.labelView.setText(ids.getString(trainingBenefitId));
                ids.recycle();

                // A second typed array indexed by the same benefit id supplies the longer text
                // shown in the expandable chart.
                ids = context.getResources().obtainTypedArray(2130903049);
                ((TextView) binding.contentBinding.expandableChart.getContentView()).setText(ids.getString(trainingBenefitId));
                ids.recycle();

                benefitVisibility = summaryMode ? View.GONE : View.VISIBLE;
            } else {
                benefitVisibility = View.GONE;
            }
        } else {
            benefitVisibility = View.GONE;
            recoveryVisibility = View.GONE;
        }

        // Only a single selected exercise that carries a running index fills the toggle stat. With
        // the whole session selected (index -1) it stays hidden.
        if (viewState.exerciseIndex >= 0 &&
            viewState.exerciseIndex < viewState.exerciseBases.size() &&
            viewState.exerciseBases.get(viewState.exerciseIndex).hasRunningIndex()
         ) {
            int runningIndex =
                viewState.exerciseBases.get(viewState.exerciseIndex).getRunningIndex().getValue();

            ExerciseCalcProvider exerciseCalcProvider = new ExerciseCalcProvider(viewState.exerciseSamples, viewState.exerciseBases, physicalInformation);
            // The provider turns the raw index value into a class number, and setRunningIndexText
            // maps that class to a label.
            setRunningIndexText(
                binding.toggleStat.labelView,
                exerciseCalcProvider.ownIndexClassForValue(runningIndex)
            );
            binding.toggleStat.valueView.setContentWithColor(
                ResourceUtils.resolveThemeAttribute(
                    context,
                    2130968879
                ),
                new ValueUnitView.ContentItem(String.valueOf(runningIndex), null)
            );
            runningIndexVisibility = View.VISIBLE;
        } else {
            runningIndexVisibility = View.GONE;
        }

        // The first stat shows progress toward a volume target only for a single-exercise session
        // outside summary mode whose first exercise target has the volume type. Otherwise the
        // else-if below tries the first exercise's own target info.
        if (
            !viewState.summaryMode &&
            viewState.exerciseBases.size() == 1 &&
            viewState.trainingSession.getTrainingSessionTarget() != null &&
            viewState.trainingSession.getTrainingSessionTarget().getExerciseTargetCount() > 0 &&
            viewState.trainingSession.getTrainingSessionTarget().getExerciseTarget(0) != null &&
            viewState.trainingSession
                .getTrainingSessionTarget()
                .getExerciseTarget(0)
                .getTargetType() ==
            Types.PbExerciseTargetType.EXERCISE_TARGET_TYPE_VOLUME
        ) {
            TrainingSessionTarget.PbExerciseTarget volumeTarget = viewState.trainingSession
                .getTrainingSessionTarget()
                .getExerciseTarget(0);

            if (
                volumeTarget.getVolumeTarget().getTargetType() ==
                Structures.PbVolumeTarget.PbVolymeTargetType.VOLUME_TARGET_TYPE_DURATION
            ) {
                if (viewState.sessionProto.hasDuration()) {
                    Types.PbDuration targetDuration = volumeTarget.getVolumeTarget().getDuration();
                    Types.PbDuration sessionDuration = viewState.sessionProto.getDuration();
                    // Percent of target reached, truncated toward zero by the int cast. For
                    // example, 45 min achieved of a 60 min target gives 75, and 59.9 % gives 59.
                    int singleCompletionPercentage = (int) (
                        (float) DateTimeUtils.durationToMillis(sessionDuration) /
                        DateTimeUtils.durationToMillis(targetDuration) *
                        100.0f
                    );

                    binding.firstStat.unitView.setText(singleCompletionPercentage + "%");

                    String targetDurationString = formatter.formatPbDuration(targetDuration);
                    String valueString = formatter.formatPbDuration(sessionDuration);
                    // The "00:" prefix is dropped only when both strings have it, so both sides
                    // keep the same format. For example, "00:45:00 / 00:50:00" becomes "45:00 /
                    // 50:00".
                    if (
                        targetDurationString.startsWith("00:") && valueString.startsWith("00:")
                    ) {
                        targetDurationString = targetDurationString.substring(3);
                        valueString = valueString.substring(3);
                    }
                    binding.firstStat.labelView.setText(valueString + " / " + targetDurationString);
                    binding.firstStat.titleView.setText(2131955488);
                    targetVisibility = View.VISIBLE;
                }
            }
            else if (
                    volumeTarget.getVolumeTarget().getTargetType() ==
                            Structures.PbVolumeTarget.PbVolymeTargetType.VOLUME_TARGET_TYPE_DISTANCE
              ) {
                // Distance progress reads the first exercise, which is the only one because this
                // branch requires exactly one exercise base.
                if (viewState.exerciseBases.get(0).hasDistance()) {
                    float sessionDistance = viewState.exerciseBases.get(0).getDistance();
                    float targetDistance = volumeTarget.getVolumeTarget().getDistance();
                    // For example, 8000 achieved of 10000 gives 80.
                    int singleCompletionPercentage = (int) (
                            sessionDistance / targetDistance * 100.0f
                    );

                    binding.firstStat.unitView.setText(singleCompletionPercentage + "%");

                    String targetDistanceString;
                    String valueString;
                    String unit;
                    // Both numbers and the unit label follow the user's unit choice, so a target
                    // stored in one unit is shown in the same unit as the achieved distance.
                    if (viewState.useImperialUnits) {
                        targetDistanceString = UnitConverter.formatMiles(targetDistance);
                        valueString = UnitConverter.formatMiles(sessionDistance);
                        unit =
                                context
                                        .getResources()
                                        .getString(2131953687);
                    } else {
                        targetDistanceString = UnitConverter.formatKilometers(targetDistance);
                        valueString = UnitConverter.formatKilometers(sessionDistance);
                        unit =
                                context
                                        .getResources()
                                        .getString(2131953436);
                    }

                    binding.firstStat.labelView.setText(
                            valueString + " / " + targetDistanceString + " " + unit
                    );
                    binding.firstStat.titleView.setText(2131955487);
                    targetVisibility = View.VISIBLE;
                }
            }
            else if (
                    volumeTarget.getVolumeTarget().getTargetType() ==
                            Structures.PbVolumeTarget.PbVolymeTargetType.VOLUME_TARGET_TYPE_CALORIES
               ) {
                if (viewState.exerciseBases.get(0).hasCalories()) {
                    int sessionCalories = viewState.exerciseBases.get(0).getCalories();
                    int targetCalories = volumeTarget.getVolumeTarget().getCalories();
                    // The float cast avoids integer division. For example, 450 of 500 kcal gives
                    // 90 rather than 0.
                    int singleCompletionPercentage = (int) (
                            (float) sessionCalories / targetCalories * 100.0f
                    );

                    binding.firstStat.unitView.setText(singleCompletionPercentage + "%");
                    binding.firstStat.labelView.setText(
                            sessionCalories +
                                    " / " +
                                    targetCalories +
                                    " " +
                                    context.getResources().getString(2131955007)
                    );
                    binding.firstStat.titleView.setText(2131955486);
                    targetVisibility = View.VISIBLE;
                }
            }
        }
        else if (
            viewState.exerciseList.size() > 0 &&
            viewState.exerciseList.get(0).getTargetInfoProto() != null &&
            viewState.exerciseList.get(0).getTargetInfoProto().getTargetType() ==
            Types.PbExerciseTargetType.EXERCISE_TARGET_TYPE_VOLUME
        ) {
            // Holds the same kinds of target as the branch above but comes from the exercise's
            // recorded target info; the three subtype branches that follow repeat the same
            // calculations.
            ExerciseTargetInfo.PbExerciseTargetInfo volumeTarget = viewState.exerciseList
                .get(0)
                .getTargetInfoProto();

            if (
                volumeTarget.getVolumeTarget().getTargetType() ==
                Structures.PbVolumeTarget.PbVolymeTargetType.VOLUME_TARGET_TYPE_DURATION
            ) {
                if (viewState.sessionProto.hasDuration()) {
                    Types.PbDuration targetDuration = volumeTarget.getVolumeTarget().getDuration();
                    Types.PbDuration sessionDuration = viewState.sessionProto.getDuration();
                    int singleCompletionPercentage = (int) (
                        (float) DateTimeUtils.durationToMillis(sessionDuration) /
                        DateTimeUtils.durationToMillis(targetDuration) *
                        100.0f
                    );

                    binding.firstStat.unitView.setText(singleCompletionPercentage + "%");

                    String targetDurationString = formatter.formatPbDuration(targetDuration);
                    String valueString = formatter.formatPbDuration(sessionDuration);
                    if (
                        targetDurationString.startsWith("00:") && valueString.startsWith("00:")
                    ) {
                        targetDurationString = targetDurationString.substring(3);
                        valueString = valueString.substring(3);
                    }
                    binding.firstStat.labelView.setText(valueString + " / " + targetDurationString);
                    binding.firstStat.titleView.setText(2131955488);
                    targetVisibility = View.VISIBLE;
                }
            }
            else if (
                    volumeTarget.getVolumeTarget().getTargetType() ==
                            Structures.PbVolumeTarget.PbVolymeTargetType.VOLUME_TARGET_TYPE_DISTANCE
              ) {
                if (viewState.exerciseBases.get(0).hasDistance()) {
                    float sessionDistance = viewState.exerciseBases.get(0).getDistance();
                    float targetDistance = volumeTarget.getVolumeTarget().getDistance();
                    int singleCompletionPercentage = (int) (
                            sessionDistance / targetDistance * 100.0f
                    );

                    binding.firstStat.unitView.setText(singleCompletionPercentage + "%");

                    String targetDistanceString;
                    String valueString;
                    String unit;
                    if (viewState.useImperialUnits) {
                        targetDistanceString = UnitConverter.formatMiles(targetDistance);
                        valueString = UnitConverter.formatMiles(sessionDistance);
                        unit =
                                context
                                        .getResources()
                                        .getString(2131953687);
                    } else {
                        targetDistanceString = UnitConverter.formatKilometers(targetDistance);
                        valueString = UnitConverter.formatKilometers(sessionDistance);
                        unit =
                                context
                                        .getResources()
                                        .getString(2131953436);
                    }

                    binding.firstStat.labelView.setText(
                            valueString + " / " + targetDistanceString + " " + unit
                    );
                    binding.firstStat.titleView.setText(2131955487);
                    targetVisibility = View.VISIBLE;
                }
            }
            else if (
                    volumeTarget.getVolumeTarget().getTargetType() ==
                            Structures.PbVolumeTarget.PbVolymeTargetType.VOLUME_TARGET_TYPE_CALORIES
               ) {
                if (viewState.exerciseBases.get(0).hasCalories()) {
                    int sessionCalories = viewState.exerciseBases.get(0).getCalories();
                    int targetCalories = volumeTarget.getVolumeTarget().getCalories();
                    int singleCompletionPercentage = (int) (
                            (float) sessionCalories / targetCalories * 100.0f
                    );

                    binding.firstStat.unitView.setText(singleCompletionPercentage + "%");
                    binding.firstStat.labelView.setText(
                            sessionCalories +
                                    " / " +
                                    targetCalories +
                                    " " +
                                    context.getResources().getString(2131955007)
                    );
                    binding.firstStat.titleView.setText(2131955486);
                    targetVisibility = View.VISIBLE;
                }
            }
        }

        // All four visibilities are applied together at the end, so every path through the
        // branches above leaves each stat either filled and visible or hidden.
        binding.thirdStat.root.setVisibility(recoveryVisibility);
        binding.toggleStat.root.setVisibility(runningIndexVisibility);
        binding.contentBinding.expandableChart.setVisibility(benefitVisibility);
        binding.firstStat.root.setVisibility(targetVisibility);
    }

    /**
     * Picks which sample type the effort graph shows, draws it, and then sets up the type selector
     * and the expandable details that wrap the chart layout.
     */
    private void updateGraphs() {
        // The available types are rebuilt on every call because they depend on the selected
        // exercise and on hasHeartRateData.
        viewState.sampleTypes = getSampleDataTypes();
        boolean graphsDrawn = false;

        if (viewState.sampleTypes.length > 0) {
            // Keeps the user's earlier choice when the new exercise still offers it; otherwise it
            // falls back to the first available type.
            if (
                viewState.sampleType == SampleDataType.EMPTY ||
                !TrainingAnalysisHelper.containsSampleType(viewState.sampleType, viewState.sampleTypes)
            ) {
                viewState.sampleType = viewState.sampleTypes[0];
            }

            if (viewState.sampleType != SampleDataType.EMPTY) {
                try {
                    // Phase repetitions and the session target are passed only outside summary
                    // mode, and both are taken from the first exercise. setGraphData reports
                    // whether anything was drawn, and that result decides what is shown below.
                    graphsDrawn = binding.contentBinding.includeEffort.graph
                        .setGraphData(
                            viewState.exerciseBases,
                            viewState.exerciseSamples,
                            viewState.exerciseStatistics,
                            viewState.extraSeries,
                            viewState.swimmingSamples,
                            viewState.sessionProto,
                            viewState.summaryMode ? null : viewState.trainingSession.getExercises().get(0).getPhasesRepsProto(),
                            viewState.summaryMode ? null : viewState.trainingSession.getTrainingSessionTarget(),
                            getUserPhysicalInformation().getMaximumHeartRate().getValue(),
                            false,
                            viewState.exerciseIndex,
                            viewState.sampleType,
                            viewState.mapZoom
                        );

                    // performance tests show their phases on top of the graph
                    if (isRunningTest()) {
                        // Performance tests lay their phase bands over the graph. Running is
                        // checked first here, then walking, then cycling.
                        RunningPerformanceTest runningTest = viewState.trainingSession.getRunningPerformanceTest();
                        binding.contentBinding.includeEffort.graph.setPhases(
                            TrainingSessionProtoUtils.buildPhaseDataListFromRunningTest(
                                runningTest,
                                context.getString(2131954147),
                                context.getString(2131954146),
                                context.getString(2131954145)
                            ),
                            TrainingSessionProtoUtils.buildPhaseRepetitionsFromPerformanceTest(
                                runningTest.getWarmupPeriod(),
                                runningTest.getTestPeriod(),
                                runningTest.getCooldownPeriod()
                            )
                        );
                    }
                    else if (isWalkingTest()) {
                        WalkingPerformanceTest walkingTest = viewState.trainingSession.getWalkingPerformanceTest();
                        binding.contentBinding.includeEffort.graph.setPhases(
                            TrainingSessionProtoUtils.buildPhaseDataListFromWalkingTest(
                                walkingTest,
                                context.getString(2131954147),
                                context.getString(2131954146),
                                context.getString(2131954145)
                            ),
                            TrainingSessionProtoUtils.buildPhaseRepetitionsFromPerformanceTest(
                                walkingTest.getWarmupPeriod(),
                                walkingTest.getTestPeriod(),
                                walkingTest.getCooldownPeriod()
                            )
                        );
                    }
                    else if (isCyclingTest()) {
                        CyclingPerformanceTest cyclingTest = viewState.trainingSession.getCyclingPerformanceTest();
                        binding.contentBinding.includeEffort.graph.setPhases(
                            TrainingSessionProtoUtils.buildPhaseDataListFromCyclingTest(
                                cyclingTest,
                                context.getString(2131954147),
                                context.getString(2131954146),
                                context.getString(2131954145)
                            ),
                            TrainingSessionProtoUtils.buildPhaseRepetitionsFromPerformanceTest(
                                cyclingTest.getWarmupPeriod(),
                                cyclingTest.getTestPeriod(),
                                cyclingTest.getCooldownPeriod()
                            )
                        );
                    }
                } catch (Exception e) {
                    // A failure while drawing is logged and graphsDrawn stays false, so the effort
                    // section is hidden rather than left half drawn.
                    Logger.error("TrainingAnalysisViewHandler", FormatUtils.getExceptionStackTrace(e));
                }
            }
        }

        if (graphsDrawn) {
            // The selector has room for at most three entries, so a selected type outside
            // positions 0 to 2 leaves the selector and containers as they were.
            int selectedItem = TrainingAnalysisHelper.indexOfSampleType(
                viewState.sampleType,
                viewState.sampleTypes
            );

            if (selectedItem >= 0 && selectedItem < 3) {
                // With one type there is nothing to choose, so the selector is hidden but the
                // graph stays visible.
                if (viewState.sampleTypes.length == 1) {
                    binding.contentBinding.includeEffort.selector.setVisibility(View.GONE);
                } else {
                    if (viewState.sampleTypes.length == 2) {
                        binding.contentBinding.includeEffort.selector.setTwoItemsByIndex(
                            getSampleDataLabel(viewState.sampleTypes[0]),
                            getSampleDataLabel(viewState.sampleTypes[1]),
                            selectedItem
                        );
                    } else {
                        // Three or more types show only the first three; the range check above
                        // keeps the selection among them.
                        binding.contentBinding.includeEffort.selector.setThreeItemsByIndex(
                            getSampleDataLabel(viewState.sampleTypes[0]),
                            getSampleDataLabel(viewState.sampleTypes[1]),
                            getSampleDataLabel(viewState.sampleTypes[2]),
                            selectedItem
                        );
                    }
                    binding.contentBinding.includeEffort.selector.setVisibility(View.VISIBLE);
                }
                binding.contentBinding.includeEffort.getRoot().setVisibility(View.VISIBLE);
                binding.contentBinding.chartLayout.setVisibility(View.VISIBLE);

                // The expandable details are wired only on first use, detected by a null content
                // view, so repeated updates do not attach the chart layout twice.
                if (binding.contentBinding.expandableDetails.getContentView() == null) {
                    binding
                        .contentBinding.expandableDetails
                        .setFooter(
                            ResourceUtils
                                .resolveThemeAttribute(context, 2130968880),
                            context
                                .getResources()
                                .getDimensionPixelSize(2131165572)
                        );
                    binding
                        .contentBinding.expandableDetails
                        .setMoreLessTextResourceId(2131954799);
                    binding.contentBinding.expandableDetails.setUseElevation(true);
                    binding
                        .contentBinding.expandableDetails
                        .setContentWithOffset(
                            binding.contentBinding.chartLayout,
                            false,
                            0,
                            0
                        );
                }
                binding.contentBinding.expandableDetails.setVisibility(View.VISIBLE);
            }
        } else {
            // When nothing was drawn, both the graph block and its expandable wrapper are hidden.
            binding.contentBinding.includeEffort.getRoot().setVisibility(View.GONE);
            binding.contentBinding.expandableDetails.setVisibility(View.GONE);
        }
    }

    /**
     * Labels for the graph selector. Heart rate uses two joined strings when the zones are the
     * simple two-zone kind, and speed uses a pace label when hasPaceMetrics is set. Types not
     * listed return an empty string.
     */
    private String getSampleDataLabel(SampleDataType type) {
        if (type == SampleDataType.HR) {
            if (isHeartRateZoneSimple()) {
                return context.getResources().getString(2131954926) + "/" + context.getResources().getString(2131954923);
            }
            return context.getResources().getString(2131955233);
        }
        if (type == SampleDataType.SPEED) {
            if (hasPaceMetrics) {
                return context.getResources().getString(2131955248);
            }
            return context.getResources().getString(2131955265);
        }
        if (type == SampleDataType.POWER) {
            return context.getResources().getString(2131955252);
        }
        if (type == SampleDataType.ALTITUDE) {
            return context.getResources().getString(2131955221);
        }
        if (type == SampleDataType.CADENCE) {
            return context.getResources().getString(2131955227);
        }
        return "";
    }

    /**
     * Collects the sample types the current selection can graph, in enum order with no duplicates
     * thanks to the EnumSet. If any type in DEFAULT_SAMPLE_TYPES is present, all other types are
     * dropped and every remaining default type is returned. Otherwise only the first collected
     * type is returned. On missing or out-of-range data it logs and returns an empty array, which
     * hides the graph.
     */
    private TrainingAnalysisHelper.SampleDataType[] getSampleDataTypes() {

        // Use EnumSet to get rid of duplicate types
        EnumSet<SampleDataType> dataTypes = EnumSet.noneOf(SampleDataType.class);
        if (viewState.exerciseList == null || viewState.sessionProto == null) {
            Logger
                .error(
                    "TrainingAnalysisFragment",
                    "Null parameter while initializing training data types"
                );
            return new SampleDataType[0];
        }
        // An index of -1 passes this check because no size is below 0. Any index at or past the
        // end of one of the five parallel lists aborts.
        if (viewState.exerciseList.size() <= viewState.exerciseIndex ||
            viewState.exerciseStatistics.size() <= viewState.exerciseIndex ||
            viewState.exerciseSamples.size() <= viewState.exerciseIndex ||
            viewState.swimmingSamples.size() <= viewState.exerciseIndex ||
            viewState.exerciseBases.size() <= viewState.exerciseIndex
        ) {
            Logger
                .error(
                    "TrainingAnalysisFragment",
                    "Invalid exercise index while initializing training data types"
                );
            return new SampleDataType[0];
        }

        // Heart rate comes from the cached check rather than from collectSampleTypes.
        if (hasHeartRateData) {
            dataTypes.add(SampleDataType.HR);
        }

        if (!viewState.exerciseList.isEmpty()) {
            // The whole session in summary mode takes the union of types over every exercise; a
            // single exercise contributes only its own.
            if (
                viewState.summaryMode &&
                viewState.exerciseIndex == -1
            ) {
                for (int i = 0; i < viewState.exerciseSamples.size(); i++) {
                    collectSampleTypes(
                        dataTypes,
                            viewState.exerciseStatistics.get(i),
                            viewState.exerciseSamplesList.get(i),
                            viewState.exerciseBases.get(i),
                            (SwimmingSamples.PbSwimmingSamples) viewState.swimmingSamples.get(i)
                    );
                }
            } else if (viewState.exerciseIndex >= 0) {
                    collectSampleTypes(
                        dataTypes,
                        viewState.exerciseStatistics.get(viewState.exerciseIndex),
                        viewState.exerciseSamplesList.get(viewState.exerciseIndex),
                        viewState.exerciseBases.get(viewState.exerciseIndex),
                        (SwimmingSamples.PbSwimmingSamples) viewState.swimmingSamples.get(viewState.exerciseIndex)
                    );
            }
        }

        // When any default type is present, only the default types are returned
        for (SampleDataType item : (EnumSet<SampleDataType>) TrainingAnalysisHelper.DEFAULT_SAMPLE_TYPES) {
            if (dataTypes.contains(item)) {
                // Removes everything outside the default set, so the selector offers only default
                // types whenever at least one is present.
                for (SampleDataType other : EnumSet.complementOf((EnumSet<SampleDataType>) TrainingAnalysisHelper.DEFAULT_SAMPLE_TYPES)) {
                    dataTypes.remove(other);
                }

                SampleDataType[] ret = new SampleDataType[dataTypes.size()];
                int i = 0;
                for (SampleDataType mappedType : dataTypes) {
                    ret[i++] = mappedType;
                }

                return ret;
            }
        }

        if (!dataTypes.isEmpty()) {
            // With no default type present, only the first remaining type in enum order is
            // offered, so the selector is hidden. For example, if only altitude and cadence were
            // found, the one declared first in the enum is kept.
            return new SampleDataType[] { dataTypes.iterator().next() };
        }

        return new SampleDataType[0];
    }

    /**
     * Adds to the shared set the types one exercise can graph. A type counts only when the
     * matching sample list has data, and for speed and power the statistics must also carry that
     * metric.
     */
    private void collectSampleTypes(
        EnumSet<SampleDataType> result,
        ExerciseStatistics.PbExerciseStatistics statistics,
        ExerciseSamples.PbExerciseSamples samples,
        Training.PbExerciseBase exerciseBase,
        SwimmingSamples.PbSwimmingSamples swimmingSamples
    ) {
        if (statistics.hasSpeed()) {
            // Pool swimming has no per-sample speed, so its speed graph depends on the pool
            // metrics in the swimming samples.
            if (exerciseBase.hasSport() && exerciseBase.getSport().getValue() == Sport.POOL_SWIMMING.getValue()) {
                if (!swimmingSamples.getPoolMetricList().isEmpty()) {
                    result.add(SampleDataType.SPEED);
                }
            }
            else if (!samples.getSpeedSamplesList().isEmpty()) {
                result.add(SampleDataType.SPEED);
            }
        }

        // Power counts when either pedal's sample list has data, so a single-sided power meter
        // still qualifies.
        if (statistics.hasPower() &&
                (!samples.getLeftPedalPowerSamplesList().isEmpty() ||
                !samples.getRightPedalPowerSamplesList().isEmpty())
        ) {
            result.add(SampleDataType.POWER);
        }

        if (!samples.getAltitudeSamplesList().isEmpty()) {
            result.add(SampleDataType.ALTITUDE);
        }

        if (!samples.getCadenceSamplesList().isEmpty()) {
            result.add(SampleDataType.CADENCE);
        }
    }

    /**
     * Shows the hill bar chart, the hill splitter and the altitude graph only in the hills segment
     * view of a single exercise that has hills. Otherwise it hides all four views.
     */
    private void updateHillGraphs() {

        if (!isSummaryMode() &&
                viewState.segmentType == TrainingAnalysisHelper.MapSegmentType.HILLS &&
                viewState.hillsPerExercise.size() > viewState.exerciseIndex &&
                !viewState.hillsPerExercise.get(viewState.exerciseIndex).isEmpty()
            ) {

            // Draws the share of time spent climbing, flat and descending before the splitter
            // lists the individual hills.
            updateHillBarChart();

            binding.contentBinding.includeCalories.hillSplitterView.setHills(
                viewState.hillsPerExercise.get(viewState.exerciseIndex),
                viewState.sampleDataType,
                activeSportId,
                viewState.useImperialUnits,
                hasPaceMetrics
            );

            // if altitude is available
            if (viewState.altitudeSeries.size() > viewState.exerciseIndex &&
                    viewState.altitudeSeries.get(viewState.exerciseIndex).length > 0
            ) {
                // The start time is cut to whole seconds, matching the duration below, which is
                // also measured in whole seconds.
                BaseDateTime dateTime =
                    DateTimeUtils
                        .toJodaDateTimeWithOffset(
                            viewState.exerciseBases.get(viewState.exerciseIndex).getStart()
                        )
                        .withMillisOfSecond(0);

                // The exercise duration is converted from whole seconds to milliseconds. setData
                // reports whether it could draw, and the view found by id follows the graph's
                // visibility.
                if (
                    this.binding.contentBinding.includeCalories.altitudeGraph.setData(
                            viewState.altitudeSeries.get(viewState.exerciseIndex),
                            viewState.hillsPerExercise.get(viewState.exerciseIndex),
                            DateTimeUtils.durationToSeconds(
                                viewState.exerciseBases.get(viewState.exerciseIndex).getDuration()
                            ) *
                                1000L,
                            dateTime.getMillis()
                        )
                ) {
                    this.binding.contentBinding.includeCalories.altitudeGraph.setVisibility(View.VISIBLE);
                    this.binding.contentBinding.includeCalories.getRoot().findViewById(2131363274).setVisibility(View.VISIBLE);
                } else {
                    this.binding.contentBinding.includeCalories.altitudeGraph.setVisibility(View.GONE);
                    this.binding.contentBinding.includeCalories.getRoot().findViewById(2131363274).setVisibility(View.GONE);
                }
            }
        } else {
            binding.contentBinding.includeCalories.hillSplitterView.setVisibility(View.GONE);
            binding.contentBinding.includeCalories.barChart.setVisibility(View.GONE);
            binding.contentBinding.includeCalories.altitudeGraph.setVisibility(View.GONE);
            this.binding.contentBinding.includeCalories.getRoot().findViewById(2131363274).setVisibility(View.GONE);
        }
    }

    /**
     * Fills the lap view for the selected exercise in the laps segment view, or hides it. It
     * always ends by refreshing the shared more/less container and the segment selector.
     */
    private void updateLapsView() {
        boolean visible = false;
        if (!isSummaryMode() &&
            viewState.exerciseIndex >= 0 &&
            viewState.exerciseIndex < viewState.lapsPerExercise.size() &&
            viewState.exerciseIndex < viewState.autoLapsPerExercise.size() &&
            viewState.exerciseIndex < viewState.exerciseStatistics.size() &&
            viewState.segmentType == TrainingAnalysisHelper.MapSegmentType.LAPS
        ) {
            List<ExerciseLap.PbLap> laps = viewState.lapsPerExercise
                .get(viewState.exerciseIndex)
                .getLapsList();
            List<ExerciseLap.PbLap> autoLaps = viewState.autoLapsPerExercise
                .get(viewState.exerciseIndex)
                .getAutoLapsList();

            // Automatic laps are used when there are any and either the map's sample selection
            // asks for them or there are no manual laps. For example, 0 manual and 4 automatic
            // laps gives true.
            boolean autolaps = !autoLaps.isEmpty() &&
                (
                    viewState.sampleDataType == TrainingAnalysisHelper.MapSampleDataType.AUTO_LAPS ||
                        laps.isEmpty()
                );

            // 0 = power, 1 = speed, 2 = pace
            final int type;
            if (autolaps) {
                // Power columns are used only when the first lap carries power and the graph
                // currently shows power; otherwise pace or speed follows hasPaceMetrics.
                if (!autoLaps.get(0).getStatistics().hasPower() || viewState.sampleType != SampleDataType.POWER) {
                    type = hasPaceMetrics ? 2 : 1;
                } else {
                    type = 0;
                }
            } else if (laps.isEmpty()) {
                // Reached only without any laps at all, where speed is the default.
                type = 1;
            } else if (!laps.get(0).getStatistics().hasPower() || viewState.sampleType != SampleDataType.POWER) {
                type = hasPaceMetrics ? 2 : 1;
            } else {
                type = 0;
            }
            binding.contentBinding.includeCalories.lapView.updateLaps(
                this.viewState.lapsPerExercise.get(this.viewState.exerciseIndex).getLapsList(),
                this.viewState.autoLapsPerExercise.get(this.viewState.exerciseIndex).getAutoLapsList(),
                TrainingAnalysisHelper.getSwimmingPoolUnits(this.viewState.exerciseStatistics.get(this.viewState.exerciseIndex).getSwimming(), this.viewState.useImperialUnits),
                this.viewState.swimmingUnits,
                autolaps,
                this.viewState.useImperialUnits,
                type,
                activeSportId,
                this.viewState.mapZoom
            );
            visible = true;
        }

        // Only hides the view; when laps are shown, updateLaps is expected to manage visibility
        // itself.
        if(!visible) {
            binding.contentBinding.includeCalories.lapView.setVisibility(View.GONE);
        }

        // The grouped more/less container also depends on the map's visibility, so it is
        // recalculated after any change to the laps.
        updateMoreLessInfo();
    }

    /**
     * Shows the map container when the selection has a route. The route is drawn only once the map
     * has scrolled into view and gone idle, or after it has been drawn before.
     */
    private void updateMapView() {

        boolean visible = false;

        if (viewState.mapInfo != null && mapHost.getMapFragment() != null) {
            int exerciseIndex = viewState.exerciseIndex;
            // && binds tighter than ||. The whole session needs any route, while a single exercise
            // needs a route at its own index.
            if (exerciseIndex == -1 && viewState.mapInfo.hasAnyRoute() ||
                    viewState.mapInfo.hasRoute(viewState.exerciseIndex)) {

                visible = true;
                // Until the first draw, drawing waits for the scroll view to report the map as
                // visible and idle. The map-visibility listener then calls updateViews with the
                // map flag to finish the job.
                if (mapListenerSet || binding.binding.scrollView.isMapVisibleAndIdle()) {
                    if (!mapListenerSet) {
                        // The click listener is attached once, on the first draw, so repeated
                        // updates do not register it again.
                        mapHost.getMapFragment().setOnMapClickListener(mapClickListener);
                    }

                    mapListenerSet = true;

                    mapHost.getMapFragment().drawRoute(
                        viewState.mapInfo,
                        exerciseIndex,
                        viewState.sampleDataType
                    );
                }
            }
        }

        // The container visibility is set even when drawing was deferred, so a map that is on its
        // way keeps its space in the layout.
        binding.contentBinding.includeTemperature.contentLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        updateMoreLessInfo();
    }

    /**
     * Fills the zone bar chart for the graph's current sample type: heart-rate zones or a two-bar
     * fat/fit split, power zones, or speed zones.
     */
    private void updateTrainingZones() {

        // This local shadows the constructor field with the narrower whole-session summary check.
        boolean summaryMode = isSummaryMode();
        int zonesVisibility = View.VISIBLE;
        int chartVisibility = View.GONE;

        if (viewState.sampleType == SampleDataType.HR) {
            boolean simpleZones;

            if (summaryMode) {
                Types.PbDuration duration = viewState.sessionProto.getDuration();
                // Four zones or fewer, or no heart-rate data, switch to the simple two-bar view.
                // Otherwise the session's zone durations are drawn against the session duration.
                if (viewState.sessionProto.getHeartRateZoneDurationCount() <= 4 || !hasHeartRateData) {
                    simpleZones = true;
                } else {
                    if (
                        ZoneChartHelper
                            .fillDurationChart(
                                binding.contentBinding.barChart,
                                duration,
                                viewState.sessionProto.getHeartRateZoneDurationList(),
                                services.getFormatter()
                            )
                    ) {
                        chartVisibility = View.VISIBLE;
                    }
                    simpleZones = false;
                }
            } else {
                Types.PbDuration duration = viewState.exerciseBases.get(viewState.exerciseIndex).getDuration();
                // Same rule for one exercise, using its own zone list and duration; fillZoneChart
                // gets the whole list plus the index.
                if (viewState.heartRateZoneLists.get(viewState.exerciseIndex).size() <= 4 || !hasHeartRateData) {
                    simpleZones = true;
                } else {
                    if (
                        ZoneChartHelper
                            .fillZoneChart(
                                binding.contentBinding.barChart,
                                duration,
                                viewState.heartRateZoneLists,
                                viewState.exerciseIndex,
                                services.getFormatter()
                            )
                    ) {
                        chartVisibility = View.VISIBLE;
                    }
                    simpleZones = false;
                }
            }
            // The simple view needs heart-rate data; without it the chart takes whatever
            // chartVisibility holds, which is still GONE on that path.
            if (simpleZones && hasHeartRateData) {
                if (summaryMode) {
                    // The whole session adds up the fat and fit times of every exercise that
                    // recorded zones.
                    long fitTimes = 0;
                    long fatTimes = 0;
                    for (int i = 0; i < viewState.exerciseList.size(); i++) {
                        Zones.PbRecordedZones recordedZones = viewState.exerciseList
                            .get(i)
                            .getZonesProto();
                        if (recordedZones != null) {
                            Types.PbDuration fitDuration = recordedZones
                                .getFatfitZones()
                                .getFitTime();
                            Types.PbDuration fatDuration = recordedZones
                                .getFatfitZones()
                                .getFatTime();
                            fitTimes += DateTimeUtils.durationToMillis(fitDuration);
                            fatTimes += DateTimeUtils.durationToMillis(fatDuration);
                        }
                    }

                    updateZoneBarChart(fitTimes, fatTimes);
                } else if (viewState.sessionProto.getExerciseCount() >= 1) {
                    if (
                        viewState.exerciseIndex >= 0 &&
                        viewState.exerciseIndex < viewState.exerciseList.size()
                    ) {
                        Zones.PbRecordedZones recordedZones = viewState.exerciseList
                            .get(viewState.exerciseIndex)
                            .getZonesProto();
                        if (recordedZones != null) {
                            Types.PbDuration fitDuration = recordedZones
                                .getFatfitZones()
                                .getFitTime();
                            Types.PbDuration fatDuration = recordedZones
                                .getFatfitZones()
                                .getFatTime();
                            updateZoneBarChart(
                                DateTimeUtils.durationToMillis(fitDuration),
                                DateTimeUtils.durationToMillis(fatDuration)
                            );
                        } else {
                            zonesVisibility = chartVisibility;
                        }
                    } else {
                        zonesVisibility = chartVisibility;
                    }
                } else {
                    zonesVisibility = chartVisibility;
                }
            } else {
                zonesVisibility = chartVisibility;
            }
        } else if (viewState.sampleType == SampleDataType.POWER) {
            Types.PbDuration powerZoneDuration = summaryMode
                ? viewState.sessionProto.getDuration()
                : viewState.exerciseBases.get(viewState.exerciseIndex).getDuration();

            // The whole session only needs a non-empty list, while one exercise needs its own
            // series to be non-empty. An empty list, or a failed fill, hides the chart.
            if (!viewState.powerSeries.isEmpty() && (viewState.exerciseIndex == -1 || !viewState.powerSeries.get(viewState.exerciseIndex).isEmpty())) {
                if (!ZoneChartHelper.fillZoneChart(
                        binding.contentBinding.barChart,
                        powerZoneDuration,
                        viewState.powerSeries,
                        viewState.exerciseIndex,
                        services.getFormatter()
                )) {
                    zonesVisibility = chartVisibility;
                }
            } else {
                zonesVisibility = chartVisibility;
            }
        } else if (viewState.sampleType == SampleDataType.SPEED) {
            Types.PbDuration speedZoneDuration = summaryMode
                ? viewState.sessionProto.getDuration()
                : viewState.exerciseBases.get(viewState.exerciseIndex).getDuration();

            // Same rule as for power, applied to the speed series.
            if (!viewState.speedSeries.isEmpty() && (viewState.exerciseIndex == -1 || !viewState.speedSeries.get(viewState.exerciseIndex).isEmpty())) {
                if (!ZoneChartHelper.fillZoneChart(
                        binding.contentBinding.barChart,
                        speedZoneDuration,
                        viewState.speedSeries,
                        viewState.exerciseIndex,
                        services.getFormatter()
                )) {
                    zonesVisibility = chartVisibility;
                }
            } else {
                zonesVisibility = chartVisibility;
            }
        } else {
            zonesVisibility = chartVisibility;
        }
        // zonesVisibility is VISIBLE unless some branch copied chartVisibility into it. A
        // successful simple fat/fit chart or zone chart therefore stays visible.
        binding.contentBinding.barChart.setVisibility(zonesVisibility);
    }

    /**
     * Builds the two-bar fat/fit chart with percentages truncated toward zero. For example, 30 min
     * fit and 10 min fat give 75 and 25. When both times are 0, the divisions give NaN and the int
     * casts turn that into 0.
     */
    private void updateZoneBarChart(long fitTimes, long fatTimes) {
        HorizontalBarChart.BarChartData barChartData = new HorizontalBarChart.BarChartData(0, 2);
        // Each duration is split into hour, minute and second parts for the same format string,
        // which is shared by both bars.
        String[] fitParts = DateTimeUtils.splitDurationHms(fitTimes, true);
        String zoneFitText = context.getString(2131952550, fitParts[0], fitParts[1], fitParts[2]);
        String[] fatParts = DateTimeUtils.splitDurationHms(fatTimes, true);
        String zoneFatText = context.getString(2131952550, fatParts[0], fatParts[1], fatParts[2]);
        float total = fitTimes + fatTimes;
        barChartData.addEntry(
                HorizontalBarChart.BarChartData.HeaderDataType.TEXT,
                context.getString(2131954926),
                (int) ((fitTimes / total) * 100.0f),
                zoneFitText,
                ContextCompat.getColor(context, 2131099900)
        );
        barChartData.addEntry(
                HorizontalBarChart.BarChartData.HeaderDataType.TEXT,
                context.getString(2131954923),
                (int) ((fatTimes / total) * 100.0f),
                zoneFatText,
                ContextCompat.getColor(context, 2131099898)
        );
        int backgroundResourceId = ResourceUtils.resolveThemeAttribute(context, 2130968889);
        barChartData.setBackgroundColor2(backgroundResourceId);
        binding.contentBinding.barChart.setData(barChartData);
    }

    /**
     * Only swaps the holder; nothing is redrawn until the next updateViews.
     */
    void setViewState(TrainingAnalysisFragment.TrainingDataHolder viewState) {
        this.viewState = viewState;
    }

    /**
     * Rebuilds the summary grid in a fixed order: duration, distance, average heart rate,
     * calories, minimum and maximum heart rate, fat. For a single exercise it then adds speed,
     * altitude, cadence, power, balance and body temperature. Each helper appends only when it has
     * a value.
     */
    private void updateSummaryGrid() {

        // The grid list lives in the holder, so it must be cleared first or items from the
        // previous selection would remain.
        viewState.gridItems.clear();

        updateDurationGrid();
        updateDistanceGrid();
        // The argument picks the statistic: 0 for average, -1 for minimum, +1 for maximum.
        updateHeartRateGrid(+0);

        updateCaloriesGrid();
        updateHeartRateGrid(-1);
        updateHeartRateGrid(+1);
        updateFatGrid();

        if (viewState.exerciseIndex != -1) {
            updateExtraMetrics();

            updateAscentGrid();
            updateCadenceGrid();
            updatePowerGrid();
            updateBalanceGrid();
            updateBodyTempGrid();
        }

        // The layout receives the whole rebuilt list at once after every helper has run.
        binding.contentBinding.gridLayout.updateItems(viewState.gridItems);

        binding.contentBinding.gridLayout.setVisibility(View.VISIBLE);

        // The expandable wrapper is attached around the grid only the first time; later calls just
        // keep it visible.
        if (binding.contentBinding.expandableHeartRate.getContentView() == null) {
            binding.contentBinding.expandableHeartRate.setFooter(
                ResourceUtils.resolveThemeAttribute(context, 2130968880),
                context.getResources().getDimensionPixelSize(2131165572)
            );
            binding.contentBinding.expandableHeartRate.setMoreLessTextResourceId(
                2131955482
            );
            binding.contentBinding.expandableHeartRate.setUseElevation(true);
            binding.contentBinding.expandableHeartRate.setContentWithOffset(
                binding.contentBinding.gridLayout,
                false,
                2131166117,
                1
            );
        }

        binding.contentBinding.expandableHeartRate.setVisibility(View.VISIBLE);
    }

    /**
     * Splits the exercise duration into climbing, flat and descending shares. For example, 600000
     * ms up and 300000 ms down in a 1800 s exercise give 33 % up, 16 % down and a flat share of
     * (int)(100 - 50) = 50 %.
     */
    private void updateHillBarChart() {
        boolean visible = false;
        // This reads the hills list at exerciseIndex without its own bounds check; its only caller
        // has already checked the index against hillsPerExercise.
        if(!isSummaryMode() &&
            !viewState.hillsPerExercise.get(viewState.exerciseIndex).isEmpty()) {

            DurationFormatter formatter = this.services.getFormatter();
            long totalAscent = 0;
            long totalDescent = 0;
            // Hills of any other subclass count toward neither total and end up in the flat share.
            for (final Hill hill : viewState.hillsPerExercise.get(viewState.exerciseIndex)) {
                if (hill instanceof UpHill) {
                    totalAscent += hill.getDuration();
                }
                else if (hill instanceof DownHill) {
                    totalDescent += hill.getDuration();
                }
            }

            // Whole seconds converted to milliseconds, the same unit as the hill durations added
            // up above.
            long duration = DateTimeUtils.durationToSeconds(viewState.exerciseBases.get(viewState.exerciseIndex).getDuration()) * 1000L;

            double hillAscent = ((double) totalAscent / (double) duration) * 100.0;
            double hillDescent = (((double) totalDescent / (double) duration) * 100.0);

            HorizontalBarChart.BarChartData barChartData = new HorizontalBarChart.BarChartData(0, 3);
            barChartData.addEntry(HorizontalBarChart.BarChartData.HeaderDataType.GLYPH, context.getString(2131953119), (int) hillAscent, formatter.formatMillis(totalAscent), ContextCompat.getColor(BaseApplication.instance, 2131099824));
            // The flat bar takes whatever is left of 100 %, and its time is the duration minus
            // both hill totals.
            barChartData.addEntry(HorizontalBarChart.BarChartData.HeaderDataType.GLYPH, context.getString(2131953109), (int) (100.0 - (hillAscent + hillDescent)), formatter.formatMillis(duration - (totalAscent + totalDescent)), ContextCompat.getColor(BaseApplication.instance, 2131099961));
            barChartData.addEntry(HorizontalBarChart.BarChartData.HeaderDataType.GLYPH, context.getString(2131953118), (int) hillDescent, formatter.formatMillis(totalDescent), ContextCompat.getColor(BaseApplication.instance, 2131099824));
            int backgroundResourceId = ResourceUtils.resolveThemeAttribute(context, 2130968889);
            barChartData.setBackgroundColor2(backgroundResourceId);
            this.binding.contentBinding.includeCalories.barChart.setData(barChartData);
            visible = true;
        }

        binding.contentBinding.includeCalories.barChart.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Formats the session duration for index -1 and an exercise's duration for a valid index. Any
     * other index logs an error and returns an empty string.
     */
    private String getDurationString(int exerciseIndex) {
        String durationText = "";
        DurationFormatter formatter = new DurationFormatter(this.context);
        if(exerciseIndex == -1) {
            durationText = formatter.formatPbDuration(this.viewState.sessionProto.getDuration());
        }
        else if(exerciseIndex >= 0 && exerciseIndex < this.viewState.exerciseBases.size()) {
            durationText = formatter.formatPbDuration(this.viewState.exerciseBases.get(exerciseIndex).getDuration());
        }
        else {
            Logger.error("TrainingAnalysisFragment", "Could not get duration string for exercise in index: " + exerciseIndex);
        }

        return durationText;
    }

    /**
     * Hides the device label when the model name is empty or the catalogue spec is not marked
     * published; otherwise it shows the marketing name. updateHeader may later append sensor names
     * to it.
     */
    private void updateDeviceName() {
        String modelName = this.viewState.sessionProto.getModelName();
        DeviceSpec device = this.services.getDeviceCatalogue().findSpec(modelName);
        if(!device.isPublishedDevice() || modelName.isEmpty()) {
            Logger.verbose("TrainingAnalysisViewHandler", "Hide not published device");
            this.binding.contentBinding.includeDistance.thirdLabel.setVisibility(View.GONE);
        } else {
            this.binding.contentBinding.includeDistance.thirdLabel.setText(device.getMarketingName());
        }
    }

    /**
     * Adds up the total swimming time over the five stroke groups that are present and formats the
     * result. A null statistics object formats 0 ms.
     */
    private String getSwimmingTotalTime(final ExerciseStatistics.PbSwimmingStatistics swimmingStatistics) {
        long millis = 0;
        if (swimmingStatistics != null) {
            if (swimmingStatistics.hasFreestyleStatistics()) {
                millis += DateTimeUtils.durationToMillis(swimmingStatistics.getFreestyleStatistics().getSwimmingTimeTotal());
            }
            if (swimmingStatistics.hasBackstrokeStatistics()) {
                millis += DateTimeUtils.durationToMillis(swimmingStatistics.getBackstrokeStatistics().getSwimmingTimeTotal());
            }
            if (swimmingStatistics.hasBreaststrokeStatistics()) {
                millis += DateTimeUtils.durationToMillis(swimmingStatistics.getBreaststrokeStatistics().getSwimmingTimeTotal());
            }
            if (swimmingStatistics.hasButterflyStatistics()) {
                millis += DateTimeUtils.durationToMillis(swimmingStatistics.getButterflyStatistics().getSwimmingTimeTotal());
            }
            if (swimmingStatistics.hasOtherSwimmingStatistics()) {
                millis += DateTimeUtils.durationToMillis(swimmingStatistics.getOtherSwimmingStatistics().getSwimmingTimeTotal());
            }
        }
        DurationFormatter formatter = services.getFormatter();
        return formatter.formatMillis(millis);
    }

    /**
     * Shows the manual pool-length editor for pool swimming when swimming editing is enabled.
     * updateSwimmingView covers the opposite case, where swimmingEnabled is false.
     */
    private void updateSwimmingMetrics() {

        boolean visible = true;

        // 103 = pool swimming
        if (isSummaryMode() ||
            !viewState.swimmingEnabled ||
            activeSportId != 103L ||
            !viewState.exerciseStatistics.get(viewState.exerciseIndex).hasSwimming()) {
            visible = false;
        } else {
            // Distance, pool length and pool unit come from the pool statistics, while both times
            // come from the "other swimming" stroke group.
            ExerciseStatistics.PbSwimmingStatistics swimmingStatistics =
                viewState.exerciseStatistics.get(viewState.exerciseIndex).getSwimming();
            double distance = swimmingStatistics.getSwimmingDistance();
            double poolLength = swimmingStatistics.getSwimmingPool().getPoolLength();
            boolean isYards =
                swimmingStatistics.getSwimmingPool().getSwimmingPoolType() ==
                Types.PbSwimmingPoolUnits.SWIMMING_POOL_YARDS;
            Types.PbDuration totalTime =
                swimmingStatistics.getOtherSwimmingStatistics().getSwimmingTimeTotal();
            Types.PbDuration poolTime =
                swimmingStatistics.getOtherSwimmingStatistics().getPoolTimeMin();

            binding.contentBinding.manualLengthView.bindData(
                distance,
                poolLength,
                totalTime,
                poolTime,
                isYards
            );

            // The more/less toggle is wired around the length editor only once. Later calls skip
            // straight to setting it visible.
            if (binding.contentBinding.moreLessToggle.getContentView() == null) {
                binding.contentBinding.moreLessToggle.setFooter(
                        ResourceUtils.resolveThemeAttribute(
                                context,
                                2130968880
                        ),
                        context
                                .getResources()
                                .getDimensionPixelSize(2131165572)
                );
                binding.contentBinding.moreLessToggle.setMoreLessTextResourceId(
                    2131954948
                );
                binding.contentBinding.moreLessToggle.setUseElevation(true);
                binding.contentBinding.moreLessToggle.attachContent(
                    binding.contentBinding.manualLengthView,
                    false,
                    0,
                    - 1
                );
                binding.contentBinding.moreLessToggle.setVisibility(View.VISIBLE);
            }

            binding.contentBinding.moreLessToggle.setVisibility(View.VISIBLE);
        }

        // Editor and toggle are hidden together whenever any of the four conditions fails.
        if(!visible) {

            binding.contentBinding.moreLessToggle.setVisibility(View.GONE);
        }

        binding.contentBinding.manualLengthView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Shows read-only swimming metrics for any swimming sport with a positive swimming distance,
     * but only when swimming editing is off. setStatistics itself reports whether anything could
     * be shown.
     */
    private void updateSwimmingView() {
        boolean visible = false;

        if (!isSummaryMode() &&
            viewState.exerciseIndex >= 0 &&
            !viewState.swimmingEnabled &&
            viewState.exerciseIndex < viewState.exerciseStatistics.size() &&
            viewState.exerciseIndex < viewState.exerciseBases.size()) {
            final ExerciseStatistics.PbExerciseStatistics exerciseStatistics =
                viewState.exerciseStatistics.get(viewState.exerciseIndex);
            if (TrainingAnalysisHelper.isSwimmingSport(activeSportId) && exerciseStatistics.hasSwimming()) {
                final ExerciseStatistics.PbSwimmingStatistics swimmingStatistics =
                    exerciseStatistics.getSwimming();
                if (swimmingStatistics.hasSwimmingDistance() && swimmingStatistics.getSwimmingDistance() > 0) {
                    visible = binding.contentBinding.swimmingMetrics.setStatistics(exerciseStatistics);
                }
            }
        }

        binding.contentBinding.swimmingMetrics.setVisibility(visible ? View.VISIBLE : View.GONE);

        // The expandable wrapper is attached even when the metrics end up hidden, so that the
        // first later call that shows them finds it already set up.
        if (binding.contentBinding.expandableZones.getContentView() == null) {
            binding.contentBinding.expandableZones.setFooter(
                ResourceUtils.resolveThemeAttribute(context, 2130968880),
                context
                    .getResources()
                    .getDimensionPixelSize(2131165572)
            );

            binding.contentBinding.expandableZones.setMoreLessTextResourceId(
                2131954948
            );
            binding.contentBinding.expandableZones.setUseElevation(true);
            binding.contentBinding.expandableZones.setContentWithOffset(
                binding.contentBinding.swimmingMetrics,
                false,
                0,
                - 1
            );
        }
        binding.contentBinding.expandableZones.setVisibility(
            visible ? View.VISIBLE : View.GONE
        );
    }

    /**
     * Adds the fat-consumption item only when no energy-nutrient data is loaded, since that data
     * has its own section.
     */
    private void updateFatGrid() {
        if (viewState.energyNutrientsData == null) {
            String fatConsumptionValueString = null;
            String unit = null;

            // The whole session reads the session's training load. One exercise reads its own
            // training load and falls back to the session when the session has only that one
            // exercise.
            if (viewState.exerciseIndex == -1) {
                if (viewState.sessionProto.getTrainingLoad().hasFatConsumption()) {
                    fatConsumptionValueString = Integer.toString(viewState.sessionProto.getTrainingLoad().getFatConsumption());
                    unit = context.getResources().getString(2131955286);
                }
            } else if (viewState.exerciseIndex >= 0 && viewState.exerciseIndex < viewState.exerciseBases.size()) {
                Training.PbExerciseBase exercise = viewState.exerciseBases.get(viewState.exerciseIndex);
                if (exercise.getTrainingLoad().hasFatConsumption()) {
                    fatConsumptionValueString = Integer.toString(exercise.getTrainingLoad().getFatConsumption());
                    unit = context.getResources().getString(2131955286);
                } else if (viewState.sessionProto.getExerciseCount() == 1 && viewState.sessionProto.getTrainingLoad().hasFatConsumption()) {
                    fatConsumptionValueString = Integer.toString(viewState.sessionProto.getTrainingLoad().getFatConsumption());
                    unit = context.getResources().getString(2131955286);
                }
            }
            if (fatConsumptionValueString != null) {
                float defaultValueTextSize = context.getResources().getDimension(2131166799);
                viewState.gridItems.add(new CenteredGridLayout.GridItem(context.getResources().getString(2131953077), context.getResources().getString(2131954933), new ValueUnitView.ContentItem(fatConsumptionValueString, unit, defaultValueTextSize, true, true)));
            }
        }
    }

    /**
     * Adds average and maximum speed or pace items for a single exercise. buildSpeedTexts decides
     * the unit and titles, and any null value is skipped.
     */
    private void updateExtraMetrics() {
        if (viewState.exerciseIndex > -1 && viewState.exerciseIndex < viewState.exerciseStatistics.size() &&
                viewState.exerciseIndex < viewState.exerciseBases.size()) {
            final Training.PbExerciseBase pbExerciseBase = viewState.exerciseBases.get(viewState.exerciseIndex);
            final ExerciseStatistics.PbExerciseStatistics statistics =
                    viewState.exerciseStatistics.get(viewState.exerciseIndex);

            final TrainingAnalysisHelper.SpeedSummary summary =
                    TrainingAnalysisHelperKotlin.buildSpeedTexts(
                            pbExerciseBase,
                            statistics,
                            viewState.swimmingUnits,
                            viewState.useImperialUnits,
                            hasPaceMetrics,
                            false
                    );

            if (summary != null) {
                float defaultValueTextSize = context.getResources().getDimension(2131166799);
                String title = context.getResources().getString(2131953191);
                String averageValue = summary.averageValue;
                if (averageValue != null) {
                    CenteredGridLayout.GridItem item = new CenteredGridLayout.GridItem(title, summary.averageTitle, new ValueUnitView.ContentItem(averageValue, summary.unit, defaultValueTextSize, true, true));
                    item.setSecondaryGlyph(context.getString(2131953071));
                    viewState.gridItems.add(item);
                }
                String maxValue = summary.maxValue;
                if (maxValue != null) {
                    CenteredGridLayout.GridItem item = new CenteredGridLayout.GridItem(title, summary.maxTitle, new ValueUnitView.ContentItem(maxValue, summary.unit, defaultValueTextSize, true, true));
                    item.setSecondaryGlyph(context.getString(2131953134));
                    viewState.gridItems.add(item);
                }
            }
        }
    }

    /**
     * Shows the left/right balance as two percentages that sum to 100. For example, an average of
     * 48.6 rounds to 49 and gives "49/51".
     */
    private void updateBalanceGrid() {
        if (viewState.exerciseIndex != -1) {
            if (viewState.exerciseIndex >= 0 && viewState.exerciseIndex < viewState.exerciseStatistics.size()) {
                ExerciseStatistics.PbExerciseStatistics exerciseStatistics = viewState.exerciseStatistics.get(viewState.exerciseIndex);
                if (exerciseStatistics.hasLeftRightBalance()) {
                    final int balance = Math.round(exerciseStatistics.getLeftRightBalance().getAverage());
                    String averageBalance = Integer.toString(balance) + "/"  + Integer.toString(100 - balance);
                    viewState.gridItems.add(new CenteredGridLayout.GridItem(context.getResources().getString(2131953143), context.getResources().getString(2131955241), new ValueUnitView.ContentItem(averageBalance, null)));
                }
            }
        }
    }

    /**
     * Adds average, maximum and minimum body temperature in that order, each only when the
     * statistic is present. The inverse of useImperialUnits is passed to the formatter.
     */
    private void updateBodyTempGrid() {
        if (viewState.exerciseIndex > -1 && viewState.exerciseIndex < viewState.exerciseStatistics.size() && viewState.exerciseIndex < viewState.exerciseBases.size()) {
            ExerciseStatistics.PbExerciseStatistics exerciseStatistics = viewState.exerciseStatistics.get(viewState.exerciseIndex);
            String averageTemperature = null;
            String maxTemperature = null;
            String minTemperature = null;
            if (exerciseStatistics.hasBodyTemperature()) {
                ExerciseStatistics.PbTemperatureStatistics tempStats = exerciseStatistics.getBodyTemperature();
                if (tempStats.hasAverage()) {
                    averageTemperature = fi.velvotro.polarflow.core.utils.UnitConverter.INSTANCE.formatTemperature(
                            tempStats.getAverage(),
                            1,
                            !viewState.useImperialUnits,
                            true,
                            Locale.getDefault()
                    );
                }
                if (tempStats.hasMaximum()) {
                    maxTemperature = fi.velvotro.polarflow.core.utils.UnitConverter.INSTANCE.formatTemperature(
                            tempStats.getMaximum(),
                            1,
                            !viewState.useImperialUnits,
                            true,
                            Locale.getDefault()
                    );
                }
                if (tempStats.hasMinimum()) {
                    minTemperature = fi.velvotro.polarflow.core.utils.UnitConverter.INSTANCE.formatTemperature(
                            tempStats.getMinimum(),
                            1,
                            !viewState.useImperialUnits,
                            true,
                            Locale.getDefault()
                    );
                }
            }
            if (averageTemperature != null) {
                CenteredGridLayout.GridItem item = new CenteredGridLayout.GridItem(
                        context.getResources().getString(2131953160),
                        context.getResources().getString(2131951786),
                        new ValueUnitView.ContentItem(averageTemperature, null)
                );
                item.setSecondaryGlyph(context.getString(2131953071));
                viewState.gridItems.add(item);
            }
            if (maxTemperature != null) {
                CenteredGridLayout.GridItem item = new CenteredGridLayout.GridItem(
                        context.getResources().getString(2131953160),
                        context.getResources().getString(2131953653),
                        new ValueUnitView.ContentItem(maxTemperature, null)
                );
                item.setSecondaryGlyph(context.getString(2131953134));
                viewState.gridItems.add(item);
            }
            if (minTemperature != null) {
                CenteredGridLayout.GridItem item = new CenteredGridLayout.GridItem(
                        context.getResources().getString(2131953160),
                        context.getResources().getString(2131953690),
                        new ValueUnitView.ContentItem(minTemperature, null)
                );
                item.setSecondaryGlyph(context.getString(2131953135));
                viewState.gridItems.add(item);
            }
        }
    }

    /**
     * Draws the body-temperature graph for one exercise. The surrounding toggle container is shown
     * only when the graph accepted the samples, and only then does it get an info action.
     */
    private void updateBodyTempGraph() {
        boolean visible = false;

        if (!isSummaryMode() &&
            viewState.bodyTemperatureSeries.size() > viewState.exerciseIndex &&
            !viewState.bodyTemperatureSeries.get(viewState.exerciseIndex).isEmpty()) {
            // The graph receives the exercise length in whole seconds to lay out the samples.
            visible = binding.contentBinding.bodyTemperatureGraph.setTemperatureSamples(
                viewState.bodyTemperatureSeries.get(viewState.exerciseIndex),
                DateTimeUtils
                    .durationToSeconds(
                        viewState.exerciseBases
                                    .get(viewState.exerciseIndex)
                                    .getDuration()
                    ),
                !viewState.useImperialUnits
            );
        }

        binding.contentBinding.toggleEnergy.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (visible) {
            binding.contentBinding.toggleEnergy.setInfoClickListener(
                    view -> showTempGraphInfo(view)
            );
        }
    }

    /**
     * Adds average and maximum power in the unit chosen in the sport profile: watts, watts divided
     * by viewState.mapZoom, or percent of a reference power. Nothing is added when the active
     * sport has no sport reference or the statistics carry no power.
     */
    private void updatePowerGrid() {
        if (viewState.exerciseIndex != -1 && viewState.exerciseIndex >= 0 && viewState.exerciseIndex < viewState.exerciseStatistics.size()) {
            if (viewState.exerciseIndex < viewState.exerciseBases.size()) {

                SportReference sport = viewState.findSportReference(activeSportId);

                if(sport == null) {
                    return;
                }

                String modelName = viewState
                        .trainingSession
                        .getTrainingSessionProto()
                        .getModelName();

                // Running power counts as enabled only when the sport's parent supports power and
                // the recording device, looked up in the catalogue by model name, supports running
                // power.
                DeviceSpec deviceSpec = services.getDeviceCatalogue().findSpec(modelName);
                DeviceFeatures deviceFeatures = new DeviceFeatures(deviceSpec, null);

                boolean runningPowerEnabled = SportProfileUtils.sportSupportsPower(sport.getParentId()) && deviceFeatures.isRunningPowerSupported();

                ExerciseStatistics.PbExerciseStatistics exerciseStatistics = viewState.exerciseStatistics.get(viewState.exerciseIndex);
                Training.PbExerciseBase base = viewState.exerciseBases.get(viewState.exerciseIndex);
                if(exerciseStatistics.hasPower()) {
                    SportProfile.PbSportProfileSettings.PbPowerView powerView = SportProfile.PbSportProfileSettings.PbPowerView.POWER_VIEW_WATT;

                    // Reference power for the percent view: the maximum aerobic power when running
                    // power is enabled, otherwise the functional threshold power.
                    float value = 1.0f;

                    String powerTypeLabel;
                    String averageContent;
                    String maxContent;

                    // Without a logged-in user the profile is never read, so the view stays in
                    // watts.
                    if (EntityManager.getCurrentUser() != null) {
                        SportProfile.PbSportProfileSettings.PbPowerView profilePowerView = SportProfileLegacyAccess.getPowerView(base.getSport().getValue());
                        if (runningPowerEnabled) {
                            value = this.getUserPhysicalInformation().getMaximumAerobicPower().getValue();
                        } else {
                            value = this.getUserPhysicalInformation().getFunctionalThresholdPower().getValue();
                        }

                        // A reference that rounds to 0 keeps the view in watts instead of showing
                        // a meaningless percentage.
                        if (Math.round(value) == 0 && profilePowerView == SportProfile.PbSportProfileSettings.PbPowerView.POWER_VIEW_FTP_PERCENT) {
                            Logger.warn("TrainingAnalysisViewHandler", "Power value is zero. Show Watts instead of percentage");
                        } else {
                            powerView = profilePowerView;
                        }
                    }

                    if (powerView == SportProfile.PbSportProfileSettings.PbPowerView.POWER_VIEW_WATT_PER_KG) {
                        // Both values are divided by viewState.mapZoom and shown with two decimals
                        // in the default locale.
                        float averagePower = exerciseStatistics.getPower().getAverage() / viewState.mapZoom;
                        float maximumPower = exerciseStatistics.getPower().getMaximum() / viewState.mapZoom;

                        powerTypeLabel = context.getString(2131955291);
                        averageContent = String.format(Locale.getDefault(), "%.2f", averagePower);
                        maxContent = String.format(Locale.getDefault(), "%.2f", maximumPower);
                    }
                    else if (powerView == SportProfile.PbSportProfileSettings.PbPowerView.POWER_VIEW_FTP_PERCENT) {
                        int averagePower = 0;
                        int maximumPower = 0;

                        // For example, an average of 200 W against a reference of 250 W gives
                        // (int)(0.8 × 100) = 80. A reference of 0 or below leaves both values at
                        // 0.
                        if (value > 0) {
                            averagePower = (int) ((exerciseStatistics.getPower().getAverage() / value) * 100.0f);
                            maximumPower = (int) ((exerciseStatistics.getPower().getMaximum() / value) * 100.0f);
                        }

                        if (runningPowerEnabled) {
                            powerTypeLabel = context.getString(2131955513);
                        }
                        else {
                            powerTypeLabel = context.getString(2131955292);
                        }
                        averageContent = Integer.toString(averagePower);
                        maxContent = Integer.toString(maximumPower);
                    } else {
                        powerTypeLabel = context.getString(2131955290);
                        averageContent = Integer.toString(exerciseStatistics.getPower().getAverage());
                        maxContent = Integer.toString(exerciseStatistics.getPower().getMaximum());
                    }

                    // Average and maximum share one title and unit label; they differ only in
                    // subtitle and secondary glyph.
                    float defaultValueTextSize = context.getResources().getDimension(2131166799);
                    CenteredGridLayout.GridItem averageItem = new CenteredGridLayout.GridItem(context.getResources().getString(2131953146), context.getResources().getString(2131955253), new ValueUnitView.ContentItem(averageContent, powerTypeLabel, defaultValueTextSize, true, true));
                    averageItem.setSecondaryGlyph(context.getString(2131953071));
                    viewState.gridItems.add(averageItem);
                    CenteredGridLayout.GridItem maxItem = new CenteredGridLayout.GridItem(context.getResources().getString(2131953146), context.getResources().getString(2131955254), new ValueUnitView.ContentItem(maxContent, powerTypeLabel, defaultValueTextSize, true, true));
                    maxItem.setSecondaryGlyph(context.getString(2131953134));
                    viewState.gridItems.add(maxItem);
                }
            }
        }
    }

    /**
     * Adds average and maximum cadence for one exercise. The subtitle strings differ for sports
     * where isSpecialSport is true, and the unit slot holds the string for the active sport's
     * title resource.
     */
    private void updateCadenceGrid() {
        if (viewState.exerciseIndex != -1 && viewState.exerciseIndex >= 0 && viewState.exerciseIndex < viewState.exerciseStatistics.size()) {
            if (viewState.exerciseIndex < viewState.exerciseBases.size()) {
                ExerciseStatistics.PbExerciseStatistics statistics = viewState.exerciseStatistics.get(viewState.exerciseIndex);
                if (statistics.hasCadence()) {
                    boolean runningCadence = TrainingAnalysisHelper.isSpecialSport(activeSportId);
                    String sportName = context.getString(TrainingResultUtils.getSportTitleResId((int) activeSportId));
                    int averageLabelResourceId;
                    int maxLabelResourceId;
                    if (runningCadence) {
                        averageLabelResourceId = 2131955268;
                        maxLabelResourceId = 2131955269;
                    } else {
                        averageLabelResourceId = 2131955228;
                        maxLabelResourceId = 2131955229;
                    }
                    String averageCadence = Integer.toString(statistics.getCadence().getAverage());
                    String maxCadence = Integer.toString(statistics.getCadence().getMaximum());
                    float defaultValueTextSize = context.getResources().getDimension(2131166799);
                    CenteredGridLayout.GridItem averageItem = new CenteredGridLayout.GridItem(context.getResources().getString(2131953076), context.getResources().getString(averageLabelResourceId), new ValueUnitView.ContentItem(averageCadence, sportName, defaultValueTextSize, true, true));
                    averageItem.setSecondaryGlyph(context.getString(2131953071));
                    viewState.gridItems.add(averageItem);
                    CenteredGridLayout.GridItem maxItem = new CenteredGridLayout.GridItem(context.getResources().getString(2131953076), context.getResources().getString(maxLabelResourceId), new ValueUnitView.ContentItem(maxCadence, sportName, defaultValueTextSize, true, true));
                    maxItem.setSecondaryGlyph(context.getString(2131953134));
                    viewState.gridItems.add(maxItem);
                }
            }
        }
    }

    /**
     * Adds ascent, descent and maximum altitude in feet or metres. Ascent and descent come from
     * the exercise base and are rounded down through the converter helpers; maximum altitude comes
     * from the statistics.
     */
    private void updateAscentGrid() {
        if (viewState.exerciseIndex > -1 && viewState.exerciseIndex < viewState.exerciseStatistics.size() && viewState.exerciseIndex < viewState.exerciseBases.size()) {
            String unit;
            if (viewState.useImperialUnits) {
                unit = context.getString(2131955276);
            } else {
                unit = context.getString(2131955279);
            }
            ExerciseStatistics.PbExerciseStatistics statistics = viewState.exerciseStatistics.get(viewState.exerciseIndex);
            Training.PbExerciseBase pbExerciseBase = viewState.exerciseBases.get(viewState.exerciseIndex);
            String ascentString = null;
            String descentString = null;
            String maxAltitudeString = null;
            if (pbExerciseBase.hasAscent()) {
                ascentString = Integer.toString(viewState.useImperialUnits ? UnitConverter.floorFeetToTwenty(pbExerciseBase.getAscent()) : UnitConverter.floorMetersToFive(pbExerciseBase.getAscent()));
            }
            if (pbExerciseBase.hasDescent()) {
                descentString = Integer.toString(viewState.useImperialUnits ? UnitConverter.floorFeetToTwenty(pbExerciseBase.getDescent()) : UnitConverter.floorMetersToFive(pbExerciseBase.getDescent()));
            }

            if (statistics.hasAltitude()) {
                // In metric units the maximum altitude is shown as stored, with no rounding step.
                maxAltitudeString = Integer.toString(viewState.useImperialUnits ? UnitConverter.toFeetFloored(statistics.getAltitude().getMaximum()) : statistics.getAltitude().getMaximum());
            }

            float defaultValueTextSize = context.getResources().getDimension(2131166799);
            if (ascentString != null) {
                viewState.gridItems.add(new CenteredGridLayout.GridItem(context.getResources().getString(2131953070), context.getResources().getString(2131955222), new ValueUnitView.ContentItem(ascentString, unit, defaultValueTextSize, true, true)));
            }
            if (descentString != null) {
                viewState.gridItems.add(new CenteredGridLayout.GridItem(context.getResources().getString(2131953089), context.getResources().getString(2131955231), new ValueUnitView.ContentItem(descentString, unit, defaultValueTextSize, true, true)));
            }
            if (maxAltitudeString != null) {
                viewState.gridItems.add(new CenteredGridLayout.GridItem(context.getResources().getString(2131953064), context.getResources().getString(2131955221), new ValueUnitView.ContentItem(maxAltitudeString, unit, defaultValueTextSize, true, true)));
            }
        }
    }

    /**
     * Maps running-index classes 1 to 7 to their labels. Any other class falls back to the same
     * label as class 4.
     */
    private void setRunningIndexText(TextView label, int runningIndex) {
        switch (runningIndex) {
            case 1:
                label.setText(2131952948);
                break;
            case 2:
                label.setText(2131952945);
                break;
            case 3:
                label.setText(2131952943);
                break;
            case 4:
                label.setText(2131952946);
                break;
            case 5:
                label.setText(2131952944);
                break;
            case 6:
                label.setText(2131952947);
                break;
            case 7:
                label.setText(2131952942);
                break;
            default:
                label.setText(2131952946);
                break;
        }
    }

    /**
     * Adds one heart-rate item: minimum for a negative zone, maximum for a positive one, average
     * for 0. Values of 0 or below are treated as missing and add nothing.
     */
    private void updateHeartRateGrid(int zone) {
        String valueString = null;
        String unit = null;
        if (viewState.exerciseIndex == -1) {
            // Session-level statistics have no minimum, so the whole session adds nothing when
            // zone is negative.
            if (viewState.sessionProto.hasHeartRate() && zone >= 0) {
                unit = context.getResources().getString(2131955226);
                int maxHr = viewState.sessionProto.getHeartRate().getMaximum();
                int averageHr = viewState.sessionProto.getHeartRate().getAverage();
                if (zone > 0) {
                    if (maxHr > 0) {
                        valueString = Integer.toString(maxHr);
                    }
                } else if (averageHr > 0) {
                    valueString = Integer.toString(averageHr);
                }
            }
        } else if (viewState.exerciseIndex >= 0 && viewState.exerciseIndex < viewState.exerciseStatistics.size()) {
            ExerciseStatistics.PbExerciseStatistics stats = viewState.exerciseStatistics.get(viewState.exerciseIndex);
            if (stats.hasHeartRate()) {
                unit = context.getResources().getString(2131955226);
                if (zone < 0) {
                    if (stats.getHeartRate().getMinimum() > 0) {
                        valueString = Integer.toString(stats.getHeartRate().getMinimum());
                    }
                } else if (zone > 0) {
                    if (stats.getHeartRate().getMaximum() > 0) {
                        valueString = Integer.toString(stats.getHeartRate().getMaximum());
                    }
                } else if (stats.getHeartRate().getAverage() > 0) {
                    valueString = Integer.toString(stats.getHeartRate().getAverage());
                }
            } else if (viewState.sessionProto.getExerciseCount() == 1 && viewState.sessionProto.hasHeartRate() && zone >= 0) {
                unit = context.getResources().getString(2131955226);
                int maxHr = viewState.sessionProto.getHeartRate().getMaximum();
                int averageHr = viewState.sessionProto.getHeartRate().getAverage();
                if (zone > 0) {
                    if (maxHr > 0) {
                        valueString = Integer.toString(maxHr);
                    }
                } else if (averageHr > 0) {
                    valueString = Integer.toString(averageHr);
                }
            }
        }
        // The title and secondary glyph follow the zone sign, so min, average and max can be told
        // apart in the grid.
        if (valueString != null) {
            int titleResourceId;
            int subtitleResourceId;
            if (zone < 0) {
                titleResourceId = 2131953356;
                subtitleResourceId = 2131953135;
            } else if (zone > 0) {
                titleResourceId = 2131954925;
                subtitleResourceId = 2131953134;
            } else {
                titleResourceId = 2131954924;
                subtitleResourceId = 2131953071;
            }
            float defaultValueTextSize = context.getResources().getDimension(2131166799);
            CenteredGridLayout.GridItem item = new CenteredGridLayout.GridItem(
                    context.getResources().getString(2131953116),
                    context.getResources().getString(titleResourceId),
                    new ValueUnitView.ContentItem(valueString, unit, defaultValueTextSize, true, true));
            item.setSecondaryGlyph(context.getString(subtitleResourceId));
            viewState.gridItems.add(item);
        }
    }

    /**
     * Adds the distance item. For the whole session, a value is formatted directly and the unit
     * label comes from the sport type. For one exercise, the helper returns both value and unit,
     * or null.
     */
    private void updateDistanceGrid() {
        String distanceValueString = null;
        String distanceUnit = null;

        if (viewState.exerciseIndex == -1) {
            if (viewState.sessionProto.hasDistance()) {
                if (viewState.useImperialUnits) {
                    distanceValueString = UnitConverter.formatMiles(
                        viewState.sessionProto.getDistance()
                    );
                } else {
                    distanceValueString =
                            UnitConverter.formatKilometers(viewState.sessionProto.getDistance());
                }
                boolean isRunning = TrainingAnalysisHelper.isSpecialSport(activeSportId);

                distanceUnit = TrainingAnalysisHelper.getSwimmingDistanceUnitLabel(
                        isRunning,
                        TrainingAnalysisHelper.isSwimmingSport(activeSportId),
                        viewState.useImperialUnits,
                        viewState.swimmingUnits,
                        null);
            }
        } else if (viewState.exerciseIndex >= 0 && viewState.exerciseIndex < viewState.exerciseBases.size() && viewState.exerciseIndex < viewState.exerciseStatistics.size()) {
            ExerciseStatistics.PbExerciseStatistics statistics = viewState.exerciseStatistics.get(viewState.exerciseIndex);
            Training.PbExerciseBase exercise = viewState.exerciseBases.get(viewState.exerciseIndex);
            final Pair<String, String> distance =
                TrainingAnalysisHelper.getDistanceLabelPair(
                    viewState.sessionProto,
                    exercise,
                    statistics,
                    viewState.swimmingUnits,
                    viewState.useImperialUnits
                );
            if (distance != null) {
                distanceValueString = distance.first;
                distanceUnit = distance.second;
            }
        }

        // Both value and unit are required, so a session distance whose unit label comes back null
        // adds nothing.
        if (distanceValueString != null && distanceUnit != null) {
            float defaultValueTextSize = context.getResources().getDimension(2131166799);
            Resources res = context.getResources();
            int titleResourceId = 2131953090;
            int subtitleResourceId = 2131955232;
            viewState.gridItems.add(new CenteredGridLayout.GridItem(
                    res.getString(titleResourceId),
                    res.getString(subtitleResourceId),
                    new ValueUnitView.ContentItem(distanceValueString, distanceUnit, defaultValueTextSize, true, true)));
        }
    }

    /**
     * Always adds a duration item, even when the string is empty. For swimming sports the unit
     * slot shows "/" plus the summed stroke time, for example "45:00" with the unit "/38:20".
     */
    private void updateDurationGrid() {
        String durationString = getDurationString(viewState.exerciseIndex);
        String unit = null;

        if ( TrainingAnalysisHelper.isSwimmingSport(activeSportId)){

            if (viewState.exerciseIndex >= 0 && viewState.exerciseIndex < viewState.exerciseStatistics.size()) {
                unit = "/" + getSwimmingTotalTime(viewState.exerciseStatistics.get(viewState.exerciseIndex).getSwimming());
            }
        }

        float defaultValueTextSize = context.getResources().getDimension(2131166799);
        int titleResourceId = 2131953093;
        int subtitleResourceId = 2131954931;
        viewState.gridItems.add(new CenteredGridLayout.GridItem(
                context.getResources().getString(titleResourceId),
                context.getResources().getString(subtitleResourceId),
                new ValueUnitView.ContentItem(durationString, unit, defaultValueTextSize, true, true)));
    }

    /**
     * Adds calories from the session, or from the selected exercise with the session as fallback
     * when it is the only exercise.
     */
    private void updateCaloriesGrid() {
        String caloriesValueString = null;
        String unit = null;
        if (viewState.exerciseIndex == -1) {
            if (viewState.sessionProto.hasCalories()) {
                unit = context.getResources().getString(2131955007);
                caloriesValueString = Integer.toString(viewState.sessionProto.getCalories());
            }
        } else if (viewState.exerciseIndex >= 0 && viewState.exerciseIndex < viewState.exerciseBases.size()) {
            Training.PbExerciseBase exercise = viewState.exerciseBases.get(viewState.exerciseIndex);
            if (exercise.hasCalories()) {
                unit = context.getResources().getString(2131955007);
                caloriesValueString = Integer.toString(exercise.getCalories());
            } else if (viewState.sessionProto.getExerciseCount() == 1 && viewState.sessionProto.hasCalories()) {
                unit = context.getResources().getString(2131955007);
                caloriesValueString = Integer.toString(viewState.sessionProto.getCalories());
            }
        }
        if (caloriesValueString != null) {
            float defaultValueTextSize = context.getResources().getDimension(2131166799);
            viewState.gridItems.add(new CenteredGridLayout.GridItem(context.getResources().getString(2131953077), context.getResources().getString(2131954932), new ValueUnitView.ContentItem(caloriesValueString, unit, defaultValueTextSize, true, true)));
        }
    }

    /**
     * The grouped more/less container is hidden only when both the map and the lap view are
     * hidden.
     */
    private void updateMoreLessVisibility() {
        boolean mapHidden = binding.contentBinding.includeTemperature.contentLayout.getVisibility() == View.GONE;
        boolean lapsHidden = binding.contentBinding.includeCalories.lapView.getVisibility() == View.GONE;

        binding.contentBinding.expandableSpeed.setVisibility((mapHidden && lapsHidden) ? View.GONE : View.VISIBLE);
    }

    /**
     * Wires the grouped container once, then on every call refreshes its visibility, its label and
     * the segment selector.
     */
    private void updateMoreLessInfo() {
        if (binding.contentBinding.expandableSpeed.getContentView() == null) {
            binding.contentBinding.expandableSpeed.setFooter(
                ResourceUtils.resolveThemeAttribute(context, 2130968880),
                context.getResources().getDimensionPixelSize(2131165572)
            );
            binding.contentBinding.expandableSpeed.setMoreLessTextResourceId(binding.contentBinding.includeTemperature.contentLayout.getVisibility() == View.GONE ? 2131953443 : 2131953626);
            binding.contentBinding.expandableSpeed.setUseElevation(true);
            binding.contentBinding.expandableSpeed.setGroupContent(binding.contentBinding.temperatureLayout, false, 1);
        }
        updateMoreLessVisibility();
        // The label is set again on every call because the map's visibility can change after the
        // first wiring.
        binding.contentBinding.expandableSpeed.setMoreLessTextResourceId(binding.contentBinding.includeTemperature.contentLayout.getVisibility() == View.GONE ? 2131953443 : 2131953626);
        updateSegmentSelector();
    }

    /**
     * Offers the laps/hills choice only for a single exercise that has segments. The selected
     * position is 0 for laps and 1 for any other segment type.
     */
    private void updateSegmentSelector() {
        if (!isSummaryMode() && viewState.segmentsAvailable.get(viewState.exerciseIndex)) {
            binding.segmentedSelector.setTwoItemsByIndex(
                context.getString(2131953443),
                context.getString(2131953290),
                viewState.segmentType == TrainingAnalysisHelper.MapSegmentType.LAPS ? 0 : 1
            );
            binding.segmentedSelector.setVisibility(View.VISIBLE);
            return;
        }
        binding.segmentedSelector.setVisibility(View.GONE);
    }

    /**
     * Chooses the label for a planned session target from its first exercise target. An on-demand
     * target type id takes priority over the target type. A volume target with an unhandled
     * subtype, or a target with no exercise targets, gives an empty string.
     */
    private String getTargetTypeName(final TrainingSessionTarget.PbTrainingSessionTarget target) {
        if (target.getExerciseTargetCount() > 0 && target.getExerciseTarget(0) != null) {
            final TrainingSessionTarget.PbExerciseTarget volumeTarget = target.getExerciseTarget(0);
            Types.PbExerciseTargetType type = volumeTarget.getTargetType();

            if (target.hasOnDemandTrainingTargetTypeId()) {
                return context.getString(2131954221);
            }
            else if (type == Types.PbExerciseTargetType.EXERCISE_TARGET_TYPE_VOLUME) {
                if (volumeTarget.getVolumeTarget().getTargetType() == Structures.PbVolumeTarget.PbVolymeTargetType.VOLUME_TARGET_TYPE_DURATION) {
                    return context.getResources().getString(2131955488);
                } else if (volumeTarget.getVolumeTarget().getTargetType() == Structures.PbVolumeTarget.PbVolymeTargetType.VOLUME_TARGET_TYPE_DISTANCE) {
                    return context.getResources().getString(2131955487);
                } else if (volumeTarget.getVolumeTarget().getTargetType() == Structures.PbVolumeTarget.PbVolymeTargetType.VOLUME_TARGET_TYPE_CALORIES) {
                    return context.getResources().getString(2131955486);
                }
            } else if (type == Types.PbExerciseTargetType.EXERCISE_TARGET_TYPE_PHASED) {
                return context.getResources().getString(2131955490);
            } else if (type == Types.PbExerciseTargetType.EXERCISE_TARGET_TYPE_STEADY_RACE_PACE ||
                type == Types.PbExerciseTargetType.EXERCISE_TARGET_TYPE_ROUTE_RACE_PACE
            ) {
                return context.getResources().getString(2131955491);
            } else if (type == Types.PbExerciseTargetType.EXERCISE_TARGET_TYPE_STRENGTH_TRAINING) {
                return context.getString(2131954222);
            } else {
                return context.getResources().getString(2131955489);
            }
        }
        return "";
    }

    /**
     * The exercise-info counterpart of getTargetTypeName with the same priority and labels. An
     * unhandled volume subtype returns the initial empty string.
     */
    private String getTargetInfoName(final ExerciseTargetInfo.PbExerciseTargetInfo target) {
        String name = "";

        Types.PbExerciseTargetType type = target.getTargetType();
        if (target.hasOnDemandTrainingTargetTypeId()) {
            return context.getString(2131954221);
        }

        if (type == Types.PbExerciseTargetType.EXERCISE_TARGET_TYPE_VOLUME) {
            if (target.getVolumeTarget().getTargetType() == Structures.PbVolumeTarget.PbVolymeTargetType.VOLUME_TARGET_TYPE_DURATION) {
                name = context.getResources().getString(2131955488);
            } else if (target.getVolumeTarget().getTargetType() == Structures.PbVolumeTarget.PbVolymeTargetType.VOLUME_TARGET_TYPE_DISTANCE) {
                name = context.getResources().getString(2131955487);
            } else if (target.getVolumeTarget().getTargetType() == Structures.PbVolumeTarget.PbVolymeTargetType.VOLUME_TARGET_TYPE_CALORIES) {
                name = context.getResources().getString(2131955486);
            }
        } else if (type == Types.PbExerciseTargetType.EXERCISE_TARGET_TYPE_PHASED) {
            name = context.getResources().getString(2131955490);
        } else if (type == Types.PbExerciseTargetType.EXERCISE_TARGET_TYPE_STEADY_RACE_PACE ||
            type == Types.PbExerciseTargetType.EXERCISE_TARGET_TYPE_ROUTE_RACE_PACE) {
            name = context.getResources().getString(2131955491);
        } else if (type == Types.PbExerciseTargetType.EXERCISE_TARGET_TYPE_STRENGTH_TRAINING) {
            return context.getString(2131954222);
        } else {
            name = context.getResources().getString(2131955489);
        }

        return name;
    }

    /**
     * Only the one external source checked here gets its own fixed label. Otherwise the session
     * target's type label is used when no info label exists or when it is the on-demand label, and
     * in every other case the info label is kept. With a null target the info label is returned,
     * which may be null.
     */
    private String resolveTargetName(TrainingSessionTarget.PbTrainingSessionTarget target, String targetInfoName) {
        if (target != null) {
            if (TrainingSessionTargetProtoUtils.getExternalSourceTargetFromProto(target)
                    == TrainingSessionTargetProtoUtils.ExternalSourceTarget.TRAINING_PEAKS) {
                return context.getString(2131955440);
            }
            String targetTypeName = getTargetTypeName(target);
            if (targetInfoName == null || targetTypeName.equals(context.getString(2131954221))) {
                return targetTypeName;
            }
        }
        return targetInfoName;
    }

    /**
     * Fills the header with the sport glyph and name (or the running, cycling or walking test
     * title), the start time, device and sensor names, and the target labels. Without a valid
     * sport reference the whole header is hidden.
     */
    private void updateHeader() {

        SportReference sportReference = viewState.findSportReference(activeSportId);

        int visibility = View.GONE;
        if (sportReference != null && sportReference.isValidSportId()) {

            binding.contentBinding.includeDistance.firstGlyph.setGlyph(IconFont.codeToSymbolString((int) activeSportId));
            visibility = View.VISIBLE;
            binding.contentBinding.includeDistance.firstGlyph.setVisibility(View.VISIBLE);
            // mutate() gives this view its own copy of the drawable's state, so the colour change
            // does not affect other views that share the same background resource.
            GradientDrawable background = (GradientDrawable) binding.contentBinding.includeDistance.firstGlyph.getBackground().mutate();

            // Tests are checked in the order running, cycling, walking, and all three use the same
            // background colour.
            if (isRunningTest()) {
                binding.contentBinding.includeDistance.firstLabel.setText(context.getString(2131954131));
                background.setColor(ContextCompat.getColor(context, 2131099830));
            }
            else if (isCyclingTest()) {
                binding.contentBinding.includeDistance.firstLabel.setText(context.getString(2131952441));
                background.setColor(ContextCompat.getColor(context, 2131099830));
            }
            else if (isWalkingTest()) {
                binding.contentBinding.includeDistance.firstLabel.setText(context.getString(2131955779));
                background.setColor(ContextCompat.getColor(context, 2131099830));
            }
            else {
                binding.contentBinding.includeDistance.firstLabel.setText(sportReference.getTranslation());
                background.setColor(ContextCompat.getColor(context, android.R.color.holo_red_dark));
            }

            // The whole session shows the session start, and one exercise shows its own start.
            if (viewState.exerciseIndex == -1) {
                binding.contentBinding.includeDistance.secondLabel.setText(timeFormatter.formatLocalDateTime(viewState.sessionProto.getStart()));
                updateDeviceName();
            }
            else if (viewState.exerciseIndex >= 0 && viewState.exerciseIndex < viewState.exerciseBases.size()) {
                Training.PbExerciseBase selected = viewState.exerciseBases.get(viewState.exerciseIndex);
                binding.contentBinding.includeDistance.secondLabel.setText(timeFormatter.formatLocalDateTime(selected.getStart()));
                updateDeviceName();

                // Each power sensor with at least one collector is appended as " + name" after the
                // device label filled by updateDeviceName.
                for (final Structures.PbSampleSourceDevice sampleSourceDevice : selected.getPowerSampleSourceDeviceList()) {
                    if (sampleSourceDevice.getSourceDevice().getCollectorCount() > 0) {
                        binding.contentBinding.includeDistance.thirdLabel.append(" + " + sampleSourceDevice.getSourceDevice().getName());
                    }
                }

                // For an auto-detected session the fifth label shows a fixed string, and target
                // labels are skipped.
                if(viewState.trainingSession.isAutoDetected()) {
                    binding.contentBinding.includeDistance.fifthLabel.setText(2131951624);
                    binding.contentBinding.includeDistance.fifthLabel.setVisibility(View.VISIBLE);
                }
                else if(viewState.exerciseBases.size() == 1) {

                    final TrainingSessionTarget.PbTrainingSessionTarget target =
                                viewState.trainingSession.getTrainingSessionTarget();
                    String targetName = null;
                    String targetDetailsName = null;
                    // The exercise's recorded target info is preferred for the name. The session
                    // target's name is used only when there is no info.
                    if (!viewState.exerciseList.isEmpty() && viewState.exerciseList.get(0).getTargetInfoProto() != null) {
                        final ExerciseTargetInfo.PbExerciseTargetInfo targetProto = viewState.exerciseList.get(0).getTargetInfoProto();
                        targetName = targetProto.getName().getText();
                        targetDetailsName = getTargetInfoName(targetProto);
                    }
                    else if (target != null) {
                        targetName = target.getName().getText();
                    }

                    // Runs even without target info, so a session target alone can still fill the
                    // details label.
                    targetDetailsName = resolveTargetName(target, targetDetailsName);
                    if (targetDetailsName != null) {
                        binding.contentBinding.includeDistance.fifthLabel.setText(targetDetailsName);
                        binding.contentBinding.includeDistance.fifthLabel.setVisibility(View.VISIBLE);
                    }

                    if (targetName != null) {
                        binding.contentBinding.includeDistance.fourthLabel.setText(targetName);
                        binding.contentBinding.includeDistance.fourthLabel.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
        binding.contentBinding.includeDistance.getRoot().setVisibility(visibility);

    }

    /**
     * Builds the action list in a fixed order: share (when shareable), list, link (when linkable),
     * delete. In summary mode, judged by the constructor flag, the hub is hidden after being
     * filled.
     */
    private void updateActionHub() {
        ArrayList<ActionHubData> actions = new ArrayList<>();
        if (viewState.isShareable()) {
            actions.add(new ActionHubData(ActionHubKey.SHARE, context.getString(2131953157), shareClickListener));
        }
        actions.add(new ActionHubData(ActionHubKey.LIST, context.getString(2131953130), listClickListener));
        if (isLinkable()) {
            actions.add(new ActionHubData(ActionHubKey.LINK, context.getString(2131953158), linkClickListener));
        }
        actions.add(new ActionHubData(ActionHubKey.DELETE, context.getString(2131953202), deleteClickListener));
        binding.contentBinding.actionHub.setActions(actions);
        if (summaryMode) {
            binding.contentBinding.actionHub.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the stored movement name, or a fixed "No name for Id" text with the id when there is
     * no map or no entry for the id.
     */
    private String getMovementName(Long movementId) {
        if(movementNames != null) {
            MovementLocalReference movementLocalReference =
                    movementNames.get(movementId.intValue());
            if (movementLocalReference != null) {
                return movementLocalReference.getName();
            }
        }

        return String.format(Locale.getDefault(), "No name for Id (%d)", movementId);
    }

    /**
     * Rebuilds the strength-training set table for one exercise. It inflates a header, then one
     * row per completed set, and hides the expandable section when there are no rounds.
     */
    private void updateStrengthTraining() {
        if (!isSummaryMode() &&
            viewState.exerciseIndex >= 0 &&
            viewState.exerciseIndex < viewState.exerciseList.size()) {
            if (binding.contentBinding.expandableRecovery.getContentView() == null) {
                binding.contentBinding.expandableRecovery.setFooter(
                        ResourceUtils.resolveThemeAttribute(context, 2130968880),
                        context.getResources().getDimensionPixelSize(2131165572)
                );
                binding.contentBinding.expandableRecovery.setUseElevation(true);
                binding.contentBinding.expandableRecovery.setMoreLessTextResourceId(2131952087);

            }

            // The table is cleared first, so switching exercises or repeated updates do not stack
            // rows.
            binding.contentBinding.summaryLayout.removeAllViews();

            ExercisePhaseStats.PbPhaseRepetitions phasesRepetitions = viewState.exerciseList.get(viewState.exerciseIndex).getPhasesRepsProto();
            if (phasesRepetitions != null && !phasesRepetitions.getStrengthTrainingRoundList().isEmpty()) {
                LayoutInflater.from(context).inflate(2131558904, binding.contentBinding.summaryLayout, true);

                // index counts rounds and sets row shading, so every set of a round gets the same
                // colour. rowIndex numbers the rows. For example, rounds of 3 and 2 sets give rows
                // 1 to 3 with one shade and rows 4 to 5 with the other.
                int index = 1;
                int rowIndex = 1;
                for (ExerciseStrengthTrainingResult.PbCompletedStrengthTrainingRound round : phasesRepetitions.getStrengthTrainingRoundList()) {
                    for (ExerciseStrengthTrainingResult.PbCompletedSet set : round.getSetsList()) {
                        View row = createStrengthRow(round.getWorkoutPhase().getNumber(), set, index, rowIndex);
                        binding.contentBinding.summaryLayout.addView(row);
                        ++rowIndex;
                    }
                    ++index;
                }

                // Content is attached on every rebuild, after the rows exist.
                binding.contentBinding.expandableRecovery.setContentWithOffset(binding.contentBinding.summaryLayout, false, 0, 0);
                binding.contentBinding.summaryLayout.setVisibility(View.VISIBLE);
                binding.contentBinding.expandableRecovery.setVisibility(View.VISIBLE);
            } else {
                binding.contentBinding.expandableRecovery.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Inflates one set row with its number, movement icon and name, the set duration as three
     * fields joined by ":", and the average heart rate. The background alternates on the round
     * index.
     */
    private View createStrengthRow(int type, ExerciseStrengthTrainingResult.PbCompletedSet set, int index, int visibleIndex) {
        int odd = ResourceUtils.resolveThemeAttribute(context, 2130968889);
        int even = ResourceUtils.resolveThemeAttribute(context, 2130968880);

        long movementId = set.getMovementId();
        String movementName;
        String icon;
        // The set duration is end time minus start time in milliseconds, split into three string
        // fields.
        final String [] elapsedTimeString = DateTimeUtils.splitDurationFields(DateTimeUtils.timeToMillis(set.getEndTime()) - DateTimeUtils.timeToMillis(set.getStartTime()), false, true, true);

        View viewItem = LayoutInflater.from(context).inflate(2131558905, binding.contentBinding.summaryLayout, false);

        TextView number = (TextView) viewItem.findViewById(2131363946);
        PolarGlyphView glyph = (PolarGlyphView) viewItem.findViewById(2131363617);
        TextView movement = (TextView) viewItem.findViewById(2131363618);
        TextView duration = (TextView) viewItem.findViewById(2131364419);
        TextView heartRate = (TextView) viewItem.findViewById(2131364418);

        // Even round numbers take one theme colour and odd numbers the other, applied to each
        // cell.
        int rowColor = index % 2 == 0 ? even : odd;
        movement.setBackgroundColor(rowColor);
        number.setBackgroundColor(rowColor);
        duration.setBackgroundColor(rowColor);
        glyph.setBackgroundColor(rowColor);
        heartRate.setBackgroundColor(rowColor);

        number.setText(String.valueOf(visibleIndex));

        movementName = getMovementName(movementId);
        icon = IconFont.codeToIconString((int) movementId);

        // A movement id of 0 means no movement is recorded. The name then comes from the round's
        // phase (1 or 2) or, failing that, from whether the set is a work set, and a fixed symbol
        // code replaces the icon.
        if (movementId == 0) {
            if (type == 1) {
                /* warmup phase */
                movementName = context.getString(2131952397);
            } else if (type == 2) {
                /* cool down phase */
                movementName = context.getString(2131952392);
            } else if (set.getType() == ExerciseStrengthTrainingResult.PbCompletedSet.PbCompletedSetType.WORK) {
                movementName = context.getString(2131952398);
            } else {
                movementName = context.getString(2131952396);
            }
            icon = IconFont.codeToSymbolString(83);
        }

        duration.setText(String.format("%s:%s:%s",elapsedTimeString[0], elapsedTimeString[1], elapsedTimeString[2]));
        heartRate.setText(String.valueOf(set.getHeartRateStatistics().getAverage()));
        movement.setText(movementName);
        glyph.setGlyph(icon);

        return viewItem;
    }

    /**
     * Attaches the feeling-and-notes view to the expandable summary on first use, then loads the
     * holder's feeling and notes into it. The feedback switch is checked when the "do not ask
     * again" preference is off.
     */
    private void updateFeelingAndNotes() {
        if (binding.contentBinding.expandableSummary.getContentView() == null) {
            binding.contentBinding.expandableSummary.setContentWithOffset(binding.feelingAndNotes, false, 2131166118, 0);
        }
        binding.feelingAndNotes.setSelectedFeelingValue(this.viewState.feelingValue, true);
        binding.feelingAndNotes.setNotes(this.viewState.notes);
        binding.feelingAndNotes.updateHighContrast();
        boolean isDoNotAskEnabled = UserDataRepository.getInstance().isTrainingFeedbackRatingDoNotAskAgain();
        binding.feedbackSwitch.setChecked(!isDoNotAskEnabled);
        // Focus is reset last, after the notes text has been replaced.
        binding.feelingAndNotes.resetNotesFocus();
    }

    /**
     * Logs each toggle. When the summary is collapsed while the holder's feeling-and-notes flag is
     * set, the selected feeling is cleared to -1.
     */
    private final MoreLessToggleView.ToggleClickListener moreLessToggleListener =
        new MoreLessToggleView.ToggleClickListener() {
            @Override
            public void onToggle(boolean expanded) {
                logMessage("OnToggleClicked: " + expanded);

                // 0x400 = feeling and notes update flag
                if (!binding.contentBinding.expandableSummary.isContentVisible()) {
                    if ((viewState.getFlags() & 0x400) >= 1) {
                        binding.feelingAndNotes.setSelectedFeeling(-1);
                    }
                }
            }
        };

    /**
     * Written by updateTrainingLoadPro and read by updateTrainingInfo. It starts true, so before
     * the first pro update the older load labels are allowed.
     */
    private boolean showTrainingLoad = true;

    /**
     * Fills the cardio-load, muscle-load and perceived-load rows according to the training-load
     * view the holder asks for. For the older view it stops early and leaves those rows as they
     * were, letting updateTrainingInfo show the load.
     */
    private void updateTrainingLoadPro() {

        // One-time wiring. Click listeners and info glyphs are set only here, based on the
        // constructor's summaryMode flag, so later calls do not change them.
        if (binding.contentBinding.expandableNotes.getContentView() == null) {
            binding.contentBinding.expandableNotes.setFooter(
                ResourceUtils.resolveThemeAttribute(context, 2130968880),
                context.getResources().getDimensionPixelSize(2131165572)
            );
            binding.contentBinding.expandableNotes.setMoreLessTextResourceId(2131955419);
            binding.contentBinding.expandableNotes.setUseElevation(true);
            binding.contentBinding.expandableNotes.setContentWithOffset(binding.contentBinding.contentLayout, true, 0, 0);
            binding.contentBinding.contentLayout.setVisibility(View.VISIBLE);
            if (summaryMode) {
                binding.fourthBalls.glyph.setVisibility(View.INVISIBLE);
                binding.firstBalls.glyph.setVisibility(View.INVISIBLE);
            } else {
                binding.fourthBalls.root.setOnClickListener(trainingLoadClickListener);
                binding.contentBinding.actionButton.setOnClickListener(trainingLoadClickListener);
                binding.firstBalls.root.setOnClickListener(recoveryClickListener);
                binding.fourthBalls.glyph.setVisibility(View.VISIBLE);
                binding.firstBalls.glyph.setVisibility(View.VISIBLE);
            }
            binding.contentBinding.expandableNotes.setInfoClickListener(view -> showRecoveryInfo(view));
        }

        TrainingLoadView trainingLoadView = viewState.getTrainingLoadView();
        Logger.verbose("TrainingAnalysisViewHandler", "Following training load view should be shown: " + trainingLoadView);
        showTrainingLoad = trainingLoadView == TrainingLoadView.OLD;
        if (showTrainingLoad) {
            return;
        }

        boolean proEnabled = trainingLoadView == TrainingLoadView.TRAINING_LOAD_PRO;
        boolean liteEnabled = trainingLoadView == TrainingLoadView.CARDIO_LOAD_LITE;
        // The pro view also includes everything the lite view shows, so it enables the cardio row
        // as well.
        liteEnabled |= proEnabled;

        int cardioLoadVisibility = View.GONE;
        int muscleLoadVisibility = View.GONE;
        int rpeRowVisibility = View.GONE;
        int rpeLoadRowVisibility = View.GONE;
        int cardioLoadLabelId = -1;
        int muscleLoadLabelId = -1;
        float cardioLoad = -1;
        float muscleLoad = -1;
        boolean exerciseSelected = false;

        // In summary mode with an exercise picked, values come from that exercise, and perceived
        // load is not shown at this level.
        if (viewState.summaryMode && viewState.exerciseIndex != -1) {
            if (viewState.exerciseIndex >= 0 && viewState.exerciseIndex < viewState.exerciseBases.size()) {
                Training.PbExerciseBase pbExerciseBase = viewState.exerciseBases.get(viewState.exerciseIndex);
                cardioLoad = TrainingLoadUtils.Companion.loadOfExercise(pbExerciseBase);
                // A cardio load below 0.5 is treated as no load: the row stays hidden and the
                // value is reset to -1 so it is not drawn below. For example, 0.4 hides the row.
                if (liteEnabled && cardioLoad >= 0.5f) {
                    if (pbExerciseBase.hasCardioLoadInterpretation()) {
                        cardioLoadLabelId = pbExerciseBase.getCardioLoadInterpretation();
                    }

                    cardioLoadVisibility = View.VISIBLE;
                }
                else {
                    cardioLoad = -1;
                }

                // Muscle load needs the pro view and a strictly positive value; the interpretation
                // label id is optional.
                if (proEnabled && pbExerciseBase.hasMuscleLoad() && pbExerciseBase.getMuscleLoad() > 0.0f) {
                    muscleLoad = pbExerciseBase.getMuscleLoad();
                    if (pbExerciseBase.hasMuscleLoadInterpretation()) {
                        muscleLoadLabelId = pbExerciseBase.getMuscleLoadInterpretation();
                    }
                    muscleLoadVisibility = View.VISIBLE;
                }
                exerciseSelected = true;
            }
        } else {
            cardioLoad = TrainingLoadUtils.Companion.loadOfSession(viewState.sessionProto);
            if (liteEnabled && cardioLoad >= 0.5f) {
                cardioLoadLabelId = TrainingLoadUtils.Companion.cardioLoadInterpretationOf(viewState.sessionProto);
                cardioLoadVisibility = View.VISIBLE;
            }
            else {
                cardioLoad = -1;
            }

            if (proEnabled && viewState.sessionProto.hasMuscleLoad() && viewState.sessionProto.getMuscleLoad() > 0.0f) {
                muscleLoad = viewState.sessionProto.getMuscleLoad();
                if (viewState.sessionProto.hasMuscleLoadInterpretation()) {
                    muscleLoadLabelId = viewState.sessionProto.getMuscleLoadInterpretation();
                }
                muscleLoadVisibility = View.VISIBLE;
            }

            // Perceived load is shown only for the whole session in the pro view. The RPE number
            // appears as a value over 10, with the recovery label indexed by RPE minus one.
            if (proEnabled && viewState.sessionProto.hasPerceivedLoad()) {
                int rpe = viewState.sessionProto.getPerceivedLoad().getSessionRpe().getNumber();
                binding.fourthBalls.valueView.setContentWithColor(ResourceUtils.resolveThemeAttribute(context, 2130968879), new ValueUnitView.ContentItem(Integer.toString(rpe), "/10"));
                binding.fourthBalls.labelView.setText(this.getRecoveryLabel(rpe));
                int rpeLoadLabelId = TrainingLoadUtils.Companion.perceivedLoadInterpretationOf(viewState.sessionProto);
                // The perceived-load row appears only for interpretations 1 to 5. Its number is
                // calculated from the RPE scale and the session duration in seconds, then rounded.
                if (rpeLoadLabelId > 0 && rpeLoadLabelId < 6) {
                    TrainingLoadProCalculatorAndroidImpl proCalculator = new TrainingLoadProCalculatorAndroidImpl();
                    binding.thirdBalls.balls.setActiveBallsCount(rpeLoadLabelId);
                    binding.thirdBalls.labelView.setText(this.getTrainingLoadLabel(rpeLoadLabelId));
                    binding.thirdBalls.unitView.setText(String.format(Locale.getDefault(), "%d", Math.round(proCalculator.calculateExercisePerceivedLoad(RpeScale.nameOf(rpe), DateTimeUtils.durationToMillis(viewState.sessionProto.getDuration())/1000.0f))));
                    rpeLoadRowVisibility = View.VISIBLE;
                }
                rpeRowVisibility = View.VISIBLE;
            }
        }

        // Values at or below 0 leave the row's text as it was. Without an interpretation id, a
        // fixed fallback label replaces the ball count.
        if (cardioLoad > 0.0f) {
            binding.firstBalls.unitView.setText(String.format(Locale.getDefault(), "%d", Math.round(cardioLoad)));
            if (cardioLoadLabelId > -1) {
                binding.firstBalls.balls.setActiveBallsCount(cardioLoadLabelId);
                binding.firstBalls.labelView.setText(this.getTrainingLoadLabel(cardioLoadLabelId));
            } else {
                binding.firstBalls.labelView.setText(2131953496);
            }
        }

        if (muscleLoad > 0.0f) {
            binding.secondBalls.unitView.setText(String.format(Locale.getDefault(), "%d", Math.round(muscleLoad)));
            if (muscleLoadLabelId > -1) {
                binding.secondBalls.balls.setActiveBallsCount(muscleLoadLabelId);
                binding.secondBalls.labelView.setText(this.getTrainingLoadLabel(muscleLoadLabelId));
            } else {
                binding.secondBalls.labelView.setText(2131953496);
            }
        }

        // Read before the third row's visibility is changed below. It is true only when that row
        // becomes visible for the first time, and then the notes section is collapsed once.
        boolean firstRpeLoadRow = binding.thirdBalls.root.getVisibility() == View.GONE && rpeLoadRowVisibility == View.VISIBLE;
        binding.secondBalls.root.setVisibility(muscleLoadVisibility);
        binding.firstBalls.root.setVisibility(cardioLoadVisibility);
        binding.fourthBalls.root.setVisibility(rpeRowVisibility);

        // In the pro view outside summary mode, the two buttons appear for the whole session only
        // while no RPE has been entered yet, and never when an exercise is selected.
        if (proEnabled && !summaryMode) {
            if (!exerciseSelected) {
                binding.contentBinding.actionButton.setVisibility(rpeRowVisibility == View.VISIBLE ? View.GONE : View.VISIBLE);
                binding.contentBinding.secondaryButton.setVisibility(rpeRowVisibility == View.VISIBLE ? View.GONE : View.VISIBLE);
            } else {
                binding.contentBinding.actionButton.setVisibility(View.GONE);
                binding.contentBinding.secondaryButton.setVisibility(View.GONE);
            }
        }

        binding.thirdBalls.root.setVisibility(rpeLoadRowVisibility);
        if (cardioLoadVisibility == View.VISIBLE || muscleLoadVisibility == View.VISIBLE || rpeRowVisibility == View.VISIBLE) {
            binding.contentBinding.expandableNotes.setVisibility(View.VISIBLE);
            if (firstRpeLoadRow) {
                binding.contentBinding.expandableNotes.collapse();
            }
            // The info drawer gets flags saying whether the pro view is on, whether a cardio
            // interpretation exists, and whether the action button is shown.
            if (!summaryMode && viewState.infoDrawerEnabled) {
                TrainingLoadProInfo infoData = new TrainingLoadProInfo(true, proEnabled, cardioLoadLabelId > -1, binding.contentBinding.actionButton.getVisibility() == View.VISIBLE);
                binding.contentBinding.expandableNotes.showInfo(context, infoData, 2);
            }
        } else {
            binding.contentBinding.expandableNotes.setVisibility(View.GONE);
        }

        // Outside the pro setup, the cardio row loses its click target and info glyph, and the
        // section switches to a different label and a different info dialog.
        if (cardioLoadVisibility == View.VISIBLE && !viewState.isTrainingLoadPro()) {
            binding.firstBalls.glyph.setVisibility(View.INVISIBLE);
            binding.firstBalls.root.setOnClickListener((View.OnClickListener)null);
            binding.contentBinding.expandableNotes.setMoreLessTextResourceId(2131952119);
            binding.contentBinding.expandableNotes.setInfoClickListener(view -> showStrengthInfo(view));
        }

    }

    /**
     * Looks a load interpretation value up directly as an index into a typed array. It returns an
     * empty string when the array is shorter than the value and recycles the array in every case.
     */
    private String getTrainingLoadLabel(int trainingLoadValue) {
        TypedArray ids = context.getResources().obtainTypedArray(2130903054);
        String text = "";
        if (ids.length() >= trainingLoadValue) {
            text = ids.getString(trainingLoadValue);
        }
        ids.recycle();
        return text;
    }

    /**
     * Unlike getTrainingLoadLabel, this uses value minus one as the index. For example, RPE 7
     * reads entry 6.
     */
    private String getRecoveryLabel(int trainingLoadValue) {
        TypedArray ids = context.getResources().obtainTypedArray(2130903062);
        String text = "";
        if (ids.length() >= trainingLoadValue) {
            text = ids.getString(trainingLoadValue - 1);
        }
        ids.recycle();
        return text;
    }

    /**
     * Passes a null exercise when the index is out of range (including -1), so the helper decides
     * from the session and summary state alone.
     */
    private boolean hasPaceMetricsCheck() {

        Training.PbExerciseBase base = null;
        if (viewState.exerciseIndex >= 0 && viewState.exerciseIndex < viewState.exerciseBases.size()) {
            base = viewState.exerciseBases.get(viewState.exerciseIndex);
        }

        return TrainingAnalysisHelper.shouldShowSpeedAsPace(viewState.sessionProto, base, isSummaryMode());
    }

    /**
     * True at once when the session records a positive maximum heart rate. Otherwise it needs an
     * exercise with heart-rate statistics and a non-empty heart-rate sample list: any exercise for
     * the whole session, or the selected exercise.
     */
    private boolean hasHeartRateDataCheck() {
        if (this.viewState.sessionProto != null) {
            if (this.viewState.sessionProto.hasHeartRate() && this.viewState.sessionProto.getHeartRate().getMaximum() > 0) {
                return true;
            }
        }

        boolean hrSamples = false;
        if (isSummaryMode()) {
                for (int i = 0; i < viewState.exerciseSamples.size(); i++) {
                    if (i >= viewState.exerciseStatistics.size() ||
                            !viewState.exerciseStatistics.get(i).hasHeartRate() ||
                            viewState.exerciseSamplesList.get(i).getHeartRateSamplesList().isEmpty()) {
                        continue;
                    }

                    hrSamples = true;
                    break;
                }
        } else if (viewState.exerciseStatistics.size() > viewState.exerciseIndex &&
                viewState.exerciseStatistics.get(viewState.exerciseIndex).hasHeartRate()) {
            hrSamples = viewState.exerciseSamples.size() > viewState.exerciseIndex &&
            !viewState.exerciseSamplesList.get(viewState.exerciseIndex).getHeartRateSamplesList().isEmpty();

        }

        return hrSamples;
    }

    //
    // *** END VIEW UPDATING METHODS ***
    //

    //
    // *** BEGIN PERFORMANCE TESTS METHODS ***
    //

    private static final String TAG = "TrainingAnalysisViewHandler";

    /**
     * Each test check needs performanceTestEnabled and a non-null test of that kind on the
     * session.
     */
    private boolean isRunningTest() {
        return performanceTestEnabled && viewState.trainingSession.getRunningPerformanceTest() != null;
    }

    private boolean isWalkingTest() {
        return performanceTestEnabled && viewState.trainingSession.getWalkingPerformanceTest() != null;
    }

    private boolean isCyclingTest() {
        return performanceTestEnabled && viewState.trainingSession.getCyclingPerformanceTest() != null;
    }

    /**
     * Running is checked before cycling and walking, so only one test section is filled. When none
     * applies, both test containers are hidden.
     */
    private void updatePerformanceTest() {
        if (isRunningTest()) {
            RunningPerformanceTest runningTest = viewState.trainingSession.getRunningPerformanceTest();
            updateRunningTest(runningTest);
        }
        else if (isCyclingTest()) {
            CyclingPerformanceTest cyclingTest = viewState.trainingSession.getCyclingPerformanceTest();
            updateCyclingTest(cyclingTest);
        }
        else if (isWalkingTest()) {
            WalkingPerformanceTest walkingTest = viewState.trainingSession.getWalkingPerformanceTest();
            updateWalkingTest(walkingTest);
        }
        else {
            hidePerformanceTests();
        }
    }

    private void hidePerformanceTests() {
        Logger.verbose(TAG, "Hiding performance test views from analysis.");
        binding.contentBinding.expandableLaps.setVisibility(View.GONE);
        binding.contentBinding.headerLayout.setVisibility(View.GONE);
    }

    /**
     * Each info dialog is built with the handler's context and shown at once; the clicked view is
     * not used.
     */
    private void showCyclingTestInfo(final View view) {
        final CyclingPerformanceTestInfoDialog dialog = new CyclingPerformanceTestInfoDialog(context);
        dialog.show();
    }

    private void showWalkingInfo(final View view) {
        final WalkingTestInfoDialog infoDialog = new WalkingTestInfoDialog(context);
        infoDialog.show();
    }

    private void showWorkoutInfo(final View view) {
        final RunningTestInfoDialog workoutInfoDialog = new RunningTestInfoDialog(context);
        workoutInfoDialog.show();
    }

    /**
     * Besides showing the dialog, logs an analytics event for opening temperature-graph info.
     */
    private void showTempGraphInfo(final View view) {
        final TemperatureGraphInfoDialog infoDialog = new TemperatureGraphInfoDialog(context);
        infoDialog.show();
        services.getAnalytics().logSimpleEvent(Analytics.AnalyticsEvents.ANALYTICS_EVENT_TRAINING_ANALYSIS_TEMP_GRAPH_INFO);
    }

    /**
     * Tells the dialog whether the nutrient data carries detailed data. It assumes
     * energyNutrientsData is set, which is the case wherever this listener is attached.
     */
    private void showEnergyInfo(final View view) {
        final EnergyNutrientsDialog energyDialog = new EnergyNutrientsDialog(context, viewState.energyNutrientsData.getData() != null);
        energyDialog.show();
    }

    /**
     * Static, so it takes its context from the clicked view instead of the handler.
     */
    private static void showStrengthInfo(final View view) {
        final CardioLoadInfoDialog strengthNotesDialog = new CardioLoadInfoDialog(view.getContext());
        strengthNotesDialog.show();
    }

    private void showRecoveryInfo(final View view) {
        final TrainingLoadProInfoDialog recoveryDialog = new TrainingLoadProInfoDialog(context);
        recoveryDialog.show();
    }

    /**
     * Fills the walking-test results list: heart rate, speed or pace, distance in miles or
     * kilometres, and VO2max. The adapter is set up as the cycling and running ones are.
     */
    private void updateWalkingTest(WalkingPerformanceTest walkingTest) {
        Logger.debug(TAG, "Updating walking performance test views.");
        // Header, label and info action are attached once, on the first test update.
        if (binding.contentBinding.expandableLaps.getContentView() == null) {
            binding.contentBinding.expandableLaps.setFooter(
                    ResourceUtils.resolveThemeAttribute(context, 2130968880),
                    context.getResources().getDimensionPixelSize(2131165572)
            );
            binding.contentBinding.expandableLaps.setMoreLessTextResourceId(2131953041);
            binding.contentBinding.expandableLaps.setUseElevation(true);
            binding.contentBinding.expandableLaps.setContentWithOffset(binding.contentBinding.recyclerView, true, 0,0);

            binding.contentBinding.expandableLaps.setInfoClickListener(this::showWalkingInfo);
        }
        binding.contentBinding.expandableLaps.setVisibility(View.VISIBLE);

        List items = new ArrayList<>();

        SquatTestItem heartRateItem =
                new SquatTestItem(
                        Integer.toString(
                                walkingTest.getHeartrate()));
        items.add(heartRateItem);

        String speedValue = SpeedZoneUtils.formatSpeedOrPace((float) walkingTest.getAvgSpeed(), this.hasPaceMetrics, viewState.useImperialUnits);
        int speedUnit = SpeedZoneUtils.getSpeedUnitResId(this.hasPaceMetrics, viewState.useImperialUnits);
        PerformanceTestResultItem speedItem = new PerformanceTestResultItem(
                hasPaceMetrics ? 2131955167 : 2131955170,
                speedValue,
                speedUnit
        );
        items.add(speedItem);

        if (viewState.useImperialUnits) {
            items.add(new CounterTestItem(UnitConverter.formatMiles(walkingTest.getDistance()), 2131955280));
        } else {
            items.add(new CounterTestItem(UnitConverter.formatKilometers(walkingTest.getDistance()), 2131955278));
        }
        OrthostaticTestEmptyItem vo2MaxItem =
                new OrthostaticTestEmptyItem(
                        Integer.toString(walkingTest.getVo2max()));
        items.add(vo2MaxItem);

        // The toggle enables or disables vertical scrolling of the results list in step with the
        // expandable section.
        ScrollLockLayoutManager scrollLockLayoutManager = new ScrollLockLayoutManager(this.context, 1);
        binding.contentBinding.expandableLaps.setMoreLessToggleClickListener(scrollLockLayoutManager::setVerticalScrollEnabled);
        binding.contentBinding.recyclerView.setLayoutManager(scrollLockLayoutManager);
        TestResultsAdapter adapter = new TestResultsAdapter(items, adapterListener);
        adapter.setTestType(PerformanceTestType.WALKING_TEST);
        adapter.setTrainingSession(viewState.trainingSession);
        // A handler with updates disabled locks the adapter. When updates are enabled and items
        // were expanded, the adapter is finished instead; otherwise neither method is called.
        if (!expanded) {
            adapter.lock();
        } else if (expandedItems) {
            adapter.finish();
        }
        binding.contentBinding.recyclerView.setAdapter(adapter);
        binding.contentBinding.headerLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Fills the cycling-test results: VO2max, FTP with a ratio and comparison label, and average
     * power, heart rate, cadence and speed when each is positive.
     */
    private void updateCyclingTest(CyclingPerformanceTest cyclingTest) {
        Logger.debug(TAG, "Updating cycling performance test views.");
        int ftp = cyclingTest.getFtp();
        int previousFtp = cyclingTest.getPreviousFtp();
        if (binding.contentBinding.expandableLaps.getContentView() == null) {
            binding.contentBinding.expandableLaps.setFooter(
                    ResourceUtils.resolveThemeAttribute(context, 2130968880),
                    context.getResources().getDimensionPixelSize(2131165572)
            );
            binding.contentBinding.expandableLaps.setMoreLessTextResourceId(2131953041);
            binding.contentBinding.expandableLaps.setUseElevation(true);
            binding.contentBinding.expandableLaps.setContentWithOffset(binding.contentBinding.recyclerView, true, 0,0);

            binding.contentBinding.expandableLaps.setInfoClickListener(this::showCyclingTestInfo);
        }
        binding.contentBinding.expandableLaps.setVisibility(View.VISIBLE);
        int averagePower = 0;
        int averageCadence = 0;
        float averageSpeed = 0.0f;
        int averageHr = 0;
        // Averages stay 0 when there is no test period, so their items are skipped below.
        if (cyclingTest.getTestPeriod() != null) {
            PerformanceTestPeriod testPeriod = cyclingTest.getTestPeriod();
            averagePower = (int) testPeriod.getAvgPower();
            averageHr = testPeriod.getAvgHeartRate();
            averageCadence = (int) testPeriod.getAvgCadence();
            averageSpeed = (float)testPeriod.getAvgSpeed();
        }

        Integer labelId = null;

        // The first test has nothing to compare with, so no comparison label is set. For later
        // tests, a higher FTP than before also changes the colour, while lower or equal only
        // change the label.
        boolean firstTest = PerformanceTestUtils.INSTANCE.isFirstTest(cyclingTest);
        int color = 2131099834;
        if (!firstTest) {
            if (ftp > previousFtp) {
                labelId = 2131953205;
                color = 2131099962;
            }
            else if (ftp < previousFtp) {
                labelId = 2131953203;
            }
            else {
                labelId = 2131953204;
            }
        }

        List items = new ArrayList<>();

        items.add(new CyclingVo2MaxItem(cyclingTest.getVo2Max()));
        // The FTP ratio is formatted with viewState.mapZoom as the divisor.
        items.add(new ResultValueActionItem(ftp, formatRatio(ftp, viewState.mapZoom), labelId, color));
        if (averagePower > 0) {
            items.add(new CyclingAveragePowerItem(averagePower));
        }

        if (averageHr > 0) {
            items.add(new CyclingAverageHeartRateItem(averageHr));
        }

        if (averageCadence > 0) {
            items.add(new CyclingAverageCadenceItem(averageCadence));
        }

        if (averageSpeed > 0.0f) {
            String speedValue = SpeedZoneUtils.formatSpeedOrPace(averageSpeed, hasPaceMetrics, viewState.useImperialUnits);
            int unit = SpeedZoneUtils.getSpeedUnitResId(hasPaceMetrics, viewState.useImperialUnits);
            items.add(new TextActionItem(speedValue, unit));
        }

        ScrollLockLayoutManager scrollLockLayoutManager = new ScrollLockLayoutManager(this.context, 1);
        binding.contentBinding.expandableLaps.setMoreLessToggleClickListener(scrollLockLayoutManager::setVerticalScrollEnabled);
        binding.contentBinding.recyclerView.setLayoutManager(scrollLockLayoutManager);
        TestResultsAdapter adapter = new TestResultsAdapter(items, adapterListener);
        adapter.setTestType(PerformanceTestType.CYCLING_TEST);
        adapter.setTrainingSession(viewState.trainingSession);
        if (!expanded) {
            adapter.lock();
        } else if (expandedItems) {
            adapter.finish();
        }
        binding.contentBinding.recyclerView.setAdapter(adapter);
        binding.contentBinding.headerLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Divides and truncates to two decimals in the default locale's format. For example, 250 and
     * 70 give 3.5714, which becomes "3.57". A weight of 0 makes the float division infinite.
     */
    static String formatRatio(int ftp, float weight) {
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        decimalFormat.setRoundingMode(RoundingMode.DOWN);
        return decimalFormat.format(ftp / weight);
    }

    /**
     * Fills the running-test results: VO2max, maximum heart rate, maximal aerobic speed as speed
     * or pace, and maximal aerobic power.
     */
    private void updateRunningTest(RunningPerformanceTest runningTest) {
        Logger.debug(TAG, "Updating running performance test views.");
        // This maximal aerobic speed is what fills the speed item below.
        float avgSpeed = (float) runningTest.getMaxAerobicSpeed();
        if (binding.contentBinding.expandableLaps.getContentView() == null) {
            binding.contentBinding.expandableLaps.setFooter(
                    ResourceUtils.resolveThemeAttribute(context, 2130968880),
                    context.getResources().getDimensionPixelSize(2131165572)
            );
            binding.contentBinding.expandableLaps.setMoreLessTextResourceId(2131953041);
            binding.contentBinding.expandableLaps.setUseElevation(true);
            binding.contentBinding.expandableLaps.setContentWithOffset(binding.contentBinding.recyclerView, true, 0,0);

            binding.contentBinding.expandableLaps.setInfoClickListener(this::showWorkoutInfo);
        }
        binding.contentBinding.expandableLaps.setVisibility(View.VISIBLE);

        List items = new ArrayList<>();

        TestEmptyItem vo2MaxItem =
                new TestEmptyItem(
                    Integer.toString(
                        runningTest.getVo2Max()));
        items.add(vo2MaxItem);


        FitnessTestResultItem heartRateItem =
                new FitnessTestResultItem(
                        Integer.toString(
                                runningTest.getMaxHeartRate()));
        items.add(heartRateItem);

        String avgSpeedStr;
        int unitResId;
        // Pace uses the rounded pace formatter. Speed is formatted for the default locale, and
        // each case has its own metric and imperial unit labels.
        if (hasPaceMetrics) {
            avgSpeedStr = SpeedZoneUtils.formatPaceRounded(avgSpeed, viewState.useImperialUnits);
            unitResId = viewState.useImperialUnits ? 2131955283 : 2131955243;
        }
        else {
            avgSpeedStr = SpeedZoneUtils.formatSpeedForLocale(avgSpeed, viewState.useImperialUnits, Locale.getDefault());
            unitResId = viewState.useImperialUnits ? 2131955285 : 2131955236;
        }

        items.add(
                new TestTypeItem(
                        avgSpeedStr,
                        unitResId
                )
        );

        JumpTestResultItem jumpItem =
                new JumpTestResultItem(
                        Integer.toString(
                                runningTest.getMaxAerobicPower()));
        items.add(jumpItem);

        ScrollLockLayoutManager scrollLockLayoutManager = new ScrollLockLayoutManager(this.context, 1);
        binding.contentBinding.expandableLaps.setMoreLessToggleClickListener(scrollLockLayoutManager::setVerticalScrollEnabled);
        binding.contentBinding.recyclerView.setLayoutManager(scrollLockLayoutManager);
        TestResultsAdapter adapter = new TestResultsAdapter(items, adapterListener);
        adapter.setTestType(PerformanceTestType.RUNNING_TEST);
        adapter.setTrainingSession(viewState.trainingSession);
        if (!expanded) {
            adapter.lock();
        } else if (expandedItems) {
            adapter.finish();
        }
        binding.contentBinding.recyclerView.setAdapter(adapter);
        binding.contentBinding.headerLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Hilt entry point resolved in the constructor through EntryPointAccessors, giving the
     * formatter, analytics and device catalogue without constructor injection.
     */
    public interface ViewServices {
        DurationFormatter getFormatter();
        Analytics getAnalytics();
        DeviceCatalogue getDeviceCatalogue();
    }

    /**
     * Adds the map view to the map container; with no map available, nothing is added.
     */
    private void addMapView(CustomMapView mapView) {

        if (mapView != null) {
            binding.contentBinding.includeTemperature.contentLayout.addView(mapView);
        }
    }

    /**
     * Removes the map and hides its container, then refreshes the grouped more/less visibility,
     * which depends on the map.
     */
    public void clearMapContainer() {
        binding.contentBinding.includeTemperature.contentLayout.removeAllViews();
        binding.contentBinding.includeTemperature.contentLayout.setVisibility(View.GONE);
        updateMoreLessVisibility();
    }


    /**
     * Fires when the map area becomes visible and idle. Until the first route has been drawn, it
     * requests a map-only update so updateMapView can draw now that the map is ready.
     */
    private final TrainingAnalysisScrollView.MapVisibilityListener mapScrollListener =
        new TrainingAnalysisScrollView.MapVisibilityListener() {

            @Override
            public void onMapVisibleAndIdle() {
                if (!mapListenerSet &&
                    viewState != null && viewState.mapInfo != null) {

                    // 0x100 = map update flag
                    updateViews(0x100);
                }
            }

        };

    /**
     * Opens the full-screen map for the current selection. The exercise index and sample selection
     * travel as intent extras, while the session and map data are handed over through WeakCache
     * under fixed keys.
     */
    private final HuaweiMap.OnMapClickListener mapClickListener =
            new HuaweiMap.OnMapClickListener() {
                @Override
                public void onMapClick(LatLng latLng) {
                    if (viewState != null) {
                        Intent fullScreenMapIntent = new Intent(
                                context,
                                FullScreenMapActivity.class
                        );
                        fullScreenMapIntent.putExtra("intent_exercise_index", viewState.exerciseIndex);
                        fullScreenMapIntent.putExtra("fi.velvotro.polarflow.activity.main.training.map.EXTRA_MAP_SAMPLE_DATA_TYPE_SELECTION", viewState.sampleDataType);
                        // Both objects are cached before the activity starts, so they are in place
                        // when it looks them up.
                        WeakCache.getInstance().put(
                                "fi.velvotro.polarflow.data.TRAINING_SESSION",
                                viewState.trainingSession
                        );

                        WeakCache.getInstance().put(
                                "fi.velvotro.polarflow.data.EXTRA_MAP_DATAHOLDER",
                                viewState.mapInfo
                        );

                        Logger.debug(TAG, "startActivity FullScreenMapActivity with exerciseIndex " + viewState.exerciseIndex);
                        Logger.debug(TAG, "HuaweiMap.OnMapClickListener, TrainingSession == NULL ? " + (viewState.trainingSession == null));

                        // A failure to start the activity is logged and otherwise ignored.
                        try {
                            context.startActivity(fullScreenMapIntent);
                        }
                        catch (Exception e) {
                            Logger.error(TAG, "cannot start activity", e);
                        }
                    }
                }
            };

    /**
     * Registered once in updateTrainingLoadPro on the fourth row and the action button, and only
     * outside summary mode.
     */
    private final View.OnClickListener trainingLoadClickListener;

    /**
     * Registered once on the first balls row outside summary mode, and removed again when the
     * non-pro cardio layout applies.
     */
    private final View.OnClickListener recoveryClickListener;

    private final View.OnClickListener listClickListener;

    private final View.OnClickListener deleteClickListener;

    private final View.OnClickListener shareClickListener;

    private final View.OnClickListener linkClickListener;

    private final Context context;

    private final TrainingAnalysisBinding binding;

    /**
     * The constructor's summary flag. It hides stats, the action hub and info glyphs, and is
     * separate from viewState.summaryMode and isSummaryMode().
     */
    private final boolean summaryMode;

    /**
     * Passed to every performance-test adapter.
     */
    private final TestFeedbackCallback adapterListener;

    /**
     * Runs each section whose bit is set both in the requested flags and in the holder's flags.
     * The order matters: updateTrainingLoadPro sets showTrainingLoad before updateTrainingInfo
     * reads it, and updateLapsView runs before updateHillGraphs. Each section's time is logged.
     */
    void updateViews(int flags) {
        // With no session loaded nothing is drawn, and the cached flags keep their old values.
        if (viewState.trainingSession == null) {
            return;
        }
        long logTime = System.currentTimeMillis();
        long sectionTime;
        // These three cached values are read by most section methods, so they are refreshed before
        // any section runs.
        hasHeartRateData = hasHeartRateDataCheck();
        hasPaceMetrics = hasPaceMetricsCheck();
        activeSportId = getActiveSportId();

        logMessage("********START UPDATING*********");

        if ((flags & 1) >= 1 && (viewState.getFlags() & 1) >= 1) {
            sectionTime = System.currentTimeMillis();
            this.updateHeader();
            updateActionHub();
            logMessage("Update header: " + (System.currentTimeMillis() - sectionTime) + " ms");
        }

        if ((flags & 0x4000) >= 1 && (viewState.getFlags() & 0x4000) >= 1) {
            sectionTime = System.currentTimeMillis();
            updatePerformanceTest();
            logMessage("Update performance test: " + (System.currentTimeMillis() - sectionTime) + " ms");
        }

        if ((flags & 2) >= 1 && (viewState.getFlags() & 2) >= 1) {
            sectionTime = System.currentTimeMillis();
            updateMultisportSelection();
            logMessage("Update multisport selection: " + (System.currentTimeMillis() - sectionTime) + " ms");
        }

        if ((flags & 4) >= 1 && (viewState.getFlags() & 4) >= 1) {
            sectionTime = System.currentTimeMillis();
            updateMoreLessToggle();
            logMessage("Update more less toggle: " + (System.currentTimeMillis() - sectionTime) + " ms");
        }

        if ((flags & 0x400) >= 1 && (viewState.getFlags() & 0x400) >= 1) {
            sectionTime = System.currentTimeMillis();
            updateFeelingAndNotes();
            logMessage("Update feeling and notes: " + (System.currentTimeMillis() - sectionTime) + " ms");
        }

        if ((flags & 8) >= 1 && (viewState.getFlags() & 8) >= 1) {
            sectionTime = System.currentTimeMillis();
            updateSummaryGrid();
            logMessage("Update summary grid: " + (System.currentTimeMillis() - sectionTime) + " ms");
        }

        // Kept before the training-info section, because that section reads the showTrainingLoad
        // value this one sets.
        if ((flags & 0x800) >= 1 && (viewState.getFlags() & 0x800) >= 1) {
            sectionTime = System.currentTimeMillis();
            updateTrainingLoadPro();
            logMessage("Update training load pro rows: " + (System.currentTimeMillis() - sectionTime) + " ms");
        }

        if ((flags & 0x10) >= 1 && (viewState.getFlags() & 0x10) >= 1) {
            sectionTime = System.currentTimeMillis();
            updateTrainingInfo();
            logMessage("Update training info rows: " + (System.currentTimeMillis() - sectionTime) + " ms");
        }

        if ((flags & 0x20) >= 1 && (viewState.getFlags() & 0x20) >= 1) {
            sectionTime = System.currentTimeMillis();
            updateGraphs();
            logMessage("Update graphs: " + (System.currentTimeMillis() - sectionTime) + " ms");
        }

        if ((flags & 0x40) >= 1 && (viewState.getFlags() & 0x40) >= 1) {
            sectionTime = System.currentTimeMillis();
            updateTrainingZones();
            logMessage("Update training zones: " + (System.currentTimeMillis() - sectionTime) + " ms");
        }

        // Laps run before hills under the same bit. Both depend on the segment type, and the laps
        // update refreshes the segment selector.
        if ((flags & 0x80) >= 1 && (viewState.getFlags() & 0x80) >= 1) {
            sectionTime = System.currentTimeMillis();
            updateLapsView();
            updateHillGraphs();
            logMessage("Update laps view: " + (System.currentTimeMillis() - sectionTime) + " ms");
        }

        // This is the bit the map scroll listener requests once the map becomes visible and idle.
        if ((flags & 0x100) >= 1 && (viewState.getFlags() & 0x100) >= 1) {
            sectionTime = System.currentTimeMillis();
            updateMapView();
            logMessage("Update map view: " + (System.currentTimeMillis() - sectionTime) + " ms");
        }

        // Both swimming views update together; swimmingEnabled decides which of the two shows
        // anything.
        if ((flags & 0x200) >= 1 && (viewState.getFlags() & 0x200) >= 1) {
            sectionTime = System.currentTimeMillis();
            updateSwimmingView();
            updateSwimmingMetrics();
            logMessage("Update swimming metrics view: " + (System.currentTimeMillis() - sectionTime) + " ms");
        }

        if ((flags & 0x1000) >= 1 && (viewState.getFlags() & 0x1000) >= 1) {
            sectionTime = System.currentTimeMillis();
            updateStrengthTraining();
            logMessage("Update strength training view: " + (System.currentTimeMillis() - sectionTime) + " ms");
        }
        // Besides the flag, the energy view needs nutrient data with a session-level distribution.
        // Without it, the section is left as it was.
        if ((flags & 0x2000) >= 1 && (viewState.getFlags() & 0x2000) >= 1) {

            if(viewState.energyNutrientsData != null && viewState.energyNutrientsData.getEnergyDistributionPercentage() != null) {
                sectionTime = System.currentTimeMillis();
                updateEnergyView();
                logMessage("Update energy nutrients view: " + (System.currentTimeMillis() - sectionTime) + " ms");
            }
        }

        if ((flags & 0x8000) >= 1 && (viewState.getFlags() & 0x8000) >= 1) {
            sectionTime = System.currentTimeMillis();
            updateBodyTempGraph();
            logMessage("Update body temperature view: " + (System.currentTimeMillis() - sectionTime) + " ms");
        }

        logMessage("Updating of views took " + (System.currentTimeMillis() - logTime) + " ms");
        logMessage("*********END UPDATING**********");
    }

    /**
     * Shows carbohydrate, protein and fat shares and calories for the selection, plus the nutrient
     * graph when it has data for that index.
     */
    private void updateEnergyView() {

        if (viewState.energyNutrientsData != null) {
            // Uses the constructor's summary flag: the graph is hidden, the toggle cannot be
            // expanded, and session totals are shown.
            if (summaryMode) {
                if (viewState.energyNutrientsData.getEnergyDistributionPercentage() != null) {
                    updateNutrients(viewState.energyNutrientsData.getEnergyDistributionPercentage(), viewState.sessionProto.getCalories());
                    binding.energyNutrients.graph.setVisibility(View.GONE);
                    binding.contentBinding.toggleNutrients.setVisibility(View.VISIBLE);
                    binding.contentBinding.toggleNutrients.setToggleEnabled(false);
                }
            } else if (viewState.exerciseIndex >= 0 && viewState.exerciseIndex < viewState.exerciseBases.size()) {

                // The per-exercise distribution is read at the same index as the exercise bases.
                EnergyDistributionPercentage percentage = viewState.energyNutrientsData.getEnergyDistributionPercentages().get(viewState.exerciseIndex);
                updateNutrients(percentage, viewState.exerciseBases.get(viewState.exerciseIndex).getCalories());

                if(binding.energyNutrients.graph.hasNutrientData(viewState.exerciseIndex)) {
                    binding.energyNutrients.graph.selectTraining(viewState.exerciseIndex);
                    binding.energyNutrients.graph.setVisibility(View.VISIBLE);
                    binding.contentBinding.toggleNutrients.setToggleEnabled(true);
                }
                else {
                    binding.energyNutrients.graph.setVisibility(View.GONE);
                    binding.contentBinding.toggleNutrients.setToggleEnabled(false);
                }

                binding.contentBinding.toggleNutrients.setVisibility(View.VISIBLE);
            }
            else if(viewState.exerciseIndex == -1) {
                EnergyDistributionPercentage percentage = viewState.energyNutrientsData.getEnergyDistributionPercentage();
                // Fails fast if the session-level distribution is missing, instead of passing null
                // on to updateNutrients.
                Objects.requireNonNull(percentage);

                updateNutrients(percentage, viewState.sessionProto.getCalories());

                if(binding.energyNutrients.graph.hasNutrientData(-1)) {
                    binding.energyNutrients.graph.selectTraining(-1);
                    binding.energyNutrients.graph.setVisibility(View.VISIBLE);
                    binding.contentBinding.toggleNutrients.setToggleEnabled(true);
                }
                else {
                    binding.energyNutrients.graph.setVisibility(View.GONE);
                    binding.contentBinding.toggleNutrients.setToggleEnabled(false);
                }

                binding.contentBinding.toggleNutrients.setVisibility(View.VISIBLE);
            }
            else {
                binding.contentBinding.toggleNutrients.setVisibility(View.GONE);
            }
            // Attached whenever nutrient data exists, including when the toggle was just hidden.
            binding.contentBinding.toggleNutrients.setInfoClickListener(
                view -> showEnergyInfo(view)
            );
        }
    }

    /**
     * Writes each share as a whole-number percentage with the unit string appended. For example,
     * 48.6 shows as "49" plus the unit. The bar graph gets the unrounded values.
     */
    private void updateNutrients(EnergyDistributionPercentage percentage, int calories) {
        double carbs = percentage.getCarbohydratePercent();
        double protein = percentage.getProteinPercent();
        double fat = percentage.getFatPercent();

        binding.energyNutrients.firstNutrient.setText(
            String.format(
                Locale.getDefault(),
                "%d%s",
                Math.round(carbs),
                context.getResources().getString(2131955286)
            )
        );

        binding.energyNutrients.secondNutrient.setText(
            String.format(
                Locale.getDefault(),
                "%d%s",
                Math.round(protein),
                context.getResources().getString(2131955286)
            )
        );

        binding.energyNutrients.thirdNutrient.setText(
            String.format(
                Locale.getDefault(),
                "%d%s",
                Math.round(fat),
                context.getResources().getString(2131955286)
            )
        );

        binding.energyNutrients.caption.setText(String.valueOf(calories));
        binding.energyNutrients.barGraph.setNutrientValues(carbs, protein, fat);
    }

    /**
     * Called once the fragment has applied a newly loaded session and then its test update state.
     * The performance test section is drawn again, since enableUpdates and disableUpdates only take
     * effect when its adapter is built.
     */
    void onDataLoaded() {
        // 0x4000 = performance test flag
        updateViews(0x4000);
    }

    /**
     * Called when the pager leaves this session's page, before the fragment saves the feeling and
     * notes: the notes field gives up its focus and the keyboard opened for it is closed.
     */
    void onPageUnselected() {
        // binding is final and set in the constructor; the check guards calls made before the
        // fields are set.
        if(binding != null) {
            binding.feelingAndNotes.clearNotesFocus();
            binding.feelingAndNotes.hideKeyboard();
        }
    }

    /**
     * Selects the given feeling value in the feeling-and-notes view; the second argument is true
     * here, as in updateFeelingAndNotes.
     */
    void setFeeling(float feeling) {
        if(binding != null) {
            binding.feelingAndNotes.setSelectedFeelingValue(feeling, true);
        }
    }

    /**
     * -1 is the value this class uses for "no feeling selected", as the collapse listener does as
     * well.
     */
    void clearFeeling() {
        if(binding != null) {
            binding.feelingAndNotes.setSelectedFeeling(-1);
        }
    }

    /**
     * Returns -1 as the "no feeling" value when the binding is missing.
     */
    float getSelectedFeeling() {
        if(binding != null) {
            return binding.feelingAndNotes.getSelectedFeelingValue();
        }

        return -1f;
    }

    /**
     * Replaces the notes text shown in the feeling-and-notes view.
     */
    void setNotes(String notes) {
        if(binding != null) {
            binding.feelingAndNotes.setNotes(notes);
        }
    }

    /**
     * Returns null when the binding is missing, so callers can tell that apart from empty notes.
     */
    String getNotes() {
        if(binding != null) {
            return binding.feelingAndNotes.getNotes();
        }

        return null;
    }

    /**
     * Returns the session sport for the whole session in summary mode, the selected exercise's
     * sport for a valid index, and the "no sport information" value otherwise, for example before
     * the session proto is loaded.
     */
    long getActiveSportId() {
        if (viewState.sessionProto != null) {
            if (isSummaryMode()) {
                return viewState.sessionProto.getSport().getValue();
            }
            if (viewState.exerciseIndex >= 0 && viewState.exerciseIndex < viewState.exerciseBases.size()) {
                return viewState.exerciseBases.get(viewState.exerciseIndex).getSport().getValue();
            }
            Logger.warn("TrainingAnalysisViewHandler", "Could not get active sport id");
        }

        return Sport.NO_SPORT_INFORMATION.getValue();
    }

    /**
     * In summary mode, lists the session total first and then one sport per exercise with its
     * duration. The selected position is exerciseIndex + 1, so -1 selects the total.
     */
    private void updateMultisportSelection() {
        if (viewState.summaryMode) {
            List<Pair<String, String>> sports = new ArrayList<>();
            String durationString = this.getDurationString(-1);
            String totalSportIcon = IconFont.codeToSymbolString((int) this.viewState.sessionProto.getSport().getValue());
            sports.add(new Pair<>(totalSportIcon, durationString));

            // Limited by both the proto's exercise count and the loaded bases, so a mismatch never
            // reads past either.
            for(int i = 0; i < this.viewState.sessionProto.getExerciseCount() && i < this.viewState.exerciseBases.size(); ++i) {
                int sportId = (int) this.viewState.exerciseBases.get(i).getSport().getValue();
                durationString = this.getDurationString(i);
                // Sport ids of 0 or below are replaced by the fixed code 16 so that an icon can
                // still be produced.
                if (sportId <= 0) {
                    sportId = 16;
                }

                String sportIcon = IconFont.codeToSymbolString(sportId);
                sports.add(new Pair<>(sportIcon, durationString));
            }
            binding.sportSelectionView.setSports(sports, viewState.exerciseIndex + 1);
            binding.sportSelectionView.setVisibility(View.VISIBLE);
        } else {
            binding.sportSelectionView.setVisibility(View.GONE);
        }
    }
    
    /**
     * The feeling-and-notes section is hidden for temporary sessions and when a single exercise is
     * picked in summary mode; otherwise it is shown.
     */
    private void updateMoreLessToggle() {
        if (!this.viewState.summaryMode || this.viewState.exerciseIndex == -1) {
            if (this.viewState.trainingSession.isTemporaryTrainingSession()) {
                binding.contentBinding.expandableSummary.setVisibility(View.GONE);
            }
            else {
                binding.contentBinding.expandableSummary.setVisibility(View.VISIBLE);
            }

        }
        else {
            binding.contentBinding.expandableSummary.setVisibility(View.GONE);
        }
    }

    /**
     * Simple zones unless the selected exercise has more than four heart-rate zones. For the whole
     * session, the session's zone-duration count decides, with four or fewer counting as simple.
     * Without a session proto it returns false.
     */
    private boolean isHeartRateZoneSimple() {
        if (viewState.sessionProto != null) {
            if ((
                    !viewState.heartRateZoneLists.isEmpty() &&
                    viewState.exerciseIndex < viewState.heartRateZoneLists.size() &&
                    viewState.exerciseIndex != -1 &&
                    viewState.heartRateZoneLists.get(viewState.exerciseIndex).size() > 4
                )
            ) {
                return false;
            }
            return viewState.sessionProto.getHeartRateZoneDurationCount() <= 4;
        }

        return false;
    }

    /**
     * Takes effect only when a performance-test adapter is next built; see onDataLoaded.
     */
    public void disableUpdates() {
        expanded = false;
    }

    /**
     * Unlocks the test results again, so their update actions are offered.
     */
    public void enableUpdates() {
        expanded = true;
    }

    /**
     * One-way. Test adapters built after this are finished instead of left open, as long as
     * updates are enabled.
     */
    public void setExpandedItems() {
        expandedItems = true;
    }

    /**
     * The progress bar inside the content layout serves as the footer indicator.
     */
    void setFooterVisibility(int visibility) {
        binding.contentBinding.progressBar.setVisibility(visibility);
    }

    /**
     * Sets the flag required by the is*Test checks; it is already true by default.
     */
    public void enablePerformanceTests() {
        performanceTestEnabled = true;
    }
}
