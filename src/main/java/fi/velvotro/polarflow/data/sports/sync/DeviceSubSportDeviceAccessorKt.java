/*
 * Holds only a private string constant, TAG, for log output.
 */
package fi.velvotro.polarflow.data.sports.sync;

public final class DeviceSubSportDeviceAccessorKt {
    private static final String TAG = "DeviceSubSportDeviceAccessor";
}
