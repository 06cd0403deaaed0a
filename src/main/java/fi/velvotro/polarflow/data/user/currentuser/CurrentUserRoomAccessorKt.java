/*
 * Holds only a private log tag constant and has no methods.
 */
package fi.velvotro.polarflow.data.user.currentuser;

public final class CurrentUserRoomAccessorKt {
    private static final String TAG = "CurrentUserRoomAccessor";
}
