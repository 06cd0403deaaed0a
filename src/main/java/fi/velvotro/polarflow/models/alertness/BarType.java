/*
 * Names three bar kinds, WAKE_UP, SLEEP_START and NONE, and exposes them as a Kotlin EnumEntries
 * list.
 */
package fi.velvotro.polarflow.models.alertness;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum BarType {
    WAKE_UP,
    SLEEP_START,
    NONE;

    /**
     * values() is read once here, so getEntries hands back the same list on every call instead of
     * a fresh array copy.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<BarType> getEntries() {
        return $ENTRIES;
    }
}
