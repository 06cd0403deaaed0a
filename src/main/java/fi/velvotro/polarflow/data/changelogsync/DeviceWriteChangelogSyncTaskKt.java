/*
 * Holds only a private log tag for the device write sync task.
 */
package fi.velvotro.polarflow.data.changelogsync;

public final class DeviceWriteChangelogSyncTaskKt {

    private static final String TAG = "DeviceWriteChangelogSyncTask";
}
