/*
 * Collects the data needed to draw a fixed number of training exercises on a map. setExercise
 * reads one exercise's protobuf messages into slots for that index. It stores the duration and
 * start and end times first, then builds a per-second route, lap records, extras and per-second
 * heart rate, speed and distance lists. Later steps depend on that duration: the route and sample
 * lists get one entry per second from 0 to the duration. The getters hand out the stored
 * per-exercise lists themselves, and getGapSeconds compares the stored end and start times of
 * neighbouring exercises.
 */
package fi.velvotro.polarflow.activity.main.training.map;

import timeutil.DateTimeUtils;

import com.huawei.hms.maps.common.util.CoordinateConverter;
import com.huawei.hms.maps.model.LatLng;

import fi.velvotro.polarflow.core.utils.Logger;
import fi.velvotro.polarflow.data.trainingsession.LapData;
import fi.velvotro.polarflow.util.TrainingAnalysisHelper;
import fi.velvotro.polarmathadt.types.Sport;
import fi.velvotro.remote.representation.protobuf.ExerciseLap;
import fi.velvotro.remote.representation.protobuf.ExerciseRouteSamples;
import fi.velvotro.remote.representation.protobuf.ExerciseSamples;
import fi.velvotro.remote.representation.protobuf.Training;
import fi.velvotro.remote.representation.protobuf.Types;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.joda.time.DateTime;
import org.joda.time.Seconds;
import org.joda.time.base.AbstractInstant;

/**
 * Every array and list is indexed by exercise index 0 to exerciseCount-1. Each exercise's data
 * sits at the same index in all of them.
 */
public class MapDataHolder {
    private final int exerciseCount;
    /**
     * Set only by addSamples, and true only when the exercise has at least one heart rate above
     * zero.
     */
    private final boolean[] samplesReady;
    private final boolean[] hasRoute;
    /**
     * Whole seconds, truncated from the protobuf duration.
     */
    private final long[] durations;
    /**
     * Start times have their milliseconds zeroed, so start and end fall on whole seconds.
     */
    private final DateTime[] startTimes;
    /**
     * Derived as start plus the truncated duration.
     */
    private final DateTime[] endTimes;

    // Each list holds one entry per exercise
    private final List routes = new ArrayList();
    private final List speeds = new ArrayList();
    private final List distances = new ArrayList();
    private final List heartRates = new ArrayList();
    private final List autoLapSplits = new ArrayList();
    private final List manualLapSplits = new ArrayList();
    private final List extras = new ArrayList();
    private final List autoLaps = new ArrayList();
    private final List manualLaps = new ArrayList();
    /**
     * Holds boxed Long sport values; getSportId casts entries back to Long.
     */
    private final List sportIds = new ArrayList();

    /**
     * Pre-fills one empty slot per exercise, so get and set by index work before any setExercise
     * call. A count of zero or below is rejected.
     */
    public MapDataHolder(final int exerciseCount) {
        if (exerciseCount <= 0) {
            throw new IllegalArgumentException("There has to be at least one exercise");
        }
        this.exerciseCount = exerciseCount;
        this.samplesReady = new boolean[exerciseCount];
        this.hasRoute = new boolean[exerciseCount];
        this.durations = new long[exerciseCount];
        this.startTimes = new DateTime[exerciseCount];
        this.endTimes = new DateTime[exerciseCount];

        for (int i = 0; i < this.exerciseCount; i++) {
            this.routes.add(new ArrayList<LatLng>());
            this.speeds.add(new ArrayList<Float>());
            this.distances.add(new ArrayList<Float>());
            this.heartRates.add(new ArrayList<Integer>());
            // 0L boxes to Long, which matches the cast in getSportId for an exercise that was
            // never set.
            this.sportIds.add(0L);
            this.autoLapSplits.add(new ArrayList<Integer>());
            this.manualLapSplits.add(new ArrayList<Integer>());
            this.extras.add(new ArrayList());
            this.autoLaps.add(new ArrayList<LapData>());
            this.manualLaps.add(new ArrayList<LapData>());
            this.hasRoute[i] = false;
            this.samplesReady[i] = false;
            this.durations[i] = 0L;
        }
    }

    /**
     * Returns the whole seconds strictly between the end of this exercise and the start of the
     * next. For example, an end of 10:00:00 and a next start of 10:00:05 give secondsBetween 5, so
     * it returns 4. It returns 0 for the last index, an out-of-range index, a missing time,
     * overlapping or touching exercises, or a one-second gap.
     */
    int getGapSeconds(int currentExerciseIndex) {
        if ((currentExerciseIndex >= 0) && (currentExerciseIndex < this.exerciseCount - 1)) {
            AbstractInstant e = this.endTimes[currentExerciseIndex];
            DateTime s = this.startTimes[(currentExerciseIndex + 1)];
            Seconds gap = null;
            if ((e != null) && (s != null) && (e.isBefore(s))) {
                gap = Seconds.secondsBetween(e, s);
            }
            if ((gap != null) && (gap.getSeconds() > 1)) {
                // Subtracting 1 leaves out the next exercise's own second 0, which already has a
                // sample in its per-second lists.
                return gap.getSeconds() - 1;
            }
        }
        return 0;
    }

    boolean hasSamples(final int exerciseIndex) {
        return isValidIndex(exerciseIndex) && this.samplesReady[exerciseIndex];
    }

    /**
     * True when the exercise's per-second heart rate list holds at least one reading above zero.
     */
    boolean hasHeartRate(final int exerciseIndex) {
        if (!isValidIndex(exerciseIndex)) {
            return false;
        }
        // Padding in addSamples fills missing seconds with 0, so only values above zero count as
        // real readings.
        for (Object heartRate : (List) this.heartRates.get(exerciseIndex)) {
            if (heartRate instanceof Integer && (Integer) heartRate > 0) {
                return true;
            }
        }
        return false;
    }

    public boolean hasRoute(final int exerciseIndex) {
        return isValidIndex(exerciseIndex) && this.hasRoute[exerciseIndex];
    }

    public boolean hasAnyRoute() {
        for (boolean exerciseRoute : hasRoute) {
            if (exerciseRoute) {
                return true;
            }
        }
        return false;
    }

    /**
     * An invalid index or a null base leaves the slot untouched. Calling again for the same index
     * overwrites the duration, times and sport, but appends to the route, lap, extras and sample
     * lists instead of replacing them.
     */
    public void setExercise(final int exerciseIndex,
                            final Training.PbExerciseBase exerciseBase,
                            final ExerciseRouteSamples.PbExerciseRouteSamples routeSamples,
                            final ExerciseSamples.PbExerciseSamples samples,
                            final ExerciseLap.PbAutoLaps pbAutoLaps,
                            final ExerciseLap.PbLaps pbLaps,
                            final List extras) {
        if (!isValidIndex(exerciseIndex)) {
            return;
        }

        if (exerciseBase == null) {
            Logger.debug("MapDataHolder", "Exercise base proto is null");
            return;
        }

        // Truncates to whole seconds, so a duration of 90.8 s becomes 90.
        final long durationInSeconds = TimeUnit.MILLISECONDS.toSeconds(DateTimeUtils.durationToMillis(exerciseBase.getDuration()));
        this.durations[exerciseIndex] = durationInSeconds;

        // Zeroing milliseconds keeps getGapSeconds working on whole-second boundaries.
        this.startTimes[exerciseIndex] = DateTimeUtils.toJodaDateTimeWithOffset(exerciseBase.getStart()).withMillisOfSecond(0);
        this.endTimes[exerciseIndex] = this.startTimes[exerciseIndex].plusSeconds((int) durationInSeconds).withMillisOfSecond(0);

        this.sportIds.set(exerciseIndex, exerciseBase.getSport().getValue());

        // The route is built before the samples, and both need the duration stored above to size
        // their per-second lists.
        this.hasRoute[exerciseIndex] = addRouteSamples(exerciseIndex, durationInSeconds, routeSamples, exerciseBase);
        addLaps(exerciseIndex, pbLaps);
        // The same addLaps method serves both kinds, because it tells them apart by runtime type.
        addLaps(exerciseIndex, pbAutoLaps);
        addExtras(exerciseIndex, extras);
        // Runs last. It pads or trims the sample lists to duration + 1 entries and decides the
        // samplesReady flag.
        addSamples(exerciseIndex, durationInSeconds, samples);
    }

    boolean hasAnySamples() {
        for (boolean exerciseSamples : this.samplesReady) {
            if (exerciseSamples) {
                return true;
            }
        }
        return false;
    }

    private void addExtras(final int exerciseIndex, final List extras) {
        // An empty list adds nothing. A non-empty one is appended after any extras already stored
        // for this exercise.
        if (extras.size() == 0) {
            return;
        }
        ((List) this.extras.get(exerciseIndex)).addAll(extras);
    }

    /**
     * Manual laps (PbLaps) go to the manual lists and auto laps (PbAutoLaps) to the auto lists.
     * Any other object, including null, is ignored. Each lap adds one split entry and one LapData,
     * so the split list and the lap list stay aligned index by index.
     */
    private void addLaps(final int exerciseIndex, final Object laps) {
        final boolean isManualLaps = laps instanceof ExerciseLap.PbLaps;

        if ((!isManualLaps) && (!(laps instanceof ExerciseLap.PbAutoLaps))) {
            return;
        }

        final int lapsSize = isManualLaps ? ((ExerciseLap.PbLaps) laps).getLapsCount() : ((ExerciseLap.PbAutoLaps) laps).getAutoLapsCount();

        final List lapSplits = (List) (isManualLaps ? this.manualLapSplits.get(exerciseIndex) : this.autoLapSplits.get(exerciseIndex));

        final List lapList = (List) (isManualLaps ? this.manualLaps.get(exerciseIndex) : this.autoLaps.get(exerciseIndex));

        for (int i = 0; i < lapsSize; i++) {
            final ExerciseLap.PbLapHeader lapHeader;

            if (isManualLaps) {
                lapHeader = ((ExerciseLap.PbLaps) laps).getLapsList().get(i).getHeader();
            } else {
                lapHeader = ((ExerciseLap.PbAutoLaps) laps).getAutoLapsList().get(i).getHeader();
            }

            final ExerciseLap.PbStatistics lapStats;

            if (isManualLaps) {
                lapStats = ((ExerciseLap.PbLaps) laps).getLapsList().get(i).getStatistics();
            } else {
                lapStats = ((ExerciseLap.PbAutoLaps) laps).getAutoLapsList().get(i).getStatistics();
            }

            // -1 marks a value the lap did not supply, and it is passed on to LapData.
            int duration = -1;
            long lapDurationMillis = -1;
            float distance = -1;
            int heartRate = -1;
            float speed = -1;

            if (lapHeader != null) {
                final Types.PbDuration dur = lapHeader.getSplitTime();
                // The split time is stored in whole seconds. That value is the key
                // getLapBySplitTime matches against.
                duration = (int) TimeUnit.MILLISECONDS.toSeconds(DateTimeUtils.durationToMillis(dur));
                lapSplits.add(duration);
                distance = lapHeader.getDistance();
                lapDurationMillis = DateTimeUtils.durationToMillis(lapHeader.getDuration());
            } else {
                // A -1 placeholder keeps the split list the same length as the lap list when a
                // header is missing.
                lapSplits.add(-1);
            }

            if (lapStats != null) {
                heartRate = lapStats.getHeartRate().getAverage();
                speed = lapStats.getSpeed().getAverage();
            }

            // Arguments go in this order: split seconds, distance, lap duration in milliseconds,
            // average heart rate, average speed.
            LapData l = new LapData(duration, distance, lapDurationMillis, heartRate, speed);
            lapList.add(l);
        }
    }

    private boolean isValidIndex(final int index) {
        return (index >= 0) && (index < this.exerciseCount);
    }

    /**
     * Turns recorded samples into per-second lists, then forces each list to exactly
     * durationSeconds + 1 entries, covering seconds 0 through the duration. With a 5-second
     * recording interval, heart rates [120, 130] become ten entries: five of 120, then five of
     * 130.
     */
    private void addSamples(final int exerciseIndex,
                            final long durationSeconds,
                            final ExerciseSamples.PbExerciseSamples samples) {

        final List heartrates = (List) this.heartRates.get(exerciseIndex);
        final List speeds = (List) this.speeds.get(exerciseIndex);
        final List distances = (List) this.distances.get(exerciseIndex);

        if (samples != null) {
            final List<Integer> hr = samples.getHeartRateSamplesList();
            final List<Float> speeds2 = samples.getSpeedSamplesList();
            final List<Float> distances2 = samples.getDistanceSamplesList();

            int multiplier = 1;
            // A missing or non-positive recording interval is treated as one sample per second.
            if (samples.hasRecordingInterval()) {
                multiplier = samples.getRecordingInterval().getSeconds();
                if (multiplier <= 0) {
                    multiplier = 1;
                }
            }

            // At one sample per second the lists are appended as they are, with no repetition.
            if (multiplier == 1) {
                if (hr != null) {
                    heartrates.addAll(hr);
                }

                if (speeds2 != null) {
                    speeds.addAll(speeds2);
                }

                if (distances2 != null) {
                    distances.addAll(distances2);
                }
            } else {
                if (hr != null) {
                    for (final Integer h : hr) {
                        for (int i = 0; i < multiplier; i++) {
                            heartrates.add(h);
                        }
                    }
                }

                if (speeds2 != null) {
                    for (final Float s : speeds2) {
                        for (int i = 0; i < multiplier; i++) {
                            speeds.add(s);
                        }
                    }
                }

                if (distances2 != null) {
                    for (final Float d : distances2) {
                        for (int i = 0; i < multiplier; i++) {
                            distances.add(d);
                        }
                    }
                }
            }
        }

        // Short heart rate lists are padded with 0. With a duration of 60 and 58 entries, three
        // zeros are added to reach 61 entries.
        if ((long) heartrates.size() <= durationSeconds) {
            // If a sample is missing, add dummy samples to that list to be same size than what exercise duration is
            Logger.debug("MapDataHolder", "Add empty samples to hr sample list (list size = " + heartrates.size() + ", duration in seconds = " + durationSeconds + ")");
            while ((long) heartrates.size() <= durationSeconds) {
                heartrates.add(0);
            }
        } else if ((long) heartrates.size() > durationSeconds + 1L) {
            Logger.warn("MapDataHolder", "Remove samples from hr sample list (list size = " + heartrates.size() + ", duration in seconds = " + durationSeconds + ")");
            int size = heartrates.size();
            // Removes size - duration - 1 entries from the tail. With a duration of 60 and 65
            // entries, the last 4 are dropped.
            for (int i = 0; (long) i < size - durationSeconds - 1L; i++) {
                heartrates.remove(heartrates.size() - 1);
            }
        }

        // Speed gets the same pad-with-zero or trim-to-duration+1 treatment as heart rate.
        if ((long) speeds.size() <= durationSeconds) {
            Logger.debug("MapDataHolder", "Add empty samples to speed sample list (list size = " + speeds.size() + ", duration in seconds = " + durationSeconds + ")");
            while ((long) speeds.size() <= durationSeconds) {
                speeds.add(0f);
            }
        } else if ((long) speeds.size() > durationSeconds + 1L) {
            Logger.warn("MapDataHolder", "Remove samples from speed sample list (list size = " + speeds.size() + ", duration in seconds = " + durationSeconds + ")");
            int size = speeds.size();
            for (int i = 0; (long) i < size - durationSeconds - 1L; i++) {
                speeds.remove(speeds.size() - 1);
            }
        }

        boolean hasSamples = false;
        if ((long) distances.size() <= durationSeconds) {
            Logger.debug("MapDataHolder", "Add dummy samples to distance sample list (list size = " + distances.size() + ", duration in seconds = " + durationSeconds + ")");
            // Distance is padded with its last value rather than 0, so the series does not fall
            // back to zero for the missing seconds.
            Float lastValue = 0f;
            if (distances.size() > 0) {
                lastValue = (Float) distances.get(distances.size() - 1);
            }
            while ((long) distances.size() <= durationSeconds) {
                distances.add(lastValue);
            }

            hasSamples = true;
        } else {
            if ((long) distances.size() > durationSeconds + 1L) {
                Logger.warn("MapDataHolder", "Remove samples from distance sample list (list size = " + distances.size() + ", duration in seconds = " + durationSeconds + ")");
                int size = distances.size();
                for (int i = 0; (long) i < size - durationSeconds - 1L; i++) {
                    distances.remove(distances.size() - 1);
                }
            }

            // Both distance branches set the flag, so the outcome rests only on the heart rate
            // check below.
            hasSamples = true;
        }

        // After padding, the heart rate list holds duration + 1 entries. An exercise counts as
        // having samples only if some second has a heart rate above zero, whatever its speed or
        // distance data.
        hasSamples = hasSamples && ((Integer) Collections.max(heartrates)) > 0;

        this.samplesReady[exerciseIndex] = hasSamples;
    }

    /**
     * Fills the exercise's route with one converted point per second and returns true only when it
     * added points. That requires a non-zero exercise distance and latitude, longitude and
     * duration lists that are non-empty and equally long. The route durations are read as
     * millisecond offsets from the exercise start.
     */
    private boolean addRouteSamples(final int exerciseIndex,
                                    final long exerciseDurationInSeconds,
                                    final ExerciseRouteSamples.PbExerciseRouteSamples routeSamples,
                                    final Training.PbExerciseBase exerciseBase) {


        final List<LatLng> routes = (List<LatLng>) this.routes.get(exerciseIndex);

        if ((routeSamples != null) && (exerciseBase != null)) {
            if ((!exerciseBase.hasDistance()) || (exerciseBase.getDistance() == 0) || (routeSamples.getLongitudeCount() <= 0) || (routeSamples.getLatitudeCount() <= 0)) {
                return false;
            }

            final List<Double> latitudes = routeSamples.getLatitudeList();
            final List<Double> longitudes = routeSamples.getLongitudeList();
            final List<Integer> durations = routeSamples.getDurationList();

            // Any mismatch in list sizes skips the whole route and falls through to the warnings
            // below.
            if ((latitudes != null) && (longitudes != null) && (durations != null) && (latitudes.size() != 0) && (longitudes.size() != 0) && (durations.size() != 0) && (latitudes.size() == longitudes.size()) && (latitudes.size() == durations.size())) {

                int routeIndex = 0;
                int sampleCount = durations.size();

                CoordinateConverter wgs84ToHuawei = new CoordinateConverter();

                // Repeat the first point for the seconds before the first route sample
                int sampleTimeInSeconds = 0;
                // When the first fix comes after time 0, the first point is repeated for seconds 0
                // through ceil(d0/1000). For example, d0 = 2500 gives ceil 3, so four points cover
                // seconds 0 to 3 and the main loop begins at second 4.
                if (durations.get(0) > 0) {
                    for (; sampleTimeInSeconds < Math.ceil(((float) durations.get(0) / 1000)) + 1; sampleTimeInSeconds++) {
                        LatLng startPoint = new LatLng(latitudes.get(0), longitudes.get(0));
                        LatLng convertedStartPoint = wgs84ToHuawei.convert(startPoint);
                        routes.add(convertedStartPoint);
                    }
                }

                // One point per second: the latest route sample not after that second
                for (; sampleTimeInSeconds <= exerciseDurationInSeconds; sampleTimeInSeconds++) {
                    // The main loop continues from where the lead-in stopped and adds points up to
                    // and including the exercise duration.
                    final long sampleTimeInMillis = sampleTimeInSeconds * 1000;

                    // routeIndex carries over between seconds, so all the seconds together scan
                    // the route samples only once. Stepping back one on overshoot leaves it on the
                    // last sample whose offset is not after the current second. For example, with
                    // offsets [0, 1500, 4000], second 2 (2000 ms) reaches index 2 (4000 > 2000)
                    // and steps back to index 1.
                    for (; routeIndex < sampleCount; routeIndex++) {
                        final int tempDurationInMillis = durations.get(routeIndex);
                        if (tempDurationInMillis > sampleTimeInMillis) {
                            routeIndex--;
                            break;
                        }
                    }

                    // If the scan ran past the end, every remaining sample is at or before this
                    // second, so the last fix is used.
                    if (routeIndex < sampleCount) {
                        LatLng routePoint = new LatLng(latitudes.get(routeIndex), longitudes.get(routeIndex));
                        LatLng convertedRoutePoint = wgs84ToHuawei.convert(routePoint);

                        routes.add(convertedRoutePoint);
                    } else {
                        LatLng routePoint = new LatLng(latitudes.get(sampleCount - 1), longitudes.get(sampleCount - 1));
                        LatLng convertedRoutePoint = wgs84ToHuawei.convert(routePoint);
                        routes.add(convertedRoutePoint);
                    }
                }

                // Returns true once the points are added. The caller stores this result as the
                // exercise's hasRoute flag.
                return true;
            }

            // Nothing was added to the route for these rejected samples, so the method returns
            // false below.
            Logger.warn("MapDataHolder", "Invalid route samples");
            Logger.warn("MapDataHolder", (latitudes == null) ? "Null latitude list" : "Latitude count: " + latitudes.size());
            Logger.warn("MapDataHolder", (longitudes == null) ? "Null longitude list" : "Longitude count: " + longitudes.size());
            Logger.warn("MapDataHolder", (durations == null) ? "Null duration list" : "Latitude count: " + durations.size());
        }

        return false;
    }

    /**
     * Returns the outer list of per-exercise lists itself, not a copy, so a caller's changes reach
     * the holder. The other getAll methods do the same.
     */
    List getAllDistanceSamples() {
        return this.distances;
    }

    List getAllHeartRateSamples() {
        return this.heartRates;
    }

    List getAllRoutes() {
        return this.routes;
    }

    List getAllSpeedSamples() {
        return this.speeds;
    }

    /**
     * An out-of-range index gets a new empty list that is not stored. The other per-exercise list
     * getters do the same.
     */
    List getAutoLapSplits(final int exerciseIndex) {
        if (isValidIndex(exerciseIndex)) {
            return (List) this.autoLapSplits.get(exerciseIndex);
        }
        return new ArrayList();
    }

    List getDistanceSamples(final int exerciseIndex) {
        if (isValidIndex(exerciseIndex)) {
            return (List) this.distances.get(exerciseIndex);
        }
        return new ArrayList();
    }

    /**
     * Returns 0 both for an invalid index and for an exercise never set.
     */
    long getDurationSeconds(final int exerciseIndex) {
        if (isValidIndex(exerciseIndex)) {
            return this.durations[exerciseIndex];
        }
        return 0L;
    }

    List getExtras(final int exerciseIndex) {
        if (isValidIndex(exerciseIndex)) {
            return (List) this.extras.get(exerciseIndex);
        }
        return new ArrayList();
    }

    List getHeartRateSamples(final int exerciseIndex) {
        if (isValidIndex(exerciseIndex)) {
            return (List) this.heartRates.get(exerciseIndex);
        }
        return new ArrayList();
    }

    List getManualLapSplits(final int exerciseIndex) {
        if (isValidIndex(exerciseIndex)) {
            return (List) this.manualLapSplits.get(exerciseIndex);
        }
        return new ArrayList();
    }

    List getRoute(final int exerciseIndex) {
        if (isValidIndex(exerciseIndex)) {
            return (List) this.routes.get(exerciseIndex);
        }
        return new ArrayList();
    }

    List getSpeedSamples(final int exerciseIndex) {
        if (isValidIndex(exerciseIndex)) {
            return (List) this.speeds.get(exerciseIndex);
        }
        return new ArrayList();
    }

    /**
     * Falls back to NO_SPORT_INFORMATION for an out-of-range index, and also when the stored entry
     * fails the cast to Long, which is logged.
     */
    long getSportId(final int exerciseIndex) {
        try {
            if (isValidIndex(exerciseIndex)) {
                return (Long) this.sportIds.get(exerciseIndex);
            }
        } catch (Exception ex) {
            Logger.error("MapDataHolder", "Error when getting exercise sport id!", ex);
        }
        return Sport.NO_SPORT_INFORMATION.getValue();
    }

    /**
     * The index is not range-checked here, so the caller must pass a valid one. Returns -1 when
     * setExercise has not stored a start time.
     */
    long getStartMillis(final int exerciseIndex) {
        final DateTime ds = this.startTimes[exerciseIndex];
        return ds != null ? ds.getMillis() : -1L;
    }

    /**
     * Linear search that returns the first lap of the chosen kind whose split seconds match. It
     * returns null for a sample type other than manual or auto laps, or when nothing matches. Laps
     * without a header carry split -1, so they match only a -1 request.
     */
    LapData getLapBySplitTime(int exerciseIndex, int splitTimeInSeconds, TrainingAnalysisHelper.MapSampleDataType sampleDataType) {
        List l = null;
        if (sampleDataType == TrainingAnalysisHelper.MapSampleDataType.MANUAL_LAPS) {
            l = (List) this.manualLaps.get(exerciseIndex);
        } else if (sampleDataType == TrainingAnalysisHelper.MapSampleDataType.AUTO_LAPS) {
            l = (List) this.autoLaps.get(exerciseIndex);
        }
        if (l != null) {
            Iterator it = l.iterator();
            while (it.hasNext()) {
                LapData lapData = (LapData) it.next();
                if (lapData.getSplitTimeSeconds() == splitTimeInSeconds) {
                    return lapData;
                }
            }
        }
        return null;
    }
}
