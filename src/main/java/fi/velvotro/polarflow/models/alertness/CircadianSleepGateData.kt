/*
 * Holds one day's circadian bedtime window, preferred wake-up time and recognizability;
 * circadianBedTimeEnd limits bar counts when sleep data is absent.
 */
package fi.velvotro.polarflow.models.alertness

import org.joda.time.LocalDate
import org.joda.time.LocalDateTime

data class CircadianSleepGateData(
    val date: LocalDate,
    val circadianBedTimeStart: LocalDateTime,
    val circadianBedTimeEnd: LocalDateTime,
    val preferredWakeUpTime: LocalDateTime,
    val sleepGateRecognizability: SleepGateRecognizability
)
