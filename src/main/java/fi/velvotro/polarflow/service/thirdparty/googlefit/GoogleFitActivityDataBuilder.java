/*
 * Builds a Google Fit step-count data set holding only the steps not yet stored for one local day.
 * stepCountDataSet reads the day's stored steps through the injected HistoryApi and client. The
 * two private readers reduce that read result to a step sum and a latest end time. The difference
 * from the current count becomes a single data point, placed after the data already stored.
 */
package fi.velvotro.polarflow.service.thirdparty.googlefit;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.fitness.HistoryApi;
import com.google.android.gms.fitness.data.Bucket;
import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Field;
import com.google.android.gms.fitness.request.DataReadRequest;
import com.google.android.gms.fitness.result.DataReadResult;

import fi.velvotro.polarflow.data.activity.ActivityData;
import fi.velvotro.polarflow.util.FlowLog;
import fi.velvotro.polarflow.util.Utils;

import java.util.concurrent.TimeUnit;

import org.joda.time.DateTimeZone;

public class GoogleFitActivityDataBuilder
{

    /**
     * Log tag shared by every debug message this class writes.
     */
    public static final String TAG = "GoogleFitDataProvider";

    /**
     * Serves both as the client for the history read and as the source of the app package name in
     * the new data source.
     */
    private final GoogleApiClient mClient;

    private final HistoryApi mHistoryApi;

    public GoogleFitActivityDataBuilder(final GoogleApiClient argGoogleApiClient, final HistoryApi argHistoryApi)
    {
        mClient = argGoogleApiClient;
        mHistoryApi = argHistoryApi;
    }

    /**
     * Returns null when there are no steps to add, so callers must check for it. Throws
     * IllegalStateException when reading the stored steps fails.
     */
    public DataSet stepCountDataSet(final ActivityData argData)
    {
        // limits
        final long startOfDay = argData.getDate().toDateTimeAtStartOfDay(DateTimeZone.getDefault()).getMillis();
        final int currentStepCount = argData.getStepCount();
        // getDataEndTime is added as a millisecond offset from local midnight; for example,
        // 36,000,000 gives 10:00 of that day.
        final long dayEnd = startOfDay + argData.getDataEndTime();

        // Read the steps already stored for this day, up to the end of the activity data.
        final DataReadRequest readRequest = new DataReadRequest.Builder()
                .aggregate(DataType.TYPE_STEP_COUNT_DELTA, DataType.AGGREGATE_STEP_COUNT_DELTA)
                .bucketByTime(1, TimeUnit.DAYS)
                .setTimeRange((startOfDay), dayEnd, TimeUnit.MILLISECONDS)
                .build();

        // Blocks the calling thread for up to 10 seconds. A timeout comes back as a non-success
        // status and reaches the throw below.
        final DataReadResult dataReadResult =
                mHistoryApi.readData(mClient, readRequest).await(10, TimeUnit.SECONDS);

        if (!dataReadResult.getStatus().isSuccess()) {
            throw new IllegalStateException("Reading stored steps failed: " + dataReadResult.getStatus());
        }

        // parse result
        final int previousStepCount = readCurrentStepCount(dataReadResult);

        final long previousEndTime = readCurrentEndTime(dataReadResult); // this would be 0 if no data
        // Starting at the stored end keeps the new interval after data already written. The
        // startOfDay floor covers a day with nothing stored, where previousEndTime is 0.
        final long startTime = Math.max(previousEndTime, startOfDay);
        // interval is at least 30 seconds long
        final long endTime = Math.max(startTime + 30000L, dayEnd);

        // Only the growth is written: with 4000 stored and 5200 current, 1200 is added. A current
        // count below the stored total clamps to 0 rather than producing a negative delta.
        final int toAdd = Math.max(0, currentStepCount - previousStepCount);
        DataSet stepCountDataSet = null;
        if (toAdd > 0) {

            final String startString = Utils.formatMillisToISO8601(startTime);
            final String endString = Utils.formatMillisToISO8601(endTime);

            // The data source name carries this upload's interval bounds as ISO 8601 text.
            stepCountDataSet = DataSet.create(new DataSource.Builder()
                    .setAppPackageName(mClient.getContext().getPackageName())
                    .setDataType(DataType.TYPE_STEP_COUNT_DELTA)
                    .setName(startString + " - " + endString + ": step count")
                    .setType(DataSource.TYPE_RAW)
                    .build());

            final DataPoint dataPoint = stepCountDataSet.createDataPoint()
                    .setTimeInterval(startTime, endTime, TimeUnit.MILLISECONDS);
            dataPoint.getValue(Field.FIELD_STEPS)
                    .setInt(toAdd);
            stepCountDataSet.add(dataPoint);
            FlowLog.d(TAG, "DataSet (TYPE_STEP_COUNT_DELTA): " + startString + " -> " + endString + ", +" + toAdd + " steps");
        }
        else {
            FlowLog.d(TAG, "No steps to add");
        }
        return stepCountDataSet;
    }

    /**
     * Adds up the steps of every point in every bucket, skipping buckets without a step data set.
     * A range longer than one day therefore still yields one total, and nothing stored yields 0.
     */
    private int readCurrentStepCount(final DataReadResult readResult)
    {
        int stepSum = 0;
        for (final Bucket bucket : readResult.getBuckets()) {
            final DataSet dataSet = bucket.getDataSet(DataType.TYPE_STEP_COUNT_DELTA);
            if (dataSet != null) {
                for (final DataPoint dataPoint : dataSet.getDataPoints()) {
                    stepSum += dataPoint.getValue(Field.FIELD_STEPS).asInt();
                }
            }
        }
        return stepSum;
    }

    /**
     * Latest end time among all stored step points, or 0 when there are none; the caller then
     * raises it to startOfDay.
     */
    private long readCurrentEndTime(final DataReadResult readResult)
    {
        long endTime = 0L;
        for (final Bucket bucket : readResult.getBuckets()) {
            final DataSet dataSet = bucket.getDataSet(DataType.TYPE_STEP_COUNT_DELTA);
            if (dataSet != null) {
                for (final DataPoint dp : dataSet.getDataPoints()) {
                    endTime = Math.max(endTime, dp.getEndTime(TimeUnit.MILLISECONDS));
                }
            }
        }
        return endTime;
    }
}
