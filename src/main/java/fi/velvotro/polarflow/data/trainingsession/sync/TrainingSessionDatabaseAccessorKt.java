/*
 * Holds a single private string constant; it has no methods or instance state.
 */
package fi.velvotro.polarflow.data.trainingsession.sync;

public final class TrainingSessionDatabaseAccessorKt {
    private static final String TAG = "TrainingSessionDatabaseAccessor";
}
