/*
 * Maps DARK, DUSK and LIGHT to the ACTIVATION_LEVEL_ constants of
 * PbUserSafetyLightSettings.PbSafetyLightActivationLevel, with one explicit case per constant.
 */
package fi.velvotro.polarflow.models.device.settings;

import fi.velvotro.remote.representation.protobuf.UserDeviceSettings;

import kotlin.NoWhenBranchMatchedException;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SafetyLightActivationLevel {
    DARK,
    DUSK,
    LIGHT;

    /**
     * Created once from values() at class load; getEntries hands out this same list, ordered DARK,
     * DUSK, LIGHT as declared.
     */
    private static final EnumEntries<SafetyLightActivationLevel> ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<SafetyLightActivationLevel> getEntries() {
        return SafetyLightActivationLevel.ENTRIES;
    }

    public final UserDeviceSettings.PbUserSafetyLightSettings.PbSafetyLightActivationLevel toProto() {
        // For example, DUSK returns ACTIVATION_LEVEL_DUSK; a constant added above without a case
        // would reach default and throw.
        switch (this) {
            case DARK:
                return UserDeviceSettings.PbUserSafetyLightSettings.PbSafetyLightActivationLevel.ACTIVATION_LEVEL_DARK;
            case DUSK:
                return UserDeviceSettings.PbUserSafetyLightSettings.PbSafetyLightActivationLevel.ACTIVATION_LEVEL_DUSK;
            case LIGHT:
                return UserDeviceSettings.PbUserSafetyLightSettings.PbSafetyLightActivationLevel.ACTIVATION_LEVEL_LIGHT;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
