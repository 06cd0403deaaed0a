/*
 * Classifies a device's system into three kinds: two named ones and OTHER. getEntries returns the
 * constants cached at class load.
 */
package fi.velvotro.polarflow.models.device;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum FtuDeviceType {
    POLAR_OS,
    WEAR_OS,
    OTHER;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
