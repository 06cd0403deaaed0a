/*
 * Holds only a private log tag for write-side changelog sync.
 */
package fi.velvotro.polarflow.data.changelogsync;

public final class WriteDeviceChangelogSyncKt {

    private static final String TAG = "WriteDeviceChangelogSync";
}
