/*
 * Maps the vibration feedback setting, DISABLED or ENABLED, to the VIBRATION_FEEDBACK_ constants
 * of PbUserDeviceGeneralSettings.PbVibrationFeedbackMode, and offers both constants as a list
 * created once.
 */
package fi.velvotro.polarflow.models.device.settings;

import fi.velvotro.remote.representation.protobuf.UserDeviceSettings;

import kotlin.NoWhenBranchMatchedException;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum VibrationFeedbackMode {
    DISABLED,
    ENABLED;

    /**
     * Filled from values() at class load, so every getEntries call returns this one list, with
     * DISABLED first.
     */
    private static final EnumEntries<VibrationFeedbackMode> ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<VibrationFeedbackMode> getEntries() {
        return VibrationFeedbackMode.ENTRIES;
    }

    public final UserDeviceSettings.PbUserDeviceGeneralSettings.PbVibrationFeedbackMode toProto() {
        // A constant without a case reaches default and throws.
        switch (this) {
            case DISABLED:
                return UserDeviceSettings.PbUserDeviceGeneralSettings.PbVibrationFeedbackMode.VIBRATION_FEEDBACK_DISABLED;
            case ENABLED:
                return UserDeviceSettings.PbUserDeviceGeneralSettings.PbVibrationFeedbackMode.VIBRATION_FEEDBACK_ENABLED;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
