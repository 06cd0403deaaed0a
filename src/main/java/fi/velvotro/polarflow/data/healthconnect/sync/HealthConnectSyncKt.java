/*
 * Holds one private string constant, the tag text for the sync class.
 */
package fi.velvotro.polarflow.data.healthconnect.sync;

public final class HealthConnectSyncKt {
    private static final String TAG = "HealthConnectSync";
}
