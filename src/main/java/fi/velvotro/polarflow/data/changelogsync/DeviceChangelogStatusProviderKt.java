/*
 * Holds only a private log tag for the changelog status provider.
 */
package fi.velvotro.polarflow.data.changelogsync;

public final class DeviceChangelogStatusProviderKt {

    private static final String TAG = "DeviceChangelogStatusProvider";
}
