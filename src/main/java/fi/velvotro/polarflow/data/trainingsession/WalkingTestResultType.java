/*
 * Walking test result categories with integer codes: unknown 0, failed 1, timed 15-minute test 2.
 */
package fi.velvotro.polarflow.data.trainingsession;

public enum WalkingTestResultType {
    UNKNOWN(0),

    FAILED(1),

    TIMED_15_MIN(2);

    private final int category;

    WalkingTestResultType(int category) {
        this.category = category;
    }

    public final int getCategory() {
        return this.category;
    }
}
