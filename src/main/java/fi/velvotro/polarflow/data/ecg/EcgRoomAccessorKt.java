/*
 * Keeps one private tag string constant, visible only within this class.
 */
package fi.velvotro.polarflow.data.ecg;

public final class EcgRoomAccessorKt {
    private static final String TAG = "EcgRoomAccessor";
}
