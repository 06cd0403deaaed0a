/*
 * Records whether a do-not-disturb setting came from the user or from a timer, mapped by toProto
 * to the SOURCE_ constants of PbUserDeviceDoNotDisturbSettings, not the _v2 message that
 * DoNotDisturbState uses.
 */
package fi.velvotro.polarflow.models.device.settings;

import fi.velvotro.remote.representation.protobuf.UserDeviceSettings;

import kotlin.NoWhenBranchMatchedException;
import kotlin.enums.EnumEntriesKt;

public enum DoNotDisturbSettingSource {
    USER,
    TIMED;

    private static final kotlin.enums.EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static kotlin.enums.EnumEntries getEntries() {
        return $ENTRIES;
    }

    /**
     * USER gives SOURCE_USER and TIMED gives SOURCE_TIMED; there is no null result.
     */
    public final UserDeviceSettings.PbUserDeviceDoNotDisturbSettings.PbDoNotDisturbSettingSource toProto() {
        switch (this) {
            case USER:
                return UserDeviceSettings.PbUserDeviceDoNotDisturbSettings.PbDoNotDisturbSettingSource.SOURCE_USER;
            case TIMED:
                return UserDeviceSettings.PbUserDeviceDoNotDisturbSettings.PbDoNotDisturbSettingSource.SOURCE_TIMED;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
