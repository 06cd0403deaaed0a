/*
 * Two constants, each with an integer step read through getValue: EVERY holds 1 and EVERY_OTHER
 * holds 2. getEntries returns a list built once from values().
 */
package fi.velvotro.polarflow.activity.main.sleep.view.trends;

enum Frequency {
    EVERY(1),
    EVERY_OTHER(2);

    private static final kotlin.enums.EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
    private final int value;

    Frequency(int value) {
        this.value = value;
    }

    public static kotlin.enums.EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final int getValue() {
        return this.value;
    }
}
