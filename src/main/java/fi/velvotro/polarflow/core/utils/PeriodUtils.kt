package fi.velvotro.polarflow.core.utils

import org.joda.time.Days
import org.joda.time.Period

/**
 * Weeks, days and smaller fields convert exactly; years and months are zeroed first because
 * toStandardDays rejects them.
 */
internal fun Period.toApproximateStandardDays(): Days {
    val years = years
    val months = months
    var period = this
    if (years != 0) {
        period = period.withYears(0)
    }
    if (months != 0) {
        period = period.withMonths(0)
    }
    // A year counts as 365 days and a month as 30 days
    return period.toStandardDays().plus(
            ((years * 365) + (months * 30))
    )
}

/**
 * The period as whole days, approximated as in toApproximateStandardDays, or null when it does not
 * fit in an Int number of days.
 */
fun Period.toDaysOrNull(): Days? = try {
    toApproximateStandardDays()
} catch (e: ArithmeticException) {
    null
}
