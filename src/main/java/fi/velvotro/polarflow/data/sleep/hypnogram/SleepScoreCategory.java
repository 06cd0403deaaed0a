/*
 * Lists six sleep score categories, each carrying a fixed integer value from 0 through 5 in
 * declaration order.
 */
package fi.velvotro.polarflow.data.sleep.hypnogram;

public enum SleepScoreCategory {
    SLEEP_AMOUNT(0),
    INTERRUPTIONS(1),
    CONTINUITY(2),
    ACTUAL_SLEEP(3),
    REM_SLEEP(4),
    DEEP_SLEEP(5);

    private final int value;

    SleepScoreCategory(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }
}
