/*
 * Converts the USB connection setting into PbUsbConnectionSettings.PbUsbConnectionMode, mapping
 * UNKNOWN, OFF and ON to the protobuf constants of the same names.
 */
package fi.velvotro.polarflow.models.device.settings;

import fi.velvotro.remote.representation.protobuf.UserDeviceSettings;

import kotlin.NoWhenBranchMatchedException;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum UsbConnectionMode {
    /**
     * UNKNOWN is an ordinary constant here: getEntries lists it and toProto converts it like the
     * others rather than rejecting it.
     */
    UNKNOWN,
    OFF,
    ON;

    private static final EnumEntries<UsbConnectionMode> ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<UsbConnectionMode> getEntries() {
        return UsbConnectionMode.ENTRIES;
    }

    public final UserDeviceSettings.PbUsbConnectionSettings.PbUsbConnectionMode toProto() {
        // Unmatched constants reach default and throw NoWhenBranchMatchedException.
        switch (this) {
            case UNKNOWN:
                return UserDeviceSettings.PbUsbConnectionSettings.PbUsbConnectionMode.UNKNOWN;
            case OFF:
                return UserDeviceSettings.PbUsbConnectionSettings.PbUsbConnectionMode.OFF;
            case ON:
                return UserDeviceSettings.PbUsbConnectionSettings.PbUsbConnectionMode.ON;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
