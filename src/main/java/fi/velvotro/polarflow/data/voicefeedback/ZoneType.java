/*
 * Enum of zone kinds, currently with the single constant HR, each carrying a lowercase string code
 * read through getType.
 */
package fi.velvotro.polarflow.data.voicefeedback;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum ZoneType {
    HR("hr");
    
    /**
     * Built once from values(), so getEntries returns the same list on every call instead of
     * copying the array.
     */
    private static final EnumEntries<ZoneType> $ENTRIES = EnumEntriesKt.enumEntries(values());

    private final String type;

    ZoneType(String type) {
        this.type = type;
    }

    public static EnumEntries<ZoneType> getEntries() {
        return $ENTRIES;
    }

    public final String getType() {
        return this.type;
    }
}
