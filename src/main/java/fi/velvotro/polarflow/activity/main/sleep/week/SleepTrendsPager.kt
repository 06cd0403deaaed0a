/*
 * Shows a week of alertness trends either as a chart or as a table, using two Compose views that
 * render TrendsPage from the same filtered data. setData drops alertness entries dated before the
 * week's first sleep date, fills both views and connects the info button to the caller's
 * SleepViewListener. setPage switches between the two views and updates the selector, optionally
 * with a slide. setPageChangedListener links the selector to setPage and reports the matching
 * SleepTrendsPage.
 */
package fi.velvotro.polarflow.activity.main.sleep.week

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.transition.Slide
import androidx.transition.TransitionManager
import app.binding.ComposeSleepBinding
import fi.velvotro.polarflow.activity.main.sleep.SleepViewListener
import fi.velvotro.polarflow.activity.main.sleep.view.PageSelector
import fi.velvotro.polarflow.activity.main.sleep.view.trends.TrendsPage
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.models.alertness.SleepWeekGraphData
import fi.velvotro.polarflow.view.dialog.AlertnessTrendsInfoDialog

class SleepTrendsPager
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {
    private val binding: ComposeSleepBinding =
        ComposeSleepBinding.inflate(LayoutInflater.from(getContext()), this, true)

    init {
        with(binding) {
            // Both compositions are disposed only when the view tree's lifecycle owner is
            // destroyed, so the hidden view keeps its state while detached.
            sleepAnalysisComposeChart.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            sleepAnalysisComposeTable.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        }

    }

    private fun showInfoDialog(
        sleepViewListener: SleepViewListener,
        view: View
    ) {
        val dialog = AlertnessTrendsInfoDialog()
        // A new dialog is created on each click and handed to the listener, which decides how to
        // show it.
        sleepViewListener.onSleepDialog(dialog)
    }

    fun setData(
        sleepWeekGraphData: SleepWeekGraphData,
        callback: SleepViewListener
    ) {
        // Keep only alertness entries from the week's first sleep date onwards
        val filteredData = sleepWeekGraphData.copy(
            alertnessData = sleepWeekGraphData.alertnessData.filter {
                // The entry on the first sleep date is kept: if that date is a Tuesday, a Monday
                // entry is dropped and the Tuesday entry stays.
                !it.date.isBefore(sleepWeekGraphData.firstSleepDateOfWeek)
            }
        )
        with(binding) {
            // Each setData call replaces this listener and both contents, so the latest callback
            // and data win.
            sleepAnalysisCardLayout.setInfoClickListener {
                showInfoDialog(callback, it)
            }

            // The chart and table differ only in this last argument, false here and true for the
            // table.
            sleepAnalysisComposeChart.setContent {
                TrendsPage(filteredData, callback, false)
            }
            sleepAnalysisComposeTable.setContent {
                TrendsPage(filteredData, callback, true)
            }
        }
    }

    fun setPage(
        page: Int,
        setWithAnim: Boolean = true
    ) {
        Logger.debug(TAG, "setPage: $page")
        if (setWithAnim) {
            // Cancel any running transition before sliding in the new page
            TransitionManager.endTransitions(binding.root)
            // Visibility changes below are animated on the next frame, with views sliding in from
            // the end edge.
            TransitionManager.beginDelayedTransition(binding.root, Slide(Gravity.END))
        }
        binding.sleepAnalysisPageSelector.setSelection(page)

        // Only 0 selects the chart; every other index, including negatives, shows the table.
        if (page == 0) {
            binding.sleepAnalysisComposeChart.visibility = VISIBLE
            binding.sleepAnalysisComposeTable.visibility = GONE
        } else {
            binding.sleepAnalysisComposeChart.visibility = GONE
            binding.sleepAnalysisComposeTable.visibility = VISIBLE
        }
    }

    fun setPageChangedListener(callback: (SleepTrendsPage) -> Unit) {
        binding.sleepAnalysisPageSelector.setListener(object : PageSelector.PageSelectedListener {
            override fun onPageSelected(index: Int) {
                setPage(index)
                // When fromValue returns null the view has still switched, but the callback is not
                // called.
                SleepTrendsPage.fromValue(index)?.let { callback(it) }
            }
        })
    }

    companion object {
        private const val TAG = "SleepTrendsPager"
    }
}
