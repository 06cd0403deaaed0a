/*
 * Pairing states for a list: a device found, pairing under way, paired, or EMPTY; getEntries lists
 * them in that order.
 */
package fi.velvotro.polarflow.models.trainingsession.trainingrecording;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ListPairingState {
    FOUND,
    PAIRING,
    PAIRED,
    EMPTY;

    private static final EnumEntries<ListPairingState> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<ListPairingState> getEntries() {
        return $ENTRIES;
    }
}
