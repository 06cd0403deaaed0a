package fi.velvotro.polarflow.activity.main.ftu;

/**
 * Has a single constant; getEntries exposes it as the list of entries.
 */
public enum FtuDistinctDeviceSetting {
    ATD;

    private static final t8.a_2 $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    public static t8.a_2 getEntries() {
        return $ENTRIES;
    }
}
