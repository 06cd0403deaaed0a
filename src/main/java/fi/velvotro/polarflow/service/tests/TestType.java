/*
 * Test kinds, each with a numeric value. The only constant, FITNESS_TEST, has value 0 and reports
 * that it needs both voice feedback and Bluetooth, so both checks are true for every current type.
 */
package fi.velvotro.polarflow.service.tests;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum TestType {
    FITNESS_TEST(0);

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final int value;

    TestType(int value) {
        this.value = value;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final int getValue() {
        return value;
    }

    public final boolean needsVoiceFeedback() {
        return this == FITNESS_TEST;
    }

    public final boolean needsBluetooth() {
        return this == FITNESS_TEST;
    }
}
