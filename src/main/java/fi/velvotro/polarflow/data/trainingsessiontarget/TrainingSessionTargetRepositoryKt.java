/*
 * Holds a single private TAG string constant for the repository; the class declares no other
 * members.
 */
package fi.velvotro.polarflow.data.trainingsessiontarget;

public final class TrainingSessionTargetRepositoryKt {
    private final static String TAG = "TrainingSessionTargetRepository";
}
