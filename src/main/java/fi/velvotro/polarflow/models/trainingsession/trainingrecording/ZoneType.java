/*
 * Zone kind, heart rate or speed-or-pace, with integer code 0 or 1.
 */
package fi.velvotro.polarflow.models.trainingsession.trainingrecording;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ZoneType {
    HR(0),
    SPEED_OR_PACE(1);

    private static final EnumEntries<ZoneType> $ENTRIES = EnumEntriesKt.enumEntries(values());

    /**
     * The code equals the ordinal, so SPEED_OR_PACE gives 1 from both getValue() and ordinal().
     */
    private final int value;

    public int getValue() {
        return value;
    }

    ZoneType(int value) {
        this.value = value;
    }

    public static EnumEntries<ZoneType> getEntries() {
        return $ENTRIES;
    }
}
