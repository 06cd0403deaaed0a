/*
 * Holds a private log tag and default sync windows of four weeks of history and four weeks ahead.
 */
package fi.velvotro.polarflow.data.trainingsessiontarget;

public final class TrainingSessionTargetServiceKt
{
    
    private static final String TAG = "TrainingSessionTargetService";
    
    private static final int DEFAULT_HISTORY_TO_SYNC_IN_WEEKS = 4;
    
    private static final int DEFAULT_FUTURE_TO_SYNC_IN_WEEKS = 4;
}
