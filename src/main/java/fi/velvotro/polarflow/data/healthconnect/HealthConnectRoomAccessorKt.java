/*
 * Holds one private string constant, named for the Health Connect Room accessor, and no methods.
 */
package fi.velvotro.polarflow.data.healthconnect;

public final class HealthConnectRoomAccessorKt {
    private static final String TAG = "HealthConnectRoomAccessor";
}
