/*
 * Turns one recorded exercise (its base record, statistics, per-sample series and route samples)
 * into a list of Google Fit session insert requests. createSessionInsertRequestsFor computes the
 * start and end milliseconds once and passes them to every helper, so the session, the activity
 * segment and each aggregate point cover the same interval. The first request holds the aggregate
 * points, and each later request holds one chunk of sample data together with the same session and
 * segment. Every helper builds a raw DataSource stamped with the package name from the client's
 * context. Sample series are split into DataSets of at most MAX_SIZE_OF_DATASET points.
 */
package fi.velvotro.polarflow.service.thirdparty.googlefit;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Field;
import com.google.android.gms.fitness.data.Session;
import com.google.android.gms.fitness.request.SessionInsertRequest;

import fi.velvotro.polarflow.data.sports.Sport;
import fi.velvotro.polarflow.util.FlowLog;
import fi.velvotro.remote.representation.protobuf.ExerciseRouteSamples.PbExerciseRouteSamples;
import fi.velvotro.remote.representation.protobuf.ExerciseSamples.PbExerciseSamples;
import fi.velvotro.remote.representation.protobuf.ExerciseStatistics.PbExerciseStatistics;
import fi.velvotro.remote.representation.protobuf.ExerciseStatistics.PbHeartRateStatistics;
import fi.velvotro.remote.representation.protobuf.ExerciseStatistics.PbSpeedStatistics;
import fi.velvotro.remote.representation.protobuf.Training.PbExerciseBase;
import fi.velvotro.remote.representation.protobuf.Types.PbLocalDateTime;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

import static com.google.android.gms.fitness.data.DataSource.TYPE_RAW;
import static com.google.android.gms.fitness.data.DataType.TYPE_HEART_RATE_BPM;
import static com.google.android.gms.fitness.data.DataType.TYPE_LOCATION_SAMPLE;
import static fi.velvotro.polarflow.data.EntityManager.getCurrentUser;
import static fi.velvotro.polarflow.util.Utils.formatMillisToISO8601;
import static fi.velvotro.polarflow.util.Utils.formatPbDurationToMillis;
import static fi.velvotro.polarflow.util.Utils.formatPbLocalDateTimetoMillis;

public class GoogleFitTrainingDataBuilder
{

    /**
     * Log tag for every FlowLog call in this class.
     */
    public static final String TAG = "GoogleFitDataProvider";

    // Maximum number of data points added into one DataSet
    private static final int MAX_SIZE_OF_DATASET = 1000;

    /**
     * Used only to read the context's package name, which every DataSource built here carries.
     */
    private final GoogleApiClient mClient;

    public GoogleFitTrainingDataBuilder(GoogleApiClient client)
    {
        mClient = client;
    }

    /**
     * Throws NullPointerException when exercise is null, while statistics, hrSamples and
     * locationSamples may each be null and only drop their parts. The result always has at least
     * one request, the aggregate one, which comes first. Heart-rate, distance and speed chunks
     * follow, in the order dataSetsFrom flushed them, and location chunks come last.
     */
    public List<SessionInsertRequest> createSessionInsertRequestsFor(PbExerciseBase exercise,
                                                                     PbExerciseStatistics statistics,
                                                                     PbExerciseSamples hrSamples,
                                                                     PbExerciseRouteSamples locationSamples)
    {
        if (exercise == null)
        {
            throw new NullPointerException("Trying to create SessionInsertRequest for a null PbExerciseBase.");
        }

        List<SessionInsertRequest> sessionInsertRequests = new ArrayList<>();

        PbLocalDateTime sport_start_time = exercise.getStart();
        long timezoneOffset = 0;
        // Only when the start time carries no offset of its own is the device's current
        // default-zone offset taken, for example 7200000 ms at UTC+2; it is taken for the exercise
        // date, not for the present moment.
        if (!sport_start_time.hasTimeZoneOffset())
        {
            DateTimeZone dateTimeZone = DateTimeZone.getDefault();
            // getOffsetFromLocal treats the millis as a wall-clock time in the default zone, so an
            // exercise at 10:00 local in UTC+2 yields 7200000 and becomes 08:00 UTC on the next
            // line.
            timezoneOffset = dateTimeZone.getOffsetFromLocal(formatPbLocalDateTimetoMillis(sport_start_time));
        }

        // Remove the local timezone offset when the start time has no offset of its own
        long startTime = formatPbLocalDateTimetoMillis(sport_start_time) - timezoneOffset;
        // The duration is added to the already-shifted start, so a 45-minute exercise gives
        // endTime = startTime + 2700000.
        long endTime = startTime + formatPbDurationToMillis(exercise.getDuration());

        FlowLog.d(TAG, "Building Session Insert Request for: " + formatMillisToISO8601(startTime));

        // The helpers below all get the same startTime and endTime. Each of them except
        // sessionFrom, activitySegmentDataSet and calorieDataPointFrom returns null when its input
        // is missing, and the checks further down rely on that.
        Session session = sessionFrom(startTime, endTime, exercise);
        DataSet activitySegmentDataSet = activitySegmentDataSet(startTime, endTime, exercise);
        DataPoint aggregateCalorieDataPoint = calorieDataPointFrom(startTime, endTime, exercise);
        DataPoint aggregateDistanceDataPoint = distanceDataPointFrom(startTime, endTime, exercise);
        DataPoint aggregateSpeedDataPoint = speedDataPointFrom(startTime, endTime, statistics);
        DataPoint aggregateHeartrateDataPoint = hrDataPointFrom(startTime, endTime, statistics);
        DataPoint aggregateLocationRangeDataPoint = locationDataPointFrom(startTime, endTime, locationSamples);

        // Generate extra logging about GoogleFit models
        FlowLog.i(TAG, "aggregateCalorieDataPoint: " + aggregateCalorieDataPoint);

        // The calorie point is added without a null check because calorieDataPointFrom always
        // builds one.
        SessionInsertRequest.Builder sessionInsertRequestBuilder = new SessionInsertRequest.Builder().setSession(
                session).addDataSet(activitySegmentDataSet).addAggregateDataPoint(
                        aggregateCalorieDataPoint);

        if (aggregateDistanceDataPoint != null)
        {
            FlowLog.i(TAG, "aggregateDistanceDataPoint: " + aggregateDistanceDataPoint);
            sessionInsertRequestBuilder.addAggregateDataPoint(aggregateDistanceDataPoint);
        }
        if (aggregateSpeedDataPoint != null)
        {
            sessionInsertRequestBuilder.addAggregateDataPoint(aggregateSpeedDataPoint);
        }
        if (aggregateHeartrateDataPoint != null)
        {
            sessionInsertRequestBuilder.addAggregateDataPoint(aggregateHeartrateDataPoint);
        }
        if (aggregateLocationRangeDataPoint != null)
        {
            sessionInsertRequestBuilder.addAggregateDataPoint(aggregateLocationRangeDataPoint);
        }
        // Only this first request carries aggregate points. The sample requests below carry none.
        sessionInsertRequests.add(sessionInsertRequestBuilder.build());

        // Samples data, as a separate DataSet, for each data type
        List<DataSet> dataSets = dataSetsFrom(startTime, hrSamples);
        // Each chunk goes into its own request, and each request repeats the same session and
        // activity segment DataSet alongside its one chunk.
        for (DataSet dataSet : dataSets)
        {
            sessionInsertRequests.add(new SessionInsertRequest.Builder().setSession(session).addDataSet
                    (activitySegmentDataSet).addDataSet(dataSet).build());
        }

        // Route samples use the overload that takes PbExerciseRouteSamples, and their chunks are
        // added after all heart-rate, distance and speed chunks.
        dataSets = dataSetsFrom(startTime, locationSamples);
        for (DataSet dataSet : dataSets)
        {
            sessionInsertRequests.add(new SessionInsertRequest.Builder().setSession(session).addDataSet
                    (activitySegmentDataSet).addDataSet(dataSet).build());
        }

        return sessionInsertRequests;
    }

    /**
     * Builds the session for the whole exercise. The name is the sport's translation, or an empty
     * string when Sport.getSport finds no match. The description is "desc:" plus the ISO start
     * time. The identifier comes from sessionIdentifierForTraining, and the activity from the
     * sport id mapper.
     */
    private Session sessionFrom(long startTime, long endTime, PbExerciseBase exerciseBase)
    {
        // Session name/description setup
        String timeString = formatMillisToISO8601(startTime);
        String sessionDescription = "desc:" + timeString;

        String activityName = "";
        // The cast narrows the protobuf sport value to int before it is used for both the Sport
        // lookup and the Google Fit mapping.
        int sportID = (int) exerciseBase.getSport().getValue();
        Sport sport = Sport.getSport(sportID);

        if (sport != null)
        {
            activityName = sport.getTranslation();
        }

        // Create the Google Fit session
        Session session = new Session.Builder().setName(activityName).setIdentifier(
                sessionIdentifierForTraining(timeString)).setDescription(
                        sessionDescription).setStartTime(startTime, TimeUnit.MILLISECONDS).setEndTime(
                                endTime, TimeUnit.MILLISECONDS).setActivity(
                                        GoogleFitSportIdMapper.getGoogleFitIdForPolarId(
                                                sportID)).build();
        return session;
    }

    /**
     * Builds a DataSet holding a single activity-segment point that spans startTime to endTime.
     * Its activity is the mapped Google Fit id, and the DataSource name is that id followed by
     * "-activity segments".
     */
    private DataSet activitySegmentDataSet(long startTime, long endTime, PbExerciseBase exerciseBase)
    {
        String activityName;
        int sportID = (int) exerciseBase.getSport().getValue();
        activityName = GoogleFitSportIdMapper.getGoogleFitIdForPolarId(sportID);

        DataSource activitySegmentDataSource = new DataSource.Builder().setAppPackageName(
                mClient.getContext().getPackageName()).setDataType(DataType.TYPE_ACTIVITY_SEGMENT).setName(
                        activityName + "-activity segments").setType(
                                TYPE_RAW).build();
        DataSet dataSet = DataSet.create(activitySegmentDataSource);
        DataPoint activityDataPoint = dataSet.createDataPoint().setTimeInterval(startTime,
                endTime, TimeUnit.MILLISECONDS);
        activityDataPoint.getValue(Field.FIELD_ACTIVITY).setActivity(activityName);
        dataSet.add(activityDataPoint);
        return dataSet;
    }

    /**
     * Always returns a point. getCalories is read with no has-check, so an exercise without a
     * calorie value is sent with the protobuf default.
     */
    private DataPoint calorieDataPointFrom(long startTime, long endTime, PbExerciseBase exerciseBase)
    {
        FlowLog.i(TAG, "calorieDataPointFrom: " + exerciseBase.getCalories());

        // Calorie datapoint -- you always have only one calorie datapoint
        DataSource caloDataSource = new DataSource.Builder().setAppPackageName(
                mClient.getContext().getPackageName()).setDataType(
                        DataType.AGGREGATE_CALORIES_EXPENDED).setType(
                                TYPE_RAW).build();

        // Set calorie dataset time interval
        DataPoint caloDataPoint = DataPoint.create(caloDataSource).setTimeInterval(startTime, endTime, TimeUnit.MILLISECONDS);
        // Set calorie burn value
        caloDataPoint.getValue(Field.FIELD_CALORIES).setFloat(exerciseBase.getCalories());

        return caloDataPoint;
    }

    /**
     * Returns null when statistics are absent or have no heart-rate block. Within the block, a
     * missing average, maximum or minimum becomes 0.0f rather than being left out.
     */
    private DataPoint hrDataPointFrom(long startTime, long endTime, PbExerciseStatistics exerciseStatistics)
    {
        if (exerciseStatistics == null || !exerciseStatistics.hasHeartRate())
        {
            return null;
        }

        DataSource hrDataSource = new DataSource.Builder().setAppPackageName(
                mClient.getContext().getPackageName()).setDataType(
                        DataType.AGGREGATE_HEART_RATE_SUMMARY).setType(TYPE_RAW).build();

        PbHeartRateStatistics hrStatistics = exerciseStatistics.getHeartRate();
        // The array is ordered average, maximum, minimum, matching the three setFloat calls below.
        float[] hr = {
            hrStatistics.hasAverage() ? hrStatistics.getAverage() : 0.0f,
            hrStatistics.hasMaximum() ? hrStatistics.getMaximum() : 0.0f,
            hrStatistics.hasMinimum() ? hrStatistics.getMinimum() : 0.0f
        };

        DataPoint hrDataPoint = DataPoint.create(hrDataSource).setTimeInterval(startTime, endTime, TimeUnit.MILLISECONDS);
        hrDataPoint.getValue(Field.FIELD_AVERAGE).setFloat(hr[0]);
        hrDataPoint.getValue(Field.FIELD_MAX).setFloat(hr[1]);
        hrDataPoint.getValue(Field.FIELD_MIN).setFloat(hr[2]);

        return hrDataPoint;
    }

    /**
     * Returns null unless the exercise has a distance, so this is the only aggregate whose
     * presence depends on the base record.
     */
    private DataPoint distanceDataPointFrom(long startTime, long endTime, PbExerciseBase exerciseBase)
    {
        // Distance datapoint -- you always have only one distance datapoint
        DataPoint distanceDataPoint = null;
        if (exerciseBase.hasDistance())
        {
            FlowLog.i(TAG, "distanceDataPointFrom: " + exerciseBase.getDistance());

            DataSource distanceDataSource = new DataSource.Builder().setAppPackageName(
                    mClient.getContext().getPackageName()).setDataType(
                            DataType.AGGREGATE_DISTANCE_DELTA).setType(
                                    TYPE_RAW).build();

            // Set distance dataset time interval
            distanceDataPoint = DataPoint.create(distanceDataSource).
                    setTimeInterval(startTime, endTime, TimeUnit.MILLISECONDS);
            // Set distance value
            distanceDataPoint.getValue(Field.FIELD_DISTANCE).setFloat(
                    exerciseBase.getDistance());
        }

        return distanceDataPoint;
    }

    /**
     * Returns null without speed statistics. Speeds are divided by 3.6 to go from km/h to m/s, so
     * an 18 km/h average is stored as 5.0. A missing average or maximum becomes 0.0f.
     */
    private DataPoint speedDataPointFrom(long startTime, long endTime, PbExerciseStatistics exerciseStatistics)
    {
        if (exerciseStatistics == null || !exerciseStatistics.hasSpeed())
        {
            return null;
        }

        DataSource speedDataSource = new DataSource.Builder().setAppPackageName(
                mClient.getContext().getPackageName()).setDataType(
                        DataType.AGGREGATE_SPEED_SUMMARY).setType(TYPE_RAW).build();
        PbSpeedStatistics speedStatistics = exerciseStatistics.getSpeed();
        float speedInMetersPerSecond[] = {
            speedStatistics.hasAverage() ? (speedStatistics.getAverage() / 3.6f) : 0.0f,
            speedStatistics.hasMaximum() ? (speedStatistics.getMaximum() / 3.6f) : 0.0f,
            0.0f
        };

        DataPoint speedDataPoint = DataPoint.create(speedDataSource).setTimeInterval(startTime, endTime, TimeUnit.MILLISECONDS);

        // Minimum speed is always set to zero
        speedDataPoint.getValue(Field.FIELD_AVERAGE).setFloat(speedInMetersPerSecond[0]);
        speedDataPoint.getValue(Field.FIELD_MAX).setFloat(speedInMetersPerSecond[1]);
        speedDataPoint.getValue(Field.FIELD_MIN).setFloat(speedInMetersPerSecond[2]);

        return speedDataPoint;
    }

    /**
     * Returns null when either coordinate list is empty. Otherwise the bounding box is computed
     * over pairs only up to the shorter list's length.
     */
    private DataPoint locationDataPointFrom(long startTime, long endTime, PbExerciseRouteSamples routeSamples)
    {
        // Location datapoint -- you always have only one location datapoint
        if (routeSamples == null || routeSamples.getLongitudeList().size() <= 0 || routeSamples.getLatitudeList().size() <= 0)
        {
            return null;
        }

        List<Double> longitudes = routeSamples.getLongitudeList();
        List<Double> latitudes = routeSamples.getLatitudeList();

        DataSource locationDataSource = new DataSource.Builder().setAppPackageName(
                mClient.getContext().getPackageName()).setDataType(
                        DataType.AGGREGATE_LOCATION_BOUNDING_BOX).setType(TYPE_RAW).build();

        // Values: lowLatitude, lowLongitude, highLatitude, highLongitude
        float bounds[] = {
            Float.MAX_VALUE, Float.MAX_VALUE, -Float.MAX_VALUE, -Float.MAX_VALUE
        };

        // For latitudes 60.1, 60.3 and longitudes 24.9, 24.7 the loop gives low 60.1/24.7 and high
        // 60.3/24.9. Each double is narrowed to float on the way.
        for (int i = 0, l = Math.min(longitudes.size(), latitudes.size()); i < l; i++)
        {
            bounds[0] = Math.min(bounds[0], latitudes.get(i).floatValue());
            bounds[1] = Math.min(bounds[1], longitudes.get(i).floatValue());
            bounds[2] = Math.max(bounds[2], latitudes.get(i).floatValue());
            bounds[3] = Math.max(bounds[3], longitudes.get(i).floatValue());
        }

        DataPoint locDataPoint = DataPoint.create(locationDataSource).setTimeInterval(startTime, endTime, TimeUnit.MILLISECONDS);
        locDataPoint.getValue(Field.FIELD_LOW_LATITUDE).setFloat(bounds[0]);
        locDataPoint.getValue(Field.FIELD_LOW_LONGITUDE).setFloat(bounds[1]);
        locDataPoint.getValue(Field.FIELD_HIGH_LATITUDE).setFloat(bounds[2]);
        locDataPoint.getValue(Field.FIELD_HIGH_LONGITUDE).setFloat(bounds[3]);

        return locDataPoint;
    }

    /**
     * Returns an empty list when samples are null or every series is empty. The loop runs to the
     * longest series, and each type stops at its own count, so series of different lengths are
     * each fully emitted.
     */
    private List<DataSet> dataSetsFrom(long startTime, PbExerciseSamples exerciseSamples)
    {
        List<DataSet> dataSets;
        if (exerciseSamples == null)
        {
            FlowLog.d(TAG, "No samples file for exercise.");
            dataSets = new ArrayList<>();
            return dataSets;
        }

        List<Integer> hrSamples = exerciseSamples.getHeartRateSamplesList();
        List<Float> distanceSamples = exerciseSamples.getDistanceSamplesList();
        List<Float> speedSamples = exerciseSamples.getSpeedSamplesList();
        int hrSampleCount = hrSamples.size();
        FlowLog.d(TAG, "hrSampleCount: " + hrSampleCount);
        int distanceSamplesCount = distanceSamples.size();
        FlowLog.d(TAG, "distanceSamplesCount: " + distanceSamplesCount);
        int speedSamplesCount = speedSamples.size();
        FlowLog.d(TAG, "speedSamplesCount: " + speedSamplesCount);
        // For 1200 heart-rate, 0 distance and 1200 speed samples this gives 1200, producing two
        // heart-rate chunks (1000 and 200 points), two speed chunks and no distance set.
        int maxSampleCount = Math.max(hrSampleCount, Math.max(distanceSamplesCount, speedSamplesCount));
        FlowLog.d(TAG, "maxSampleCount: " + maxSampleCount);

        if (maxSampleCount <= 0)
        {
            FlowLog.d(TAG, "No samples for exercise.");
            dataSets = new ArrayList<>();
            return dataSets;
        }

        // For each data type, create a data source, create a dataset for that
        // data source and add the
        // datapoints into the dataset

        // Data type (hr) sample values
        DataSource heartRateDataSource = new DataSource.Builder().setAppPackageName(
                mClient.getContext().getPackageName()).setDataType(TYPE_HEART_RATE_BPM).setType(
                        TYPE_RAW).build();

        DataSource distanceDataSource = new DataSource.Builder().setAppPackageName(
                mClient.getContext().getPackageName()).setDataType(DataType.TYPE_DISTANCE_DELTA).setType(
                        TYPE_RAW).build();

        DataSource speedDataSource = new DataSource.Builder().setAppPackageName(
                mClient.getContext().getPackageName()).setDataType(DataType.TYPE_SPEED).setType(
                        TYPE_RAW).build();

        DataSet heartRateDataSet = DataSet.create(heartRateDataSource);
        DataSet distanceDataSet = DataSet.create(distanceDataSource);
        DataSet speedDataSet = DataSet.create(speedDataSource);

        // All series share this recording interval. If it is zero, every point gets the same
        // timestamp, startTime.
        long interval = formatPbDurationToMillis(exerciseSamples.getRecordingInterval());
        dataSets = new ArrayList<>(3);

        for (int iii = 0; iii < maxSampleCount; ++iii)
        {
            // interval is long, so the product is computed in long. Index 3 with a 1000 ms
            // interval gives startTime + 3000.
            long timestamp = startTime + iii * interval;
            if (hrSampleCount > iii)
            {
                heartRateDataSet.add(heartRateDataSet.createDataPoint().setTimestamp(
                        timestamp, TimeUnit.MILLISECONDS).setFloatValues(
                                hrSamples.get(iii).intValue()));
                // Flushes after the 1000th, 2000th and later points and starts a fresh set. When a
                // series ends exactly on a multiple of 1000, the fresh set stays empty and is
                // skipped at the end.
                if ((iii + 1) % MAX_SIZE_OF_DATASET == 0)
                {
                    dataSets.add(heartRateDataSet);
                    heartRateDataSet = DataSet.create(heartRateDataSource);
                }
            }

            if (distanceSamplesCount > iii)
            {
                // Distance samples are running totals turned into per-sample deltas. The first
                // sample is sent as is, so totals 100, 150 and 140 become 100, 50 and 0, the drop
                // being clamped by calculateDistanceDeltaChange.
                Float distanceDelta = distanceSamples.get(iii);
                if (iii > 0)
                {
                    distanceDelta = calculateDistanceDeltaChange(distanceSamples.get(iii), distanceSamples.get(iii - 1));
                }

                distanceDataSet.add(distanceDataSet.createDataPoint().setTimestamp(timestamp, TimeUnit.MILLISECONDS)
                        .setFloatValues(distanceDelta));
                if ((iii + 1) % MAX_SIZE_OF_DATASET == 0)
                {
                    dataSets.add(distanceDataSet);
                    distanceDataSet = DataSet.create(distanceDataSource);
                }
            }

            if (speedSamplesCount > iii)
            {
                speedDataSet.add(speedDataSet.createDataPoint().setTimestamp(
                        timestamp, TimeUnit.MILLISECONDS).setFloatValues(
                                speedSamples.get(iii).floatValue() / 3.6f));
                if ((iii + 1) % MAX_SIZE_OF_DATASET == 0)
                {
                    dataSets.add(speedDataSet);
                    speedDataSet = DataSet.create(speedDataSource);
                }
            }
        }

        // Adds the partial last chunk of each type, and only when it is non-empty, so no empty
        // DataSet is ever returned.
        if (heartRateDataSet.getDataPoints().size() > 0)
        {
            dataSets.add(heartRateDataSet);
        }

        if (distanceDataSet.getDataPoints().size() > 0)
        {
            dataSets.add(distanceDataSet);
        }

        if (speedDataSet.getDataPoints().size() > 0)
        {
            dataSets.add(speedDataSet);
        }

        return dataSets;
    }

    /**
     * Returns an empty list when route samples are null or any of the three lists is empty. The
     * sample count is the shortest of latitudes, longitudes and durations, so extra entries in the
     * longer lists are ignored.
     */
    private List<DataSet> dataSetsFrom(long startTime, PbExerciseRouteSamples routeSamples)
    {
        List<DataSet> dataSets;
        if (routeSamples == null)
        {
            FlowLog.d(TAG, "No route sample file for exercise.");
            dataSets = new ArrayList<>();
            return dataSets;
        }

        dataSets = new ArrayList<>(0);

        List<Double> latitudes = routeSamples.getLatitudeList();
        List<Double> longitudes = routeSamples.getLongitudeList();
        List<Integer> durations = routeSamples.getDurationList();

        int maxSamples = Math.min(latitudes.size(), Math.min(longitudes.size(),
                durations.size()));

        if (maxSamples <= 0)
        {
            FlowLog.d(TAG, "No route samples for exercise.");
            dataSets = new ArrayList<>();
            return dataSets;
        }

        DataSource locationDataSource = new DataSource.Builder().setAppPackageName(
                mClient.getContext().getPackageName()).setDataType(TYPE_LOCATION_SAMPLE).setType(
                        TYPE_RAW).build();

        DataSet locationDataSet = DataSet.create(locationDataSource);

        // Each duration entry is treated as a millisecond offset from startTime, so an entry of
        // 5000 is timestamped startTime + 5000. Chunks are flushed every MAX_SIZE_OF_DATASET
        // points in the same way as the sample series.
        for (int ii = 0; ii < maxSamples; ++ii)
        {
            // The order latitude, longitude, accuracy, altitude matches the field order of the
            // location sample data type.
            float[] values =
                    {
                        (float) latitudes.get(ii).doubleValue(),
                        (float) longitudes.get(ii).doubleValue(),
                        1.0f, // Fixed accuracy value
                        10.0f // Fixed altitude value
                    };

            locationDataSet.add(locationDataSet.createDataPoint().setTimestamp(
                    durations.get(ii).intValue() + startTime, TimeUnit.MILLISECONDS).setFloatValues(
                            values));

            if ((ii + 1) % MAX_SIZE_OF_DATASET == 0)
            {
                dataSets.add(locationDataSet);
                locationDataSet = DataSet.create(locationDataSource);
            }
        }

        if (locationDataSet.getDataPoints().size() > 0)
        {
            dataSets.add(locationDataSet);
        }

        return dataSets;
    }

    /**
     * Reads the current user when called and formats "<remoteIdentifier>:<ISO start>", for example
     * "42:" followed by the start string. Two exercises by the same user that start at the same
     * formatted time get the same identifier.
     */
    private String sessionIdentifierForTraining(String startTime)
    {
        long loggedInUserId = getCurrentUser().remoteIdentifier;
        return String.format("%d:%s", loggedInUserId, startTime);
    }

    /**
     * Clamps to zero, so a total that goes down between samples adds no negative distance.
     */
    private float calculateDistanceDeltaChange(float totalMeters, float lastTotalMeters)
    {
        return Math.max(0.0f, totalMeters - lastTotalMeters);
    }
}
