/*
 * Shows a swipeable pager of day pages running back from today, where page position n holds the
 * day n days before today. The view is inflated with its own theme, then setupViewPager builds a
 * ViewPager2 with two pages and a page-change callback. Each selected page sends its date to the
 * view model, and selecting the last page appends one more, older day. On resume the pager is
 * rebuilt if the calendar day has changed since setup. The fragment also shows a discovery dialog
 * when the view model's live data emits true, and opens a settings screen from the options menu.
 */
package fi.velvotro.polarflow.activity.main.myday

import android.content.Intent
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import dagger.hilt.android.AndroidEntryPoint

import app.binding.MyDayPagerBinding

import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.activity.main.MainActivity
import fi.velvotro.polarflow.activity.main.myday.settings.MyDaySettingsActivity
import fi.velvotro.polarflow.core.analytics.Analytics
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.data.sleepskintemperature.SleepSkinTemperatureRepository
import fi.velvotro.polarflow.view.dialog.AtpDiscoveryDialog

import javax.inject.Inject

import org.joda.time.LocalDate

import transformer.PagerTransformer

@Suppress("DEPRECATION")
@AndroidEntryPoint
class MyDayPagerFragment : HiltMyDayPagerFragment() {
    @Inject
    lateinit var sleepSkinTemperatureRepository: SleepSkinTemperatureRepository

    private val viewModelDelegate: MyDayViewModel by viewModels()
    private var binding: MyDayPagerBinding? = null
    private lateinit var viewPager: ViewPager2
    private lateinit var pagerAdapter: MyDayPagerAdapter

    /**
     * Date the pager was set up for; when the day has changed, the pager is rebuilt on resume.
     */
    private var initialDate: LocalDate? = null
    /**
     * Date of the selected page; reset together with initialDate when the day changes.
     */
    private var currentDate: LocalDate = LocalDate.now()

    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            // Position maps straight to a date, so position 3 is three days before today.
            currentDate = getDateForOffset(position)
            viewModelDelegate.setSelectedDate(currentDate)
            // Reaching the last page appends one more, older day
            if (position == pagerAdapter.pageCount - 1) {
                // Posting runs the insert on a later pass of the main thread's message loop
                // instead of inside this selection callback.
                binding?.pager?.post { scrollToNewestPage() }
            }
        }

        private fun scrollToNewestPage() {
            // The count is raised before notifying so getItemCount already covers the new
            // position; with 2 pages, selecting position 1 makes the count 3 and inserts position
            // 2.
            pagerAdapter.pageCount = pagerAdapter.pageCount + 1
            pagerAdapter.notifyItemInserted(pagerAdapter.pageCount - 1)
        }
    }

    private inner class MyDayPagerAdapter(
        fragmentManager: FragmentManager,
        lifecycle: Lifecycle
    ) : FragmentStateAdapter(fragmentManager, lifecycle) {

        /**
         * Stays at zero, so the pager is empty, until setupViewPager sets it to 2.
         */
        var pageCount = 0

        override fun getItemCount(): Int = pageCount

        override fun createFragment(position: Int): Fragment {
            val date = getDateForOffset(position)
            return MyDayFragment.newInstance(date)
        }

        /**
         * Pages are only appended at the end, so each position keeps the same id for the life of
         * one adapter.
         */
        override fun getItemId(position: Int): Long {
            return position.toLong()
        }
    }

    private fun inflateMenu(menu: Menu, inflater: MenuInflater) {
        // An inflation failure is logged and the menu is left without these items.
        try {
            inflater.inflate(R.menu.menu_calendar, menu)
        } catch (e: Exception) {
            Logger.error(TAG, "Cannot initialize menu", e)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflateMenu(menu, inflater)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        Logger.verbose(TAG, "onCreateView")
        // Records the day the pager is built for; onResume compares it with today.
        initialDate = currentDate
        setHasOptionsMenu(true)

        // The cloned inflater applies CaloriesTheme to this layout only, not to the hosting
        // activity.
        val localInflater = inflater
            .cloneInContext(ContextThemeWrapper(activity, R.style.CaloriesTheme))
        binding = MyDayPagerBinding.inflate(localInflater, container, false)

        return binding!!.root
    }

    override fun onDestroy() {
        // Runs on fragment destruction rather than view destruction, so view model data is kept
        // when only the view is rebuilt.
        viewModelDelegate.clearData()
        super.onDestroy()
    }

    override fun onDestroyView() {
        // viewPager is lateinit and is first set in setupViewPager, called from onViewCreated.
        viewPager.unregisterOnPageChangeCallback(pageChangeCallback)
        binding = null
        super.onDestroyView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        Logger.verbose(TAG, "onOptionsItemSelected")
        if (item.itemId == R.id.myDaySettingsFragment) {
            openSettings()
        }
        return super.onOptionsItemSelected(item)
    }

    private fun openSettings() {
        viewModelDelegate.markOnBoardingShown()
        val startIntent = Intent(requireContext(), MyDaySettingsActivity::class.java)
        startActivity(startIntent)
    }

    override fun onResume() {
        super.onResume()
        // A null date means no view has been created yet, so there is nothing to rebuild.
        if (initialDate != null) {
            if (initialDate?.isEqual(LocalDate.now()) == false) {
                val now = LocalDate.now()
                initialDate = now
                currentDate = now
                setupViewPager()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Data collection starts before the pager exists, so the first pages can read from a view
        // model that is already collecting.
        viewModelDelegate.startDataCollection()
        setupViewPager()
        viewModelDelegate.atpDiscoveryLiveData.observe(viewLifecycleOwner, Observer {
            showDialogIfNeeded(it)
        })
    }

    private fun getDateForOffset(offset: Int): LocalDate {
        // Reads the clock on each call, so offsets point to new dates after midnight until
        // onResume rebuilds the pager.
        return LocalDate.now().minusDays(offset)
    }

    private fun setupViewPager() {
        val fragmentManager = childFragmentManager
        // Each call creates a fresh adapter, which replaces any earlier one and its page count.
        pagerAdapter = MyDayPagerAdapter(fragmentManager, lifecycle)
        viewPager = binding!!.pager
        // Removing the callback first keeps it from being registered twice when onResume rebuilds
        // the pager.
        viewPager.unregisterOnPageChangeCallback(pageChangeCallback)
        viewPager.adapter = pagerAdapter
        // Keeps two pages on each side of the current one alive.
        viewPager.offscreenPageLimit = 2
        viewPager.setPageTransformer(PagerTransformer())
        viewPager.registerOnPageChangeCallback(pageChangeCallback)
        // Starts with today and yesterday; selecting yesterday triggers the first append.
        pagerAdapter.pageCount = 2
        pagerAdapter.notifyItemRangeInserted(0, 2)
    }

    private fun showDialogIfNeeded(shouldShow: Boolean) {
        if (shouldShow) {
            showDiscoveryDialog()
        }
    }

    private fun showDiscoveryDialog() {
        // Dismissal is recorded in the view model before the dialog is shown.
        viewModelDelegate.dismissAtpDiscovery()
        val context = requireContext()
        AtpDiscoveryDialog(context, discoveryDialogListener).show()
    }

    private val discoveryDialogListener = object : AtpDiscoveryDialog.AtpDiscoveryDialogListener {
        override fun onOpenProgramTab() {
            viewModelDelegate.logAnalyticsEvent(
                Analytics.AnalyticsEvents.ANALYTICS_EVENT_MY_DAY_ATP_DISCOVERY_START_CLICK
            )
            val intent = Intent(this@MyDayPagerFragment.context, MainActivity::class.java).apply {
                putExtra("fi.velvotro.polarflow.activity.main.EXTRA_OPEN_PROGRAMS_TAB", true)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            this@MyDayPagerFragment.context!!.startActivity(intent)
        }
    }

    companion object {
        /**
         * Tag passed to Logger for this fragment's log lines.
         */
        private const val TAG = "MyDayPagerFragment"
    }
}
