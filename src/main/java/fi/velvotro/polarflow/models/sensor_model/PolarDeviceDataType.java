package fi.velvotro.polarflow.models.sensor_model;

import entries.EnumEntries;
import kotlin.enums.a_2;

/**
 * Data streams a sensor may provide; ordinal order is HR then PPI.
 */
public enum PolarDeviceDataType {
    HR,
    PPI;

    private static final EnumEntries $ENTRIES = a_2.a(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
