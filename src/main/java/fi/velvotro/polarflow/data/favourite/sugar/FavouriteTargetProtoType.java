/*
 * Lists favourite target kinds, each carrying a fixed int code read through getValue. UNKNOWN has
 * code -1, and the rest run from 0 to 5 in declaration order, so ordinal() is always code plus
 * one; for example, ROUTE has ordinal 2 and code 1.
 */
package fi.velvotro.polarflow.data.favourite.sugar;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum FavouriteTargetProtoType {
    UNKNOWN(-1),
    GENERAL(0),
    ROUTE(1),
    STRAVA_RUN(2),
    STRAVA_RIDE(3),
    STEADY_RACEPACE(4),
    ROUTE_RACEPACE(5);

    /**
     * Built once when the class initializes, from values(); getEntries returns this same instance
     * on every call.
     */
    private static final EnumEntries<FavouriteTargetProtoType> $ENTRIES = EnumEntriesKt.enumEntries(values());

    private final int value;

    FavouriteTargetProtoType(int value) {
        this.value = value;
    }

    public static EnumEntries<FavouriteTargetProtoType> getEntries() {
        return $ENTRIES;
    }

    public final int getValue() {
        return this.value;
    }
}
