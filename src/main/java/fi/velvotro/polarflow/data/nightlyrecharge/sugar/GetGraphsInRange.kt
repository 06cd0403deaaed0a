package fi.velvotro.polarflow.data.nightlyrecharge.sugar

import fi.velvotro.polarflow.data.nightlyrecharge.NightlyRechargeLocalReference
import timeutil.DateTimeUtils

/**
 * A null date becomes an empty string and a null lastModified becomes the epoch-zero timestamp;
 * list order is kept.
 */
fun List<NightlyRechargeGraph>.getGraphsInRange(): List<NightlyRechargeLocalReference> {
    return map { graph ->
        NightlyRechargeLocalReference(
            ecosystemId = graph.ecosystemId,
            date = graph.date ?: "",
            lastModified = graph.lastModified ?: DateTimeUtils.toIsoString(0),
            isDeleted = graph.isDeleted
        )
    }
}
