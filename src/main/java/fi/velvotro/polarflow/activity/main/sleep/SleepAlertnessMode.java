package fi.velvotro.polarflow.activity.main.sleep;

public enum SleepAlertnessMode {
    SLEEP_DAY,
    SLEEP_WEEK,
    ALERTNESS_DAY;
    /**
     * Entry list built once from values(), in declaration order.
     */
    private static final t8.a_2 ENTRIES = kotlin.enums.a_2.a(values());

    public static t8.a_2 getEntries() {
        return ENTRIES;
    }
}
