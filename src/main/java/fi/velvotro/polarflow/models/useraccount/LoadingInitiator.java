package fi.velvotro.polarflow.models.useraccount;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Used to indicate that loading has just started after login or registration.
 */
public enum LoadingInitiator {
    /**
     * Loading is started after completing registration.
     */
    REGISTRATION,
    /**
     * Loading is started after completing login.
     */
    LOGIN;

    /**
     * Returns the constants in declaration order: REGISTRATION, then LOGIN.
     */
    public static EnumEntries<LoadingInitiator> getEntries() {
        return $ENTRIES;
    }

    private static final EnumEntries<LoadingInitiator> $ENTRIES = EnumEntriesKt.enumEntries(values());

}
