package fi.velvotro.polarflow.data.nightlyrecharge.sugar

import android.util.Range
import com.orm.SugarRecord
import org.joda.time.LocalDate

/**
 * With no stored data the range is today to today; a single entry gives a one-day range.
 */
fun getNightlyRechargeDataRange(): Range<LocalDate> {
    val sortedData = SugarRecord.listAll(NightlyRecharge::class.java)
    // Sorting is skipped when there is at most one entry, since order cannot change.
    if (sortedData.size > 1)
        sortedData.sortByDescending { it.date }

    // Newest date first, so the range runs from the last entry to the first
    return when (sortedData.size) {
        0 -> Range(LocalDate.now(), LocalDate.now())
        1 -> LocalDate.parse(sortedData.first().date).let { Range(it, it) }
        else -> Range(LocalDate.parse(sortedData.last().date), LocalDate.parse(sortedData.first().date))
    }
}
