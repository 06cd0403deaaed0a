/*
 * Shows a week of detailed sleep data as a summary graph and a time graph, with a page selector
 * that controls what the summary graph draws. setSleepData stores the data and the week's first
 * date, then builds one statistics object and passes it to both graphs. setPage records the
 * selected page and redraws only the summary graph from the stored data. firstDateOfWeek is
 * lateinit and is only set by setSleepData or setPage, so a selector tap before either call
 * throws. The header toggle reports its expanded state through setToggleHeaderVisibilityListener,
 * and setToggleViewState sets it from outside.
 */
package fi.velvotro.polarflow.activity.main.sleep.week

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.transition.Slide
import androidx.transition.TransitionManager
import app.binding.SleepGraphBinding
import fi.velvotro.polarflow.activity.main.sleep.SleepStatisticsCalculator
import fi.velvotro.polarflow.activity.main.sleep.view.PageSelector
import fi.velvotro.polarflow.models.sleep.DetailedSleepData
import fi.velvotro.polarflow.view.ToggleVisibilityLinearLayout
import fi.velvotro.polarflow.view.dialog.SleepPlusStagesDialog
import org.joda.time.LocalDate

class SleepRhythmPager
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : RelativeLayout(context, attrs, defStyleAttr) {
    private val binding: SleepGraphBinding = SleepGraphBinding.inflate(LayoutInflater.from(getContext()), this, true)

    private var headerVisible = false

    init {
        // headerVisible starts out true, so the first setSleepData shows the time graph unless
        // setToggleViewState(false) ran first.
        headerVisible = true
        binding.root.setInfoClickListener { showInfoDialog(it) }
    }

    private fun showInfoDialog(v: View) {
        val dialog = SleepPlusStagesDialog(v.context)
        dialog.show()
    }

    fun setSleepData(detailedSleepData: Array<DetailedSleepData?>, firstDateOfWeek: LocalDate) {
        binding.summaryGraph.visibility = VISIBLE
        // This check can only make the time graph visible; it never hides it.
        if (headerVisible) {
            binding.timeGraph.visibility = VISIBLE
        }
        this.sleepData = detailedSleepData
        this.firstDateOfWeek = firstDateOfWeek
        // The same statistics instance feeds both graphs, so they draw from one calculation.
        val statistics = SleepStatisticsCalculator(detailedSleepData, 1)
        binding.summaryGraph.setData(
            sleepData,
            1,
            selectedPage,
            firstDateOfWeek,
            firstDateOfWeek.dayOfWeek,
            statistics
        )
        binding.timeGraph.setData(statistics, 1, firstDateOfWeek.dayOfWeek, firstDateOfWeek)
    }

    private var selectedPage = 0

    // Until setSleepData runs, this holds seven nulls, and setPage draws the summary graph from
    // that empty week.
    private var sleepData: Array<DetailedSleepData?> = arrayOfNulls(7)
    private lateinit var firstDateOfWeek: LocalDate

    fun setPage(page: Int, firstDateOfWeek: LocalDate, setWithAnim: Boolean = true) {
        // The page must be stored before the redraw below, because summaryGraph receives
        // selectedPage as its page argument.
        selectedPage = page

        if (setWithAnim) {
            // Cancel any running transition before sliding in the new page
            TransitionManager.endTransitions(binding.root)
            TransitionManager.beginDelayedTransition(binding.root, Slide(Gravity.END))
        }
        binding.pageSelector.setSelection(page)

        this.firstDateOfWeek = firstDateOfWeek
        // The statistics are rebuilt from the stored data on every page change, and the time graph
        // is not touched.
        binding.summaryGraph.setData(
            sleepData,
            1,
            selectedPage,
            firstDateOfWeek,
            firstDateOfWeek.dayOfWeek,
            SleepStatisticsCalculator(
                sleepData, 1
            )
        )
    }

    fun setPageChangedListener(callback: (index: Int) -> Unit) {
        binding.pageSelector.setListener(object : PageSelector.PageSelectedListener {
            override fun onPageSelected(index: Int) {
                // The selector passes the stored first date back into setPage, so this requires
                // setSleepData or setPage to have run first.
                setPage(index, firstDateOfWeek)
                callback(index)
            }
        })
    }

    fun setToggleHeaderVisibilityListener(callback: (visible: Boolean) -> Unit) {
        binding.root.setToggleListener(object : ToggleVisibilityLinearLayout.ToggleListener {
            override fun onExpandedChanged(expanded: Boolean) {
                callback(expanded)
            }
        })
    }

    fun setToggleViewState(visible: Boolean) {
        headerVisible = visible
        // Besides expanding or collapsing the root, the flag decides whether the next setSleepData
        // shows the time graph.
        binding.root.setExpanded(visible)
    }

}
