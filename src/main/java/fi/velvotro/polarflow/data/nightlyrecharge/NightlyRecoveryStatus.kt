package fi.velvotro.polarflow.data.nightlyrecharge

/**
 * One night's recharge status as parsed from its PbNightlyRecoveryStatus proto. A day without a
 * stored status carries only its date and start-of-day millis; numbers then stay 0 and tips empty.
 */
data class NightlyRecoveryStatus(
    val createdTimestamp: Long = 0L,
    val modifiedTimestamp: Long = 0L,
    val ansStatus: Float = 0f,
    val recoveryIndicator: Int = 0,
    val recoveryIndicatorSubLevel: Int = 0,
    val ansRate: Int = 0,
    val scoreRateOBSOLETE: Int = 0,
    val meanNightlyRechargeRri: Int = 0,
    val meanNightlyRechargeRmssd: Int = 0,
    val meanNightlyRechargeRespirationInterval: Int = 0,
    val meanBaseLineRri: Int = 0,
    val sdBaseLineRri: Int = 0,
    val meanBaseLineRmssd: Int = 0,
    val sdBaseLineRmssd: Int = 0,
    val meanBaseLineRespirationInterval: Int = 0,
    val sdBaseLineRespirationInterval: Int = 0,
    val sleepTip: String = "",
    val vitalityTip: String = "",
    val exerciseTip: String = "",
    val date: String = "",
    val dateTime: Long = 0L
)
