/*
 * Fetches the user's nightly recharge references from the remote API, sending Joda ISO date
 * strings, or returns empty when remote is unavailable.
 */
package fi.velvotro.polarflow.data.nightlyrecharge

import org.joda.time.LocalDate

internal suspend fun NightlyRechargeService.deferredRemoteStatus(
    remoteAvailable: Boolean,
    from: LocalDate,
    to: LocalDate
) = if (!remoteAvailable)
    emptyList()
else
    api.getNightlyRechargeList(user.userId, from.toString(), to.toString()).refList
