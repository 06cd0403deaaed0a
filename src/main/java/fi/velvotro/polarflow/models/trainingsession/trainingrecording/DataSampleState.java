/*
 * Marks a recorded data sample as valid, invalid, or measured while paused; getEntries returns the
 * constants in declaration order.
 */
package fi.velvotro.polarflow.models.trainingsession.trainingrecording;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum DataSampleState {
    VALID,
    INVALID,
    MEASURED_DURING_PAUSE;

    private static final EnumEntries<DataSampleState> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<DataSampleState> getEntries() {
        return $ENTRIES;
    }
}
