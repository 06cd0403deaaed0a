/*
 * Holds only a private log tag constant and declares no methods.
 */
package fi.velvotro.polarflow.data.device.room;

public final class DeviceRoomAccessorKt {
    private static final String TAG = "DeviceRoomAccessor";
}
