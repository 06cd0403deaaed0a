/*
 * Single-method interface that hands a SharedPreferences instance to its callers.
 */
package fi.velvotro.polarflow.core.database.room.migrations.userprefs;

import android.content.SharedPreferences;

public interface UserSharedPreferencesProvider {
    SharedPreferences get();
}
