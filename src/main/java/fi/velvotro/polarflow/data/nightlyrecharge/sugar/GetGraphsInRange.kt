/*
 * Maps each NightlyRechargeGraph to a NightlyRechargeLocalReference, one per input and in order;
 * every graph is kept and nothing is filtered by date.
 */
package fi.velvotro.polarflow.data.nightlyrecharge.sugar

import fi.velvotro.polarflow.data.nightlyrecharge.NightlyRechargeLocalReference
import timeutil.DateTimeUtils

fun List<NightlyRechargeGraph>.getGraphsInRange(): List<NightlyRechargeLocalReference> {
    // A null date or lastModified gets a fallback value, so neither field of the reference is
    // null.
    return map { graph ->
        NightlyRechargeLocalReference(
            ecoId = graph.ecosystemId,
            date = graph.date ?: "",
            modified = graph.lastModified ?: DateTimeUtils.toIsoString(0),
            deleted = graph.isDeleted
        )
    }
}
