package daterange

import org.joda.time.Days
import org.joda.time.LocalDate

/**
 * Splits a date span into the pieces that one remote list or store request may cover.
 */
object DayRangeHelper {

    private const val MAX_DAYS_PER_REQUEST = 31

    /**
     * Spans up to 31 days stay one piece; longer spans are cut at month ends, e.g.
     * 2020-01-15..2020-03-10 gives 01-15..01-31, 02-01..02-29 and 03-01..03-10. Each piece starts
     * the day after the previous one ends, so pieces never overlap or leave gaps. A reversed span
     * gives no pieces.
     */
    @JvmStatic
    fun dayRanges(fromDate: LocalDate, toDate: LocalDate): List<Pair<LocalDate, LocalDate>> {
        if (fromDate.isAfter(toDate)) return emptyList()
        if (Days.daysBetween(fromDate, toDate).days < MAX_DAYS_PER_REQUEST) {
            return listOf(fromDate to toDate)
        }
        val ranges = mutableListOf<Pair<LocalDate, LocalDate>>()
        var start = fromDate
        while (!start.isAfter(toDate)) {
            val monthEnd = start.dayOfMonth().withMaximumValue()
            val end = if (monthEnd.isAfter(toDate)) toDate else monthEnd
            ranges.add(start to end)
            start = end.plusDays(1)
        }
        return ranges
    }
}
