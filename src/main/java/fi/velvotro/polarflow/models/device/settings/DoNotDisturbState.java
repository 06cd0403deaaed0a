/*
 * Off, on or timed do-not-disturb state, converted by toProto to the state enum inside
 * PbUserDeviceDoNotDisturbSettings_v2. TIMED here is distinct from DoNotDisturbSettingSource.TIMED
 * and maps to a different protobuf type.
 */
package fi.velvotro.polarflow.models.device.settings;

import fi.velvotro.remote.representation.protobuf.UserDeviceSettings;

import kotlin.NoWhenBranchMatchedException;
import kotlin.enums.EnumEntriesKt;

public enum DoNotDisturbState {
    OFF,
    ON,
    TIMED;

    private static final kotlin.enums.EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static kotlin.enums.EnumEntries getEntries() {
        return $ENTRIES;
    }

    /**
     * Each of the three constants maps to the protobuf constant of the same name; a constant
     * without a case throws NoWhenBranchMatchedException.
     */
    public final UserDeviceSettings.PbUserDeviceDoNotDisturbSettings_v2.PbDoNotDisturbState toProto() {
        switch (this) {
            case OFF:
                return UserDeviceSettings.PbUserDeviceDoNotDisturbSettings_v2.PbDoNotDisturbState.OFF;
            case ON:
                return UserDeviceSettings.PbUserDeviceDoNotDisturbSettings_v2.PbDoNotDisturbState.ON;
            case TIMED:
                return UserDeviceSettings.PbUserDeviceDoNotDisturbSettings_v2.PbDoNotDisturbState.TIMED;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
