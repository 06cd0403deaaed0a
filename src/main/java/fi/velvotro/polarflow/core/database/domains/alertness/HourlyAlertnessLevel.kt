/*
 * One alertness level over a millisecond interval, with its hour and length derived from it.
 */
package fi.velvotro.polarflow.core.database.domains.alertness

import fi.velvotro.polarflow.models.alertness.AlertnessLevel
import org.joda.time.LocalTime

data class HourlyAlertnessLevel(
    val startTime: Long,
    val endTime: Long,
    val level: AlertnessLevel,
) {
    /**
     * Read in the default time zone, so 23:30 UTC gives hour 1 at UTC+2.
     */
    val hour: Int
        get() = LocalTime(startTime).hourOfDay

    val intervalLengthMillis: Long
        get() = endTime - startTime
}
