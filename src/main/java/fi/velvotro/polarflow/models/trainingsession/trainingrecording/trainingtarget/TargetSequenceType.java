/*
 * Kinds of training target, each linked to the StreamType that supplies its data, so a target can
 * look up its stream.
 */
package fi.velvotro.polarflow.models.trainingsession.trainingrecording.trainingtarget;

import fi.velvotro.polarflow.models.trainingsession.trainingrecording.StreamType;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum TargetSequenceType {
    DURATION(StreamType.DURATION),
    CALORIE(StreamType.CALORIE),
    DISTANCE(StreamType.DISTANCE);

    private static final EnumEntries<TargetSequenceType> $ENTRIES = EnumEntriesKt.enumEntries(values());

    /**
     * Set once in the constructor; each constant maps to the stream of the same name, so
     * CALORIE.getStreamType() returns StreamType.CALORIE.
     */
    private final StreamType streamType;

    TargetSequenceType(StreamType streamType) {
        this.streamType = streamType;
    }

    public static EnumEntries<TargetSequenceType> getEntries() {
        return $ENTRIES;
    }

    public StreamType getStreamType() {
        return streamType;
    }
}
