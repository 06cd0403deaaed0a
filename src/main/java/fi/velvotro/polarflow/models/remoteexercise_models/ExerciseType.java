/*
 * Declares four enum constants, with getEntries returning a read-only list built once, in
 * declaration order.
 */
package fi.velvotro.polarflow.models.remoteexercise_models;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ExerciseType
{
    TYPE_OTHER,
    TYPE_NORMAL,
    TYPE_REMOTE,
    TYPE_AUTOMATIC;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries()
    {
        return $ENTRIES;
    }
}
