/*
 * Declares two enum constants, listed by getEntries in declaration order through one cached list.
 */
package fi.velvotro.polarflow.models.sensor_model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum PolarDeviceDataType {
    HR,
    PPI;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
