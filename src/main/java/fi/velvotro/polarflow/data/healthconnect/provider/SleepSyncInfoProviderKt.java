/*
 * Holds one private string constant, the tag text for the sleep provider.
 */
package fi.velvotro.polarflow.data.healthconnect.provider;

public final class SleepSyncInfoProviderKt {
    private static final String TAG = "SleepSyncInfoProvider";
}
