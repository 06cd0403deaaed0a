/*
 * Package-private enum with two training app state detail keys, STATE and SPORT_ID, in declaration
 * order.
 */
package fi.velvotro.polarflow.models.voicefeedback;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

enum TrainingAppStateDetail {
    STATE,
    SPORT_ID;

    public static EnumEntries<TrainingAppStateDetail> getEntries() {
        return $ENTRIES;
    }

    private static final EnumEntries<TrainingAppStateDetail> $ENTRIES = EnumEntriesKt.enumEntries(values());

}
