/*
 * Performance against a training target: on target, overreaching or under-achieving; getEntries
 * returns these three constants in declaration order.
 */
package fi.velvotro.polarflow.models.trainingsession.trainingrecording.trainingtarget;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum AdditionalSequenceState {
    ON_TARGET,
    OVERREACHING,
    UNDER_ACHIEVING;

    private static final EnumEntries<AdditionalSequenceState> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<AdditionalSequenceState> getEntries() {
        return $ENTRIES;
    }
}
