/*
 * Recording lifecycle states, with integer codes 0 ongoing, 1 paused and 2 stopped.
 */
package fi.velvotro.polarflow.activity.main.trainingrecording;

public enum RecordingState {
    ONGOING(0),
    PAUSED(1),
    STOPPED(2);

    private final int value;

    RecordingState(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }
}
