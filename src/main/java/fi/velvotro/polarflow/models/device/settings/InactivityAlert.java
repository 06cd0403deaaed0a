/*
 * Converts an on/off inactivity alert setting into the PbInactivityAlert enum nested in
 * PbUserDeviceGeneralSettings; the constants are also offered as a list built once when the class
 * loads.
 */
package fi.velvotro.polarflow.models.device.settings;

import fi.velvotro.remote.representation.protobuf.UserDeviceSettings;

import kotlin.NoWhenBranchMatchedException;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum InactivityAlert {
    OFF,
    ON;

    /**
     * Built from values() when the class loads, so getEntries returns the same list on every call,
     * in declaration order, OFF then ON.
     */
    private static final EnumEntries<InactivityAlert> ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<InactivityAlert> getEntries() {
        return InactivityAlert.ENTRIES;
    }

    public final UserDeviceSettings.PbUserDeviceGeneralSettings.PbInactivityAlert toProto() {
        switch (this) {
            case OFF:
                return UserDeviceSettings.PbUserDeviceGeneralSettings.PbInactivityAlert.INACTIVITY_ALERT_OFF;
            case ON:
                return UserDeviceSettings.PbUserDeviceGeneralSettings.PbInactivityAlert.INACTIVITY_ALERT_ON;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
