/*
 * Holds only a private String log tag for the temperature provider.
 */
package fi.velvotro.polarflow.data.trainingrecording_data.dataproviders;

public final class TemperatureDataProviderKt {
    private static final String TAG = "TemperatureDataProvider";
}
