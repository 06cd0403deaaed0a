/*
 * Converts the chosen watch face into PbUserDeviceGeneralSettings.PbWatchFace, whose constants
 * include the same twelve names as this enum. Each constant is matched by its own case, so the
 * result follows names and not ordinals, and reordering this enum leaves the mapping intact.
 * getEntries exposes all twelve constants as a list built once.
 */
package fi.velvotro.polarflow.models.device.settings;

import fi.velvotro.remote.representation.protobuf.UserDeviceSettings;

import kotlin.NoWhenBranchMatchedException;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum WatchFace {
    BASIC,
    AWARD,
    USER_NAME,
    EVENT,
    ANALOG,
    BIG,
    ACTIVITY,
    BIG_ANALOG,
    WHITE_ANALOG,
    JUMBO,
    BIG_DIGITS,
    ACTIVITY_CIRCLE;

    /**
     * Made once from values() at class load; its order is declaration order, BASIC first and
     * ACTIVITY_CIRCLE last, and that is the order callers get when they list faces.
     */
    private static final EnumEntries<WatchFace> ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<WatchFace> getEntries() {
        return WatchFace.ENTRIES;
    }

    public final UserDeviceSettings.PbUserDeviceGeneralSettings.PbWatchFace toProto() {
        // For example, ANALOG returns PbWatchFace.ANALOG; a face added above without a case here
        // reaches default and throws NoWhenBranchMatchedException when converted.
        switch (this) {
            case BASIC:
                return UserDeviceSettings.PbUserDeviceGeneralSettings.PbWatchFace.BASIC;
            case AWARD:
                return UserDeviceSettings.PbUserDeviceGeneralSettings.PbWatchFace.AWARD;
            case USER_NAME:
                return UserDeviceSettings.PbUserDeviceGeneralSettings.PbWatchFace.USER_NAME;
            case EVENT:
                return UserDeviceSettings.PbUserDeviceGeneralSettings.PbWatchFace.EVENT;
            case ANALOG:
                return UserDeviceSettings.PbUserDeviceGeneralSettings.PbWatchFace.ANALOG;
            case BIG:
                return UserDeviceSettings.PbUserDeviceGeneralSettings.PbWatchFace.BIG;
            case ACTIVITY:
                return UserDeviceSettings.PbUserDeviceGeneralSettings.PbWatchFace.ACTIVITY;
            case BIG_ANALOG:
                return UserDeviceSettings.PbUserDeviceGeneralSettings.PbWatchFace.BIG_ANALOG;
            case WHITE_ANALOG:
                return UserDeviceSettings.PbUserDeviceGeneralSettings.PbWatchFace.WHITE_ANALOG;
            case JUMBO:
                return UserDeviceSettings.PbUserDeviceGeneralSettings.PbWatchFace.JUMBO;
            case BIG_DIGITS:
                return UserDeviceSettings.PbUserDeviceGeneralSettings.PbWatchFace.BIG_DIGITS;
            case ACTIVITY_CIRCLE:
                return UserDeviceSettings.PbUserDeviceGeneralSettings.PbWatchFace.ACTIVITY_CIRCLE;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
