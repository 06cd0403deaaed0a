/*
 * Converts the media control mode into PbMediaControlSettings.PbMediaControlMode, whose constants
 * share the names used here; each of the four values maps to its namesake through an explicit
 * case.
 */
package fi.velvotro.polarflow.models.device.settings;

import fi.velvotro.remote.representation.protobuf.UserDeviceSettings;

import kotlin.NoWhenBranchMatchedException;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum MediaControlMode {
    ALWAYS_OFF,
    ALWAYS_ON,
    ON_WHEN_TRAINING,
    ON_WHEN_NOT_TRAINING;

    /**
     * One shared list of the four constants in declaration order, created once from values(), so
     * getEntries does not copy a fresh array on each call as values() does.
     */
    private static final EnumEntries<MediaControlMode> ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<MediaControlMode> getEntries() {
        return MediaControlMode.ENTRIES;
    }

    public final UserDeviceSettings.PbMediaControlSettings.PbMediaControlMode toProto() {
        switch (this) {
            case ALWAYS_OFF:
                return UserDeviceSettings.PbMediaControlSettings.PbMediaControlMode.ALWAYS_OFF;
            case ALWAYS_ON:
                return UserDeviceSettings.PbMediaControlSettings.PbMediaControlMode.ALWAYS_ON;
            case ON_WHEN_TRAINING:
                return UserDeviceSettings.PbMediaControlSettings.PbMediaControlMode.ON_WHEN_TRAINING;
            case ON_WHEN_NOT_TRAINING:
                return UserDeviceSettings.PbMediaControlSettings.PbMediaControlMode.ON_WHEN_NOT_TRAINING;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
