/*
 * Converts the safety light blink rate, from OFF through VERY_FAST, into the BLINK_RATE_ constants
 * of PbUserSafetyLightSettings.PbSafetyLightBlinkRate, and exposes the four constants as a list
 * made once.
 */
package fi.velvotro.polarflow.models.device.settings;

import fi.velvotro.remote.representation.protobuf.UserDeviceSettings;

import kotlin.NoWhenBranchMatchedException;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SafetyLightBlinkRate {
    OFF,
    SLOW,
    FAST,
    VERY_FAST;

    private static final EnumEntries<SafetyLightBlinkRate> ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<SafetyLightBlinkRate> getEntries() {
        return SafetyLightBlinkRate.ENTRIES;
    }

    public final UserDeviceSettings.PbUserSafetyLightSettings.PbSafetyLightBlinkRate toProto() {
        // The explicit cases tie each constant to a protobuf name, so OFF yields BLINK_RATE_OFF
        // without relying on ordinal positions lining up between the two enums; any constant
        // without a case throws NoWhenBranchMatchedException.
        switch (this) {
            case OFF:
                return UserDeviceSettings.PbUserSafetyLightSettings.PbSafetyLightBlinkRate.BLINK_RATE_OFF;
            case SLOW:
                return UserDeviceSettings.PbUserSafetyLightSettings.PbSafetyLightBlinkRate.BLINK_RATE_SLOW;
            case FAST:
                return UserDeviceSettings.PbUserSafetyLightSettings.PbSafetyLightBlinkRate.BLINK_RATE_FAST;
            case VERY_FAST:
                return UserDeviceSettings.PbUserSafetyLightSettings.PbSafetyLightBlinkRate.BLINK_RATE_VERY_FAST;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
