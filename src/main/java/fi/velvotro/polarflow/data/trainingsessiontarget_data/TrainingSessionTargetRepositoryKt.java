/*
 * Holds a single private string constant, TAG, usable only inside this class.
 */
package fi.velvotro.polarflow.data.trainingsessiontarget_data;

public final class TrainingSessionTargetRepositoryKt {
    private static final String TAG = "TrainingSessionTargetRepository";
}
