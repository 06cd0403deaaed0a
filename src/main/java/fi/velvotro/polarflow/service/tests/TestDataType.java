/*
 * Enumerates the kinds of test data that the test manager and session interfaces can be asked for.
 */
package fi.velvotro.polarflow.service.tests;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum TestDataType {
    HR,
    FITNESS_TEST_STATE;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
