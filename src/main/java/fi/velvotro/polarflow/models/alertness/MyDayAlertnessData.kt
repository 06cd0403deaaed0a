package fi.velvotro.polarflow.models.alertness

import org.joda.time.LocalDate

/**
 *
 * @param date The date used by the Alertness score data
 * @param sleepTimePeriod The period between sleep start and sleep end
 * @param sleepGatePeriod The period between sleep time period start and the first added sleep
 * @param scoreData The alertness score data for this date
 * @param validity Alertness data validity
 *
 */
data class MyDayAlertnessData(
    val date: LocalDate,
    val sleepTimePeriod: SleepPeriodData,
    val sleepGatePeriod: SleepPeriodData?,
    val scoreData: AlertnessScoreData,
    val validity: Validity
)
