/*
 * Holds a single private log tag constant for the training session repository.
 */
package fi.velvotro.polarflow.data.trainingsession;

public final class TrainingSessionRepositoryKt {
    private static final String TAG = "TrainingSessionRepository";
}
