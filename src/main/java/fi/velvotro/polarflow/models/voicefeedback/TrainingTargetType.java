/*
 * Enumerates the training target types duration, distance, calories and phased, each paired with
 * its lowercase name as the string from getType.
 */
package fi.velvotro.polarflow.models.voicefeedback;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum TrainingTargetType {
    DURATION("duration"),
    DISTANCE("distance"),
    CALORIES("calories"),
    PHASED("phased");

    public static EnumEntries<TrainingTargetType> getEntries() {
        return $ENTRIES;
    }

    private static final EnumEntries<TrainingTargetType> $ENTRIES = EnumEntriesKt.enumEntries(values());

    /**
     * Final field set by the constructor. For example, CALORIES always yields "calories" and
     * PHASED yields "phased".
     */
    private final String type;

    TrainingTargetType(String type) {
        this.type = type;
    }

    public final String getType() {
        return type;
    }

}
