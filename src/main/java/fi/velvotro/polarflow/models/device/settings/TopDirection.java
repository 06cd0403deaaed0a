/*
 * Maps the map orientation setting, NORTH or HEADING, to PbUserMapSettings.PbMapTopDirection
 * through explicit cases, and exposes both constants as a list built once.
 */
package fi.velvotro.polarflow.models.device.settings;

import fi.velvotro.remote.representation.protobuf.UserDeviceSettings;

import kotlin.NoWhenBranchMatchedException;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum TopDirection {
    NORTH,
    HEADING;

    private static final EnumEntries<TopDirection> ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<TopDirection> getEntries() {
        return TopDirection.ENTRIES;
    }

    public final UserDeviceSettings.PbUserMapSettings.PbMapTopDirection toProto() {
        // HEADING returns TOP_DIRECTION_HEADING; the default branch throws only for a constant
        // added without its own case.
        switch (this) {
            case NORTH:
                return UserDeviceSettings.PbUserMapSettings.PbMapTopDirection.TOP_DIRECTION_NORTH;
            case HEADING:
                return UserDeviceSettings.PbUserMapSettings.PbMapTopDirection.TOP_DIRECTION_HEADING;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
