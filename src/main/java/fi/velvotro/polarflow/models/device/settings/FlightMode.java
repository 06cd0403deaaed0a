/*
 * Flight mode on or off, converted by toProto into the FLIGHTMODE_ constants of the general device
 * settings protobuf.
 */
package fi.velvotro.polarflow.models.device.settings;

import fi.velvotro.remote.representation.protobuf.UserDeviceSettings;

import kotlin.NoWhenBranchMatchedException;
import kotlin.enums.EnumEntriesKt;

public enum FlightMode {
    OFF,
    ON;

    private static final kotlin.enums.EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static kotlin.enums.EnumEntries getEntries() {
        return $ENTRIES;
    }

    /**
     * ON gives FLIGHTMODE_ON and OFF gives FLIGHTMODE_OFF; a constant added without a case throws
     * NoWhenBranchMatchedException.
     */
    public final UserDeviceSettings.PbUserDeviceGeneralSettings.PbFlightMode toProto() {
        switch (this) {
            case OFF:
                return UserDeviceSettings.PbUserDeviceGeneralSettings.PbFlightMode.FLIGHTMODE_OFF;
            case ON:
                return UserDeviceSettings.PbUserDeviceGeneralSettings.PbFlightMode.FLIGHTMODE_ON;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
