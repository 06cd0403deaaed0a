package fi.velvotro.polarflow.core.utils

import org.joda.time.LocalDate

/**
 * Lets a range of dates be walked day by day, both ends included; a range whose start is after
 * its end yields no dates.
 */
operator fun ClosedRange<LocalDate>.iterator(): Iterator<LocalDate> = object : Iterator<LocalDate> {
    private var next: LocalDate = start

    override fun hasNext(): Boolean = !next.isAfter(endInclusive)

    override fun next(): LocalDate {
        if (!hasNext()) throw NoSuchElementException()
        val current = next
        next = next.plusDays(1)
        return current
    }
}
