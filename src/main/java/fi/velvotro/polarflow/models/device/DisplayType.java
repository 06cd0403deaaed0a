/*
 * Model-side display types, filled from the protobuf display type by DeviceEnumsKt.toModel, which
 * matches each constant by identical name.
 */
package fi.velvotro.polarflow.models.device;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum DisplayType {
    NO_DISPLAY,
    SIRIUS2,
    ALCOR,
    OTHER,
    CAPELLA_FULLY_ROUND,
    CAPELLA_ROUND_FLAT_BOTTOM;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
