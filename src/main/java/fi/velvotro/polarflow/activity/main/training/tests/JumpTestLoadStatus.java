/*
 * Two load outcomes, OK and FAILED_TO_LOAD, exposed as a Kotlin EnumEntries list built once from
 * values().
 */
package fi.velvotro.polarflow.activity.main.training.tests;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum JumpTestLoadStatus {
    OK,
    FAILED_TO_LOAD;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
