/*
 * Heart rate display mode, with integer code 0 for BPM and 1 for percent of max.
 */
package fi.velvotro.polarflow.activity.main.trainingrecording;

public enum HeartRateViewType {
    BPM(0),
    PERCENT_OF_MAX(1);

    private final int value;

    HeartRateViewType(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }
}
