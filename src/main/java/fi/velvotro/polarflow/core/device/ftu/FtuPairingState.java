/*
 * Six pairing outcome states, with SUCCESS last; getEntries returns them as a read-only
 * EnumEntries list built once from values().
 */
package fi.velvotro.polarflow.core.device.ftu;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum FtuPairingState {
    NO_NETWORK_CONNECTION,
    NO_LOCATION_ACCESS,
    DEVICE_DISCONNECTED,
    PAIRING_TIMEOUT,
    PAIRING_FAILED,
    SUCCESS;

    private static final EnumEntries<FtuPairingState> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<FtuPairingState> getEntries() {
        return $ENTRIES;
    }
}
