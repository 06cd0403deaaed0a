/*
 * Package-private enum with the single detail key STATE, exposed through getEntries.
 */
package fi.velvotro.polarflow.models.voicefeedback;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

enum ExerciseStateDetail {
    STATE;

    public static EnumEntries<ExerciseStateDetail> getEntries() {
        return $ENTRIES;
    }

    private static final EnumEntries<ExerciseStateDetail> $ENTRIES = EnumEntriesKt.enumEntries(values());

}
