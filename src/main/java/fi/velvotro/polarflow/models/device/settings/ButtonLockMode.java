/*
 * Manual or automatic button lock, mapped by toProto onto the protobuf button lock mode inside the
 * general device settings message.
 */
package fi.velvotro.polarflow.models.device.settings;

import fi.velvotro.remote.representation.protobuf.UserDeviceSettings;

import kotlin.NoWhenBranchMatchedException;
import kotlin.enums.EnumEntriesKt;

public enum ButtonLockMode {
    MANUAL,
    AUTO;

    private static final kotlin.enums.EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static kotlin.enums.EnumEntries getEntries() {
        return $ENTRIES;
    }

    /**
     * Never returns null: MANUAL gives MANUAL, AUTO gives AUTO, and a constant without a case
     * throws NoWhenBranchMatchedException.
     */
    public final UserDeviceSettings.PbUserDeviceGeneralSettings.PbButtonLockMode toProto() {
        switch (this) {
            case MANUAL:
                return UserDeviceSettings.PbUserDeviceGeneralSettings.PbButtonLockMode.MANUAL;
            case AUTO:
                return UserDeviceSettings.PbUserDeviceGeneralSettings.PbButtonLockMode.AUTO;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
