package fi.velvotro.polarflow.models.sleep;

import entries.EnumEntries;
import kotlin.enums.a_2;

/**
 * NODATA is the explicit value for a sleep with no detail, rather than null.
 */
public enum DetailedSleepDataType {
    STAGES,
    PLUS,
    NODATA;

    private static final EnumEntries $ENTRIES = a_2.a(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
    }
