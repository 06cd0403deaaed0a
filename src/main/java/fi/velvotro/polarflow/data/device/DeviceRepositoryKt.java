/*
 * Holds one private static string constant, TAG, valued "DeviceRepository".
 */
package fi.velvotro.polarflow.data.device;

public final class DeviceRepositoryKt {
    private static final String TAG = "DeviceRepository";
}
