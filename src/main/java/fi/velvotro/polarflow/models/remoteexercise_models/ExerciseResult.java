/*
 * Declares eleven enum constants and exposes them through a read-only list that is built once and
 * keeps declaration order.
 */
package fi.velvotro.polarflow.models.remoteexercise_models;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ExerciseResult
{
    RESULT_OTHER,
    RESULT_SUCCESS,
    RESULT_EXE_NOT_RUNNING,
    RESULT_ALREADY_PAUSED,
    RESULT_PAUSE_NOT_AVAILABLE,
    RESULT_EXE_ONGOING,
    RESULT_LOW_BATTERY,
    RESULT_SDK_MODE,
    RESULT_UNKNOWN_SPORT,
    RESULT_NOT_PAUSED,
    RESULT_QUERY_FAILURE;

    /**
     * Built once from values() when the class loads, so getEntries returns this same list on every
     * call instead of a new array.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries()
    {
        return $ENTRIES;
    }
}
