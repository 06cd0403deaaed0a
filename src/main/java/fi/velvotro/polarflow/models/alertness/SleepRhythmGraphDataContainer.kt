package fi.velvotro.polarflow.models.alertness

import org.joda.time.LocalDateTime

/**
 * Data container for Sleep rhythm graph
 * @param earliestTimeValue The earliest time value in the Sleep rhythm graph
 * @param latestTimeValue The latest time value in the Sleep rhythm graph
 * @param averageWakeUpIndicatorHoursFromStart Hours since first Sleep start to the average wake up indicator for this Sleep rhythm graph
 * @param averageBedTimeIndicatorHoursFromStart Hours since first Sleep start to the average bed time indicator for this Sleep rhythm graph
 * @param midnightIndicatorHoursFromStart Hours since first Sleep start to the midnight indicator for this Sleep rhythm graph. Null when the vertical indicator should not be visible.
 * @param requiredGraphWidthHours Width of the graph in hours
 * @param graphItems List of items for the Sleep rhythm graph
 */
data class SleepRhythmGraphDataContainer(
    val earliestTimeValue: LocalDateTime,
    val latestTimeValue: LocalDateTime,
    val averageWakeUpIndicatorHoursFromStart: Float,
    val averageBedTimeIndicatorHoursFromStart: Float,
    val midnightIndicatorHoursFromStart: Float?,
    val requiredGraphWidthHours: Float,
    val graphItems: List<SleepRhythmGraphItemContainer>
)
