/*
 * Holds a single private string constant named TAG.
 */
package fi.velvotro.polarflow.data.alertness.room;

public final class AlertnessRoomAccessorKt {
    private static final String TAG = "AlertnessRoomAccessor";
}
