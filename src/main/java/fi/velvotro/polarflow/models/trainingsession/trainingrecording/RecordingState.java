/*
 * Recording lifecycle states ONGOING, PAUSED and STOPPED, each with an integer code equal to its
 * ordinal, 0 to 2.
 */
package fi.velvotro.polarflow.models.trainingsession.trainingrecording;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum RecordingState
{
    ONGOING(0),
    PAUSED(1),
    STOPPED(2);

    private static final EnumEntries<RecordingState> $ENTRIES = EnumEntriesKt.enumEntries(values());

    /**
     * getValue returns this field, not ordinal(), so the codes hold even if constants are
     * reordered.
     */
    private final int value;

    public int getValue()
    {
        return value;
    }

    RecordingState(int value)
    {
        this.value = value;
    }

    public static EnumEntries<RecordingState> getEntries()
    {
        return $ENTRIES;
    }
}
