/*
 * Holds only a private log tag constant and has no other members.
 */
package fi.velvotro.polarflow.data.automaticsamples.sync;

public final class AutomaticSamplesSyncTaskKt {
    private static final String TAG = "AutomaticSamplesSyncTask";
}
