/*
 * Shows a week of sleep data as two independently paged sections: a summary that shows either
 * scores or data, and a rhythm section backed by a hypnogram adapter. An empty state replaces both
 * when the week has nothing to show. The two selector positions are packed into one combined page
 * index from 0 to 3. Selector changes are only reported to pageListener in that form, and the
 * views switch only when setPage is called with an index.
 */
package fi.velvotro.polarflow.activity.main.sleep.view

import android.animation.LayoutTransition
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import androidx.transition.Slide
import androidx.transition.TransitionManager
import fi.velvotro.polarflow.activity.main.sleep.SleepDataChecker
import fi.velvotro.polarflow.activity.main.sleep.SleepFragment
import fi.velvotro.polarflow.activity.main.sleep.SleepHypnogramAdapter
import fi.velvotro.polarflow.activity.main.sleep.SleepModeController
import fi.velvotro.polarflow.activity.main.sleep.SleepScrollListener
import fi.velvotro.polarflow.activity.main.sleep.util.SleepToggleVisibilityStatus
import fi.velvotro.polarflow.models.sleep.DetailedSleepData
import fi.velvotro.polarflow.view.ToggleVisibilityLinearLayout
import fi.velvotro.polarflow.view.dialog.SleepHistoryInfoDialog
import databinding.SleepWeekBinding
import userdata.UserData2
import org.joda.time.LocalDate
import catalogue.DeviceCatalogue

class SleepWeekLayout : SleepContentLayout {
    private val binding = SleepWeekBinding.inflate(LayoutInflater.from(context), this)
    private val summaryPageSelector: PageSelector
    private val summaryScoresLayout: SleepWeekSummaryScoresLayout
    private val summaryDataLayout: SleepWeekSummaryDataLayout
    private val rhythmPageSelector: PageSelector
    private var hypnogramAdapter: SleepHypnogramAdapter? = null
    private var pageListener: PageSelector.PageChangeListener? = null
    /**
     * Summary selector position (0 shows scores, 1 shows data) and rhythm selector position;
     * together they mirror currentPage.
     */
    private var summaryPage = 0
    private var rhythmPage = 0
    private var firstDate: LocalDate? = null
    private var sleepModeNotifier: SleepModeController.SleepFragmentListener? = null
    private var sleepData: Array<DetailedSleepData>? = null
    private var viewMode = 1

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : super(context, attrs, defStyle) {
        orientation = VERTICAL
        summaryPageSelector = binding.sleepSummaryPageSelector
        summaryScoresLayout = binding.sleepWeekLayoutSummaryPage1
        summaryDataLayout = binding.sleepWeekLayoutSummaryPage2
        rhythmPageSelector = binding.sleepRhythmPageSelector
        rhythmPageSelector.setListener(object : PageSelector.PageChangeListener {
            override fun onPageChanged(page: Int) {
                // Combines with the current summary position, so rhythm page 1 while the summary
                // shows data (1) gives 1*2+1 = 3.
                notifyPageChanged(page * 2 + summaryPage % 2)
            }
        })
        summaryPageSelector.setListener(object : PageSelector.PageChangeListener {
            override fun onPageChanged(page: Int) {
                // Combines with the current rhythm position, so summary page 1 while rhythm is on
                // page 1 gives 1+1*2 = 3.
                notifyPageChanged(page + rhythmPage * 2)
            }
        })
        setupToggleListener()
        binding.toggleLayout.setInfoClickListener { view: View -> showInfoDialog(view) }
    }

    override fun setTransitionsEnabled(shouldEnableTransitions: Boolean) {
        if (shouldEnableTransitions) {
            if (binding.toggleLayout.layoutTransition == null) {
                binding.toggleLayout.layoutTransition = LayoutTransition()
            }
        } else {
            binding.toggleLayout.layoutTransition = null
        }
    }

    override fun bindSleepData(data: Array<DetailedSleepData>, firstDate: LocalDate, sleepPeriodLength: Int, deviceCatalogue: DeviceCatalogue) {
        this.sleepData = data
        this.firstDate = firstDate
        viewMode = sleepPeriodLength
        // && binds before ||, so data views appear either when the week has sleep data or when the
        // week ends no more than 7 days before today. A week starting 14 days ago gives
        // firstDate+7 = today-7 and passes, while one starting 15 days ago fails and shows the
        // empty state.
        if (data != null && SleepDataChecker(this.sleepData!!).hasData() || firstDate.plusDays(7) >= LocalDate.now().minusDays(7)) {
            // The notifier reaches summaryScoresLayout only if setSleepModeNotifier ran before
            // this bind, because that setter just stores it.
            sleepModeNotifier?.let { summaryScoresLayout.setSleepModeNotifier(it) }
            summaryScoresLayout.bind(data, firstDate, sleepPeriodLength)
            summaryDataLayout.bind(data, firstDate, sleepPeriodLength)
            binding.summaryHeader.dateText.text = dateTimeFormats.formatDate(firstDate)
            // One adapter instance feeds both the rhythm and hypnogram pages and is kept so
            // setPage can rebind the rhythm page with it.
            hypnogramAdapter = SleepHypnogramAdapter(data, 1)
            binding.rhythmPage.bind(data, 1, rhythmPage, firstDate, sleepPeriodLength, hypnogramAdapter)
            binding.hypnogramPage.bind(hypnogramAdapter, 1, sleepPeriodLength, firstDate)
            showDataViews()
            // Runs after binding so the sector reflects the new data when the data summary is
            // already on screen.
            updateSectors()
        } else {
            showEmptyState()
        }
    }

    override fun setSleepScrollListener(listener: SleepScrollListener) {
        // Not used
    }

    override fun setSleepDeleteNotifier(sleepDeleteNotifier: SleepFragment.DeleteNotifier) {
        // Not used
    }

    override fun setPageListener(listener: PageSelector.PageChangeListener, initialPage: Int) {
        pageListener = listener
        // setPage does not call pageListener, so the listener never hears about this initial page,
        // and an initial page equal to currentPage changes nothing.
        setPage(initialPage)
    }

    override fun setPage(page: Int) {
        if (currentPage != page) {
            currentPage = page
            // Lowest bit selects the summary page, the next one the rhythm page
            val summaryPage = currentPage % 2
            // Indices 2 and 3, and any larger value, select rhythm page 1; indices 0 and 1 select
            // rhythm page 0.
            val rhythmPage = if (currentPage < 2) 0 else 1
            // Ending running transitions first keeps a previous slide from overlapping the one
            // started for this change.
            TransitionManager.endTransitions(this)
            TransitionManager.beginDelayedTransition(this, Slide(Gravity.END))
            if (summaryPage != this.summaryPage) {
                this.summaryPage = summaryPage
                summaryPageSelector.selection = this.summaryPage
                if (this.summaryPage == 0) {
                    summaryDataLayout.visibility = GONE
                    summaryScoresLayout.visibility = VISIBLE
                } else {
                    // currentPage is already odd at this point, so updateSectors passes its page
                    // check before the data view becomes visible.
                    updateSectors()
                    summaryDataLayout.visibility = VISIBLE
                    summaryScoresLayout.visibility = GONE
                }
            }
            if (rhythmPage != this.rhythmPage) {
                this.rhythmPage = rhythmPage
                rhythmPageSelector.selection = this.rhythmPage
                // Only the rhythm page is rebound here; sleepData, firstDate and hypnogramAdapter
                // stay null until bindSleepData has run.
                binding.rhythmPage.bind(sleepData, 1, this.rhythmPage, firstDate, viewMode, hypnogramAdapter)
            }
        }
    }

    override fun setSleepModeNotifier(sleepModeNotifier: SleepModeController.SleepFragmentListener?) {
        this.sleepModeNotifier = sleepModeNotifier
    }

    override fun setToggleViewStates(status: SleepToggleVisibilityStatus) {
        toggleVisibilityStatus = status
        binding.toggleLayout.setContentVisible(status.rhythmVisible)
    }

    override val sleepRating: Int
        get() = -1

    private fun notifyPageChanged(position: Int) {
        if (pageListener != null) {
            pageListener!!.onPageChanged(position)
        }
    }

    private fun updateSectors() {
        val data = sleepData
        // Only meaningful when the data summary page is shown (combined pages 1 and 3).
        if (currentPage % 2 == 1 && data != null) {
            val dataChecker = SleepDataChecker(data)
            if (dataChecker.hasData()) {
                summaryDataLayout.setSector(SleepSector.NONE)
                summaryDataLayout.setSector(
                    if (dataChecker.hasLightSleep()) {
                        SleepSector.LIGHT
                    } else {
                        SleepSector.SLEEP
                    }
                )
            }
        }
    }

    private fun setupToggleListener() {
        binding.toggleLayout.setToggleListener(object : ToggleVisibilityLinearLayout.ToggleListener {
            override fun onToggled(isHidden: Boolean) {
                // Mutates the status object passed to setToggleViewStates in place and hands that
                // same instance to the listener.
                toggleVisibilityStatus.rhythmVisible = !isHidden
                if (toggleVisibilityStatusListener != null) {
                    toggleVisibilityStatusListener!!.onStatusChanged(toggleVisibilityStatus)
                }
            }
        })
    }

    private fun showEmptyState() {
        binding.dataGroup.visibility = GONE
        binding.toggleLayout.visibility = GONE
        binding.emptyLayout.apply {
            setUserSettings(UserData2.getInstance().settings)
            setLoading(false)
            // bindSleepData assigns firstDate before it calls this method, so an empty state
            // reached from a bind always shows its date.
            firstDate?.let {
                setDate(it, 1)
            }
            visibility = VISIBLE
        }
    }

    private fun showDataViews() {
        binding.emptyLayout.visibility = GONE
        binding.dataGroup.visibility = VISIBLE
        binding.toggleLayout.visibility = VISIBLE
    }

    private fun showInfoDialog(view: View) {
        SleepHistoryInfoDialog(view.context).show()
    }
}
