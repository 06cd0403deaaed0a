/*
 * Enumerates sign-in and sign-out changes, each with a fixed integer code read through getValue.
 */
package fi.velvotro.polarflow.models.useraccount;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum LoginStatusChange {
    SIGNED_IN(1),
    SIGNED_OUT(2);

    public static EnumEntries<LoginStatusChange> getEntries() {
        return $ENTRIES;
    }

    private static final EnumEntries<LoginStatusChange> $ENTRIES = EnumEntriesKt.enumEntries(values());

    /**
     * Codes are given per constant rather than taken from the ordinal, so SIGNED_IN yields 1 while
     * its ordinal is 0, and SIGNED_OUT yields 2.
     */
    private final int value;

    LoginStatusChange(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }
}
