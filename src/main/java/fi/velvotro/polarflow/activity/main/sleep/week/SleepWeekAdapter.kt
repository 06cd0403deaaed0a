/*
 * Drives the week's sleep list: WeekItemTypes decides which rows exist, and onBindViewHolder fills
 * each row from weekData, currentPages and toggleVisibilityStatus. Callers push state in through
 * setVisibilityEnabled and setWeekData, which can change the row set and then refresh everything.
 * They also use setPages and setVisibilityStatus, which refresh at most one row. Page and toggle
 * changes made inside rows are not applied here; they go out through callbacks as updated copies,
 * and trends and insights tab changes also send analytics events.
 */
package fi.velvotro.polarflow.activity.main.sleep.week

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import fi.velvotro.polarflow.BaseApplication
import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.activity.main.sleep.SleepViewListener
import fi.velvotro.polarflow.activity.main.sleep.view.InsightPage
import fi.velvotro.polarflow.activity.main.sleep.view.SleepEmptyLayout
import fi.velvotro.polarflow.activity.main.sleep.view.trends.SleepViewPages
import fi.velvotro.polarflow.core.analytics.Analytics
import fi.velvotro.polarflow.data.sleep.toArray
import fi.velvotro.polarflow.models.alertness.SleepWeekGraphData
import dagger.hilt.android.EntryPointAccessors
import org.joda.time.LocalDate
import sleep.rhythm.SleepToggleStatus
import timeutil.AppComponent

class SleepWeekAdapter(
    private val firstDateOfWeek: LocalDate,
    private val callbacks: SleepViewListener,
    private val alertnessEnabled: Boolean,
    private var toggleVisibilityStatus: SleepToggleStatus,
    private var currentPages: SleepViewPages,
    private val showSummary: Boolean,
    private val analyticsEventCallback: (Analytics.AnalyticsEvents) -> Unit
) : RecyclerView.Adapter<SleepWeekViewHolder>() {

    private var weekData = SleepWeekGraphData()
    private val itemTypes = WeekItemTypes()
    private var visibilityEnabled = false
    /**
     * Date formatter from the Hilt entry point, handed to DateViewHolder when the date row binds.
     */
    private val insightsRepository = EntryPointAccessors.fromApplication(
        BaseApplication.context, AppComponent::class.java).dateFormatter()

    @SuppressLint("NotifyDataSetChanged")
    fun setVisibilityEnabled(newValue: Boolean) {
        visibilityEnabled = newValue
        // Recomputes the row set with current data; only a change of the chosen list triggers a
        // full refresh.
        if (itemTypes.updateTypes(visibilityEnabled, hasSleepData(), alertnessEnabled)) {
            notifyDataSetChanged()
        }
    }

    fun setPages(pages: SleepViewPages, setPages: Boolean) {
        // Only the first differing page is found, and its row refreshed; indexOfViewType gives -1
        // when that row isn't shown, which skips the refresh.
        val changed = when {
            currentPages.summaryPage != pages.summaryPage ->
                itemTypes.indexOfViewType(WeekItemTypes.VIEW_TYPE_SUMMARY)
            currentPages.trendsPage != pages.trendsPage ->
                itemTypes.indexOfViewType(WeekItemTypes.VIEW_TYPE_TRENDS)
            currentPages.rhythmPage != pages.rhythmPage ->
                itemTypes.indexOfViewType(WeekItemTypes.VIEW_TYPE_RHYTHM)
            currentPages.insightsPage != pages.insightsPage ->
                itemTypes.indexOfViewType(WeekItemTypes.VIEW_TYPE_INSIGHTS)
            else -> -1
        }
        currentPages = pages
        if (changed > -1 && setPages) {
            notifyItemChanged(changed)
        }
    }

    fun setVisibilityStatus(status: SleepToggleStatus, setPages: Boolean) {
        val changed = when {
            // Only sleepVisible matters, and only to the rhythm row; other status changes are
            // stored without a refresh.
            status.sleepVisible != toggleVisibilityStatus.sleepVisible ->
                itemTypes.indexOfViewType(WeekItemTypes.VIEW_TYPE_RHYTHM)
            else -> -1
        }
        toggleVisibilityStatus = status
        if (changed > -1 && setPages) {
            notifyItemChanged(changed)
        }
    }

    fun setWeekData(sleepWeekGraphData: SleepWeekGraphData) {
        val detailedDataUpdated = weekData.detailedSleepData != sleepWeekGraphData.detailedSleepData
        val weekChangeStage = weekData != sleepWeekGraphData
        weekData = sleepWeekGraphData
        // A switch of row set, such as from the empty state to data rows once hasSleepData turns
        // true, forces a full refresh; otherwise changed data refreshes rows individually.
        if (itemTypes.updateTypes(visibilityEnabled, hasSleepData(), alertnessEnabled)) {
            notifyDataSetChanged()
        } else if (weekChangeStage) {
            (0 until itemCount).forEach { index ->
                if (index > 0 && !(!detailedDataUpdated && (index == 4 || index == 3))) {
                    notifyItemChanged(index)
                }
            }
        }
    }

    /**
     * True when the week has any recorded sleep, or when firstSleepDateOfWeek plus 7 days is not
     * before 7 days ago. Example: today the 20th and first sleep date the 1st: the 8th is before
     * the 13th, so with no sleep the result is false and the empty state can show.
     */
    private fun hasSleepData() = weekData.sleepWeekSummaryData.longestSleepInSeconds > 0 ||
        !weekData.firstSleepDateOfWeek.plusDays(7).isBefore(LocalDate.now().minusDays(7))

    override fun getItemCount() = itemTypes.count

    override fun getItemViewType(position: Int) = itemTypes.viewTypeAt(position)

    override fun onBindViewHolder(holder: SleepWeekViewHolder, position: Int) {
        when (holder) {
            is DateViewHolder -> holder.bindDate(firstDateOfWeek, insightsRepository)
            is SleepSummaryViewHolder -> {
                // The summary and rhythm rows both get the detailed data as an array built from
                // firstDateOfWeek.
                holder.bind(
                    weekData.detailedSleepData.toArray(firstDateOfWeek),
                    firstDateOfWeek,
                    callbacks,
                    { callbacks.onPagesSelected(currentPages.copy(summaryPage = it)) },
                    currentPages.summaryPage
                )
            }

            is SleepTrendsViewHolder -> {
                holder.bind(weekData, callbacks, {
                    // Saves the new trends page through the listener, then logs which tab was
                    // opened.
                    callbacks.onPagesSelected(currentPages.copy(trendsPage = it.value))
                    when (it) {
                        SleepTrendsPage.ALERTNESS -> analyticsEventCallback(Analytics.AnalyticsEvents.ANALYTICS_EVENT_SLEEP_TRENDS_BOOST_TAB)
                        SleepTrendsPage.SLEEP -> analyticsEventCallback(Analytics.AnalyticsEvents.ANALYTICS_EVENT_SLEEP_TRENDS_SLEEP_TAB)
                    }
                }, currentPages.trendsPage)
            }

            is RhythmViewHolder -> {
                // The toggle lambda reports a copy of the status with sleepVisible changed; the
                // adapter itself updates only through setVisibilityStatus.
                holder.bindRhythm(
                    weekData.detailedSleepData.toArray(firstDateOfWeek),
                    firstDateOfWeek,
                    { callbacks.onPagesSelected(currentPages.copy(rhythmPage = it)) },
                    currentPages.rhythmPage,
                    toggleVisibilityStatus,
                    { callbacks.onSleepDataPicked(toggleVisibilityStatus.copy(sleepVisible = it)) }
                )
            }

            is InsightsViewHolder -> holder.bindInsights(weekData, callbacks, {
                callbacks.onPagesSelected(currentPages.copy(insightsPage = it.value))
                when (it) {
                    InsightPage.BOOST -> analyticsEventCallback(Analytics.AnalyticsEvents.ANALYTICS_EVENT_SLEEP_INSIGHTS_BOOST_TAB)
                    InsightPage.RHYTHM -> analyticsEventCallback(Analytics.AnalyticsEvents.ANALYTICS_EVENT_SLEEP_INSIGHTS_RHYTHM_TAB)
                    InsightPage.STAGES -> analyticsEventCallback(Analytics.AnalyticsEvents.ANALYTICS_EVENT_SLEEP_INSIGHTS_STAGES_TAB)
                }
            }, currentPages.insightsPage)

            is EmptyViewHolder -> {
                holder.bindEmptyState(firstDateOfWeek, showSummary)
                // Posted so it runs after layout, when bottom and heights are known; the empty row
                // then grows to fill the list's remaining height.
                holder.itemView.post {
                    // Example: a 1000 px list with the row's bottom at 600 gives 400, so a 300 px
                    // row becomes 700 px.
                    val extraSpace = recyclerView.measuredHeight - holder.itemView.bottom
                    if (extraSpace > 0) {
                        val params = holder.itemView.layoutParams
                        params.height = holder.itemView.measuredHeight + extraSpace
                        holder.itemView.layoutParams = params
                    }
                }
            }
        }
    }

    /**
     * Set on attach, which comes before any bind, so the posted resize can read it.
     */
    private lateinit var recyclerView: RecyclerView
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SleepWeekViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            WeekItemTypes.VIEW_TYPE_DATE -> DateViewHolder(inflater.inflate(R.layout.item_sleep_week_date, parent, false))
            WeekItemTypes.VIEW_TYPE_INSIGHTS -> InsightsViewHolder(SleepInsightsPager(parent.context))
            WeekItemTypes.VIEW_TYPE_TRENDS -> SleepTrendsViewHolder(SleepTrendsPager(parent.context))
            WeekItemTypes.VIEW_TYPE_SUMMARY -> SleepSummaryViewHolder(SleepSummaryPager(parent.context))
            WeekItemTypes.VIEW_TYPE_RHYTHM -> RhythmViewHolder(SleepRhythmPager(parent.context))
            WeekItemTypes.VIEW_TYPE_EMPTY -> EmptyViewHolder(SleepEmptyLayout(parent.context))
            else -> throw IllegalStateException("Invalid viewType")
        }
    }
}
