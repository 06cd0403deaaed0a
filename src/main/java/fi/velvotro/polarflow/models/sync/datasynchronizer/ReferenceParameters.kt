/*
 * Holds the options for one sync request; the EMPTY constants and a zero maxAmount mark unset
 * values, so toString lists only what was set.
 */
package fi.velvotro.polarflow.models.sync.datasynchronizer

import org.joda.time.DateTime
import org.joda.time.LocalDate

data class ReferenceParameters(
    val fromDate: LocalDate = EMPTY_LOCAL_DATE,
    val toDate: LocalDate = EMPTY_LOCAL_DATE,
    val since: DateTime = EMPTY_DATE_TIME,
    val maxAmount: Int = 0,
    val syncWithRemote: Boolean = false,
    val syncWithDevice: Boolean = false,
    val syncOnlyFromRemote: Boolean = false,
    val supportsDeleteWithoutChangeLogs: Boolean = false,
    val ascendingOrder: Boolean = false,
) {
    /**
     * Dates equal to the EMPTY sentinels and a non-positive maxAmount are skipped, the remote and
     * device flags always print, and the last two flags print only when true.
     */
    override fun toString(): String {
        var builder = ""
        if (fromDate != EMPTY_LOCAL_DATE) builder += "syncFrom: $fromDate, "
        if (toDate != EMPTY_LOCAL_DATE) builder += "syncTo: $toDate, "
        if (since != EMPTY_DATE_TIME) builder += "syncSince: $since, "
        if (maxAmount > 0) builder += "maxAmount: $maxAmount, "
        builder += "syncWithRemote: $syncWithRemote, syncWithDevice: $syncWithDevice,"
        if (syncOnlyFromRemote) builder += "syncOnlyFromRemote: $syncOnlyFromRemote"
        if (supportsDeleteWithoutChangeLogs) builder += "supportsDeleteWithoutChangeLogs: $supportsDeleteWithoutChangeLogs"
        return builder
    }
}

/**
 * Epoch-zero date that stands for an unset fromDate or toDate.
 */
val EMPTY_LOCAL_DATE: LocalDate = LocalDate(0L)

val EMPTY_DATE_TIME: DateTime = DateTime(0L)
