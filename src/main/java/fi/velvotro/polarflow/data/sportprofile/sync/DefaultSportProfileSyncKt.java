/*
 * Holds only a private tag string; declares no methods.
 */
package fi.velvotro.polarflow.data.sportprofile.sync;

public final class DefaultSportProfileSyncKt {
    private static final String TAG = "DefaultSportProfileSync";
}
