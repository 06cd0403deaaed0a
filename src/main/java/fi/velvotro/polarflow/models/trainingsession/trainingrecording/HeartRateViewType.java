/*
 * Chooses whether heart rate is shown as beats per minute or as a percent of maximum;
 * WorkoutItemClickNotifier.onHeartRateItemClicked takes it as its argument.
 */
package fi.velvotro.polarflow.models.trainingsession.trainingrecording;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum HeartRateViewType {
    BPM(0),
    PERCENT_OF_MAX(1);

    private static final EnumEntries<HeartRateViewType> $ENTRIES = EnumEntriesKt.enumEntries(values());

    /**
     * Unlike GpsStatus, these codes start at 0 and match the ordinal.
     */
    private final int value;

    public int getValue() {
        return value;
    }

    HeartRateViewType(int value) {
        this.value = value;
    }

    public static EnumEntries<HeartRateViewType> getEntries() {
        return $ENTRIES;
    }
}
