/*
 * Declares one private TAG constant; the class has no other members.
 */
package fi.velvotro.polarflow.data.sports_data.room;

public final class SportRoomAccessorKt {
    private static final String TAG = "SportRoomAccessor";
}
