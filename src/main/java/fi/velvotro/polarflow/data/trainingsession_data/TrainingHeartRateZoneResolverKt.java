/*
 * Holds only a private logging tag constant.
 */
package fi.velvotro.polarflow.data.trainingsession_data;

public final class TrainingHeartRateZoneResolverKt {
    private static final String TAG = "ProvideHeartRateZoneResolver";
}
