/*
 * Theme of a stored map snapshot, LIGHT or DARK, persisted by constant name; getEntries exposes
 * the constants as EnumEntries.
 */
package fi.velvotro.polarflow.core.database.domains.trainingsession.mapsnapshot;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum MapSnapshotThemeEntity {
    LIGHT,
    DARK;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return entries;
    }
}
