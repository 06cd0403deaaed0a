/*
 * A single type constant, FITNESS_IMPROVEMENT, so getEntries always returns a one-element list.
 */
package fi.velvotro.polarflow.models.atp;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum Type {
    FITNESS_IMPROVEMENT;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<Type> getEntries() {
        return $ENTRIES;
    }
}
