/*
 * Two-state status for a data provider service, OK or UNAVAILABLE; getEntries returns the
 * constants as a list built once.
 */
package fi.velvotro.polarflow.models.trainingsession.trainingrecording;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum DataProviderServiceStatus {
    OK,
    UNAVAILABLE;

    private static final EnumEntries<DataProviderServiceStatus> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<DataProviderServiceStatus> getEntries() {
        return $ENTRIES;
    }
}
