/*
 * Enumerates the quick target kinds, where NONE means no target, and returns them in declaration
 * order as a Kotlin EnumEntries list.
 */
package fi.velvotro.polarflow.models.trainingsessiontarget;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum QuickTargetType {
    NONE, TARGET_DURATION, TARGET_DISTANCE, TARGET_CALORIES;

    public static EnumEntries<QuickTargetType> getEntries() {
        return $ENTRIES;
    }

    private static final EnumEntries<QuickTargetType> $ENTRIES = EnumEntriesKt.enumEntries(values());

}
