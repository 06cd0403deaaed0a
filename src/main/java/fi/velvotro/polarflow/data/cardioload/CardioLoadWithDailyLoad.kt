/*
 * Holds a day's cumulative cardio load with its acute and chronic loads.
 */
package fi.velvotro.polarflow.data.cardioload

import org.joda.time.LocalDate

class CardioLoadWithDailyLoad(val dailyCumulativeCardioLoad: Double, val acuteLoad: Double, val chronicLoad: Double, val date: LocalDate) {
    /**
     * A null status gives acute and chronic loads of 0.0.
     */
    constructor(date: LocalDate, cumulativeCardioLoad: Double, status: DailyCardioLoadStatus?) : this(
        cumulativeCardioLoad,
        status?.acuteCardioLoad ?: 0.0,
        status?.chronicCardioLoad ?: 0.0,
        date
    )
}
