/*
 * Hosts the calendar and programs children in one frame and switches them with hide/show
 * transactions on the child fragment manager. Two stored values steer it: the tab mode in
 * UserDataRepository and the week-or-all calendar mode in UserData2, both read in onCreate and
 * written on each switch. Tab clicks, the diary's callback and the search broadcast all end in
 * showMode or showCalendar. The receiver and the tab listener are attached in onCreateView and
 * removed in onDestroyView.
 */
package fi.velvotro.polarflow.activity.main.training.trainingdiary

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.android.material.tabs.TabLayout
import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.activity.main.MainActivity
import fi.velvotro.polarflow.activity.main.training.programs.ProgramsFragment
import fi.velvotro.polarflow.core.analytics.Analytics
import fi.velvotro.polarflow.db.UserDataRepository
import javax.inject.Inject
import org.joda.time.LocalDate
import userdata.UserData2

/**
 * The CALENDAR / FITNESS_PROGRAM tab of the main screen. Calendar mode shows the week diary or the
 * full session list (CalendarMode, kept in UserData2); programs mode shows the training programs.
 * Each child is created once and then only hidden or shown, so its state survives mode switches.
 */
class CalendarTabFragment : BaseInjectableFragment() {

    /** Lets a child (the diary's schedule row) switch the tab, e.g. to the programs. */
    fun interface CalendarTabCallback {
        /**
         * Passed to the diary as its week listener and answered with selectTab, so a PROGRAMS
         * request is ignored when the programs feature is off.
         */
        fun onTabModeChanged(mode: CalendarTabMode)
    }

    /**
     * Set by CalendarTabFragmentMembersInjector; the tab listener logs with it, so it must be
     * assigned before the first tab click.
     */
    @Inject
    lateinit var analytics: Analytics

    /** The mode shown now; MainActivity reads it to keep the menu selection in step. */
    var tabMode: CalendarTabMode = CalendarTabMode.CALENDAR
        private set

    /**
     * Read once from the arguments; false hides the tab strip and limits selectTab to the
     * calendar.
     */
    private var fitnessProgramEnabled = false
    /**
     * Null outside the view's lifetime; selectTab then finds no tab and can only apply CALENDAR
     * directly.
     */
    private var tabLayout: TabLayout? = null
    /**
     * Each child is cached after first use; a null entry is first looked up by its class-name tag,
     * so a child restored by the fragment manager is reused instead of a new one being made.
     */
    private var diaryFragment: TrainingDiaryFragment? = null
    private var sessionFragment: TrainingSessionFragment? = null
    private var programsFragment: ProgramsFragment? = null
    private var calendarMode: CalendarMode = CalendarMode.WEEK

    private val tabCallback = CalendarTabCallback { mode -> selectTab(mode) }

    private val tabSelectedListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab) {
            val mode = tab.tag as CalendarTabMode
            analytics.logSimpleEvent(
                if (mode == CalendarTabMode.PROGRAMS) Analytics.AnalyticsEvents.ANALYTICS_EVENT_NAVIGATION_FITNESS_PROGRAM
                else Analytics.AnalyticsEvents.ANALYTICS_EVENT_NAVIGATION_TRAINING
            )
            showMode(mode)
        }

        override fun onTabUnselected(tab: TabLayout.Tab) {}

        override fun onTabReselected(tab: TabLayout.Tab) {}
    }

    /** A search (from an analysis or test screen) opens the session list with the given query. */
    private val searchReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (ACTION_ACTIVATE_SEARCH == intent.action) {
                val query = intent.getStringExtra(SEARCH_INITIAL_STRING)
                // The list mode is set and stored first, so the showCalendar reached below,
                // directly or through the tab listener, picks the session list.
                calendarMode = CalendarMode.ALL
                UserData2.getInstance().setCalendarMode(calendarMode)
                // From the programs tab the switch goes through selectTab so the tab strip and the
                // stored tab mode follow; on the calendar tab only the child needs swapping.
                if (tabMode != CalendarTabMode.CALENDAR) {
                    selectTab(CalendarTabMode.CALENDAR)
                } else {
                    showCalendar()
                }
                // A session list created just now missed the broadcast, so it gets the query here.
                if (query != null) {
                    sessionFragment?.setSearchQuery(query)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fitnessProgramEnabled = arguments?.getBoolean(ARG_FITNESS_PROGRAM_ENABLED, false) ?: false
        // Without the programs feature only the calendar can be shown, whatever was stored.
        tabMode = if (fitnessProgramEnabled) UserDataRepository.getInstance().calendarTabMode else CalendarTabMode.CALENDAR
        calendarMode = UserData2.getInstance().getCalendarMode()
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.calendar_tab_fragment, container, false)
        val tabs: TabLayout = view.findViewById(R.id.calendar_tab_fragment_tablayout)
        tabLayout = tabs
        // Tabs are added unselected and are later found by the mode's ordinal, so their order here
        // has to follow CalendarTabMode's declaration order.
        tabs.addTab(tabs.newTab().setText(R.string.title_calendar).setTag(CalendarTabMode.CALENDAR), false)
        tabs.addTab(tabs.newTab().setText(R.string.main_menu_program_okos).setTag(CalendarTabMode.PROGRAMS), false)
        tabs.visibility = if (fitnessProgramEnabled) View.VISIBLE else View.GONE
        tabs.getTabAt(tabMode.ordinal)?.select()
        // Added after the first selection, so restoring the stored tab is not logged as a user switch.
        tabs.addOnTabSelectedListener(tabSelectedListener)
        // No listener ran for the initial selection, so here the child is shown, the mode stored
        // and the menu refreshed.
        showMode(tabMode)
        // Registered with the view and removed in onDestroyView, so a search broadcast is handled
        // only while the view exists.
        LocalBroadcastManager.getInstance(requireContext())
            .registerReceiver(searchReceiver, IntentFilter(ACTION_ACTIVATE_SEARCH))
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(searchReceiver)
        tabLayout?.removeOnTabSelectedListener(tabSelectedListener)
        tabLayout = null
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // The add menu belongs to the calendar; it is left out while MainActivity's drawer is open.
        val host = activity
        // The add item appears only on the calendar tab; showMode invalidates the menu so each
        // switch re-runs this check.
        if (tabMode == CalendarTabMode.CALENDAR && (host !is MainActivity || !host.drawerOpen)) {
            inflater.inflate(R.menu.training_target_menu, menu)
        }
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_training_target_add) {
            AddCalendarItemDialog(requireContext(), LocalDate()).show()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    private fun selectTab(mode: CalendarTabMode) {
        // Example: with programs enabled and the view present, asking for PROGRAMS selects that
        // tab and the listener logs the event and calls showMode; with programs off, PROGRAMS does
        // nothing and CALENDAR calls showMode directly without logging.
        val tab = tabLayout?.getTabAt(mode.ordinal)
        if (tab != null && fitnessProgramEnabled) {
            tab.select()
        } else if (mode == CalendarTabMode.CALENDAR) {
            showMode(mode)
        }
    }

    private fun showMode(mode: CalendarTabMode) {
        tabMode = mode
        UserDataRepository.getInstance().setCalendarTabMode(mode)
        if (mode == CalendarTabMode.PROGRAMS) showPrograms() else showCalendar()
        activity?.invalidateOptionsMenu()
    }

    private fun showPrograms() {
        val programs = programsFragment
            ?: (childFragmentManager.findFragmentByTag(ProgramsFragment::class.java.name) as? ProgramsFragment
                ?: ProgramsFragment()).also { programsFragment = it }
        // listOfNotNull skips children never created; show also skips those not yet added.
        show(programs, listOfNotNull(diaryFragment, sessionFragment))
    }

    private fun showCalendar() {
        if (calendarMode == CalendarMode.WEEK) {
            val diary = diaryFragment
                ?: (childFragmentManager.findFragmentByTag(TrainingDiaryFragment::class.java.name) as? TrainingDiaryFragment
                    ?: TrainingDiaryFragment()).also {
                // Listeners are set on whichever instance is taken up here, restored by tag or
                // new, each time the cache is filled.
                it.setWeekListener(tabCallback)
                it.setDayListener { onShowAllSessions() }
                diaryFragment = it
            }
            show(diary, listOfNotNull(sessionFragment, programsFragment))
        } else {
            val sessions = sessionFragment
                ?: (childFragmentManager.findFragmentByTag(TrainingSessionFragment::class.java.name) as? TrainingSessionFragment
                    ?: TrainingSessionFragment()).also {
                it.setListener { onShowWeek() }
                sessionFragment = it
            }
            show(sessions, listOfNotNull(diaryFragment, programsFragment))
        }
    }

    private fun onShowAllSessions() {
        calendarMode = CalendarMode.ALL
        UserData2.getInstance().setCalendarMode(calendarMode)
        showCalendar()
    }

    private fun onShowWeek() {
        calendarMode = CalendarMode.WEEK
        UserData2.getInstance().setCalendarMode(calendarMode)
        showCalendar()
    }

    /** Adds the fragment on first use (tagged by class name) or shows it, and hides the others. */
    private fun show(fragment: Fragment, others: List<Fragment>) {
        val transaction = childFragmentManager.beginTransaction()
        // Only added fragments can be hidden; one that is cached but not added is skipped.
        others.filter { it.isAdded }.forEach { transaction.hide(it) }
        if (fragment.isAdded) {
            transaction.show(fragment)
        } else {
            // The class-name tag is what showPrograms and showCalendar look up after the fragment
            // manager restores children.
            transaction.add(R.id.calendar_tab_fragment_frame, fragment, fragment.javaClass.name)
        }
        // Unlike commit, this does not throw once the state has been saved; the change can then be
        // lost on restore.
        transaction.commitAllowingStateLoss()
    }

    companion object {
        const val ACTION_ACTIVATE_SEARCH = "fi.velvotro.polarflow.activity.main.training.trainingdiary.CalendarTabFragment.ACTIVATE_SEARCH"
        const val SEARCH_INITIAL_STRING = "fi.velvotro.polarflow.activity.main.training.trainingdiary.CalendarTabFragment.SEARCH_INITIAL_STRING"
        private const val ARG_FITNESS_PROGRAM_ENABLED = "fitness_program_enabled"

        @JvmStatic
        fun newInstance(fitnessProgramEnabled: Boolean) = CalendarTabFragment().apply {
            arguments = Bundle().apply { putBoolean(ARG_FITNESS_PROGRAM_ENABLED, fitnessProgramEnabled) }
        }
    }
}
