/*
 * Declares four enum constants, with getEntries returning a read-only list built once, in
 * declaration order.
 */
package fi.velvotro.polarflow.models.remoteexercise_models;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ExerciseState
{
    STATE_OTHER,
    STATE_RUNNING,
    STATE_PAUSED,
    STATE_OFF;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries()
    {
        return $ENTRIES;
    }
}
