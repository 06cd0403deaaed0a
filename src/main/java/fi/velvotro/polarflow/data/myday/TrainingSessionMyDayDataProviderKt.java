/*
 * Holds only a private log tag string for the training session My Day data provider.
 */
package fi.velvotro.polarflow.data.myday;

public final class TrainingSessionMyDayDataProviderKt {
    private static final String TAG = "TrainingSessionMyDayDataProvider";
}
