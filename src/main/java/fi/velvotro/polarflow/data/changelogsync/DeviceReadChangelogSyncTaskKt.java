/*
 * Holds only a private log tag for the device read sync task.
 */
package fi.velvotro.polarflow.data.changelogsync;

public final class DeviceReadChangelogSyncTaskKt {

    private static final String TAG = "DeviceReadChangelogSyncTask";
}
