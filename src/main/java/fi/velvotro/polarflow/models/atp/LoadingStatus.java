/*
 * Four loading states, LOADING, SUCCESS, OFFLINE and ERROR, whose getEntries list is created once
 * at class initialisation.
 */
package fi.velvotro.polarflow.models.atp;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum LoadingStatus {
    LOADING,
    SUCCESS,
    OFFLINE,
    ERROR;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<LoadingStatus> getEntries() {
        return $ENTRIES;
    }
}
