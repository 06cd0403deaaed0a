/*
 * Bundles recovery values: charges, a sleep charge limit, sleep times in milliseconds, an exercise
 * tip and indicator level.
 */
package fi.velvotro.polarflow.data.nightlyrecharge

data class NightlyRecoveryMyDayData(
    val ansCharge: Float,
    val sleepCharge: Int,
    val sleepChargeLimit: Int,
    val sleepStartTimeMs: Long,
    val sleepEndTimeMs: Long,
    val exerciseTip: String,
    val nightlyRechargeRecoveryIndicator: NightlyRechargeRecoveryIndicator,
    val recoveryIndicatorSubLevel: Int
)
