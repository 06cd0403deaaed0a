/*
 * Turns each NightlyRecharge into a NightlyRechargeLocalReference with the same id, date and
 * deletion flag, keeping list order and size.
 */
package fi.velvotro.polarflow.data.nightlyrecharge.sugar

import fi.velvotro.polarflow.data.nightlyrecharge.NightlyRechargeLocalReference
import timeutil.DateTimeUtils

fun List<NightlyRecharge>.constructLocalReferenceList(): List<NightlyRechargeLocalReference> {
    // A null lastModified falls back to DateTimeUtils.toIsoString(0), so modified is never null.
    return map { recharge ->
        NightlyRechargeLocalReference(
            ecoId = recharge.ecosystemId.toLong(),
            date = recharge.date,
            modified = recharge.lastModified ?: DateTimeUtils.toIsoString(0),
            deleted = recharge.isDeleted
        )
    }
}
