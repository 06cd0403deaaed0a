/*
 * Maps stored integer codes to bedtime result kinds; fromValue returns UNKNOWN for any unlisted
 * code.
 */
package fi.velvotro.polarflow.models.alertness

enum class CircadianBedtimeResultType(
    val value: Int
) {
    UNKNOWN(0),
    PREDICTION(1),
    HISTORY(2);

    companion object {
        fun fromValue(value: Int) = values().find { it.value == value }
            ?: UNKNOWN
    }
}
