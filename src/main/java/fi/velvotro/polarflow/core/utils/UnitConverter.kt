/*
 * Converts Celsius values to Fahrenheit when asked, and rounds and formats temperatures and
 * temperature differences with a unit sign.
 */
package fi.velvotro.polarflow.core.utils

import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Locale

object UnitConverter {

    fun toFahrenheit(celsius: Double): Double {
        return (celsius * 9 / 5) + 32
    }

    fun formatDelta(delta: Double, decimals: Int, celsius: Boolean): String {
        // A delta of exactly -1000.0 produces an empty string instead of a value.
        return if (delta == -1000.0) {
            return ""
        } else {
            val roundedDelta = roundDelta(delta, decimals, celsius)
            // Only positive values get a plus sign; zero and negative values print as they are.
            val deltaString = if (roundedDelta > 0f) "+" + roundedDelta else roundedDelta.toString()
            "$deltaString${getUnitSymbol(celsius)}"
        }
    }

    fun formatTemperature(temperature: Double, decimals: Int, celsius: Boolean, localized: Boolean, locale: Locale): String {
        val rounded = roundTemperature(temperature, decimals, celsius)
        // Without localization, only a bare degree sign follows the number.
        val unitString = if (!localized) "°" else getUnitSymbol(celsius)
        val temperatureString = String.format(locale, "%.${decimals}f", rounded)
        return "${temperatureString}$unitString"
    }

    fun getUnitSymbol(celsius: Boolean): String {
        return if (celsius) "°C" else "°F"
    }

    fun roundTemperature(value: Double, decimals: Int, celsius: Boolean): Double {
        return if (celsius) {
            // The BigDecimal is built from the decimal string, so 2.345 rounds half up to 2.35 at
            // two decimals, not down as its binary value would.
            BigDecimal(value.toString()).setScale(decimals, RoundingMode.HALF_UP).toDouble()
        } else {
            BigDecimal(toFahrenheit(value).toString()).setScale(decimals, RoundingMode.HALF_UP).toDouble()
        }
    }

    fun roundDelta(value: Double, decimals: Int, celsius: Boolean): Double {
        return if (celsius) {
            BigDecimal(value.toString()).setScale(decimals, RoundingMode.HALF_UP).toDouble()
        } else {
            // A difference scales by 9/5 without the 32 offset, so a 2 °C delta becomes 3.6 °F.
            BigDecimal((value * 9 / 5).toString()).setScale(decimals, RoundingMode.HALF_UP).toDouble()
        }
    }
}
