/*
 * Holds only a private String log tag for the location provider.
 */
package fi.velvotro.polarflow.data.trainingrecording_data.dataproviders;

public final class LocationDataProviderKt {
    private static final String TAG = "LocationDataProvider";
}
