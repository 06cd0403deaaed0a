package fi.velvotro.polarflow.activity.main.sleep.view.trends;

/**
 * Bar frequency for the trends graph; value is the step between drawn items, 1 for every item and
 * 2 for every other one.
 */
enum Frequency {
    EVERY(1),
    EVERY_OTHER(2);

    private static final t8.a_2 $ENTRIES = kotlin.enums.a_2.a(values());
    private final int value;

    Frequency(int value) {
        this.value = value;
    }

    /**
     * Returns the shared entries list built once from values().
     */
    public static t8.a_2 getEntries() {
        return $ENTRIES;
    }

    public final int getValue() {
        return this.value;
    }
}
