package fi.velvotro.polarflow.activity.main.myday.compose.atp;

import kotlin.enums.a_2;

public enum AtpSummaryCardSize {
    SMALL, LARGE;

    /**
     * Entry list built once from values(), in declaration order.
     */
    private static final t8.a_2 $ENTRIES = a_2.a(values());

    public static t8.a_2 getEntries() {
        return $ENTRIES;
    }
}
