/*
 * Holds only a private log tag constant for the backup sync code in this package.
 */
package fi.velvotro.polarflow.data.deviceregistration;

public final class DeviceBackupSyncKt {
    private static final String TAG = "DeviceBackupSync";
}
