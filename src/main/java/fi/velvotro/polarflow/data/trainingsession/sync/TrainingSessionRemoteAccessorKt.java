/*
 * Holds a private string constant and a public INVALID_ID value of -1.
 */
package fi.velvotro.polarflow.data.trainingsession.sync;

public final class TrainingSessionRemoteAccessorKt {
    private static final String TAG = "TrainingSessionRemoteAccessor";

    public static final long INVALID_ID = -1;
}
