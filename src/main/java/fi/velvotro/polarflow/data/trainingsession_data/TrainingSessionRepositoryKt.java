/*
 * Contains just one private log tag constant and no methods.
 */
package fi.velvotro.polarflow.data.trainingsession_data;

public final class TrainingSessionRepositoryKt {
    private static final String TAG = "TrainingSessionRepository";
}
