/*
 * Holds a private tag and MAX_NUMBER_OF_PROFILES_ON_DEVICE set to 20; no methods.
 */
package fi.velvotro.polarflow.data.sportprofile.sync;

public final class SportProfileSyncKt {
    private static final String TAG = "SportProfileSync";
    private static final int MAX_NUMBER_OF_PROFILES_ON_DEVICE = 20;
}
