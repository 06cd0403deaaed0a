/*
 * Lists the states a test run can be in, from not started through failure, cancellation, finish or
 * disconnection, with cached entries.
 */
package fi.velvotro.polarflow.service.tests;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum TestState {
    NOT_STARTED,
    STARTED,
    FAILED,
    CANCELLED,
    FINISHED,
    DISCONNECTED;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
