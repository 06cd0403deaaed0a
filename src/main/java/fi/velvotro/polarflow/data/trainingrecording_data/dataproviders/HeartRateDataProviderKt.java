/*
 * Holds only a private String log tag for the heart-rate provider.
 */
package fi.velvotro.polarflow.data.trainingrecording_data.dataproviders;

public final class HeartRateDataProviderKt {
    private static final String TAG = "HeartRateDataProvider";
}
