/*
 * Holds only a private log tag string and declares no methods.
 */
package fi.velvotro.polarflow.data.userpreferences_data.room;

public final class UserPreferencesRoomAccessorKt {
    private static final String TAG = "UserPreferencesRoomAccessor";
}
