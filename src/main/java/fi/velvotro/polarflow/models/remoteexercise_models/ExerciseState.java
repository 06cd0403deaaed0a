package fi.velvotro.polarflow.models.remoteexercise_models;

import entries.EnumEntries;
import kotlin.enums.a_2;

/**
 * Exercise states; RESULT_EXE_NOT_RUNNING and RESULT_NOT_PAUSED in ExerciseResult refer to these
 * states.
 */
public enum ExerciseState
{
    STATE_OTHER,
    STATE_RUNNING,
    STATE_PAUSED,
    STATE_OFF;

    private static final EnumEntries $ENTRIES = a_2.a(values());

    public static EnumEntries getEntries()
    {
        return $ENTRIES;
    }
}
