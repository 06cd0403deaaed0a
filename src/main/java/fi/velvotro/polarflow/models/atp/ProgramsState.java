/*
 * Seven overall states for programs: no supported device, capability awaiting acknowledgement, no
 * active program, ETP or ATP ongoing, OFFLINE and ERROR.
 */
package fi.velvotro.polarflow.models.atp;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ProgramsState {
    NO_SUPPORTED_DEVICE,
    CAPABILITY_IS_PENDING_ACKNOWLEDGEMENT,
    NO_ACTIVE_PROGRAM,
    ETP_ONGOING,
    ATP_ONGOING,
    OFFLINE,
    ERROR;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<ProgramsState> getEntries() {
        return $ENTRIES;
    }
}
