/*
 * Gives the direction for time-based sorting, and the code from getValue equals each constant's
 * ordinal.
 */
package fi.velvotro.polarflow.models.myday;

/** 0-ascending, 1-descending sorting */
public enum MyDayTimeBasedSortingMode {
    ASCENDING(0),
    DESCENDING(1);

    private final int value;

    MyDayTimeBasedSortingMode(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }
}
