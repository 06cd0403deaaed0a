/*
 * Three session roles, productive key, productive and supporting, whose getEntries list is built
 * once from values().
 */
package fi.velvotro.polarflow.models.atp;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum RoleInProgram {
    PRODUCTIVE_KEY_SESSION,
    PRODUCTIVE_SESSION,
    SUPPORTING_SESSION;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<RoleInProgram> getEntries() {
        return $ENTRIES;
    }
}
