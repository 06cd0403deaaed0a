/*
 * Pairs one heart rate sample with its date and tracking type.
 */
package fi.velvotro.polarflow.data.heartratetracking

import org.joda.time.LocalDate

data class HeartRateTrackingData(
    val date: LocalDate,
    val heartRateSample: HrSample,
    val type: HeartRateTrackingType
)
