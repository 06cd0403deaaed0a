package numberformat

import kotlin.math.roundToLong

/**
 * Calories as a whole number in the default locale's digits, for example 245.6 as "246"; the
 * training target texts add the unit.
 */
fun Double.formatCalories(): String = String.format("%d", roundToLong())
