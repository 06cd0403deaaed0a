/*
 * Builds a Google Fit weight DataSet from a CalendarWeight. It holds a single raw point whose
 * DataSource is stamped with the package name from the client's context.
 */
package fi.velvotro.polarflow.service.thirdparty.googlefit;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Field;

import fi.velvotro.polarflow.data.balance.CalendarWeight;
import fi.velvotro.polarflow.util.FlowLog;

import java.util.concurrent.TimeUnit;

public class GoogleFitWeightDataBuilder
{

    public static final String TAG = "GoogleFitWeightDataBuilder";

    /**
     * Used only to read the context's package name for the DataSource.
     */
    private final GoogleApiClient mClient;

    public GoogleFitWeightDataBuilder(GoogleApiClient client)
    {
        mClient = client;
    }

    /**
     * Reads the weight and its date once and puts them into a fresh DataSet on each call. The log
     * line below reports the value in kg.
     */
    public DataSet calendarWeightDataSet(CalendarWeight weight)
    {
        float value = weight.getWeight();
        long date = weight.getDate();

        DataSource caloDataSource = new DataSource.Builder().setAppPackageName(
                mClient.getContext().getPackageName()).setDataType(
                        DataType.TYPE_WEIGHT).setType(
                                DataSource.TYPE_RAW).build();
        DataSet dataSet = DataSet.create(caloDataSource);
        // The point is an instantaneous reading at the weight's date in milliseconds, with one
        // point per DataSet.
        DataPoint dataPoint = dataSet.createDataPoint().setTimestamp(date, TimeUnit.MILLISECONDS);
        dataPoint.getValue(Field.FIELD_WEIGHT).setFloat(value);
        dataSet.add(dataPoint);

        FlowLog.d(TAG, "Set dataPoint (TYPE_WEIGHT) date: " + date + " weight " + value + " kg");

        return dataSet;
    }
}
