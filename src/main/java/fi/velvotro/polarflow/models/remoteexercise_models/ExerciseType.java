package fi.velvotro.polarflow.models.remoteexercise_models;

import entries.EnumEntries;
import kotlin.enums.a_2;

/**
 * Exercise kinds; TYPE_OTHER is the only catch-all value.
 */
public enum ExerciseType
{
    TYPE_OTHER,
    TYPE_NORMAL,
    TYPE_REMOTE,
    TYPE_AUTOMATIC;

    private static final EnumEntries $ENTRIES = a_2.a(values());

    public static EnumEntries getEntries()
    {
        return $ENTRIES;
    }
}
