/*
 * Names three availability states as an enum, with an entries list cached for callers.
 */
package fi.velvotro.polarflow.data.healthconnect.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum HealthConnectAvailability {
    AVAILABLE,
    UNAVAILABLE,
    UNAVAILABLE_PROVIDER_UPDATE_REQUIRED;

    /**
     * Built once at class load from values(), so every getEntries() call returns this same list
     * object.
     */
    private static final EnumEntries<HealthConnectAvailability> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<HealthConnectAvailability> getEntries() {
        return $ENTRIES;
    }
}
