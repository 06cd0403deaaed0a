package fi.velvotro.polarflow.models.sleep;

import entries.EnumEntries;
import kotlin.enums.a_2;

/**
 * Single-valued enum, so every use of it resolves to ENABLED.
 */
public enum SleepDetectionEnabledDetails {
    ENABLED;

    private static final EnumEntries $ENTRIES = a_2.a(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

}
