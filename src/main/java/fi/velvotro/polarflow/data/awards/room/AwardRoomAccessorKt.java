/*
 * Holds one private string constant and declares no methods.
 */
package fi.velvotro.polarflow.data.awards.room;

public final class AwardRoomAccessorKt {
    private static final String TAG = "AwardRoomAccessor";
}
