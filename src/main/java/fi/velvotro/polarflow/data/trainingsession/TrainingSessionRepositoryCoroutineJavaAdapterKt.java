/*
 * Holds a single private log tag constant for the repository adapter.
 */
package fi.velvotro.polarflow.data.trainingsession;

public final class TrainingSessionRepositoryCoroutineJavaAdapterKt {
    private static final String TAG = "TrainingSessionRepositoryCoroutineJavaAdapter";
}
