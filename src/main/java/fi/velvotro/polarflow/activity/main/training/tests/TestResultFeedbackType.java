/*
 * Three feedback tones, POSITIVE, NEUTRAL and NEGATIVE, exposed as a Kotlin EnumEntries list built
 * once from values().
 */
package fi.velvotro.polarflow.activity.main.training.tests;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum TestResultFeedbackType {
    POSITIVE,
    NEUTRAL,
    NEGATIVE;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
