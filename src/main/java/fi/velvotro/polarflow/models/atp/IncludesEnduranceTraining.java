/*
 * A three-way answer, YES, NO or UNKNOWN, for whether endurance training is included; getEntries
 * lists all three.
 */
package fi.velvotro.polarflow.models.atp;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum IncludesEnduranceTraining {
    YES,
    NO,
    UNKNOWN;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<IncludesEnduranceTraining> getEntries() {
        return $ENTRIES;
    }
}
