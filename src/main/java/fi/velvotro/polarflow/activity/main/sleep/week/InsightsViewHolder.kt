/*
 * Binds the week's insights row. It casts the view to SleepInsightsPager, forwards page changes to
 * the caller, then hands the pager the week's graph data, the sleep callback and the page to show.
 */
package fi.velvotro.polarflow.activity.main.sleep.week

import android.view.View
import fi.velvotro.polarflow.activity.main.sleep.SleepViewListener
import fi.velvotro.polarflow.activity.main.sleep.view.InsightPage
import fi.velvotro.polarflow.models.alertness.SleepWeekGraphData

class InsightsViewHolder(private val view: View) : SleepWeekViewHolder(view) {

    fun bindInsights(
        sleepWeekGraphData: SleepWeekGraphData,
        callback: SleepViewListener,
        onPageChanged: (InsightPage) -> Unit,
        page: Int
    ) {
        // Any other view type throws ClassCastException, so the adapter must inflate a
        // SleepInsightsPager for this holder.
        view as SleepInsightsPager
        view.apply {
            setPageChangedListener { onPageChanged.invoke(it) }
            setData(sleepWeekGraphData, callback)
            setPage(page)
        }
    }
}
