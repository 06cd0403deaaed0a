/*
 * A percentage held as a Double, ordered by value and printed with a trailing percent sign.
 */
package app.percent

data class Percentage2(val value: Double) : Comparable<Percentage2> {

    override fun compareTo(other: Percentage2) = value.compareTo(other.value)
    override fun toString() = "$value%"
}
