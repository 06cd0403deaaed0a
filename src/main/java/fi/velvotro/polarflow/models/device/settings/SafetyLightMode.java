/*
 * Maps the manual or automatic safety light mode onto PbUserSafetyLightSettings.PbSafetyLightMode,
 * returning SAFETY_LIGHT_MANUAL or SAFETY_LIGHT_AUTOMATIC.
 */
package fi.velvotro.polarflow.models.device.settings;

import fi.velvotro.remote.representation.protobuf.UserDeviceSettings;

import kotlin.NoWhenBranchMatchedException;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SafetyLightMode {
    MANUAL,
    AUTOMATIC;

    /**
     * Built once from values(), so getEntries returns one shared list holding MANUAL and then
     * AUTOMATIC.
     */
    private static final EnumEntries<SafetyLightMode> ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<SafetyLightMode> getEntries() {
        return SafetyLightMode.ENTRIES;
    }

    public final UserDeviceSettings.PbUserSafetyLightSettings.PbSafetyLightMode toProto() {
        // Default throws only for a constant with no case here, so any new constant needs a
        // matching branch.
        switch (this) {
            case MANUAL:
                return UserDeviceSettings.PbUserSafetyLightSettings.PbSafetyLightMode.SAFETY_LIGHT_MANUAL;
            case AUTOMATIC:
                return UserDeviceSettings.PbUserSafetyLightSettings.PbSafetyLightMode.SAFETY_LIGHT_AUTOMATIC;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
