/*
 * Contains just a private TAG string constant and no other members.
 */
package fi.velvotro.polarflow.data.activity_data.room;

public final class DailyActivityRoomAccessorKt {
    private static final String TAG = "DailyActivityRoomAccessor";
}
