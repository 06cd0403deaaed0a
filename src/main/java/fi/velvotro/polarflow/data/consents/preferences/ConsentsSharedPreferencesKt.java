/*
 * Holds the preference file name and the key under which modified consents are stored.
 */
package fi.velvotro.polarflow.data.consents.preferences;

public final class ConsentsSharedPreferencesKt {

    private static final String CONSENTS_USER_SPECIFIC_PREFS_FILE_NAME = "consents_user_specific_shared_prefs";

    private static final String KEY_CONSENTS_MODIFIED = "consents_modified";
}
