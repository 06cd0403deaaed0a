/*
 * Holds an optional sleep recording state payload, which stays null when absent.
 */
package fi.velvotro.polarflow.models.sleep

data class SleepDetectionEventsData(
    val sleepRecordingState: SleepRecordingStateEnabledEventData? = null
)
