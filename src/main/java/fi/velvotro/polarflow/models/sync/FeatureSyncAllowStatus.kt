/*
 * Tells whether a feature may sync: either denied, or allowed between two dates.
 */
package fi.velvotro.polarflow.models.sync

import org.joda.time.LocalDate

sealed class FeatureSyncAllowStatus {
    object SyncDenied : FeatureSyncAllowStatus()
    class SyncAllowedForTimeFrame(val fromDate: LocalDate, val toDate: LocalDate) : FeatureSyncAllowStatus()
}
