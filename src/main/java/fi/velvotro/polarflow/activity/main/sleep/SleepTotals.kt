/*
 * Sums sleep figures over an array of nullable per-night records and skips null entries. hasData
 * becomes true once any non-null record is seen. allHrSupported turns false once any non-null
 * record lacks HR sleep support. An empty or all-null array leaves every sum at 0, hasData false
 * and allHrSupported true.
 */
package fi.velvotro.polarflow.activity.main.sleep

import fi.velvotro.polarflow.data.sleep.isHrSleepSupported
import fi.velvotro.polarflow.models.sleep.DetailedSleepData

class SleepTotals(detailedSleepData: Array<DetailedSleepData?>) {
    var allHrSupported = true
        private set
    var hasData = false
        private set
    var deepSleep = 0f
        private set
    var lightSleep = 0f
        private set
    var remSleep = 0f
        private set
    var timeSlept = 0f
        private set
    var interruptions = 0f
        private set
    var sleepSpan = 0f
        private set
    init {
        detailedSleepData.forEach { data ->
            if (data != null) {
                hasData = true
                // The check against allHrSupported skips the support lookup once a record has
                // already cleared the flag.
                if (allHrSupported && !data.isHrSleepSupported()) {
                    allHrSupported = false
                }

                deepSleep += data.deepSleepDuration
                lightSleep += data.lightSleepDuration
                remSleep += data.remSleepDuration
                timeSlept += data.timeSleptDuration
                // Interruptions and sleep span are converted to Float so they can be added to
                // these Float totals.
                interruptions += data.interruptionsDuration.toFloat()
                sleepSpan += data.sleepSpan.toFloat()
            }
        }
    }
}
