/*
 * Holds only a private log tag string.
 */
package fi.velvotro.polarflow.data.trainingsessiontarget.dao.sugar;

public final class TrainingSessionTargetSugarDaoKt {
    private static final String TAG = "TrainingSessionTargetSugarDao";
}
