/*
 * Shows a training session's route on a full-screen map with a time slider and a stats panel for
 * distance, duration, pace or speed, and heart rate. onCreate takes the session from WeakCache,
 * reads the exercise index (-1 means all exercises) and the sample data type from the intent, adds
 * a CustomMapFragment and starts RouteDataLoadTask. The task builds or reuses a MapDataHolder off
 * the UI thread and fills parallel per-second lists of positions, distances, heart rates, paces
 * and timestamps. It then hands the holder to the fragment and sizes the slider. Slider moves
 * index into those lists to refresh the stats, and tapping a map sample swaps the slider for that
 * sample's details until onCloseClick restores them.
 */
package fi.velvotro.polarflow.activity.main.training.map;

import static fi.velvotro.polarflow.activity.main.training.map.FullScreenMapHelper.setUnitValueLayout;

import mapinfo.MapSample;

import android.content.Intent;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.huawei.hms.maps.CameraUpdate;
import com.huawei.hms.maps.CameraUpdateFactory;
import com.huawei.hms.maps.model.LatLng;
import com.huawei.hms.maps.model.LatLngBounds;

import app.units.SpeedZoneUtils;
import app.units.UnitConverter;
import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.core.utils.DurationFormatter;
import fi.velvotro.polarflow.core.utils.Logger;
import fi.velvotro.polarflow.data.EntityManager;
import fi.velvotro.polarflow.data.sportprofile.SportProfileLegacyAccess;
import fi.velvotro.polarflow.data.trainingsession_data.legacy.ExerciseInterface;
import fi.velvotro.polarflow.data.trainingsession_data.legacy.TrainingSessionInterface;
import fi.velvotro.polarflow.data.userpreferences_data.UserPreferencesObserver;
import fi.velvotro.polarflow.models.trainingsession.Hill;
import fi.velvotro.polarflow.util.TrainingAnalysisHelper.MapSampleDataType;
import fi.velvotro.polarflow.util.WeakCache;
import fi.velvotro.polarflow.view.DoubleCallback;
import fi.velvotro.polarflow.view.SliderView;
import fi.velvotro.polarmathadt.types.Sport;
import fi.velvotro.remote.representation.protobuf.SportProfile.PbSportProfileSettings.PbSwimmingUnits;
import fi.velvotro.remote.representation.protobuf.Training.PbExerciseBase;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import androidx.core.content.ContextCompat;
import androidx.core.math.MathUtils;
import timeutil.DateTimeUtils;

/**
 * Holds the lists shared by the load task and the slider; the task writes them, and seekToProgress
 * reads them only after onPostExecute has run.
 */
public class FullScreenMapActivity extends InjectableMapActivity {
    private static final String TAG = "FullScreenMapActivity";

    /**
     * Notified by seekToProgress with the route point at the current slider position, when one has
     * been set.
     */
    public interface PositionListener {
        void onPositionChanged(LatLng latLng);
    }

    /**
     * Invoked by the back button's click listener; without a registered listener the back button
     * does nothing.
     */
    public interface BackListener {
        void onBack();
    }

    /**
     * The constructor points sampleListener at onSampleSelected, and onCreate passes it to
     * CustomMapFragment.newInstance so the fragment can report taps on samples.
     */
    public interface SampleListener {
        void onSampleSelected(MapSample sample);
    }

    /**
     * doInBackground assigns the activity's fields directly, so onPreExecute must fetch the slider
     * and onPostExecute must configure it, both on the UI thread. onPostExecute reads
     * positions.get(0), so it needs at least one position.
     */
    private class RouteDataLoadTask extends AsyncTask<Void, Void, Void> {

        private final TrainingSessionInterface trainingSession;
        /**
         * Null when no prebuilt holder was found in WeakCache; doInBackground then builds one.
         */
        private MapDataHolder dataHolder;

        public RouteDataLoadTask(final TrainingSessionInterface trainingSession, MapDataHolder datahold) {
            this.trainingSession = trainingSession;
            dataHolder = datahold;
        }

        /**
         * Creates a holder with one slot per exercise. In all-exercises mode it fills every slot
         * and returns null if the task is cancelled mid-loop. Otherwise it fills only the slot at
         * exerciseIndex and leaves the rest empty.
         */
        private MapDataHolder buildDataHolder(List<ExerciseInterface> exerciseList,
                                                     TrainingSessionInterface trainingSession) {
            MapDataHolder dataHolder = new MapDataHolder(exerciseList.size());
            if (showAllExercises) {
                for (int i = 0; i < exerciseList.size(); i++) {
                    if (isCancelled()) {
                        return null;
                    }
                    ExerciseInterface exercise = exerciseList.get(i);
                    dataHolder.setExercise(i,
                            exercise.getBaseProto(),
                            exercise.getRouteProto(),
                            exercise.getSamplesProto(),
                            exercise.getAutoLapsProto(),
                            exercise.getLapsProto(),
                            trainingSession.getHillsForExercise(exercise.getStartTime()));
                }
            } else {
                ExerciseInterface exercise = exerciseList.get(exerciseIndex);
                PbExerciseBase exerciseBase = exercise.getBaseProto();
                dataHolder.setExercise(exerciseIndex,
                        exerciseBase,
                        exercise.getRouteProto(),
                        exercise.getSamplesProto(),
                        exercise.getAutoLapsProto(),
                        exercise.getLapsProto(),
                        trainingSession.getHillsForExercise(exercise.getStartTime()));
            }
            return dataHolder;
        }

        private LatLng findNearestPosition(int posI, List<List<LatLng>> allRoute) {
            LatLng pos = null;

            // Search backwards for last valid position
            int searchI = posI - 1;
            while (searchI >= 0) {
                List<LatLng> searchPathPoints = allRoute.get(searchI);
                if (searchPathPoints.size() > 0) {
                    pos = searchPathPoints.get(searchPathPoints.size() - 1);
                    break;
                }
                searchI--;
            }

            if (pos != null) {
                return pos;
            }

            // Search forwards for first valid position
            searchI = posI + 1;
            while (searchI < allRoute.size()) {
                List<LatLng> searchPathPoints = allRoute.get(searchI);
                if (searchPathPoints.size() > 0) {
                    pos = searchPathPoints.get(0);
                    break;
                }
                searchI++;
            }

            if (pos != null) {
                return pos;
            }

            // Failed; not good
            Logger.error(TAG, "Valid latitude value not found");
            return new LatLng(0, 0);
        }

        /**
         * Joins the exercises' distance samples into one continuous session timeline. Each
         * exercise's samples are offset by the last distance already appended: if exercise 0 ends
         * at 5.0 and exercise 1 has samples 0, 1 and 2, the result continues with 5, 6 and 7. An
         * exercise without samples contributes durationSeconds + 1 copies of the last distance,
         * one per second counting both ends. The gap after each exercise repeats the last distance
         * for each gap second, keeping the list aligned with the other accumulated lists.
         */
        private void accumulateDistances(MapDataHolder dataHolder) {
            List<List<Float>> allDistances = dataHolder.getAllDistanceSamples();

            for (int exerciseI = 0; exerciseI < allDistances.size(); exerciseI++) {
                float offset = 0;
                float lastDistance = 0;
                if (distances.size() > 0) {
                    lastDistance = distances.get(distances.size() - 1);
                }
                List<Float> exerciseDistances = allDistances.get(exerciseI);
                if (exerciseDistances.size() > 0) {
                    // The offset is only applied when there are samples; for an exercise without
                    // samples the last distance is repeated unchanged.
                    offset = lastDistance;

                    for (float dist : exerciseDistances) {
                        distances.add(offset + dist);
                    }

                    // Refreshed after appending so the gap fill below repeats this exercise's
                    // final distance.
                    lastDistance = distances.get(distances.size() - 1);
                } else {
                    long exerciseDuration = dataHolder.getDurationSeconds(exerciseI);
                    for (int j = 0; j < exerciseDuration + 1; j++) {
                        distances.add(lastDistance);
                    }
                }
                int gapAfterExercise = dataHolder.getGapSeconds(exerciseI);
                for (int j = 0; j < gapAfterExercise; j++) {
                    distances.add(lastDistance);
                }
            }
        }

        /**
         * Follows the same per-second layout as accumulateDistances but adds no offset. Seconds
         * without samples and gap seconds get lastHeartRate, which stays 0 here, so
         * updateStatsViews shows them as "--".
         */
        private void accumulateHeartRates(MapDataHolder dataHolder) {
            List<List<Integer>> allHeartRates = dataHolder.getAllHeartRateSamples();
            int lastHeartRate = 0;
            for (int exerciseI = 0; exerciseI < allHeartRates.size(); exerciseI++) {
                List<Integer> heartRateSamples = allHeartRates.get(exerciseI);
                if (heartRateSamples.size() > 0) {
                    heartRates.addAll(heartRateSamples);
                } else {
                    long exerciseDuration = dataHolder.getDurationSeconds(exerciseI);
                    for (int j = 0; j < exerciseDuration + 1; j++) {
                        heartRates.add(lastHeartRate);
                    }
                }
                int gapAfterExercise = dataHolder.getGapSeconds(exerciseI);
                for (int j = 0; j < gapAfterExercise; j++) {
                    heartRates.add(lastHeartRate);
                }
            }
        }

        /**
         * Appends each exercise's route and fills the seconds of the following gap with that
         * route's last point, so the marker stays put between exercises. An exercise without a
         * route uses findNearestPosition for both its durationSeconds + 1 entries and its gap.
         */
        private void accumulatePositions(MapDataHolder dataHolder) {
            List<List<LatLng>> allRoutes = dataHolder.getAllRoutes();

            for (int exerciseI = 0; exerciseI < allRoutes.size(); exerciseI++) {
                List<LatLng> routePoints = allRoutes.get(exerciseI);
                LatLng position = null;
                if (routePoints.size() > 0) {
                    position = routePoints.get(routePoints.size() - 1);
                    positions.addAll(routePoints);
                } else {
                    position = findNearestPosition(exerciseI, allRoutes);
                    long exerciseDuration = dataHolder.getDurationSeconds(exerciseI);
                    for (int j = 0; j < exerciseDuration + 1; j++) {
                        positions.add(position);
                    }
                }
                int gapAfterExercise = dataHolder.getGapSeconds(exerciseI);
                for (int j = 0; j < gapAfterExercise; j++) {
                    positions.add(position);
                }
            }
        }

        /**
         * Appends each exercise's speed samples. Missing seconds and gap seconds get 0, which
         * updateStatsViews renders as "-:-" or "--".
         */
        private void accumulatePaces(MapDataHolder dataHolder) {
            List<List<Float>> allSpeeds = dataHolder.getAllSpeedSamples();
            for (int exerciseI = 0; exerciseI < allSpeeds.size(); exerciseI++) {
                List<Float> routeSpeeds = allSpeeds.get(exerciseI);
                if (routeSpeeds.size() > 0) {
                    paces.addAll(routeSpeeds);
                } else {
                    long exerciseDuration = dataHolder.getDurationSeconds(exerciseI);
                    for (int j = 0; j < exerciseDuration + 1; j++) {
                        paces.add(0F);
                    }
                }
                int gapAfterExercise = dataHolder.getGapSeconds(exerciseI);
                for (int j = 0; j < gapAfterExercise; j++) {
                    paces.add(0F);
                }
            }
        }

        /**
         * Builds the holder if none was supplied, then stops and cancels when there is no current
         * user, so onPostExecute is skipped. It reads the swimming units and the imperial
         * preference before filling the lists, because updateStatsViews depends on both. In
         * all-exercises mode it concatenates every exercise, and swimming and showSpeedAsPace stay
         * false. In single-exercise mode it sets them from the exercise's sport and takes that
         * exercise's lists straight from the holder.
         */
        @Override
        protected Void doInBackground(Void... voids) {
            List<ExerciseInterface> exerciseList = trainingSession.getExercises();
            if (dataHolder == null) {
                dataHolder = this.buildDataHolder(exerciseList, trainingSession);
            }

            if (EntityManager.getCurrentUser() == null) {
                this.cancel(false);
                return null;
            }

            swimmingUnits = SportProfileLegacyAccess.getSwimmingUnits();

            useImperialUnits = userPreferences.latest().getUseImperialUnits();

            int i;
            if (showAllExercises) {
                // In all-exercises mode, hasAnySamples decides whether heart rate values are
                // shown.
                hasHeartRate = dataHolder.hasAnySamples();
                if (isCancelled()) {
                    return null;
                }

                // The order matters: accumulateDistances reads the distances already appended, and
                // every list must grow by the same number of seconds per exercise.
                accumulatePositions(dataHolder);
                accumulateDistances(dataHolder);
                accumulateHeartRates(dataHolder);
                accumulatePaces(dataHolder);

                if (isCancelled()) {
                    return null;
                }

                // One timestamp per position, so timestamps.get(i) equals i seconds from the
                // session start.
                for (i = 0; i < positions.size(); i++) {
                    timestamps.add(i);
                }
            } else {
                PbExerciseBase exerciseBase = exerciseList.get(exerciseIndex).getBaseProto();

                if (exerciseBase != null) {
                    // Read from the exercise's sport value before the hasSport check below.
                    showSpeedAsPace = SportProfileLegacyAccess.showSpeedAsPace(exerciseBase.getSport().getValue());

                    if (exerciseBase.hasSport()) {
                        int sport = (int) exerciseBase.getSport().getValue();
                        Logger.debug(TAG, "SportId = " + sport);
                        // Swimming switches distance to metres or yards and pace to per-100 units
                        // in updateStatsViews.
                        if (sport == 105 // swimming sport
                                || sport == Sport.OFFROADTRIATHLON_SWIMMING.getValue()
                                || sport == Sport.TRIATHLON_SWIMMING.getValue()) {
                            swimming = true;
                        }
                    }
                }

                if (isCancelled()) {
                    return null;
                }

                if (isCancelled()) {
                    return null;
                }

                hasHeartRate = dataHolder.hasHeartRate(exerciseIndex);
                // These replace the activity's lists with the holder's lists for this exercise.
                positions = dataHolder.getRoute(exerciseIndex);
                paces = dataHolder.getSpeedSamples(exerciseIndex);
                distances = dataHolder.getDistanceSamples(exerciseIndex);
                heartRates = dataHolder.getHeartRateSamples(exerciseIndex);

                if (isCancelled()) {
                    return null;
                }

                // Timestamps run from 0 to the duration inclusive; a 600-second exercise yields
                // 601 entries, 0 through 600.
                long exerciseDuration = dataHolder.getDurationSeconds(exerciseIndex);
                for (i = 0; i < exerciseDuration + 1; i++) {
                    timestamps.add(i);
                }
            }

            return null;
        }

        /**
         * Not invoked when the task was cancelled. The slider length is the last timestamp in
         * milliseconds, so 601 timestamps give 600000 ms. seekToProgress(0) fills the stats panel
         * before the user touches the slider.
         */
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            mapFragment.setData(dataHolder, exerciseIndex, positions.get(0), sampleDataType);
            slider.setTrainingDuration(TimeUnit.SECONDS.toMillis(timestamps.size() - 1));
            slider.setOnProgressChangedListener(progressListener);
            seekToProgress(0);
        }

        /**
         * Runs on the UI thread before doInBackground. It assigns the slider that onPostExecute
         * and onCloseClick later use, and brings it in front of the map.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            FullScreenMapActivity.this.slider = findViewById(R.id.tp_slider);
            slider.setThumbDrawable(ContextCompat.getDrawable(FullScreenMapActivity.this.getApplicationContext(),
                    R.drawable.map_slider_thumb));
            slider.bringToFront();
        }
    }

    /**
     * Read in doInBackground to choose imperial or metric units. It must be assigned before the
     * task runs.
     */
    UserPreferencesObserver userPreferences;
    /**
     * Formats the elapsed duration in updateStatsViews and must be assigned before the first seek.
     */
    DurationFormatter durationFormatter;

    private CustomMapFragment mapFragment;

    private TrainingSessionInterface trainingSession;

    /**
     * Index into the session's exercises; -1 selects every exercise through showAllExercises.
     */
    private int exerciseIndex;

    /**
     * The listeners are built here because two of them are final fields. Each lambda forwards to
     * this instance's handlers, and progressListener maps slider fractions to seekToProgress.
     */
    public FullScreenMapActivity() {
        sampleListener = (sample) -> onSampleSelected(sample);
        closeClickListener = (close) -> onCloseButtonClick(close);
        backClickListener = back -> onBackButtonClick(back);
        progressListener = new DoubleCallback() {
            @Override
            public void accept(double fraction) {
                seekToProgress(fraction);
            }
        };
    }

    /**
     * These lists line up by index: entry i describes second i of the timeline. In single-exercise
     * mode, doInBackground replaces all but timestamps with the holder's lists, which may differ
     * in length from positions.
     */
    private List<Float> distances = new ArrayList<>();
    private List<Float> paces = new ArrayList<>();
    private List<Integer> heartRates = new ArrayList<>();
    private final List<Integer> timestamps = new ArrayList<>();
    private List<LatLng> positions = new ArrayList<>();

    private SliderView slider;

    private PbSwimmingUnits swimmingUnits = null;
    private PositionListener positionListener = null;
    private BackListener backListener = null;
    SampleListener sampleListener;

    /**
     * Replaced in onCreate by the intent extra and passed to the map fragment. The hill types also
     * enable hill drawing in onSampleSelected.
     */
    private MapSampleDataType sampleDataType = MapSampleDataType.MANUAL_LAPS;
    private boolean showAllExercises = false;
    private View distanceView;
    private View durationView;
    private View paceView;
    private View heartRateView;

    @Override
    protected boolean shouldShowToolBar() {
        return false;
    }

    private boolean swimming = false;
    private boolean useImperialUnits = false;
    private boolean showSpeedAsPace = false;
    private final View.OnClickListener closeClickListener;
    private final View.OnClickListener backClickListener;
    DoubleCallback progressListener;
    private boolean hasHeartRate = false;

    public void setPositionListener(PositionListener positionListener) {

        this.positionListener = positionListener;
    }

    public void setBackListener(BackListener backListener) {
        this.backListener = backListener;
    }

    /**
     * Maps a slider fraction to an index into positions. The clamp keeps the fraction strictly
     * between 0 and 1: with 601 positions, 0.5 gives index 300 and 1.0 gives 600 × 0.9999999,
     * which truncates to 599. Lists shorter than positions fall back to their last entry.
     */
    private void seekToProgress(double progress) {
        int positionIndex = (int) ((positions.size() - 1)
                * MathUtils.clamp((float) progress, 0.0000001f, 1f - 0.0000001f));
        LatLng progressPosition = positions.get(positionIndex);
        if (positionListener != null) {
            positionListener.onPositionChanged(progressPosition);
        }
        long passedSeconds = positionIndex < timestamps.size() ? timestamps.get(positionIndex)
                : timestamps.get(timestamps.size() - 1);
        float distanceKilometers =
                positionIndex < distances.size() ? distances.get(positionIndex) : distances.get(distances.size() - 1);
        int heartRate = positionIndex < heartRates.size() ? heartRates.get(positionIndex) : heartRates.get(heartRates.size() - 1);
        float pace = positionIndex < paces.size() ? paces.get(positionIndex) : paces.get(paces.size() - 1);
        updateStatsViews(distanceKilometers, passedSeconds, heartRate, pace);
    }

    /**
     * Shows the tapped sample's own values and description, then hides the slider and reveals the
     * close layout until onCloseClick reverses this.
     */
    private void onSampleSelected(MapSample sample) {
        updateStatsViews(sample.getDistance(), sample.getDurationSeconds(), sample.getHeartRate(), sample.getSpeed());

        View sampleTextView = findViewById(R.id.tp_map_sample_details_text);
        ((TextView) sampleTextView).setText(sample.getDescription());
        sampleTextView.setVisibility(View.VISIBLE);
        findViewById(R.id.tp_slider).setVisibility(View.GONE);
        findViewById(R.id.tp_map_close_layout).setVisibility(View.VISIBLE);

        // For hill data types, sample numbers are 1-based into the exercise's extras list. The
        // selected hill segment is drawn over the route, and the camera is fitted to its bounds
        // with 90 pixels of padding when bounds come back.
        if (sampleDataType == MapSampleDataType.HILLS_ALL ||
                sampleDataType == MapSampleDataType.DOWN_HILLS ||
                sampleDataType == MapSampleDataType.UP_HILLS) {
            MapDataHolder dataHolder = this.mapFragment.getMapDataHolder();
            List<LatLng> routes = dataHolder.getRoute(exerciseIndex);
            Hill hill = (Hill) dataHolder.getExtras(exerciseIndex).get(sample.getNumber() - 1);
           LatLngBounds hillTile = MapDrawer.drawHillSegmentToMap(mapFragment.getHuaweiMap(),
                    routes, hill, dataHolder.getStartMillis(exerciseIndex), mapFragment.getDataType());
            if(hillTile!=null){
                CameraUpdate title = CameraUpdateFactory.newLatLngBounds(hillTile, 90);
                mapFragment.getHuaweiMap().animateCamera(title);
            }
        }
    }

    /**
     * Wired to the map close button in onCreate; it closes the whole screen.
     */
    private void onCloseButtonClick(View button) {
        finish();
    }

    private void onBackButtonClick(View button) {
        if (backListener != null) {
            backListener.onBack();
        }
    }

    /**
     * Renders one moment's stats into the four panel views. Distance uses yards or metres for
     * swimming, preferring the sport profile's swimming units over the imperial preference;
     * otherwise it uses miles or kilometres. Pace becomes per-100 units for swimming, and
     * otherwise pace or speed is chosen by showSpeedAsPace. Heart rate is shown only when the
     * session has heart rate and the value is positive.
     */
    private void updateStatsViews(float distanceSoFar, long secondsSoFar, int hr, float speed) {
        String time = durationFormatter.formatMillis(TimeUnit.SECONDS.toMillis(secondsSoFar));
        Resources res = getResources();

        String value;
        String units;

        if (swimming) {
            if (swimmingUnits != null) {
                if (swimmingUnits == PbSwimmingUnits.SWIMMING_YARDS) {
                    value = UnitConverter.formatYardsFloat(distanceSoFar);
                    units = res.getString(R.string.activity_summary_yd);
                } else {
                    // The cast truncates, so 1234.7 metres displays as "1234".
                    value = String.format("%d", (long) distanceSoFar);
                    units = res.getString(R.string.activity_summary_m);
                }
            } else if (useImperialUnits) {
                value = UnitConverter.formatYardsFloat(distanceSoFar);
                units = res.getString(R.string.activity_summary_yd);
            } else {
                value = String.format("%d", (long) distanceSoFar);
                units = res.getString(R.string.activity_summary_m);
            }
            setUnitValueLayout(distanceView, value, R.string.activity_summary_distance, units);
        } else if (useImperialUnits) {
            value = UnitConverter.formatMiles(distanceSoFar);
            units = res.getString(R.string.activity_summary_mile);
            setUnitValueLayout(distanceView, value, R.string.activity_summary_distance, units);
        } else {
            value = UnitConverter.formatKilometers(distanceSoFar);
            units = res.getString(R.string.activity_summary_km);
            setUnitValueLayout(distanceView, value, R.string.activity_summary_distance, units);
        }
        setUnitValueLayout(durationView, time, R.string.duration, null);

        if (swimming) {
            if (swimmingUnits != null) {
                PbSwimmingUnits yards = PbSwimmingUnits.SWIMMING_YARDS;
                if (swimmingUnits == yards) {
                    units = res.getString(R.string.activity_summary_100yd);
                } else {
                    units = res.getString(R.string.activity_summary_100m);
                }

                // Pace comes back in minutes and is turned into milliseconds: 1.5 minutes becomes
                // 90000 ms before being split into minute and second strings.
                float paceInMinutes = SpeedZoneUtils.speedToMas(speed, swimmingUnits == yards);
                long paceInMillis = Math.round(paceInMinutes * 60.0 * 1000.0);
                value = "-:-";
                if (paceInMillis > 0) {
                    String[] paceSplit = DateTimeUtils.splitMinutesSecondsRounded(paceInMillis);
                    value = paceSplit[0] + ":" + paceSplit[1];
                }
                setUnitValueLayout(paceView, value,
                        R.string.activity_summary_pace, units);
            } else {
                units = useImperialUnits ? res.getString(R.string.activity_summary_100yd) : res.getString(R.string.activity_summary_100m);
                float paceInMinutes = SpeedZoneUtils.speedToMas(speed, useImperialUnits);
                long paceInMillis = Math.round(paceInMinutes * 60.0 * 1000.0);
                long paceRoundedInMillis = paceInMillis;
                value = "-:-";
                if(paceRoundedInMillis > 0) {
                    String[] paceSplit = DateTimeUtils.splitMinutesSecondsRounded(paceRoundedInMillis);
                    value = paceSplit[0] + ":" + paceSplit[1];
                }
                setUnitValueLayout(paceView, value, R.string.activity_summary_pace, units);
            }
        } else {
            // The value is run through paceToKmh, then multiplied by 60 × 1000 to get
            // milliseconds. For imperial units that figure is passed through milesToKilometersRaw
            // before formatting.
            if (showSpeedAsPace) {
                speed = SpeedZoneUtils.paceToKmh(speed);
            }
            if (showSpeedAsPace) {

                float paceInMinutes = speed;
                float paceRounded = paceInMinutes * 60 * 1000;

                if (paceRounded > 0) {
                    long paceRoundedInMillis = (long) paceRounded;
                    if (useImperialUnits) {
                        paceRoundedInMillis = Math.round(UnitConverter.milesToKilometersRaw(paceRounded));
                    }

                    String[] paceSplit = DateTimeUtils.splitMinutesSecondsRounded(paceRoundedInMillis);
                    if (useImperialUnits) {
                        setUnitValueLayout(paceView, paceSplit[0] + ":" + paceSplit[1], R.string.activity_summary_pace,
                                getResources().getString(R.string.activity_summary_min_per_mile));
                    } else {
                        setUnitValueLayout(paceView, paceSplit[0] + ":" + paceSplit[1], R.string.activity_summary_pace,
                                getResources().getString(R.string.activity_summary_min_per_km));
                    }
                } else {
                    if (useImperialUnits) {
                        setUnitValueLayout(paceView, "-:-", R.string.activity_summary_pace,
                                getResources().getString(R.string.activity_summary_min_per_mile));
                    } else {
                        setUnitValueLayout(paceView, "-:-", R.string.activity_summary_pace,
                                getResources().getString(R.string.activity_summary_min_per_km));
                    }
                }
            } else {
                // In speed mode the value is shown as km/h, or divided by 1.6 for mph, so 16.0
                // displays as "10.0". Zero or negative speeds show "--".
                if (speed > 0) {
                    if (useImperialUnits) {
                        setUnitValueLayout(paceView,
                                String.format("%.1f", (float) (speed / 1.6)), R.string.activity_summary_speed,
                                getResources().getString(R.string.activity_summary_mph));
                    } else {
                        setUnitValueLayout(paceView,
                                String.format("%.1f", speed), R.string.activity_summary_speed,
                                getResources().getString(R.string.activity_summary_kmh));
                    }
                } else {
                    if (useImperialUnits) {
                        setUnitValueLayout(paceView, "--", R.string.activity_summary_speed,
                                getResources().getString(R.string.activity_summary_mph));
                    } else {
                        setUnitValueLayout(paceView, "--", R.string.activity_summary_speed,
                                getResources().getString(R.string.activity_summary_kmh));
                    }
                }
            }
        }

        if (hasHeartRate) {
            String heartRate = hr > 0 ? Integer.toString(hr) : "--";
            setUnitValueLayout(heartRateView, heartRate,
                    R.string.activity_summary_hr, getResources().getString(R.string.activity_summary_bpm));
        } else {
            setUnitValueLayout(heartRateView, "--",
                    R.string.activity_summary_hr, getResources().getString(R.string.activity_summary_bpm));
        }
    }

    /**
     * Reverses onSampleSelected. It hides the sample text, shows the slider again, redraws the
     * stats for the slider's current position, returns the camera to the fragment's stored view if
     * there is one, and removes drawn hill segments.
     */
    public void onCloseClick(View button) {
        findViewById(R.id.tp_map_sample_details_text).setVisibility(View.INVISIBLE);
        findViewById(R.id.tp_slider).setVisibility(View.VISIBLE);
        findViewById(R.id.tp_map_close_layout).setVisibility(View.GONE);
        seekToProgress(slider.getCurrentProgress());

        CameraUpdate cameraUpdate = this.mapFragment.getCameraUpdate();
        if(cameraUpdate!=null) {
            mapFragment.getHuaweiMap().animateCamera(cameraUpdate);
        }
        MapDrawer.clearHillSegments();
    }

    /**
     * Sets the layout before any findViewById, then gathers the inputs the load task needs.
     * Without a session the screen finishes at once; otherwise the fragment is committed before
     * the task starts, because onPostExecute calls mapFragment.setData.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Logger.debug(TAG, "onCreate ");

        setContentView(R.layout.activity_fullscreen_tp_map);

        findViewById(R.id.tp_map_close_button).setOnClickListener(closeClickListener);
        findViewById(R.id.button_back).setOnClickListener(backClickListener);

        distanceView = findViewById(R.id.column_1);
        durationView = findViewById(R.id.cell_duration);
        paceView = findViewById(R.id.tp_lap_detail_pace);
        heartRateView = findViewById(R.id.tp_lap_detail_hr);

        // We receive the training session through the weak cache
        Intent intent = getIntent();
        // The session comes from WeakCache and its entry is removed right away, so the activity is
        // the only holder left.
        if (trainingSession == null) {
            trainingSession = (TrainingSessionInterface) WeakCache.getInstance().get(
                    "fi.velvotro.polarflow.data.TRAINING_SESSION");
            WeakCache.getInstance().remove("fi.velvotro.polarflow.data.TRAINING_SESSION");
        }

        if (this.getIntent() != null) {
            exerciseIndex = intent.getIntExtra("intent_exercise_index", 0);
            sampleDataType = (MapSampleDataType) intent.getSerializableExtra(
                    "fi.velvotro.polarflow.activity.main.training.map.EXTRA_MAP_SAMPLE_DATA_TYPE_SELECTION");
            // -1 requests the combined view of every exercise in the session.
            if (exerciseIndex == -1) {
                showAllExercises = true;
            }
        }

        if (trainingSession == null) {
            Logger.error(TAG, "onCreate, trainingSession == null!");
            finish();
        } else {
            mapFragment = CustomMapFragment.newInstance(sampleListener, exerciseIndex, sampleDataType);
            getSupportFragmentManager().beginTransaction().replace(R.id.map, this.mapFragment).commit();
            // An optional prebuilt holder from WeakCache; when it is null, the task builds one
            // from the session.
            MapDataHolder dataHolder = (MapDataHolder) WeakCache.getInstance().get(
                    "fi.velvotro.polarflow.data.EXTRA_MAP_DATAHOLDER");
            new RouteDataLoadTask(trainingSession, dataHolder).execute();
        }
    }
}
