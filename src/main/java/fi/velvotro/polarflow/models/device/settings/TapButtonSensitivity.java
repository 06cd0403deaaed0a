/*
 * Converts the tap button sensitivity, from OFF up to HIGH, into the TAP_BUTTON_SENSITIVITY_
 * constants nested in PbUserDeviceGeneralSettings, and lists the five constants through
 * getEntries.
 */
package fi.velvotro.polarflow.models.device.settings;

import fi.velvotro.remote.representation.protobuf.UserDeviceSettings;

import kotlin.NoWhenBranchMatchedException;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum TapButtonSensitivity {
    OFF,
    VERY_LOW,
    LOW,
    MEDIUM,
    HIGH;

    /**
     * Created from values() once at class load; the list keeps the declaration order OFF,
     * VERY_LOW, LOW, MEDIUM, HIGH, and that is the order callers see when they iterate it.
     */
    private static final EnumEntries<TapButtonSensitivity> ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<TapButtonSensitivity> getEntries() {
        return TapButtonSensitivity.ENTRIES;
    }

    public final UserDeviceSettings.PbUserDeviceGeneralSettings.PbTapButtonSensitivity toProto() {
        // Each case names its target, for example VERY_LOW gives TAP_BUTTON_SENSITIVITY_VERY_LOW;
        // reordering the constants above changes the ordinals and the entry order but not this
        // mapping.
        switch (this) {
            case OFF:
                return UserDeviceSettings.PbUserDeviceGeneralSettings.PbTapButtonSensitivity.TAP_BUTTON_SENSITIVITY_OFF;
            case VERY_LOW:
                return UserDeviceSettings.PbUserDeviceGeneralSettings.PbTapButtonSensitivity.TAP_BUTTON_SENSITIVITY_VERY_LOW;
            case LOW:
                return UserDeviceSettings.PbUserDeviceGeneralSettings.PbTapButtonSensitivity.TAP_BUTTON_SENSITIVITY_LOW;
            case MEDIUM:
                return UserDeviceSettings.PbUserDeviceGeneralSettings.PbTapButtonSensitivity.TAP_BUTTON_SENSITIVITY_MEDIUM;
            case HIGH:
                return UserDeviceSettings.PbUserDeviceGeneralSettings.PbTapButtonSensitivity.TAP_BUTTON_SENSITIVITY_HIGH;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
