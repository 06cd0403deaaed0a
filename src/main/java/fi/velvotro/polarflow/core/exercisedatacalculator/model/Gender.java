/*
 * Two constants that each carry a fixed int index (MALE 0, FEMALE 1), read through getIndex. The
 * index is stored apart from the ordinal, so reordering the constants keeps it unchanged.
 */
package fi.velvotro.polarflow.core.exercisedatacalculator.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum Gender {
    MALE(0),
    FEMALE(1);

    private static final EnumEntries<Gender> $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final int index;

    Gender(int index) {
        this.index = index;
    }

    public static EnumEntries<Gender> getEntries() {
        return $ENTRIES;
    }

    public final int getIndex() {
        return index;
    }
}
