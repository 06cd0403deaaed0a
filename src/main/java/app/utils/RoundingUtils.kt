package app.utils

/**
 * Rounding used by the unit conversions: half rounds up, as Math.round does.
 */
object RoundingUtils {

    @JvmStatic
    fun round(value: Double): Int = Math.round(value).toInt()

    @JvmStatic
    fun round(value: Float): Int = Math.round(value)
}
