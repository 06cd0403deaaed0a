/*
 * Holds only a private String log tag for the duration provider.
 */
package fi.velvotro.polarflow.data.trainingrecording_data.dataproviders;

public final class DurationDataProviderKt {
    private static final String TAG = "DurationDataProvider";
}
