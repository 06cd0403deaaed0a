/*
 * Holds a private log tag and a public INVALID_ID constant of -1.
 */
package fi.velvotro.polarflow.data.trainingsession_data.sync;

public final class TrainingSessionRemoteAccessorKt {
    private static final String TAG = "TrainingSessionRemoteAccessor";

    public static final long INVALID_ID = -1L;
}
