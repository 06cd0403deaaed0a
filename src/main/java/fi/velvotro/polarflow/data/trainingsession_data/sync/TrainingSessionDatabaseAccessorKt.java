/*
 * Holds only a private log tag string and nothing else.
 */
package fi.velvotro.polarflow.data.trainingsession_data.sync;

public final class TrainingSessionDatabaseAccessorKt {
    private static final String TAG = "TrainingSessionDatabaseAccessor";
}
