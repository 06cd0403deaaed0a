package fi.velvotro.polarflow.service.tests;

import kotlin.enums.a_2;

import enums.EnumEntries;

/**
 * Lifecycle states of a test run, from not started to a finished or terminal outcome.
 */
public enum TestState {
    NOT_STARTED,
    STARTED,
    FAILED,
    CANCELLED,
    FINISHED,
    DISCONNECTED;

    private static final EnumEntries $ENTRIES = a_2.a(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
