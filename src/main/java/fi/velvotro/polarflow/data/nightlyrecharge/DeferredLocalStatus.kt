/*
 * Loads stored nightly recharge entries in the given date range from the DAO.
 */
package fi.velvotro.polarflow.data.nightlyrecharge

import org.joda.time.LocalDate

internal suspend fun NightlyRechargeService.deferredLocalStatus(
    from: LocalDate,
    to: LocalDate
) = dao.getNightlyRechargeInRange(from, to)
