/*
 * Declares one private string constant named as a log tag, and no other members.
 */
package fi.velvotro.polarflow.data.userpreferences;

public final class UserPreferencesSyncKt {
    private static final String TAG = "UserPreferencesSync";
}
