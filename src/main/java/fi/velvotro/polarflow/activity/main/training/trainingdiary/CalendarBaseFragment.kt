/*
 * Switches a calendar screen between two child fragments that share one frame: a week diary and a
 * session list, chosen by a stored calendar mode. The mode is read from UserData2 when the
 * fragment is built. WEEK shows the diary and any other value shows the session list. Each child's
 * callback flips the mode, saves it and swaps the views. A local broadcast can also force the
 * session list and give it a starting search query. Each child is created once, on first display,
 * and after that is only hidden or shown.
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
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import fi.velvotro.polarflow.BaseApplication
import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.activity.main.MainActivity
import fi.velvotro.polarflow.util.AppLogger
import listener.DataListener
import userdata.UserData2
import org.joda.time.LocalDate

class CalendarBaseFragment : BaseFragment2() {
    private lateinit var sessionFragment: TrainingSessionFragment

    private lateinit var diaryFragment: TrainingDiaryFragment

    /**
     * Read once when the fragment is built. Every switch writes it back to UserData2, so the next
     * instance opens in the last mode used.
     */
    private var mode: CalendarMode = UserData2.getInstance().getCalendarMode()
    /**
     * Set only by the search broadcast and never cleared, so every later showSessionView passes
     * the same query again.
     */
    private var searchInitialString: String? = null

    /**
     * Given to the session fragment, whose glyph click returns to week mode. The diary gets
     * allModeListener, which leads to the session list.
     */
    private val weekModeListener = TrainingSessionFragment.GlyphClickListener { onWeekModeSelected() }
    private val allModeListener = DataListener { onAllModeSelected() }

    private fun hideKeyboard() {
        val currentFocus = requireActivity().currentFocus
        if (currentFocus is EditText) {
            val imm: InputMethodManager = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(currentFocus.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }

    /**
     * Runs each time the menu is prepared. It hides the keyboard only when the focused view is an
     * EditText.
     */
    override fun onPrepareOptionsMenu(menu: Menu) {
        // always remove keyboard
        hideKeyboard()
        super.onPrepareOptionsMenu(menu)
    }


    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflateTargetMenu(menu, inflater)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val v = inflater.inflate(R.layout.calendar_base_fragment, container, false)
        // The child transactions target calendar_base_fragment_frame, which comes from the layout
        // inflated above.
        showCurrentView()
        setHasOptionsMenu(true)
        // Registered on the application context each time a view is created. The matching
        // unregister is in onDestroyView, so the receiver lives exactly as long as the view.
        LocalBroadcastManager.getInstance(BaseApplication.context)
                .registerReceiver(searchReceiver, IntentFilter().apply {
                    addAction(ACTION_ACTIVATE_SEARCH)
                })
        return v
    }

    override fun onDestroyView() {
        super.onDestroyView()
        LocalBroadcastManager.getInstance(BaseApplication.context).unregisterReceiver(searchReceiver)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_training_target_add) {
            // Opens the add dialog for the current date. The item still falls through to super.
            AddCalendarItemDialog(requireContext(), LocalDate()).show()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * The target menu is inflated only when the host is a MainActivity whose options menu is not
     * hidden. Any exception is logged and the menu is left without these items.
     */
    private fun inflateTargetMenu(menu: Menu, inflater: MenuInflater) {
        try {
            if (this.activity is MainActivity) {
                if (!(this.activity as MainActivity).isOptionsMenuHidden) {
                    inflater.inflate(R.menu.training_target_menu, menu)
                }
            }
        } catch (e: Exception) {
            AppLogger.d("CalendarBaseFragment", "Cannot initialize menu", e)
        }
    }

    private fun showCurrentView() {
        // Only WEEK shows the diary. ALL and any other mode show the session list.
        if (mode == CalendarMode.WEEK) {
            showDiaryView()
        } else {
            showSessionView()
        }
    }

    /**
     * The first call adds the diary and, like later calls, hides an existing session fragment in
     * the shared frame.
     */
    private fun showDiaryView() {
        val transaction = childFragmentManager.beginTransaction()
        if (!::diaryFragment.isInitialized) {
            diaryFragment = TrainingDiaryFragment()
            diaryFragment.setDataListener(allModeListener)
            transaction.add(R.id.calendar_base_fragment_frame, diaryFragment, TrainingDiaryFragment::class.java.name)
            if (::sessionFragment.isInitialized) {
                transaction.hide(sessionFragment)
            }
        } else {
            if (::sessionFragment.isInitialized) {
                transaction.hide(sessionFragment)
            }
            transaction.show(diaryFragment)
        }
        // Plain commit throws if the fragment's state has already been saved. The session path
        // uses commitAllowingStateLoss instead.
        transaction.commit()
    }

    private fun showSessionView() {
        val transaction = childFragmentManager.beginTransaction()
        if (!::sessionFragment.isInitialized) {
            sessionFragment = TrainingSessionFragment()
            sessionFragment.setGlyphClickListener(weekModeListener)
            transaction.add(R.id.calendar_base_fragment_frame, sessionFragment, TrainingSessionFragment::class.java.name)
            if (::diaryFragment.isInitialized) {
                transaction.hide(diaryFragment)
            }
        } else {
            if (::diaryFragment.isInitialized) {
                transaction.hide(diaryFragment)
            }
            transaction.show(sessionFragment)
        }
        // Runs on every call while a query is stored, before the commit and whether the fragment
        // was just added or only shown.
        searchInitialString?.let {
            sessionFragment.setInitialQuery(it)
        }
        // Lets the switch go through even after state is saved, for example when a broadcast
        // arrives at that point.
        transaction.commitAllowingStateLoss()
    }

    private fun onAllModeSelected() {
        mode = CalendarMode.ALL
        UserData2.getInstance().setCalendarMode(mode)
        showSessionView()
    }

    private fun onWeekModeSelected() {
        mode = CalendarMode.WEEK
        UserData2.getInstance().setCalendarMode(mode)
        showDiaryView()
    }

    private val searchReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (ACTION_ACTIVATE_SEARCH == intent.action) {
                // Without the extra, any query from an earlier broadcast is kept.
                if(intent.hasExtra(SEARCH_INITIAL_STRING)) {
                    searchInitialString = intent.getStringExtra(SEARCH_INITIAL_STRING)
                }
                // Does the same as onAllModeSelected: save ALL and show the session list, now with
                // the query applied.
                mode = CalendarMode.ALL
                UserData2.getInstance().setCalendarMode(mode)
                showSessionView()
            }
        }
    }

    companion object {
        /**
         * Senders must use these exact strings as the extra key and action for the receiver to
         * react.
         */
        const val SEARCH_INITIAL_STRING = "fi.velvotro.polarflow.activity.main.training.trainingdiary.CalendarBaseFragment.SEARCH_INITIAL_STRING"
        const val ACTION_ACTIVATE_SEARCH = "fi.velvotro.polarflow.activity.main.training.trainingdiary.CalendarBaseFragment.ACTIVATE_SEARCH"
    }
}
