package fi.velvotro.polarflow.activity.main.sleep.week

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.transition.Slide
import androidx.transition.TransitionManager
import app.binding.SleepWeekSummaryBinding
import fi.velvotro.polarflow.activity.main.sleep.SleepAlertnessMode
import fi.velvotro.polarflow.activity.main.sleep.SleepPagerFragment
import fi.velvotro.polarflow.activity.main.sleep.SleepTotals
import fi.velvotro.polarflow.activity.main.sleep.SleepViewListener
import fi.velvotro.polarflow.activity.main.sleep.view.PageSelector
import fi.velvotro.polarflow.activity.main.sleep.view.SleepSector
import fi.velvotro.polarflow.models.sleep.DetailedSleepData
import org.joda.time.LocalDate

/**
 * Week sleep summary with two pages: page 0 shows the scores layout, any other page shows the data
 * layout.
 */
class SleepSummaryPager @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0
) : RelativeLayout(context, attributeSet, defStyle) {

    private val binding = SleepWeekSummaryBinding.inflate(LayoutInflater.from(context), this, true)
    private var sleepModeNotifier: SleepPagerFragment.DayChangeListener? = null

    /**
     * Seven slots, one per day of the week; replaced wholesale by bindData, so its length then
     * follows the caller's array.
     */
    private var sleepData = arrayOfNulls<DetailedSleepData?>(7)

    /**
     * The page and date passed in are ignored; every day change is reported as SLEEP_DAY for the
     * given week start.
     */
    private fun notifySleepMode(
        callback: SleepViewListener,
        page: Int,
        firstDateOfWeek: LocalDate
    ) {
        callback.onAlertnessModeChanged(SleepAlertnessMode.SLEEP_DAY, firstDateOfWeek)
    }

    private fun updateSleepSectors() {
        val sleepTotals = SleepTotals(sleepData)
        // Without any data the sectors keep whatever they last showed.
        if (sleepTotals.hasData) {
            // Reset the progress bar columns
            binding.sleepWeekSummaryStatsLayout.setSector(SleepSector.NONE)

            val sector = if (sleepTotals.allHrSupported) {
                SleepSector.LIGHT
            } else {
                SleepSector.SLEEP
            }
            binding.sleepWeekSummaryStatsLayout.setSector(sector)
        }
    }

    fun bindData(
        detailedSleepData: Array<DetailedSleepData?>,
        firstDateOfWeek: LocalDate,
        callback: SleepViewListener
    ) {
        this.sleepData = detailedSleepData

        // Created once and reused, so later calls keep the callback captured by the first bindData
        // call.
        val sleepModeNotifier = sleepModeNotifier ?: SleepPagerFragment.DayChangeListener {
                page, firstDateOfWeek ->
            notifySleepMode(callback, page, firstDateOfWeek)
        }.also { this.sleepModeNotifier = it }

        binding.sleepWeekSummaryScoresLayout.apply {
            setSleepModeNotifier(sleepModeNotifier)
            bindData(detailedSleepData, firstDateOfWeek, firstDateOfWeek.dayOfWeek)
        }

        binding.sleepWeekSummaryStatsLayout.bindData(detailedSleepData, firstDateOfWeek, firstDateOfWeek.dayOfWeek)
    }

    /**
     * Set page to be displayed, True for animated,
     *  false for instant page changes
     */
    fun setPage(page: Int, animate: Boolean = true) {
        // Ending running transitions first keeps quick repeated page changes from stacking slides.
        if (animate) {
            with(binding) {
                TransitionManager.endTransitions(root)
                TransitionManager.beginDelayedTransition(root,
                        Slide(Gravity.END))
            }
        }

        binding.sleepWeekSummaryPageSelector.setSelection(page)

        if (page == 0) {
            binding.sleepWeekSummaryStatsLayout.visibility = View.GONE
            binding.sleepWeekSummaryScoresLayout.visibility = View.VISIBLE
        } else {
            // Sectors are recomputed on every switch to the data page, from the data of the last
            // bindData call.
            updateSleepSectors()
            binding.sleepWeekSummaryStatsLayout.visibility = View.VISIBLE
            binding.sleepWeekSummaryScoresLayout.visibility = View.GONE
        }
    }

    /**
     * Set pager page-change listener.
     *
     * The listener receives the page index that was selected.
     */
    fun setPageChangedListener(callback: (Int) -> Unit) {
        binding.sleepWeekSummaryPageSelector.setListener(object : PageSelector.PageSelectedListener {
            override fun onPageSelected(selected: Int) {
                // The page is switched before the caller is told, so the callback sees the new
                // page already shown.
                setPage(selected)
                callback.invoke(selected)
            }
        })
    }
}
