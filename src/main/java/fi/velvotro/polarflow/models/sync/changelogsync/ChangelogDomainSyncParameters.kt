/*
 * Sync request for one numeric domain id over a fromDate to toDate range.
 */
package fi.velvotro.polarflow.models.sync.changelogsync

import org.joda.time.LocalDate

data class ChangelogDomainSyncParameters(
    val domainId: Int,
    val fromDate: LocalDate,
    val toDate: LocalDate
)
