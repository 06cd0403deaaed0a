/*
 * Holds only a private constant string used as a log tag for the repository.
 */
package fi.velvotro.polarflow.data.userpreferences_data;

public final class UserPreferencesRepositoryKt {
    private static final String TAG = "UserPreferencesRepository";
}
