/*
 * The code from getValue equals each constant's ordinal, so reordering the constants would not
 * change the codes but would break that match.
 */
package fi.velvotro.polarflow.models.myday;

/** 0-manual, 1-time-based sorting */
public enum MyDaySortingMode {
    MANUAL(0),
    TIMEBASED(1);

    private final int value;

    MyDaySortingMode(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }
}
