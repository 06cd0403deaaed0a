/*
 * Holds only a private log tag for the field mask processor.
 */
package fi.velvotro.polarflow.data.changelogsync;

public final class DeviceChangelogSyncFieldMaskProcessorKt {

    private static final String TAG = "DeviceChangelogSyncFieldMaskProcessor";
}
