/*
 * Holds only a private String log tag for the speed provider.
 */
package fi.velvotro.polarflow.data.trainingrecording_data.dataproviders;

public final class SpeedDataProviderKt {
    private static final String TAG = "SpeedDataProvider";
}
