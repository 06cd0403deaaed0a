/*
 * Holds a date's cumulative daily cardio load together with its acute and chronic loads.
 */
package fi.velvotro.polarflow.models.cardioload

import org.joda.time.LocalDate

class CardioLoadWithDailyLoad(val dailyCumulativeCardioLoad: Double, val acuteLoad: Double, val chronicLoad: Double, val date: LocalDate)
