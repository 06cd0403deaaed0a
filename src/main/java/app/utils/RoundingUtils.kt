package app.utils

/**
 * Rounding used by the unit conversions: half rounds up, as Math.round does.
 */
object RoundingUtils {

    @JvmStatic
    fun round(value: Double): Int = Math.round(value).toInt()

    @JvmStatic
    fun round(value: Float): Int = Math.round(value)

    @JvmStatic
    fun roundToInt(value: Float): Int = Math.round(value)

    @JvmStatic
    fun roundToInt(value: Double): Int = Math.round(value).toInt()

    @JvmStatic
    fun roundToLong(value: Float): Long = Math.round(value.toDouble())

    @JvmStatic
    fun roundToLong(value: Double): Long = Math.round(value)
}
