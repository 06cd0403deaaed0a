/*
 * Declares six enum constants, each with a fixed int code from 0 to 5 that getValue returns, plus
 * a cached entries list.
 */
package fi.velvotro.polarflow.models.sleep;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SleepScoreCategory
{
    SLEEP_AMOUNT(0),
    INTERRUPTIONS(1),
    CONTINUITY(2),
    ACTUAL_SLEEP(3),
    REM_SLEEP(4),
    DEEP_SLEEP(5),

    ;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    /**
     * Set per constant by the constructor. getValue returns this code, not ordinal(), so a
     * reordering keeps the codes.
     */
    private final int value;

    private SleepScoreCategory(int value)
    {
        this.value = value;
    }

    public static EnumEntries getEntries()
    {
        return $ENTRIES;
    }

    public final int getValue()
    {
        return this.value;
    }
}
