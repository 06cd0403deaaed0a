/*
 * Holds only a private String log tag for the distance provider.
 */
package fi.velvotro.polarflow.data.trainingrecording_data.dataproviders;

public final class DistanceDataProviderKt {
    private static final String TAG = "DistanceDataProvider";
}
