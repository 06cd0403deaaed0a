/*
 * Lists three remote-config outcomes for automatic training detection. $ENTRIES is built once from
 * values(), and getEntries returns it as a Kotlin EnumEntries list.
 */
package fi.velvotro.polarflow.data.automatictrainingdetection;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum AutomaticTrainingDetectionRemoteConfigStatus {
    ENABLED,
    DISABLED,
    FETCHING_FAILED;

    private static final EnumEntries<AutomaticTrainingDetectionRemoteConfigStatus> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<AutomaticTrainingDetectionRemoteConfigStatus> getEntries() {
        return $ENTRIES;
    }
}
