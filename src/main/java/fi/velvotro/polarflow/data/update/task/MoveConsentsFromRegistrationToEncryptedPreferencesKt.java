/*
 * Holds two private consent preference keys, one for the all-mandatory-accepted flag and one for
 * the synced flag, together with the file name of the registration shared preferences.
 */
package fi.velvotro.polarflow.data.update.task;

public final class MoveConsentsFromRegistrationToEncryptedPreferencesKt {
    private static final String KEY_CONSENTS_ALL_MANDATORY_ACCEPTED = "consents_all_mandatory_accepted";
    private static final String KEY_CONSENTS_SYNCED = "consents_synced";
    private static final String SHARED_PREFS_FILENAME_REGISTRATION = "UserData3.Registration";
}
