/*
 * Shows one of three insight pages for a week of sleep data, each a Compose view that renders
 * InsightsPage from the same SleepWeekGraphData with a different InsightPage. setData fills all
 * three views and connects the info button and date clicks to the caller's SleepViewListener.
 * setPage switches which view is visible and updates the page selector, optionally with a slide.
 * setPageChangedListener links the selector to setPage, so a tap both switches the view and
 * reports the matching InsightPage. A date click on the BOOST page reports ALERTNESS_DAY, while
 * the RHYTHM and STAGES pages report SLEEP_DAY.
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
import app.binding.PageSelectorBinding
import fi.velvotro.polarflow.activity.main.sleep.SleepAlertnessMode
import fi.velvotro.polarflow.activity.main.sleep.SleepPagerFragment
import fi.velvotro.polarflow.activity.main.sleep.SleepViewListener
import fi.velvotro.polarflow.activity.main.sleep.view.InsightPage
import fi.velvotro.polarflow.activity.main.sleep.view.PageSelector
import fi.velvotro.polarflow.activity.main.sleep.view.InsightsPage
import fi.velvotro.polarflow.models.alertness.SleepWeekGraphData
import fi.velvotro.polarflow.view.dialog.SleepInfoDialog
import org.joda.time.LocalDate

class SleepInsightsPager
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {
    private val binding: PageSelectorBinding =
        PageSelectorBinding.inflate(LayoutInflater.from(getContext()), this, true)

    private var dayClickListener: SleepPagerFragment.DayChangeListener? = null

    init {
        with(binding) {
            // With this strategy each composition is disposed only when the view tree's lifecycle
            // owner is destroyed, not when the view is detached, so hidden pages keep their
            // composed state.
            firstCompose.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            secondCompose.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            thirdCompose.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        }
    }

    private fun notifySleepDay(
        sleepViewListener: SleepViewListener,
        scrollToError: Int,
        day: LocalDate
    ) {
        sleepViewListener.onAlertnessModeChanged(SleepAlertnessMode.SLEEP_DAY, day)
    }

    private fun showInfoDialog(
        sleepViewListener: SleepViewListener,
        view: View
    ) {
        val dialog = SleepInfoDialog()
        // The dialog is created fresh on every click and handed to the listener, which decides how
        // to show it.
        sleepViewListener.onSleepDialog(dialog)
    }

    fun setData(
        sleepWeekGraphData: SleepWeekGraphData,
        callback: SleepViewListener
    ) {
        if (dayClickListener == null) {
            dayClickListener = SleepPagerFragment.DayChangeListener { index, date ->
                notifySleepDay(callback, index, date)
            }
        }

        with(binding) {
            // Each setData call replaces the info listener and all three contents, so the most
            // recent callback and data are the ones used.
            root.setInfoClickListener {
                showInfoDialog(callback, it)
            }

            // The first page reports ALERTNESS_DAY on a date click, unlike the other two pages,
            // which report SLEEP_DAY.
            firstCompose.setContent {
                InsightsPage(
                    sleepWeekGraphData,
                    onDateClick = {
                        callback.onAlertnessModeChanged(SleepAlertnessMode.ALERTNESS_DAY, it)
                    },
                    page = InsightPage.BOOST
                )
            }

            secondCompose.setContent {
                InsightsPage(
                    sleepWeekGraphData,
                    onDateClick = {
                        callback.onAlertnessModeChanged(SleepAlertnessMode.SLEEP_DAY, it)
                    },
                    page = InsightPage.RHYTHM
                )
            }

            thirdCompose.setContent {
                InsightsPage(
                    sleepWeekGraphData,
                    onDateClick = {
                        callback.onAlertnessModeChanged(SleepAlertnessMode.SLEEP_DAY, it)
                    },
                    page = InsightPage.STAGES
                )
            }
        }
    }

    fun setPage(
        page: Int,
        setWithAnim: Boolean = true
    ) {
        if (setWithAnim) {
            // Cancel any running transition before sliding in the new page
            TransitionManager.endTransitions(binding.root)
            // Visibility changes made after this call are animated on the next frame, with views
            // sliding in from and out toward the end edge.
            TransitionManager.beginDelayedTransition(binding.root, Slide(Gravity.END))
        }
        binding.pageSelector.setSelection(page)

        // Only 0 and 1 are matched exactly; any other index, such as 2, 5 or -1, shows the third
        // page.
        when (page) {
            0 -> {
                binding.firstCompose.visibility = VISIBLE
                binding.secondCompose.visibility = GONE
                binding.thirdCompose.visibility = GONE
            }
            1 -> {
                binding.firstCompose.visibility = GONE
                binding.secondCompose.visibility = VISIBLE
                binding.thirdCompose.visibility = GONE
            }
            else -> {
                binding.firstCompose.visibility = GONE
                binding.secondCompose.visibility = GONE
                binding.thirdCompose.visibility = VISIBLE
            }
        }
    }

    fun setPageChangedListener(callback: (InsightPage) -> Unit) {
        binding.pageSelector.setListener(object : PageSelector.PageSelectedListener {
            override fun onPageSelected(index: Int) {
                setPage(index)
                // The view switches even when fromValue finds no page for the index; in that case
                // the callback is simply not called.
                InsightPage.fromValue(index)?.let { callback(it) }
            }
        })
    }
}
