/*
 * Feeds week graph data into the SleepTrendsPager this holder wraps, relaying its page changes to
 * onPageChanged before setting data and restoring the saved page.
 */
package fi.velvotro.polarflow.activity.main.sleep.week

import android.view.View
import fi.velvotro.polarflow.activity.main.sleep.SleepViewListener
import fi.velvotro.polarflow.models.alertness.SleepWeekGraphData

class SleepTrendsViewHolder(private val view: View) : SleepWeekViewHolder(view) {
    fun bind(
        sleepWeekGraphData: SleepWeekGraphData,
        callbacks: SleepViewListener,
        onPageChanged: (SleepTrendsPage) -> Unit,
        page: Int
    ) {
        val pager = view as SleepTrendsPager
        pager.setPageChangedListener {
            onPageChanged(it)
        }
        pager.setData(sleepWeekGraphData, callbacks)
        pager.setPage(page)
    }
}
