/*
 * Holds only a private log tag string, scoped to this class.
 */
package fi.velvotro.polarflow.data.sports.room;

public final class SportRoomAccessorKt {
    private static final String TAG = "SportRoomAccessor";
}
