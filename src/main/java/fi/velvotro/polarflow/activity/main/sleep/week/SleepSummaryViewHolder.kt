/*
 * Binds a week's per-day sleep data into the SleepSummaryPager this holder wraps, relays the
 * pager's page changes to onPageChanged and restores the saved page.
 */
package fi.velvotro.polarflow.activity.main.sleep.week

import android.view.View
import fi.velvotro.polarflow.activity.main.sleep.SleepViewListener
import fi.velvotro.polarflow.models.sleep.DetailedSleepData
import org.joda.time.LocalDate

class SleepSummaryViewHolder(private val view: View) : SleepWeekViewHolder(view) {

    fun bind(
        detailedSleepData: Array<DetailedSleepData?>,
        firstDateOfWeek: LocalDate,
        callbacks: SleepViewListener,
        onPageChanged: (page: Int) -> Unit,
        page: Int
    ) {
        // The cast fails for other views; the adapter only creates this holder around a
        // SleepSummaryPager.
        val pager = view as SleepSummaryPager
        pager.bindData(detailedSleepData, firstDateOfWeek, callbacks)
        pager.setPageChangedListener {
            onPageChanged(it)
        }
        pager.setPage(page)
    }
}
