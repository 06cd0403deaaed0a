/*
 * Four alarm repeat modes, converted by toProto into the alarm settings protobuf enum, whose
 * constants carry an ALARM_MODE_ prefix and shorten MONDAY_TO_FRIDAY to MON_TO_FRI.
 */
package fi.velvotro.polarflow.models.device.settings;

import fi.velvotro.remote.representation.protobuf.UserDeviceSettings;

import kotlin.NoWhenBranchMatchedException;
import kotlin.enums.EnumEntriesKt;

public enum AlarmMode {
    OFF,
    ONCE,
    MONDAY_TO_FRIDAY,
    EVERY_DAY;

    private static final kotlin.enums.EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static kotlin.enums.EnumEntries getEntries() {
        return $ENTRIES;
    }

    /**
     * Each case returns exactly one protobuf value; for example, EVERY_DAY gives
     * ALARM_MODE_EVERY_DAY. A constant with no case throws NoWhenBranchMatchedException instead of
     * returning null.
     */
    public final UserDeviceSettings.PbUserDeviceAlarmSettings.PbAlarmMode toProto() {
        switch (this) {
            case OFF:
                return UserDeviceSettings.PbUserDeviceAlarmSettings.PbAlarmMode.ALARM_MODE_OFF;
            case ONCE:
                return UserDeviceSettings.PbUserDeviceAlarmSettings.PbAlarmMode.ALARM_MODE_ONCE;
            case MONDAY_TO_FRIDAY:
                return UserDeviceSettings.PbUserDeviceAlarmSettings.PbAlarmMode.ALARM_MODE_MON_TO_FRI;
            case EVERY_DAY:
                return UserDeviceSettings.PbUserDeviceAlarmSettings.PbAlarmMode.ALARM_MODE_EVERY_DAY;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
