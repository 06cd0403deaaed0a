/*
 * Constants that name two SharedPreferences files, a plain one and an encrypted one, along with
 * the keys inside them. Only the keys for user id, username and password are public.
 */
package fi.velvotro.polarflow.core.database.room.migrations.userprefs;

public final class UserSharedPreferencesProviderKt {
    private static final String ENCRYPTED_SHARED_PREFS_FILENAME_MAIN = "EncryptedUserData";
    /**
     * Public, so code outside this class can read the same entries by key.
     */
    public static final String KEY_PASSWORD = "password";
    public static final String KEY_USERNAME = "username";
    public static final String KEY_USER_ID = "user_id";
    private static final String SHARED_PREFS_FILENAME_MAIN = "UserData3";
    private static final String TAG = "UserSharedPreferencesProvider";
}
