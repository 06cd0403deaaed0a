package fi.velvotro.polarflow.core.sync.executedsyncs.room

import fi.velvotro.polarflow.core.database.domains.executedsyncs.ExecutedSyncsRoomEntity
import timeutil.DateTimeUtils
import org.joda.time.LocalDate

internal fun isDateInRange(checkDate: LocalDate, startDate: LocalDate, endDate: LocalDate) =
    checkDateInRange(checkDate, startDate, endDate)

/**
 * Returns true when the overlapping syncs together cover fromDate..toDate with no gap, counting
 * both ends.
 */
internal fun List<ExecutedSyncsRoomEntity>.isRangeCovered(
    fromDate: LocalDate,
    toDate: LocalDate
): Boolean {

    // Syncs which start before the start are okay if they end after it
    // Syncs which end after the end date are okay if they start before it
    val sortedSyncs = this
        .filter { !it.toDate.isBefore(fromDate) && !it.fromDate.isAfter(toDate) }
        .sortedWith { s1, s2 -> compareValues(s1.fromDate, s2.fromDate) }
    // Syncs sorted before the first one containing fromDate cannot start the chain, so they are
    // skipped.
    var startedTreat = false
    // The 1970-01-01 sentinel means no end point yet, so the gap check below is skipped for the
    // first sync used.
    var d = LocalDate.parse("1970-01-01")
    sortedSyncs.forEach {
        if (!startedTreat) {
            // Ignore syncs until one contains the start date
            if (!checkDateInRange(fromDate, it.fromDate, it.toDate)) return@forEach
            startedTreat = true
        }
        // Check if we have gap
        if (d.isAfter(LocalDate.parse("1970-01-01"))) {
            // If there is a shift in start time we don't have the whole range
            if (it.fromDate.isAfter(d.plusDays(1))) {
                // The check is strict, so even a one-day hole fails: for the range Jan 1 to Jan
                // 10, syncs Dec 30 to Jan 4 and Jan 6 to Jan 10 give false because Jan 5 is not
                // covered.
                return false
            }
        }
        // Set new potential end point
        if (it.toDate.isAfter(d)) d = it.toDate
        // We are good if the detected end time matches or goes out of our interval
        if (d.isEqual(toDate) || d.isAfter(toDate))
            // Returns on the first sync that reaches toDate, so any later syncs are never checked.
            return true
    }
    // If we end up here we don't seem to have covered the given range
    return false
}

private fun checkDateInRange(checkDate: LocalDate, startDate: LocalDate, endDate: LocalDate): Boolean {
    return DateTimeUtils.isBetweenInclusive(checkDate, startDate, endDate)
}
