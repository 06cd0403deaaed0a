/*
 * Package-private enum of four detail keys, STATE, NEXT_ID, TIME and HAS_OK_BUTTON, returned in
 * declaration order by getEntries.
 */
package fi.velvotro.polarflow.models.voicefeedback;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

enum FitSparkExerciseDetail {
    STATE,
    NEXT_ID,
    TIME,
    HAS_OK_BUTTON;

    public static EnumEntries<FitSparkExerciseDetail> getEntries() {
        return $ENTRIES;
    }

    private static final EnumEntries<FitSparkExerciseDetail> $ENTRIES = EnumEntriesKt.enumEntries(values());

}
