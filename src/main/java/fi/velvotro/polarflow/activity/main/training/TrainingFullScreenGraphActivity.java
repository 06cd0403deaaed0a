/*
 * Shows one training session's sample graph full screen, with up to five tabs that show the
 * sampled values at the current graph position. onCreate takes the session from WeakCache and the
 * exercise index and selected type from the intent, then wires the graph, tabs and slider and
 * loads physical information on a background thread. On the UI thread it either reuses a prepared
 * data holder from WeakCache or builds one on the IO scheduler, and applyTrainingData hands it to
 * the graph. The graph then calls onValuesChanged to reveal and fill tabs, and onItemToggled to
 * keep enabledDataTypes, which decides which tabs are drawn highlighted.
 */
package fi.velvotro.polarflow.activity.main.training;

import io.reactivex.rxjava3.core.Single;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.percentlayout.widget.PercentRelativeLayout;

import com.google.protobuf.InvalidProtocolBufferException;

import fi.velvotro.polarflow.activity.main.training.traininganalysis.TrainingAnalysisFragment.TrainingDataHolder;
import fi.velvotro.polarflow.core.utils.Logger;
import fi.velvotro.polarflow.data.EntityManager;
import fi.velvotro.polarflow.data.User;
import fi.velvotro.polarflow.data.sportprofile.SportProfileLegacyAccess;
import fi.velvotro.polarflow.data.trainingsession_data.TrainingSessionProtoUtils;
import fi.velvotro.polarflow.data.trainingsession_data.legacy.ExerciseInterface;
import fi.velvotro.polarflow.data.trainingsession_data.legacy.TrainingSessionInterface;
import fi.velvotro.polarflow.data.userphysicalinformation_data.PhysicalInformationCoroutineJavaAdapter;
import fi.velvotro.polarflow.data.userpreferences_data.UserPreferencesObserver;
import fi.velvotro.polarflow.models.device.DeviceFeatures;
import fi.velvotro.polarflow.models.sports.SportId;
import fi.velvotro.polarflow.data.trainingsession.CyclingPerformanceTest;
import fi.velvotro.polarflow.models.trainingsession.RunningPerformanceTest;
import fi.velvotro.polarflow.models.trainingsession.WalkingPerformanceTest;
import fi.velvotro.polarflow.models.userphysicalinformation.PhysicalInformation;
import fi.velvotro.polarflow.util.FormatUtils;
import fi.velvotro.polarflow.util.TrainingAnalysisHelper;
import fi.velvotro.polarflow.util.TrainingAnalysisHelper.SampleDataType;
import fi.velvotro.polarflow.util.WeakCache;
import fi.velvotro.polarflow.view.SliderView;
import fi.velvotro.polarflow.view.TrainingAnalysisGraph;
import fi.velvotro.remote.representation.protobuf.ExerciseLap;
import fi.velvotro.remote.representation.protobuf.ExerciseSamples;
import fi.velvotro.remote.representation.protobuf.ExerciseStatistics;
import fi.velvotro.remote.representation.protobuf.SportProfile;
import fi.velvotro.remote.representation.protobuf.Structures;
import fi.velvotro.remote.representation.protobuf.SwimmingSamples;
import fi.velvotro.remote.representation.protobuf.Training;
import fi.velvotro.remote.representation.protobuf.Zones;

import app.units.SpeedZoneUtils;
import app.units.UnitConverter;
import timeutil.DateTimeUtils;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;
import app.messaging.BackgroundExecutor;
import androidx.core.content.ContextCompat;
import catalogue.DeviceCatalogue;

import java.util.Collections;
import java.util.EnumSet;
import java.util.List;
import java.util.Locale;

/**
 * Activity that listens to the graph for two things: value updates at the current position, which
 * fill the tabs, and data-type toggles, which change the highlighted set. Most fields are filled
 * in onCreate or once data arrives, so the bind methods assume that setup has already run.
 */
public class TrainingFullScreenGraphActivity extends TrainingFullScreenGraphActivityBase implements TrainingAnalysisGraph.OnValuesChangedListener, TrainingAnalysisGraph.OnItemToggledListener
{
    /**
     * Set on the UI thread by onPhysicalInformationLoaded; loadUserPhysicalValues reads it for
     * weight, threshold power and aerobic power.
     */
    private PhysicalInformation physicalInformation;
    /**
     * Read from a background thread in loadPhysicalInformation; must be non-null by the time
     * onCreate starts that load.
     */
    PhysicalInformationCoroutineJavaAdapter physicalInformationAdapter;
    /**
     * Used only by isRunningPowerAvailable to look up the session's device model.
     */
    DeviceCatalogue deviceCatalogue;
    /**
     * onCreate reads its latest value once, so later preference changes don't reach this screen.
     */
    UserPreferencesObserver userPreferencesObserver;
    private TrainingAnalysisGraph trainingAnalysisGraph = null;
    private SliderView seekBar;
    /**
     * -1 selects the whole session's sport in bindPower and loadUserPhysicalValues; any other
     * value indexes the session's exercise list. The intent default is 0.
     */
    private int exerciseIndex = 0;
    private boolean useImperialUnits = false;
    private User currentUser;
    /**
     * Makes loadUserPhysicalValues run its lookups once; later power bindings reuse the cached
     * weight, thresholds and power view.
     */
    private boolean physicalInformationLoaded = false;
    private float weightKg;
    private float maximumAerobicPower;
    private float functionalThresholdPower;
    /**
     * Null means no swimming unit came from the sport profile, and bindPace then falls back to
     * useImperialUnits.
     */
    private SportProfile.PbSportProfileSettings.PbSwimmingUnits swimmingUnits = null;
    private SportProfile.PbSportProfileSettings.PbPowerView powerView;
    /**
     * Types the graph reports, in tab order; index i fills tab i, and the first EMPTY entry ends
     * the list for onValuesChanged.
     */
    private SampleDataType[] dataTypes;
    /**
     * Raw EnumSet of highlighted types. It stays null until applyTrainingData runs
     * updateEnabledDataTypes, so the bind methods and onItemToggled depend on data having been
     * applied first.
     */
    private EnumSet enabledDataTypes;
    /**
     * Comes from the intent as an enum ordinal; EMPTY means nothing extra was picked.
     */
    private SampleDataType selectedDataType;
    private TrainingSessionInterface trainingSession;
    private TabViews tabViews;
    private ProgressBar progressBar;

    @Override
    public void onItemToggled(final TrainingAnalysisHelper.SampleDataType sampleDataType, final boolean enabled, final TrainingAnalysisHelper.SampleDataType objectToRemove) {
        if (enabled) {
            this.enabledDataTypes.add(sampleDataType);
        }
        else {
            this.enabledDataTypes.remove(sampleDataType);
        }
        if (objectToRemove != TrainingAnalysisHelper.SampleDataType.EMPTY) {
            this.enabledDataTypes.remove(objectToRemove);
        }
    }

    /**
     * Appends value, or fallback when value is null, so every list always gets exactly one entry
     * per call. That keeps the holder's parallel lists index-aligned with exerciseList.
     */
    private void addOrDefault(final Object value, final Object fallback, final List list) {
        if (value != null) {
            list.add(value);
        }
        else {
            list.add(fallback);
        }
    }

    private void applyTrainingData(final TrainingDataHolder trainingDataHolder) {
        // The graph gets the data before the phases and before getDataTypes is read, since the
        // data types come from the data just set.
        this.trainingAnalysisGraph.setExerciseData(trainingDataHolder, true, this.exerciseIndex, this.selectedDataType);
        // Running, walking and cycling tests are checked in that order, and only the first one
        // present gets phases. The same three string resources label the phases in every branch,
        // and the repetitions come from the warm-up, test and cool-down periods.
        if (trainingDataHolder.trainingSession.getRunningPerformanceTest() != null) {
            final RunningPerformanceTest runningPerformanceTest = trainingDataHolder.trainingSession.getRunningPerformanceTest();
            this.trainingAnalysisGraph.setPhases(TrainingSessionProtoUtils.buildPhaseDataListFromRunningTest(runningPerformanceTest, this.getString(2131954147), this.getString(2131954146), this.getString(2131954145)), TrainingSessionProtoUtils.buildPhaseRepetitionsFromPerformanceTest(runningPerformanceTest.getWarmupPeriod(), runningPerformanceTest.getTestPeriod(), runningPerformanceTest.getCooldownPeriod()));
        }
        else if (trainingDataHolder.trainingSession.getWalkingPerformanceTest() != null) {
            final WalkingPerformanceTest walkingPerformanceTest = trainingDataHolder.trainingSession.getWalkingPerformanceTest();
            this.trainingAnalysisGraph.setPhases(TrainingSessionProtoUtils.buildPhaseDataListFromWalkingTest(walkingPerformanceTest, this.getString(2131954147), this.getString(2131954146), this.getString(2131954145)), TrainingSessionProtoUtils.buildPhaseRepetitionsFromPerformanceTest(walkingPerformanceTest.getWarmupPeriod(), walkingPerformanceTest.getTestPeriod(), walkingPerformanceTest.getCooldownPeriod()));
        }
        else if (trainingDataHolder.trainingSession.getCyclingPerformanceTest() != null) {
            final CyclingPerformanceTest cyclingPerformanceTest = trainingDataHolder.trainingSession.getCyclingPerformanceTest();
            this.trainingAnalysisGraph.setPhases(TrainingSessionProtoUtils.buildPhaseDataListFromCyclingTest(cyclingPerformanceTest, this.getString(2131954147), this.getString(2131954146), this.getString(2131954145)), TrainingSessionProtoUtils.buildPhaseRepetitionsFromPerformanceTest(cyclingPerformanceTest.getWarmupPeriod(), cyclingPerformanceTest.getTestPeriod(), cyclingPerformanceTest.getCooldownPeriod()));
        }
        // The tab order is known only after the graph has the data, so enabled types are worked
        // out here and not in onCreate.
        this.dataTypes = this.trainingAnalysisGraph.getDataTypes();
        this.updateEnabledDataTypes();
        // These two calls leave the graph at position 0 with the data in place, before the slider
        // and touch listeners are attached.
        this.trainingAnalysisGraph.setPosition(1.0);
        this.trainingAnalysisGraph.setPosition(0.0);
        // Slider and graph touches are wired only after data is applied, so input before loading
        // finishes does not move the graph.
        this.seekBar.setOnProgressChangedListener(progress -> onSliderProgressChanged(progress));
        this.trainingAnalysisGraph.setOnTouchListener((v, event) -> onSeekBarTouch(v, event));
    }

    /**
     * Fills one tab with an altitude value. Like the other bind methods, it looks up the value,
     * unit and title views by shared IDs in the tab layout. It uses white text on the type's own
     * background when ALTITUDE is enabled, and black text on a shared background when it is not
     * enabled or the value is missing.
     */
    private void bindAltitude(final PercentRelativeLayout percentRelativeLayout, final int value) {
        final TextView valueView = percentRelativeLayout.findViewById(2131364222);
        final TextView unitView = percentRelativeLayout.findViewById(2131364221);
        final TextView titleView = percentRelativeLayout.findViewById(2131364220);
        int textColor;
        int backgroundResource;
        // altitudes below -550 are shown as missing
        if (value < -550.0f) {
            valueView.setText((CharSequence)"-");
            textColor = Color.BLACK;
            backgroundResource = 2131100694;
        }
        else {
            if (this.enabledDataTypes.contains(SampleDataType.ALTITUDE)) {
                textColor = Color.WHITE;
                backgroundResource = 2131099953;
            }
            else {
                textColor = Color.BLACK;
                backgroundResource = 2131100694;
            }
            valueView.setText((CharSequence)("" + value));
        }
        valueView.setTextColor(textColor);
        unitView.setTextColor(textColor);
        titleView.setTextColor(textColor);
        // The number is shown as received; only the unit label follows the imperial setting.
        if (this.useImperialUnits) {
            unitView.setText(2131955276);
        }
        else {
            unitView.setText(2131955279);
        }
        titleView.setText(2131955221);
        percentRelativeLayout.setBackgroundResource(backgroundResource);
    }

    private void bindCadence(final PercentRelativeLayout percentRelativeLayout, final int value) {
        final TextView valueView = percentRelativeLayout.findViewById(2131364222);
        final TextView unitView = percentRelativeLayout.findViewById(2131364221);
        final TextView titleView = percentRelativeLayout.findViewById(2131364220);
        int textColor;
        int backgroundResource;
        // A negative cadence means no sample and is shown as "-" with the non-highlighted colors,
        // whether or not CADENCE is enabled.
        if (value < 0) {
            valueView.setText((CharSequence)"-");
            textColor = Color.BLACK;
            backgroundResource = 2131100694;
        }
        else {
            if (this.enabledDataTypes.contains(SampleDataType.CADENCE)) {
                textColor = Color.WHITE;
                backgroundResource = 2131099954;
            }
            else {
                textColor = Color.BLACK;
                backgroundResource = 2131100694;
            }
            valueView.setText((CharSequence)("" + value));
        }
        valueView.setTextColor(textColor);
        unitView.setTextColor(textColor);
        titleView.setTextColor(textColor);
        // Swimming sports get their own cadence unit label; all other sports share one.
        if (this.trainingAnalysisGraph.isSwimmingSport()) {
            unitView.setText(2131955289);
        }
        else {
            unitView.setText(2131955287);
        }
        titleView.setText(2131955227);
        percentRelativeLayout.setBackgroundResource(backgroundResource);
    }

    private void bindHeartRate(final PercentRelativeLayout percentRelativeLayout, final int value) {
        final TextView valueView = percentRelativeLayout.findViewById(2131364222);
        final TextView unitView = percentRelativeLayout.findViewById(2131364221);
        final TextView titleView = percentRelativeLayout.findViewById(2131364220);
        int color;
        int backgroundResource;
        // Unlike the other bind methods, this one sets the value text color inside each branch.
        // The outcome is the same: a missing heart rate is shown black on the shared background.
        if (value < 0) {
            color = Color.BLACK;
            valueView.setTextColor(color);
            valueView.setText((CharSequence)"-");
            backgroundResource = 2131100694;
        }
        else {
            if (this.enabledDataTypes.contains(SampleDataType.HR)) {
                color = Color.WHITE;
                backgroundResource = 2131099955;
            }
            else {
                color = Color.BLACK;
                backgroundResource = 2131100694;
            }
            valueView.setTextColor(color);
            valueView.setText((CharSequence)("" + value));
        }
        unitView.setTextColor(color);
        titleView.setTextColor(color);
        unitView.setText(2131955226);
        titleView.setText(2131954927);
        percentRelativeLayout.setBackgroundResource(backgroundResource);
    }

    /**
     * value is a pace in milliseconds, shown as minutes and seconds. Pace shares the SPEED type,
     * so its tab highlights when SPEED is enabled.
     */
    private void bindPace(final PercentRelativeLayout percentRelativeLayout, int value) {
        final TextView valueView = percentRelativeLayout.findViewById(2131364222);
        final TextView unitView = percentRelativeLayout.findViewById(2131364221);
        final TextView titleView = percentRelativeLayout.findViewById(2131364220);
        int textColor;
        int backgroundResource;
        String[] minutesSeconds;
        // maximum pace is given in minutes, the value in milliseconds
        if (!(value > this.trainingAnalysisGraph.getMaximumPace() * 60000.0f) && value > 0) {
            // Example: with a maximum pace of 20 the limit is 1,200,000 ms. So 330,000 ms is shown
            // split into minutes and seconds, while 0 or 1,500,000 falls to the "-:-" branch.
            if (this.enabledDataTypes.contains(SampleDataType.SPEED)) {
                textColor = Color.WHITE;
                backgroundResource = 2131099952;
            }
            else {
                textColor = Color.BLACK;
                backgroundResource = 2131100694;
            }
            // Pool and swimming paces are split as given. Only other sports go through the miles
            // conversion when imperial units are on.
            if (this.trainingAnalysisGraph.hasSwimmingPool() || this.trainingAnalysisGraph.isSwimmingSport()) {
                minutesSeconds = DateTimeUtils.splitMinutesSecondsRounded(value);
            }
            else {
                if (this.useImperialUnits) {
                    // The converted pace is rounded back to whole milliseconds before splitting.
                    value = (int) Math.round(UnitConverter.milesToKilometersRaw(value));
                }
                minutesSeconds = DateTimeUtils.splitMinutesSecondsRounded(value);
            }
            valueView.setText((CharSequence)(minutesSeconds[0] + ":" + minutesSeconds[1]));
        }
        else {
            // An out-of-range or zero pace still highlights the tab when SPEED is enabled. Only a
            // negative value forces the non-highlighted colors.
            if (value >= 0 && this.enabledDataTypes.contains(SampleDataType.SPEED)) {
                textColor = Color.WHITE;
                backgroundResource = 2131099952;
            }
            else {
                textColor = Color.BLACK;
                backgroundResource = 2131100694;
            }
            valueView.setText((CharSequence)"-:-");
        }
        valueView.setTextColor(textColor);
        unitView.setTextColor(textColor);
        titleView.setTextColor(textColor);
        // Unit label order: a pool session decides by pool type, then a swimming sport decides by
        // the profile's swimming units or else the imperial flag, and any other sport decides by
        // the imperial flag alone. Pool type 1 gets the same label as the yards and imperial
        // swimming branches.
        if (this.trainingAnalysisGraph.hasSwimmingPool()) {
            if (this.trainingAnalysisGraph.getSwimmingPoolType() == 1) {
                unitView.setText(2131955282);
            }
            else {
                unitView.setText(2131955281);
            }
        }
        else if (this.trainingAnalysisGraph.isSwimmingSport()) {
            if (this.swimmingUnits != null) {
                if (this.swimmingUnits == SportProfile.PbSportProfileSettings.PbSwimmingUnits.SWIMMING_YARDS) {
                    unitView.setText(2131955282);
                }
                else {
                    unitView.setText(2131955281);
                }
            }
            else if (this.useImperialUnits) {
                unitView.setText(2131955282);
            }
            else {
                unitView.setText(2131955281);
            }
        }
        else if (this.useImperialUnits) {
            unitView.setText(2131955283);
        }
        else {
            unitView.setText(2131955243);
        }
        titleView.setText(2131955248);
        percentRelativeLayout.setBackgroundResource(backgroundResource);
    }

    /**
     * Shows power as a percentage of a threshold, as watts per kilogram, or as plain watts,
     * depending on the sport profile's power view. That view, the weight and the thresholds must
     * already be cached by loadUserPhysicalValues, which onValuesChanged calls just before this.
     */
    private void bindPower(final PercentRelativeLayout percentRelativeLayout, final int val) {
        final TextView valueView = percentRelativeLayout.findViewById(2131364222);
        final TextView unitView = percentRelativeLayout.findViewById(2131364221);
        final TextView titleView = percentRelativeLayout.findViewById(2131364220);
        Structures.PbSportIdentifier sportIdentifier;
        // Index -1 takes the sport of the whole session; otherwise the sport of the selected
        // exercise, so a multisport session can use a different sport per exercise.
        if (exerciseIndex == -1) {
            sportIdentifier = trainingSession.getTrainingSessionProto().getSport();
        }
        else {
            sportIdentifier = this.trainingSession.getExercises().get(exerciseIndex).getBaseProto().getSport();
        }
        int textColor;
        int backgroundResource;
        if (val < 0) {
            valueView.setText((CharSequence)"-");
            textColor = Color.BLACK;
            backgroundResource = 2131100694;
        }
        else {
            if (this.enabledDataTypes.contains(SampleDataType.POWER)) {
                textColor = Color.WHITE;
                backgroundResource = 2131099956;
            }
            else {
                textColor = Color.BLACK;
                backgroundResource = 2131100694;
            }
            if (this.powerView == SportProfile.PbSportProfileSettings.PbPowerView.POWER_VIEW_FTP_PERCENT) {
                float percent;
                // Running sports on a device that supports running power use maximum aerobic power
                // as the base; all other sports use functional threshold power. Example: 250 W
                // against a threshold of 200 gives 125.
                if (isRunningPowerAvailable(sportIdentifier.getValue(), this.trainingSession, this.deviceCatalogue)) {
                    percent = val / this.maximumAerobicPower * 100.0f;
                    unitView.setText(2131955513);
                }
                else {
                    percent = val / this.functionalThresholdPower * 100.0f;
                    unitView.setText(2131955292);
                }
                // If the base is zero the percentage is infinite, and the value text is left as it
                // was instead of being updated.
                if (!Float.isInfinite(percent)) {
                    valueView.setText((CharSequence)Integer.toString(Math.round(percent)));
                }
            }
            else if (this.powerView == SportProfile.PbSportProfileSettings.PbPowerView.POWER_VIEW_WATT_PER_KG) {
                // Example: 250 W at 70 kg is shown as "3.57". String.format uses the default
                // locale, so the decimal separator follows it.
                valueView.setText((CharSequence)String.format("%.2f", val / this.weightKg));
                unitView.setText(2131955291);
            }
            else {
                valueView.setText((CharSequence)Integer.toString(val));
                unitView.setText(2131955290);
            }
        }
        valueView.setTextColor(textColor);
        unitView.setTextColor(textColor);
        titleView.setTextColor(textColor);
        titleView.setText(2131955252);
        percentRelativeLayout.setBackgroundResource(backgroundResource);
    }

    private void bindSpeed(final PercentRelativeLayout percentRelativeLayout, final float value) {
        final TextView valueView = percentRelativeLayout.findViewById(2131364222);
        final TextView unitView = percentRelativeLayout.findViewById(2131364221);
        final TextView titleView = percentRelativeLayout.findViewById(2131364220);
        int textColor;
        int backgroundResource;
        // Negative speed means no sample. Otherwise the number is formatted by SpeedZoneUtils in
        // the device locale, with imperial units when set.
        if (value < 0.0f) {
            valueView.setText((CharSequence)"-");
            textColor = Color.BLACK;
            backgroundResource = 2131100694;
        }
        else {
            if (this.enabledDataTypes.contains(SampleDataType.SPEED)) {
                textColor = Color.WHITE;
                backgroundResource = 2131099952;
            }
            else {
                textColor = Color.BLACK;
                backgroundResource = 2131100694;
            }
            valueView.setText((CharSequence)SpeedZoneUtils.formatSpeedForLocale(value, this.useImperialUnits, Locale.getDefault()));
        }
        valueView.setTextColor(textColor);
        unitView.setTextColor(textColor);
        titleView.setTextColor(textColor);
        if (this.useImperialUnits) {
            unitView.setText(2131955285);
        }
        else {
            unitView.setText(2131955236);
        }
        titleView.setText(2131955265);
        percentRelativeLayout.setBackgroundResource(backgroundResource);
    }

    /**
     * Runs on the IO scheduler. It copies the session's exercises into the holder, then fills one
     * entry per exercise in each of the holder's lists, using protobuf default instances or empty
     * lists for missing parts. Index i in every list therefore refers to exercise i.
     */
    private TrainingDataHolder buildDataHolder(final TrainingSessionInterface trainingSessionInterface) throws InvalidProtocolBufferException {
        final TrainingDataHolder trainingDataHolder = new TrainingDataHolder(trainingSessionInterface);
        trainingDataHolder.exerciseList.addAll(trainingDataHolder.trainingSession.getExercises());
        // Exercise bases are filled in their own pass, before the per-exercise loop below.
        for (final Object exercise : trainingDataHolder.exerciseList) {
            final ExerciseInterface exerciseInterface = (ExerciseInterface) exercise;
            this.addOrDefault(exerciseInterface.getBaseProto(), Training.PbExerciseBase.getDefaultInstance(), trainingDataHolder.exerciseBases);
        }
        for (int i = 0; i < trainingDataHolder.exerciseList.size(); ++i) {
            final ExerciseInterface exerciseInterface = trainingDataHolder.exerciseList.get(i);
            final ExerciseLap.PbAutoLaps autoLapsProto = exerciseInterface.getAutoLapsProto();
            final ExerciseLap.PbLaps lapsProto = exerciseInterface.getLapsProto();
            final ExerciseSamples.PbExerciseSamples samplesProto = exerciseInterface.getSamplesProto();
            this.addOrDefault(exerciseInterface.getStatsProto(), ExerciseStatistics.PbExerciseStatistics.getDefaultInstance(), trainingDataHolder.exerciseStatistics);
            this.addOrDefault(exerciseInterface.getSwimSamplesProto(), SwimmingSamples.PbSwimmingSamples.getDefaultInstance(), trainingDataHolder.swimmingSamples);
            this.addOrDefault(samplesProto, ExerciseSamples.PbExerciseSamples.getDefaultInstance(), trainingDataHolder.exerciseSamples);
            this.addOrDefault(exerciseInterface.getZonesProto(), Zones.PbRecordedZones.getDefaultInstance(), trainingDataHolder.recordedZones);
            // recordedZones.get(i) is the entry just added for this exercise, possibly the default
            // instance, so the zone lists are never read from a null proto.
            this.addOrDefault(trainingDataHolder.recordedZones.get(i).getHeartRateZoneList(), Collections.emptyList(), trainingDataHolder.heartRateZones);
            this.addOrDefault(trainingDataHolder.recordedZones.get(i).getSpeedZoneList(), Collections.emptyList(), trainingDataHolder.speedZones);
            this.addOrDefault(trainingDataHolder.recordedZones.get(i).getPowerZoneList(), Collections.emptyList(), trainingDataHolder.powerZones);
            this.addOrDefault(autoLapsProto, ExerciseLap.PbAutoLaps.getDefaultInstance(), trainingDataHolder.autoLaps);
            this.addOrDefault(lapsProto, ExerciseLap.PbLaps.getDefaultInstance(), trainingDataHolder.laps);
        }
        return trainingDataHolder;
    }

    private Single createDataHolderSingle(final TrainingSessionInterface trainingSessionInterface) {
        // Deferred: buildDataHolder runs only on subscription, and a thrown exception arrives as
        // the Single's error.
        return Single.fromCallable(() -> buildDataHolder(trainingSessionInterface));
    }

    private boolean isExtraDataTypeSelected() {
        // True when the intent picked a type that is neither of the first two tabs. Example: with
        // tabs HR, SPEED, ALTITUDE, picking ALTITUDE is extra, while picking SPEED or EMPTY is
        // not. Needs dataTypes to hold at least two entries.
        return this.selectedDataType != SampleDataType.EMPTY && this.selectedDataType != this.dataTypes[0] && this.selectedDataType != this.dataTypes[1];
    }

    private static boolean isRunningPowerAvailable(final long sportId, final TrainingSessionInterface trainingSessionInterface, final DeviceCatalogue deviceCatalogue) {
        // The device is looked up by the session's recorded model name. Running power counts only
        // when the sport is a running sport and that device reports support.
        final String modelName = trainingSessionInterface.getTrainingSessionProto().getModelName();
        final DeviceFeatures features = new DeviceFeatures(deviceCatalogue.getDevice(modelName), null);
        return SportId.isRunningSport((int)sportId) && features.isRunningPowerSupported();
    }

    private static void loadFailure(final Throwable throwable) {
        Logger.error("TrainingFullScreenGraphActivity", throwable.toString());
    }

    private void loadPhysicalInformation() {
        // Called on a BackgroundExecutor thread. The result is handed to the UI thread because
        // onPhysicalInformationLoaded touches the graph view.
        final PhysicalInformation localPhysicalInformation = physicalInformationAdapter.getLocalPhysicalInformation();
        this.runOnUiThread(() -> this.onPhysicalInformationLoaded(localPhysicalInformation));
    }

    private void loadTrainingData(final TrainingSessionInterface trainingSessionInterface) {
        // The bar stays visible until showLoadedData runs, on both the success and the error path.
        this.progressBar.setVisibility(View.VISIBLE);
        // The holder is built on the IO scheduler and delivered on the main thread. On failure the
        // error is logged and the progress bar is hidden.
        this.createDataHolderSingle(trainingSessionInterface).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(result -> onDataLoadSuccess((TrainingDataHolder)result), error -> { loadFailure((Throwable)error); showLoadedData(null); });
    }

    /**
     * Passes each graph touch to the slider, so dragging on the graph moves the slider and,
     * through its listener, the graph position. Returning true consumes the event, so the graph
     * view does not handle the touch itself.
     */
    private boolean onSeekBarTouch(final View view, final MotionEvent motionEvent) {
        if (seekBar != null) {
            seekBar.onTouchEvent(motionEvent);
        }
        else {
            Logger.debug("TrainingFullScreenGraphActivity", "seekBar == null");
        }
        return true;
    }

    private void onDataLoadSuccess(final TrainingDataHolder trainingDataHolder) {
        this.showLoadedData(trainingDataHolder);
    }

    /**
     * Runs on the UI thread. The graph gets physical information before any data. A holder
     * prepared by an earlier screen under the cache key is used directly; otherwise one is built
     * from the session. Unlike the session entry, this cache entry is not removed.
     */
    private void onPhysicalInformationLoaded(final PhysicalInformation physicalInformation) {
        this.physicalInformation = physicalInformation;
        this.trainingAnalysisGraph.setUserPhysicalInformation(this.physicalInformation);
        final TrainingDataHolder trainingDataHolder = (TrainingDataHolder) WeakCache.getInstance().get("fi.velvotro.polarflow.data.EXTRA_TRAINING_DATAHOLDER");
        if (trainingDataHolder != null) {
            this.applyTrainingData(trainingDataHolder);
        }
        else {
            this.loadTrainingData(trainingSession);
        }
    }

    private void onSliderProgressChanged(final double progress) {
        if (trainingAnalysisGraph != null) {
            // Slider progress is scaled by 100 before it reaches the graph.
            trainingAnalysisGraph.setPosition(progress * 100.0);
        }
        else {
            Logger.debug("TrainingFullScreenGraphActivity", "trainingAnalysisGraph ==null");
        }
    }

    /**
     * Hides the progress bar on both outcomes; a null holder, as on the error path, applies
     * nothing.
     */
    private void showLoadedData(final TrainingDataHolder trainingDataHolder) {
        this.progressBar.setVisibility(View.GONE);
        if (trainingDataHolder != null) {
            this.applyTrainingData(trainingDataHolder);
        }
    }

    /**
     * Starts from an empty set. Tab 0 holds the extra selected type if there is one, otherwise the
     * first reported type. The second reported type is always added unless EMPTY. Example: tabs
     * HR, SPEED, ALTITUDE with ALTITUDE selected gives {ALTITUDE, SPEED}; with EMPTY selected it
     * gives {HR, SPEED}.
     */
    private void updateEnabledDataTypes() {
        this.enabledDataTypes = EnumSet.noneOf(SampleDataType.class);
        if (this.isExtraDataTypeSelected()) {
            this.enabledDataTypes.add(this.selectedDataType);
        }
        else {
            final SampleDataType dataType = this.dataTypes[0];
            if (dataType != SampleDataType.EMPTY) {
                this.enabledDataTypes.add(dataType);
            }
        }
        final SampleDataType dataType2 = this.dataTypes[1];
        if (dataType2 != SampleDataType.EMPTY) {
            this.enabledDataTypes.add(dataType2);
        }
    }

    /**
     * Each tab listener asks the graph to toggle the type at that tab's index. A tab can only be
     * clicked after onValuesChanged has made it clickable.
     */
    private final View.OnClickListener firstTabListener = new View.OnClickListener() {
        @Override
        public void onClick(final View view) {
            if (TrainingFullScreenGraphActivity.this.trainingAnalysisGraph != null) {
                TrainingFullScreenGraphActivity.this.trainingAnalysisGraph.toggleDataType(Tabs.getIndex(Tabs.FIRST));
            } else {
                Logger.debug("TrainingFullScreenGraphActivity", "trainingAnalysisGraph ==null");
            }
        }
    };
    private final View.OnClickListener secondTabListener = new View.OnClickListener() {
        @Override
        public void onClick(final View view) {
            if (TrainingFullScreenGraphActivity.this.trainingAnalysisGraph != null) {
                TrainingFullScreenGraphActivity.this.trainingAnalysisGraph.toggleDataType(Tabs.getIndex(Tabs.SECOND));
            } else {
                Logger.debug("TrainingFullScreenGraphActivity", "trainingAnalysisGraph ==null");
            }
        }
    };
    private final View.OnClickListener thirdTabListener = new View.OnClickListener() {
        @Override
        public void onClick(final View view) {
            if (TrainingFullScreenGraphActivity.this.trainingAnalysisGraph != null) {
                TrainingFullScreenGraphActivity.this.trainingAnalysisGraph.toggleDataType(Tabs.getIndex(Tabs.THIRD));
            } else {
                Logger.debug("TrainingFullScreenGraphActivity", "trainingAnalysisGraph ==null");
            }
        }
    };
    private final View.OnClickListener fourthTabListener = new View.OnClickListener() {
        @Override
        public void onClick(final View view) {
            if (TrainingFullScreenGraphActivity.this.trainingAnalysisGraph != null) {
                TrainingFullScreenGraphActivity.this.trainingAnalysisGraph.toggleDataType(Tabs.getIndex(Tabs.FOURTH));
            } else {
                Logger.debug("TrainingFullScreenGraphActivity", "trainingAnalysisGraph ==null");
            }
        }
    };
    private final View.OnClickListener fifthTabListener = new View.OnClickListener() {
        @Override
        public void onClick(final View view) {
            if (TrainingFullScreenGraphActivity.this.trainingAnalysisGraph != null) {
                TrainingFullScreenGraphActivity.this.trainingAnalysisGraph.toggleDataType(Tabs.getIndex(Tabs.FIFTH));
            } else {
                Logger.debug("TrainingFullScreenGraphActivity", "trainingAnalysisGraph ==null");
            }
        }
    };

    @Override
    public void onValuesChanged(final Bundle bundle) {
        for (int i = 0; i < this.dataTypes.length; ++i) {
            if (this.dataTypes[i] == SampleDataType.EMPTY) {
                break;
            }
            // Only five tab layouts exist, so a sixth data type is logged and ignored.
            if (i > 4) {
                Logger.debug("TrainingFullScreenGraphActivity", "onValuesChanged: data type index: " + i + " is greater than max tab count: 5");
                break;
            }
            // Tab setup runs once per index. Tab 0 is already visible from TabViews but stays
            // unclickable until a second tab appears, so a lone data type cannot be toggled off.
            if (!TabViews.getInitialized(this.tabViews)[i]) {
                TabViews.getInitialized(this.tabViews)[i] = true;
                if (i != Tabs.getIndex(Tabs.FIRST)) {
                    if (i == Tabs.getIndex(Tabs.SECOND)) {
                        TabViews.getTabLayouts(this.tabViews)[Tabs.getIndex(Tabs.FIRST)].setClickable(true);
                    }
                    // When the fifth tab appears, the value text in every tab is set to another
                    // dimension so five tabs fit.
                    if (i == Tabs.getIndex(Tabs.FIFTH)) {
                        this.tabViews.resetTextSizes();
                    }
                    TabViews.getTabLayouts(this.tabViews)[i].setClickable(true);
                    TabViews.getTabLayouts(this.tabViews)[i].setVisibility(View.VISIBLE);
                }
            }
            final TrainingAnalysisHelper.SampleDataType sampleDataType = this.dataTypes[i];
            if (sampleDataType == TrainingAnalysisHelper.SampleDataType.HR) {
                this.bindHeartRate(TabViews.getTabLayouts(this.tabViews)[i], bundle.getInt("HR"));
            }
            else if (sampleDataType == TrainingAnalysisHelper.SampleDataType.SPEED) {
                // A SPEED tab shows speed when the bundle carries a speed value, otherwise pace.
                // If neither key is present the tab is left unchanged.
                if (bundle.containsKey("SPEED")) {
                    this.bindSpeed(TabViews.getTabLayouts(this.tabViews)[i], bundle.getFloat("SPEED"));
                }
                else if (bundle.containsKey("PACE")) {
                    this.bindPace(TabViews.getTabLayouts(this.tabViews)[i], bundle.getInt("PACE"));
                }
            }
            else if (sampleDataType == TrainingAnalysisHelper.SampleDataType.ALTITUDE) {
                this.bindAltitude(TabViews.getTabLayouts(this.tabViews)[i], bundle.getInt("ALTITUDE"));
            }
            else if (sampleDataType == TrainingAnalysisHelper.SampleDataType.CADENCE) {
                this.bindCadence(TabViews.getTabLayouts(this.tabViews)[i], bundle.getInt("CADENCE"));
            }
            else if (sampleDataType == TrainingAnalysisHelper.SampleDataType.POWER) {
                // Physical values are cached on the first power binding; later calls return at
                // once.
                this.loadUserPhysicalValues();
                this.bindPower(TabViews.getTabLayouts(this.tabViews)[i], bundle.getInt("POWER"));
            }
        }
    }

    /**
     * Precondition: physicalInformation is set, which onPhysicalInformationLoaded does before any
     * data is applied. Weight prefers the physical information stored with the session, while both
     * power thresholds always come from the current physical information. The power view comes
     * from the sport profile of the whole session (index -1) or of the selected exercise.
     */
    private void loadUserPhysicalValues() {
        if (!this.physicalInformationLoaded) {
            if (this.trainingSession.getUserPhysicalInformation() != null) {
                this.weightKg = this.trainingSession.getUserPhysicalInformation().getWeight();
            }
            else {
                this.weightKg = this.physicalInformation.getWeight();
            }
            this.functionalThresholdPower = this.physicalInformation.getFunctionalThresholdPower().getValue();
            this.maximumAerobicPower = this.physicalInformation.getMaximumAerobicPower().getValue();
            if (this.exerciseIndex == -1) {
                this.powerView = SportProfileLegacyAccess.getPowerView(this.trainingSession.getTrainingSessionProto().getSport().getValue());
            }
            else {
                this.powerView = SportProfileLegacyAccess.getPowerView(this.trainingSession.getExercises().get(this.exerciseIndex).getBaseProto().getSport().getValue());
            }
            this.physicalInformationLoaded = true;
        }
    }

    @Override
    protected void onCreate(final Bundle bundle) {
        Logger.debug("TrainingFullScreenGraphActivity", "onCreate");
        super.onCreate(bundle);
        // The layout must be set before any findViewById call below.
        this.setContentView(2131560231);
        try {
            final Intent intent = this.getIntent();
            if (this.trainingSession == null) {
                // The session is passed through WeakCache and removed at once, so it is handed
                // over to a single activity instance.
                this.trainingSession = (TrainingSessionInterface) WeakCache.getInstance().get("fi.velvotro.polarflow.data.TRAINING_SESSION");
                WeakCache.getInstance().remove("fi.velvotro.polarflow.data.TRAINING_SESSION");
            }
            if (intent != null && this.trainingSession != null) {
                this.exerciseIndex = intent.getIntExtra("intent_exercise_index", 0);
                // An ordinal outside the enum range throws here; the catch below logs it and
                // closes the screen.
                this.selectedDataType = SampleDataType.values()[intent.getIntExtra("intent_selected_training_type", SampleDataType.EMPTY.ordinal())];
            }
            else {
                this.finish();
                return;
            }
        }
        catch (Exception ex) {
            Logger.error("TrainingFullScreenGraphActivity", FormatUtils.getExceptionStackTrace(ex));
            this.finish();
            return;
        }
        // The screen needs both a session and a current user; without either it closes.
        this.currentUser = EntityManager.getCurrentUser();
        if (this.trainingSession != null) {
            if (this.currentUser != null) {
                this.useImperialUnits = this.userPreferencesObserver.latest().getUseImperialUnits();
                this.swimmingUnits = SportProfileLegacyAccess.getSwimmingUnits();
                (this.trainingAnalysisGraph = (TrainingAnalysisGraph)this.findViewById(2131363158)).setOnValuesChangedListener((TrainingAnalysisGraph.OnValuesChangedListener)this);
                this.trainingAnalysisGraph.setOnItemToggledListener((TrainingAnalysisGraph.OnItemToggledListener)this);
                final View.OnClickListener[] clickListeners = { this.firstTabListener,
                        this.secondTabListener, this.thirdTabListener, this.fourthTabListener,
                        this.fifthTabListener };
                // Click listeners are passed in tab order, matching the layouts built in TabViews.
                this.tabViews = new TabViews(clickListeners);
                this.progressBar = (ProgressBar)this.findViewById(2131365318);
                (this.seekBar = (SliderView)this.findViewById(2131364389)).setThumbDrawable(ContextCompat.getDrawable(this.getApplicationContext(), 2131231703));
                this.seekBar.bringToFront();
                // Physical information loads last, on a background thread. Everything that
                // follows, data loading and the first graph position included, is driven from its
                // UI-thread callback.
                BackgroundExecutor.getInstance().execute(() -> loadPhysicalInformation());
            }
            else {
                this.finish();
            }
        }
        else {
            this.finish();
        }
    }

    /**
     * Names the five tab positions; each index matches the order of TabViews' layouts and of the
     * click listeners passed to it.
     */
    private enum Tabs
    {
        FIRST(0),
        SECOND(1),
        THIRD(2),
        FOURTH(3),
        FIFTH(4);

        private final int id;

        Tabs(final int id) {
            this.id = id;
        }

        static int getIndex(final Tabs tabs) {
            return tabs.id;
        }
    }

    /**
     * Owns the five tab layouts and a per-tab flag marking whether onValuesChanged has set the tab
     * up. The static accessors give the outer class direct access to these arrays.
     */
    private class TabViews
    {
        private final boolean[] initialized;
        private final PercentRelativeLayout[] tabLayouts;

        /**
         * Every tab starts hidden and unclickable, with its unit text sized from a dimension
         * resource; only the first tab is made visible. listeners needs at least five entries, one
         * per layout.
         */
        public TabViews(final View.OnClickListener[] listeners) {
            this.initialized = new boolean[] { false, false, false, false, false };
            this.tabLayouts = new PercentRelativeLayout[] { TrainingFullScreenGraphActivity.this.findViewById(2131363082), TrainingFullScreenGraphActivity.this.findViewById(2131364385), TrainingFullScreenGraphActivity.this.findViewById(2131365161), TrainingFullScreenGraphActivity.this.findViewById(2131363144), TrainingFullScreenGraphActivity.this.findViewById(2131363068) };
            for (int i = 0; i < this.tabLayouts.length; ++i) {
                this.tabLayouts[i].setOnClickListener(listeners[i]);
                this.tabLayouts[i].setClickable(false);
                this.setTextSize((TextView)this.tabLayouts[i].findViewById(2131364221), TrainingFullScreenGraphActivity.this.getResources().getDimension(2131166799));
                this.tabLayouts[i].setVisibility(View.GONE);
            }
            this.tabLayouts[Tabs.getIndex(Tabs.FIRST)].setVisibility(View.VISIBLE);
        }

        static boolean[] getInitialized(final TabViews tabViews) {
            return tabViews.initialized;
        }

        static PercentRelativeLayout[] getTabLayouts(final TabViews tabViews) {
            return tabViews.tabLayouts;
        }

        private void setTextSize(final TextView textView, final float size) {
            // Unit 0 is TypedValue.COMPLEX_UNIT_PX, matching getDimension, which returns pixels.
            textView.setTextSize(0, size);
        }

        /**
         * Applies one dimension resource to the value text of all five tabs, hidden ones included.
         */
        public void resetTextSizes() {
            for (final PercentRelativeLayout percentRelativeLayout : this.tabLayouts) {
                this.setTextSize((TextView)percentRelativeLayout.findViewById(2131364222), TrainingFullScreenGraphActivity.this.getResources().getDimension(2131166796));
            }
        }
    }
}
