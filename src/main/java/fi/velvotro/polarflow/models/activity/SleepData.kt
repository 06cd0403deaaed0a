/*
 * Holds integer sleep timing and duration values, plus a fractional quality score.
 */
package fi.velvotro.polarflow.models.activity

data class SleepData(val layDownTime: Int,
                     val wakeupTime: Int,
                     val sleepDuration: Int,
                     val sleepQuality: Float)
