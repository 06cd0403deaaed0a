/*
 * Holds only a private log tag string and declares no methods.
 */
package fi.velvotro.polarflow.data.userprofile.room;

public final class UserProfileRoomAccessorKt {
    private static final String TAG = "UserProfileRoomAccessor";
}
