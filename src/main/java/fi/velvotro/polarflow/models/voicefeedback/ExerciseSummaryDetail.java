/*
 * Package-private enum of three exercise summary detail keys, DURATION, DISTANCE and HR_BPM_AVG,
 * in declaration order.
 */
package fi.velvotro.polarflow.models.voicefeedback;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

enum ExerciseSummaryDetail {
    DURATION,
    DISTANCE,
    HR_BPM_AVG;

    public static EnumEntries<ExerciseSummaryDetail> getEntries() {
        return $ENTRIES;
    }

    private static final EnumEntries<ExerciseSummaryDetail> $ENTRIES = EnumEntriesKt.enumEntries(values());

}
