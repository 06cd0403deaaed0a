/*
 * Holds only a private log tag string and has no behaviour.
 */
package fi.velvotro.polarflow.data.useraccountsettings;

public final class UserAccountSettingsRepositoryKt {
    private static final String TAG = "UserAccountSettingsRepository";
}
