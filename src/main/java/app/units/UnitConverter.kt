/*
 * Converts and formats distances, heights and paces between metric and imperial units through
 * stateless functions in a companion named conversions. The scaled formatters floor through
 * BigDecimal at a chosen scale and print with the default locale. The yard formatters round and
 * print whole numbers with Locale.ROOT, and the floor helpers snap values down to steps such as 5
 * or 20.
 */
package app.units

import app.utils.RoundingUtils
import java.math.BigDecimal
import java.util.Locale
import kotlin.math.floor

public abstract class UnitConverter {

    companion object conversions {
        @JvmStatic
        fun toInches(cm: Double): Double = 0.39370079 * cm

        // Floors the value down to a multiple of step
        private fun floorToStep(value: Double, step: Int): Int {
            // toInt truncates toward zero, so 47.0 with step 5 gives 45 but -47.0 gives -45; a
            // step of 0 just truncates.
            return if (step != 0) (value / step).toInt() * step else value.toInt()
        }

        /**
         * Divides by five, rounds and scales back up, giving a multiple of five.
         */
        @JvmStatic
        fun roundFeetToFive(cm: Double): Int = RoundingUtils.round(toFeet(cm) / 5) * 5
        @JvmStatic
        fun roundFeet(value: Float): Int = RoundingUtils.round(toFeet(value.toDouble()))
        @JvmStatic
        fun floorFeetToTwenty(cm: Double): Int = floorToStep(toFeet(cm), 20)
        /**
         * Being declared as a member extension, it is usable only where the conversions companion
         * is an implicit receiver, such as inside the companion itself.
         */
        fun Float.floorFeetToTwenty(): Float = floorFeetToTwenty(this.toDouble()).toFloat()
        @JvmStatic
        fun floorMetersToFive(value: Double): Int = floorToStep(value, 5)
        @JvmStatic
        fun floorFeetToFive(cm: Double): Int = floorToStep(toFeet(cm), 5)
        @JvmStatic
        fun toFeetFloored(meters: Double): Int = floor(toFeet(meters)).toInt()
        /**
         * floor also moves negative values down: 1.239 becomes 1.23, and -1.231 becomes -1.24.
         */
        fun floorToHundredth(value: Float): Float = floor(value * 100f) / 100f
        fun floorToTenth(value: Float): Float = floor(value * 10f) / 10f
        // Rounds a running distance to whole centimetres, so float error does not pile up over many additions
        fun roundMeters(meters: Float): Float = Math.round(meters * 100f) / 100f
        fun formatDistance(distance: Float, showMiles: Boolean): String = when (showMiles) {
            true -> formatMiles(distance.toDouble())
            else -> formatKilometers(distance.toDouble())
        }

        @JvmStatic
        fun formatKilometers(distance: Double): String = formatKilometersScaled(distance, 2)
        fun formatKilometersScaled(distance: Double, scale: Int): String {
            // Example: 1234.5 m at scale 2 becomes 1.2345 km, floored to 1.23; the default locale
            // decides the decimal separator.
            val kilometers = BigDecimal.valueOf(distance / 1000.0).setScale(scale, BigDecimal.ROUND_FLOOR)

            return String.format(Locale.getDefault(), "%.${scale}f", kilometers)
        }

        fun formatMeters(distance: Double, scale: Int): String {
            val meters = BigDecimal.valueOf(distance).setScale(scale, BigDecimal.ROUND_FLOOR)
            return String.format(Locale.getDefault(), "%.${scale}f", meters)
        }


        @JvmStatic
        fun formatMiles(distance: Double): String = formatMilesScaled(distance, 2)
        fun formatMilesScaled(distance: Double, scale: Int): String {
            // The meters are rounded up before the miles are floored: 1609.2 m becomes 1610 m,
            // then 1.61 km, about 1.0004 mi, shown as 1.00.
            val miles = BigDecimal.valueOf(toMiles(Math.ceil(distance) / 1000.0)).setScale(scale, BigDecimal.ROUND_FLOOR)

            return String.format(Locale.getDefault(), "%.${scale}f", miles)
        }

        fun formatYardsScaled(distance: Double, scale: Int): String {
            // Division and flooring happen in one BigDecimal step, so 100 m gives 109.36 at scale
            // 2.
            val yards = BigDecimal.valueOf(distance).divide(BigDecimal.valueOf(0.9144), scale, BigDecimal.ROUND_FLOOR)

            return String.format(Locale.getDefault(), "%.${scale}f", yards)
        }

        @JvmStatic
        fun formatYards(distance: Int): String {
            val yards = distance / 0.9144
            // Locale.ROOT keeps the printed integer independent of the device locale.
            return String.format(Locale.ROOT, "%d", RoundingUtils.round(yards))
        }

        /** Meters to whole yards. */
        fun toYardsRounded(meters: Float): Double = RoundingUtils.round(meters / 0.9144).toDouble()

        @JvmStatic
        fun formatYardsFloat(distance: Float): String {
            val yards = distance / 0.9144
            return String.format(Locale.ROOT, "%d", RoundingUtils.round(yards))
        }

        @JvmStatic
        fun toCentimeters(cm: Double): Double  = cm * 0.0254 * 100.0
        @JvmStatic
        fun toMiles(km: Double): Double = km * 0.621371192
        /**
         * Scales by 3.28084, so 10 gives 32.8084; the feet rounding and flooring helpers above all
         * pass their input through this.
         */
        @JvmStatic
        fun toFeet(cm: Double): Double =  3.28084 * cm
        @JvmStatic
        fun toKilometers(meters: Double): Double = meters / 1000
        fun toMeters(kilometers: Double): Double = kilometers * 1000.0
        fun toMilesFromMeters(meters: Double): Double = toMiles(toKilometers(meters))

        fun milesToMeters(miles: Double): Double = toMeters(milesToKilometers(miles))
        @JvmStatic
        fun milesToKilometers(miles: Double): Double  = miles / 0.621371192
        @JvmStatic
        fun milesToKilometersRaw(km: Double): Double  = km / 0.621371192

        fun millimetersToMeters(millimeters: Int): Float  = millimeters / 1000.0f

        /**
         * Keeps the part below a thousand: 2345 gives 345, and because the division truncates,
         * -2345 gives -345.
         */
        fun remainderAfterKilometers(millis: Int): Int = millis - (millis / 1000) * 1000

        fun remainderYardsInMile(yards: Int): Int {
            val metersToYards = 1760
            val metres = yards / 0.9144
            return (metres - (metres / metersToYards).toInt() * metersToYards ).toInt()
        }

        @JvmStatic
        fun divideByTen(value: Double): Double = value / 10.0

        /** Speed in km/h to mph. */
        fun kmhToMph(kmh: Double): Double = toMiles(kmh)

        /** Pace in minutes per km to minutes per mile (a mile is 1.609344 km). */
        fun paceKmToMile(paceMinKm: Float): Double = milesToKilometers(paceMinKm.toDouble())

        /** Pace in minutes per km to minutes per 100 m. */
        fun paceKmToPer100Meters(paceMinKm: Float): Double = paceMinKm / 10.0

        /** Pace in minutes per km to minutes per 100 yards (100 yd is 0.09144 km). */
        fun paceKmToPer100Yards(paceMinKm: Float): Double = paceMinKm * 0.09144

        /**
         * The input counts tenths of a yard, so 1000 is 100 yd, or 91.44 m.
         */
        @JvmStatic
        fun toMetersFromTenthYards(distance: Double): Double = (distance / 10.0) * 0.9144
    }
}
