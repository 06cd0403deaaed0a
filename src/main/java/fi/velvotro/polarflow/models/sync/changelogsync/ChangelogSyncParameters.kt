/*
 * Sync request keyed by a PolarFeatureType instead of a domain id, over a date range.
 */
package fi.velvotro.polarflow.models.sync.changelogsync

import fi.velvotro.polarflow.models.sync.PolarFeatureType
import org.joda.time.LocalDate

data class ChangelogSyncParameters(
    val feature: PolarFeatureType,
    val fromDate: LocalDate,
    val toDate: LocalDate
)
