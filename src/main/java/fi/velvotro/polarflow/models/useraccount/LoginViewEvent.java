/*
 * Enumerates seven login view events, covering button presses, login and logout results,
 * authorization failure, EULA acceptance and the activity resuming.
 */
package fi.velvotro.polarflow.models.useraccount;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum LoginViewEvent {
    LOGIN_PRESSED,
    REGISTER_PRESSED,
    LOGGED_IN,
    LOGGED_OUT,
    AUTHORIZATION_FAILED,
    EULA_ACCEPTED,
    ACTIVITY_RESUMED;

    public static EnumEntries<LoginViewEvent> getEntries() {
        return $ENTRIES;
    }

    private static final EnumEntries<LoginViewEvent> $ENTRIES = EnumEntriesKt.enumEntries(values());

}
