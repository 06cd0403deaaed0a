/*
 * Shows sleep and alertness data in one of three presentations and switches between them by
 * visibility: a single-day sleep fragment in a frame, a week-by-week ViewPager2, and an alertness
 * day pager. The week pager's last position is the week containing currentDate; dateForIndex and
 * indexForDate map between positions and week starts under the current startDayOfWeek. Week pages
 * report page sets, toggle status, scroll state, dialogs and date taps back through
 * SleepViewListener, and this fragment keeps the latest values so it can push them to existing
 * pages and hand them to new ones. View-model flows for sleep stages support, alertness and start
 * day of week rebuild the adapter whenever their value changes. Arguments must come from
 * newInstance, because onCreate reads them with requireArguments.
 */
package fi.velvotro.polarflow.activity.main.sleep

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.binding.AlertnessPagerBinding
import com.google.gson.Gson
import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.activity.main.sleep.view.trends.SleepViewPages
import fi.velvotro.polarflow.activity.main.sleep.week.SleepWeekFragment
import fi.velvotro.polarflow.core.analytics.Analytics
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.data.device.DeviceRepository
import fi.velvotro.polarflow.db.UserDataRepository
import fi.velvotro.polarflow.models.userpreferences.StartDayOfWeek
import fi.velvotro.polarflow.view.dialog.AlertnessTrendsInfoDialog
import fi.velvotro.polarflow.view.dialog.BaseComposeInfoDialog
import fi.velvotro.polarflow.view.dialog.SleepInfoDialog
import fi.velvotro.polarflow.view.dialog.ValueResult
import javax.inject.Inject
import kotlinx.coroutines.launch
import org.joda.time.LocalDate
import org.joda.time.Weeks
import sleep.rhythm.SleepToggleStatus
import timeutil.DateTimeUtils

/**
 * Fragment that handles toggle between graph views
 */
class SleepAndAlertnessFragment : SleepAndAlertnessFragmentBase(), SleepViewListener {
    /**
     * Read from arguments in onCreate and replaced by every initializePager call; the flow
     * collectors redraw at this date.
     */
    private lateinit var initialDate: LocalDate
    /**
     * Readable from outside, but only this fragment changes it, including the alertness
     * collector's fallback to SLEEP_WEEK.
     */
    lateinit var mode: SleepAlertnessMode
        private set

    /*
    * State of the main week pager
     */
    private lateinit var viewPager: ViewPager2
    /**
     * Non-null only between onCreateView and onDestroyView; initializePager uses safe calls, so
     * visibility changes are skipped without a view.
     */
    private var binding: AlertnessPagerBinding? = null
    /**
     * Last scroll state reported through onStateRestored; each newly created week page receives
     * it.
     */
    private var scrollState: Parcelable? = null

    /**
     * These flags are passed to week fragments only when they are created, which is why a change
     * forces a new adapter.
     */
    private var isAlertnessEnabled = false
    private var isSleepEnabled = false

    /**
     * Mode before the last non-clearing initializePager call; null after a clearing call, which
     * makes restorePreviousMode return false.
     */
    private var previousMode: SleepAlertnessMode? = null

    @Inject
    lateinit var gson: Gson

    @Inject
    lateinit var analytics: Analytics

    @Inject
    lateinit var deviceRepository: DeviceRepository
    /**
     * The date treated as today for page indexing; onResume refreshes it when the day has rolled
     * over.
     */
    private var currentDate = LocalDate.now()

    /**
     * Loaded from UserDataRepository in onCreate, then replaced and persisted by the listener
     * callbacks.
     */
    private var sleepViewPages: SleepViewPages = SleepViewPages()
    private var toggleVisibilityStatus = SleepToggleStatus()

    /**
     * Stays MONDAY until startDayOfWeekFlow emits.
     */
    private var startDayOfWeek: StartDayOfWeek = StartDayOfWeek.MONDAY

    private val viewModelDelegate: SleepAndAlertnessViewModel by viewModels()

    /**
     * Counts back from the current week at index maxWeek: position maxWeek - 2 gives the start of
     * the week two weeks before currentDate's week.
     */
    private val dateForIndex: (Int) -> LocalDate = {
        DateTimeUtils.weekStart(currentDate, startDayOfWeek).minusWeeks(maxWeek() - it)
    }

    /**
     * Inverse of dateForIndex: a date in the current week gives index maxWeek, and a date three
     * weeks earlier gives maxWeek - 3.
     */
    private val indexForDate: (LocalDate) -> Int = {
        maxWeek() - weeksFromToday(it)
    }

    /**
     * Both dates are snapped to their week start first, so any two days in the same week are 0
     * weeks apart, and earlier dates give positive counts.
     */
    private val weeksFromToday: (LocalDate) -> Int = {
        Weeks.weeksBetween(
            DateTimeUtils.weekStart(it, startDayOfWeek),
            DateTimeUtils.weekStart(currentDate, startDayOfWeek)
        ).weeks
    }

    /**
     * Given to the day fragment; a date it reports switches to week mode through
     * onAlertnessModeChanged, which keeps the day mode as previousMode. The date is asserted
     * non-null.
     */
    private val weekSelectedListener = SleepPagerFragment.DayChangeListener { _, date ->
        onAlertnessModeChanged(SleepAlertnessMode.SLEEP_WEEK, date!!)
    }

    companion object {
        private const val TAG = "SleepAndAlertnessFragment"

        /**
         * Stores both values as serializable arguments under the keys onCreate reads back.
         */
        fun newInstance(initialDate: LocalDate, mode: SleepAlertnessMode): SleepAndAlertnessFragment {
            return SleepAndAlertnessFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("initialDate", initialDate)
                    putSerializable("mode", mode)
                }
            }
        }
    }

    /**
     * Registered in setupPager and unregistered in onDestroyView; each swipe reports the selected
     * week's start date to the view model.
     */
    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            onDateSelected(dateForIndex(position))
        }
    }

    /**
     * Each page is built from this fragment's current flags, page set, scroll state and toggle
     * status; existing pages are not rebuilt, so changes to those creation-time values need a new
     * adapter.
     */
    inner class SleepWeekPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
        /**
         * maxWeek + 1 equals Int.MAX_VALUE, so positions run from 0 to maxWeek, with maxWeek being
         * the current week.
         */
        override fun getItemCount(): Int = maxWeek() + 1
        override fun createFragment(position: Int): Fragment {
            val date = dateForIndex(position)
            val sleepFragment = SleepWeekFragment.newInstance(
                date,
                isAlertnessEnabled,
                sleepViewPages,
                isSleepEnabled,
                scrollState,
                toggleVisibilityStatus
            )
            // Routes the page's events to this fragment's SleepViewListener methods.
            sleepFragment.setCallbacks(this@SleepAndAlertnessFragment)
            return sleepFragment
        }
    }

    // Index of the current week; earlier weeks come before it in the pager
    private fun maxWeek(): Int = Int.MAX_VALUE - 1

    /**
     * The child fragment manager holds pager pages and the day fragment alike; only week pages
     * accept these updates.
     */
    private fun filterWeekFragments(fragments: List<Fragment>): List<SleepWeekFragment> =
        fragments.filterIsInstance<SleepWeekFragment>()

    //region Utils
    private fun requireViewModel() = viewModelDelegate

    /**
     * Failures are logged and swallowed, leaving the menu empty since onCreateOptionsMenu clears
     * it first.
     */
    private fun inflateMenu(menu: Menu, menuInflater: MenuInflater) {
        try {
            menuInflater.inflate(R.menu.fragment_sleep_menu, menu)
        } catch (exception: Exception) {
            Logger.error(TAG, "Cannot initialize menu", exception)
        }
    }

    /**
     * Update proxy fragment or ViewPager2 content
     * @param date date to scroll to
     */
    fun initializePager(mode: SleepAlertnessMode, date: LocalDate, clear: Boolean = false) {
        // Records the outgoing mode as previousMode unless clear is set, stores the new mode and
        // date, persists sleep modes, then shows exactly one of the three containers.
        Logger.debug(TAG, "initializePager mode: $mode date: $date")
        previousMode = if (clear) {
            null
        } else {
            this.mode
        }
        this.mode = mode
        this.initialDate = date

        // ALERTNESS_DAY is not persisted, so the saved view mode is the last sleep mode.
        if (mode != SleepAlertnessMode.ALERTNESS_DAY) {
            UserDataRepository.getInstance().setSleepViewMode(this.mode.ordinal)
        }

        when (this.mode) {
            SleepAlertnessMode.SLEEP_DAY -> {
                binding?.run {
                    frameLayout.visibility = View.VISIBLE
                    pagerLayout.visibility = View.GONE
                    viewPager.visibility = View.GONE
                }
                // A fresh day fragment replaces the frame content on every call.
                showDayFragment(date)
            }

            SleepAlertnessMode.SLEEP_WEEK -> {
                // Needs setupPager to have run, because viewPager is lateinit; smoothScroll false
                // jumps straight to the week.
                viewPager.setCurrentItem(indexForDate(date), false)
                binding?.run {
                    viewPager.visibility = View.VISIBLE
                    frameLayout.visibility = View.GONE
                    pagerLayout.visibility = View.GONE
                }
            }

            SleepAlertnessMode.ALERTNESS_DAY -> {
                binding?.run {
                    // The alertness pager moves to the date before it becomes visible.
                    pagerLayout.setCurrentPage(date)
                    pagerLayout.visibility = View.VISIBLE
                    frameLayout.visibility = View.GONE
                    viewPager.visibility = View.GONE
                }
            }
        }
    }

    //endregion Utils

    private fun showDayFragment(date: LocalDate) {
        // commit is asynchronous, so the day fragment appears after this returns; the date travels
        // as its ISO string under "DATE".
        childFragmentManager.beginTransaction().run {
            val fragment = SleepPagerFragment().apply {
                setDayChangeListener(weekSelectedListener)
                arguments = Bundle().apply {
                    putString("DATE", date.toString())
                }
            }
            replace(R.id.frame_layout, fragment)
            commit()
        }
    }

    private fun setupPager() {
        // Runs once per view. Later calls for the same view keep its pager and adapter.
        if (::viewPager.isInitialized && viewPager === binding!!.viewPager) return
        viewPager = binding!!.viewPager
        viewPager.run {
            // Keeps one page on each side alive so neighbouring weeks are ready before a swipe.
            offscreenPageLimit = 1
            adapter = SleepWeekPagerAdapter(this@SleepAndAlertnessFragment)
            registerOnPageChangeCallback(pageChangeCallback)
            // The callback is registered first, so this jump also reports the initial week to the
            // view model.
            setCurrentItem(indexForDate(initialDate), false)
        }
    }

    /**
     * Stores the pages for future week fragments, pushes them to existing ones and persists them;
     * a failing page is logged without stopping the rest.
     */
    override fun onPagesSelected(pages: SleepViewPages) {
        sleepViewPages = pages

        Logger.verbose(TAG, "onSleepViewPagesChanged: $pages")
        filterWeekFragments(childFragmentManager.fragments).forEach {
            try {
                it.setPages(sleepViewPages)
            } catch (e: Exception) {
                Logger.error(TAG, "Failed to set pages!", e)
            }
        }
        UserDataRepository.getInstance().setSleepPagerViews(pages)
    }

    /**
     * Change to previous mode
     * @return true if mode was changed, false if no need for change (previous mode is already correct or null
     */
    fun restorePreviousMode(): Boolean {
        previousMode?.let {
            return if (it == mode) {
                false
            } else {
                // Passing clear makes previousMode null, so a second call in a row returns false.
                initializePager(it, initialDate, true)
                true
            }
        }
        return false
    }

    /**
     * Shows the dialog on the child manager, then logs an analytics event chosen by dialog type;
     * other types log nothing.
     */
    override fun onSleepDialog(infoDialog: BaseComposeInfoDialog) {
        infoDialog.showDialog(childFragmentManager)

        val analyticsEvent = when (infoDialog) {
            is SleepInfoDialog -> Analytics.AnalyticsEvents.ANALYTICS_EVENT_SLEEP_INSIGHTS_INFO_POP_UP
            is AlertnessTrendsInfoDialog -> Analytics.AnalyticsEvents.ANALYTICS_EVENT_SLEEP_TRENDS_INFO_POP_UP
            is ValueResult -> Analytics.AnalyticsEvents.ANALYTICS_EVENT_BOOST_FROM_SLEEP_INFO_POP_UP
            else -> null
        }

        analyticsEvent?.let { analytics.logSimpleEvent(it) }
    }

    /**
     * Non-clearing, so the mode being left stays available to restorePreviousMode; only a switch
     * to ALERTNESS_DAY logs the navigation event.
     */
    override fun onAlertnessModeChanged(mode: SleepAlertnessMode, date: LocalDate) {
        Logger.verbose(TAG, "onDateClicked mode: $mode date: $date")
        if (mode == SleepAlertnessMode.ALERTNESS_DAY) {
            analytics.logSimpleEvent(Analytics.AnalyticsEvents.ANALYTICS_EVENT_NAVIGATION_BOOST_FROM_SLEEP)
        }
        initializePager(mode, date)
    }

    /**
     * Uses the device date rather than currentDate and clears previousMode.
     */
    fun showModeForToday(mode: SleepAlertnessMode) {
        val currentDate = LocalDate.now()
        this.initializePager(mode, currentDate, true)
    }

    override fun onDateSelected(date: LocalDate) {
        requireViewModel().dayChanged(mode, date)
    }

    //region Android overrides
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing key yields null and the cast throws, so arguments must come from newInstance.
        initialDate = requireArguments().getSerializable("initialDate") as LocalDate
        mode = requireArguments().getSerializable("mode") as SleepAlertnessMode

        // Read before the view exists so the first week pages are created with the persisted
        // values.
        sleepViewPages = UserDataRepository.getInstance().getSleepPagerViews(gson)
        toggleVisibilityStatus = UserDataRepository.getInstance().sleepToggleStatus

        Logger.verbose(TAG, "onCreate initialDate: $initialDate mode: $mode")
    }

    override fun onCreateOptionsMenu(menu: Menu, menuInflater: MenuInflater) {
        // Removes any items already in the menu before this fragment's menu is added.
        menu.clear()
        inflateMenu(menu, menuInflater)
        super.onCreateOptionsMenu(menu, menuInflater)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        Logger.verbose(TAG, "onCreateView")
        // Without this flag onCreateOptionsMenu is not called.
        setHasOptionsMenu(true)
        // attachToRoot is false because the fragment manager attaches the returned root.
        return AlertnessPagerBinding.inflate(layoutInflater, container, false).also {
            binding = it
        }.root
    }

    override fun onDestroyView() {
        // viewPager is unset if the view is destroyed before onViewCreated; unregistering stops
        // the old pager calling back into this fragment.
        if (::viewPager.isInitialized) {
            viewPager.unregisterOnPageChangeCallback(pageChangeCallback)
        }
        binding = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // After a day rollover the index mapping shifts, so pages built for the old currentDate
        // are discarded and the pager resets to today.
        if (!currentDate.isEqual(LocalDate.now())) {
            currentDate = LocalDate.now()
            viewPager.adapter = SleepWeekPagerAdapter(this@SleepAndAlertnessFragment)
            initializePager(mode, currentDate, true)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The alertness pager gets its start date and this fragment as listener before any mode is
        // shown.
        binding?.pagerLayout?.setUp(initialDate, this)
        setupPager()
        // Collection runs only while the view is at least STARTED and restarts on each start; the
        // hasChanged checks stop repeated values from rebuilding the pager.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                /*
                * Observe shared states, if changes occur, update any assigned views
                 */
                launch {
                    viewModelDelegate.sleepPlusStagesSupport.collect {
                        val hasChanged = isSleepEnabled != it
                        isSleepEnabled = it

                        if (hasChanged) {
                            // Rebuilding the adapter recreates every week page with the new flag.
                            viewPager.adapter = SleepWeekPagerAdapter(this@SleepAndAlertnessFragment)
                            initializePager(mode, initialDate)
                        }
                    }
                }
                launch {
                    viewModelDelegate.alertnessFlow.collect {
                        val hasChanged = isAlertnessEnabled != it
                        isAlertnessEnabled = it

                        // Leaving ALERTNESS_DAY redraws the view here when the flag itself did not
                        // change; otherwise the rebuild below redraws it.
                        if (mode == SleepAlertnessMode.ALERTNESS_DAY) {
                            if (!isAlertnessEnabled) {
                                // The following initializePager sees this.mode already set to
                                // SLEEP_WEEK, so previousMode becomes SLEEP_WEEK too and
                                // restorePreviousMode returns false.
                                mode = SleepAlertnessMode.SLEEP_WEEK
                                if (!hasChanged) initializePager(mode, initialDate)
                            }
                        }
                        if (hasChanged) {
                            viewPager.adapter = SleepWeekPagerAdapter(this@SleepAndAlertnessFragment)
                            initializePager(mode, initialDate)
                        }
                    }
                }

                launch {
                    viewModelDelegate.startDayOfWeekFlow.collect {
                        // A new start day moves every week boundary, so each position maps to a
                        // different date and the adapter is rebuilt.
                        val hasChanged = startDayOfWeek != it
                        startDayOfWeek = it

                        if (hasChanged) {
                            viewPager.adapter = SleepWeekPagerAdapter(this@SleepAndAlertnessFragment)
                            initializePager(mode, initialDate)
                        }
                    }
                }
            }
        }

        // Clearing here means restorePreviousMode does nothing until the user changes mode.
        initializePager(mode, initialDate, true)
    }

    //endregion

    // region delegate callbacks
    override fun onSleepDataPicked(sleepToggleVisibilityStatus: SleepToggleStatus) {
        // Same pattern as onPagesSelected: stored for new pages, pushed to existing ones with
        // per-page error logging, then persisted.
        toggleVisibilityStatus = sleepToggleVisibilityStatus
        Logger.verbose(TAG, "onSleepToggleVisibilityChanged: $sleepToggleVisibilityStatus")
        filterWeekFragments(childFragmentManager.fragments).forEach {
            try {
                it.setToggleVisibilityStatus(toggleVisibilityStatus)
            } catch (e: Exception) {
                Logger.error(TAG, "Failed to set toggleVisibilityStatus!", e)
            }
        }
        UserDataRepository.getInstance().setSleepToggleStatus(toggleVisibilityStatus)
    }

    /**
     * Stored for pages created later and applied to every existing week page, including the one
     * that reported it; origin is only logged.
     */
    override fun onStateRestored(savedState: Parcelable, origin: LocalDate) {
        Logger.verbose(TAG, "onScrollChanged origin: $origin")
        scrollState = savedState
        filterWeekFragments(childFragmentManager.fragments).forEach {
            try {
                it.restoreRecyclerState(savedState)
            } catch (e: Exception) {
                Logger.error(TAG, "Failed to scroll!", e)
            }
        }
    }

    // endregion
}
