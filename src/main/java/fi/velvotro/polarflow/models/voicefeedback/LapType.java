/*
 * Enumerates the lap types automatic and manual, each paired with its lowercase name as the string
 * that getType returns. For example, MANUAL gives "manual".
 */
package fi.velvotro.polarflow.models.voicefeedback;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum LapType {
    AUTOMATIC("automatic"),
    MANUAL("manual");

    public static EnumEntries<LapType> getEntries() {
        return $ENTRIES;
    }

    private static final EnumEntries<LapType> $ENTRIES = EnumEntriesKt.enumEntries(values());

    private final String type;

    LapType(String type) {
        this.type = type;
    }

    public final String getType() {
        return type;
    }
}
