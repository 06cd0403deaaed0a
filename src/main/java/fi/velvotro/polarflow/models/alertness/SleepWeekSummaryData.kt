/*
 * Holds weekly sleep timing and duration figures; times left unset keep the epoch midnight
 * default.
 */
package fi.velvotro.polarflow.models.alertness

import org.joda.time.LocalDateTime

data class SleepWeekSummaryData(
    val averageWakeUpTime: LocalDateTime = LocalDateTime("1970-01-01"),
    val averageFellAsleepTime: LocalDateTime = LocalDateTime("1970-01-01"),
    val earliestFellAsleepTime: LocalDateTime = LocalDateTime("1970-01-01"),
    val latestWakeUpTime: LocalDateTime = LocalDateTime("1970-01-01"),
    val longestSleepInSeconds: Int = 0,
    val averageSleepInSeconds: Int = 0,
) {
    companion object {
        /**
         * Extension on LocalDateTime that is true for any time except the epoch default.
         */
        fun LocalDateTime.isValid(): Boolean {
            return this != LocalDateTime("1970-01-01")
        }
    }

    /**
     * Checks only the earliest fell-asleep and latest wake-up times; averages and durations are
     * ignored.
     */
    fun hasData(): Boolean {
        return (this.earliestFellAsleepTime != LocalDateTime("1970-01-01") &&
            this.latestWakeUpTime != LocalDateTime("1970-01-01"))
    }
}
