package fi.velvotro.polarflow.service.tests;

import kotlin.enums.a_2;

import enums.EnumEntries;

/**
 * Data kinds a test can produce; each is a separate key for the data list and flow lookups.
 */
public enum TestDataType {
    HR,
    FITNESS_TEST_STATE;

    private static final EnumEntries $ENTRIES = a_2.a(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
