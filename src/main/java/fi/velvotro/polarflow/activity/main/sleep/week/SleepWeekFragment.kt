/*
 * Shows one week of sleep data, starting at a given date, in a RecyclerView inside a swipe layout.
 * newInstance packs the settings into the arguments and onCreate reads them back. The adapter
 * needs both those arguments and the callbacks, so it is built by whichever of onCreate,
 * setCallbacks or the week-data collector finds both present first. The RecyclerView is wired only
 * once the adapter and the view binding both exist. View model flows drive the loading state and
 * the week data, and the list's scroll position travels out through the callbacks when scrolling
 * stops and comes back through restoreRecyclerState.
 */
package fi.velvotro.polarflow.activity.main.sleep.week

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dagger.hilt.android.AndroidEntryPoint
import fi.velvotro.polarflow.activity.main.sleep.SleepViewListener
import fi.velvotro.polarflow.activity.main.sleep.view.trends.SleepViewPages
import fi.velvotro.polarflow.core.analytics.Analytics
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.models.alertness.SleepWeekGraphData
import javax.inject.Inject
import kotlinx.coroutines.launch
import org.joda.time.LocalDate
import sync.SyncRequestFactory
import sleep.rhythm.SleepToggleStatus
import app.binding.RecyclerSwipeBinding

@AndroidEntryPoint
class SleepWeekFragment : Hilt_SleepWeekFragment() {

    private lateinit var currentPages: SleepViewPages
    private var alertnessSupported = false
    private var toggleVisibilityStatus: SleepToggleStatus = SleepToggleStatus()
    private var isSleepPlusStagesVisible: Boolean = false

    private lateinit var firstDateOfWeek: LocalDate

    private var _binding: RecyclerSwipeBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; `!!` throws NullPointerException if the
     * view does not exist.
     */
    private val binding get() = _binding!!
    private lateinit var layoutManager: LinearLayoutManager
    private lateinit var adapter: SleepWeekAdapter
    private lateinit var callbacks: SleepViewListener
    /**
     * Layout manager state from the arguments or from restoreRecyclerState, applied once loading
     * completes.
     */
    private var recyclerViewSavedState: Parcelable? = null

    private val viewModel: SleepWeekGraphViewModel by viewModels()

    @Inject
    lateinit var analytics: Analytics

    companion object {
        fun newInstance(
            firstDateOfWeek: LocalDate,
            alertnessSupported: Boolean,
            currentPages: SleepViewPages,
            isSleepPlusStagesVisible: Boolean,
            recyclerViewSavedState: Parcelable?,
            toggleVisibilityStatus: SleepToggleStatus
        ): SleepWeekFragment {
            val sleepWeekFragment = SleepWeekFragment()
            // Keys must match those read in onCreate; the toggle status goes in as its serialized
            // string and is rebuilt by the SleepToggleStatus constructor.
            sleepWeekFragment.arguments = Bundle().apply {
                putSerializable("currentPages", currentPages)
                putSerializable("date", firstDateOfWeek)
                putBoolean("alertnessSupported", alertnessSupported)
                putBoolean("isSleepPlusStagesVisible", isSleepPlusStagesVisible)
                putParcelable("recyclerViewSavedState", recyclerViewSavedState)
                putString("toggleVisibilityStatus", toggleVisibilityStatus.serialize())
            }
            return sleepWeekFragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val startTime = System.currentTimeMillis()
        super.onCreate(savedInstanceState)

        firstDateOfWeek = requireArguments().getSerializable("date") as LocalDate
        alertnessSupported = requireArguments().getBoolean("alertnessSupported")
        isSleepPlusStagesVisible = requireArguments().getBoolean("isSleepPlusStagesVisible")
        currentPages = requireArguments().getSerializable("currentPages") as SleepViewPages
        recyclerViewSavedState =
            requireArguments().getParcelable("recyclerViewSavedState")
        // A missing key yields an empty string, which is passed to SleepToggleStatus unchanged.
        val visibilityStatus = requireArguments().getString("toggleVisibilityStatus", "")
        toggleVisibilityStatus = SleepToggleStatus(visibilityStatus)
        // setCallbacks may run before onCreate, when firstDateOfWeek is not yet set and it only
        // stores the callbacks, so the adapter is built here instead.
        if (::callbacks.isInitialized) {
            buildAdapter()
        }
        Logger.info("SleepWeek", "onCreate took ${System.currentTimeMillis() - startTime} ms")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val startTime = System.currentTimeMillis()
        setHasOptionsMenu(true)

        _binding = RecyclerSwipeBinding.inflate(inflater, container, false)
        Logger.info("SleepWeek", "onCreateView took ${System.currentTimeMillis() - startTime} ms")

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // The listener is removed before the binding is cleared, because binding throws once
        // _binding is null.
        binding.recyclerView.removeOnScrollListener(scrollListener)
        _binding = null
    }

    override fun onViewCreated(view: View, savedState: Bundle?) {
        val startTime = System.currentTimeMillis()
        super.onViewCreated(view, savedState)

        // The start date is set before the collectors below start.
        viewModel.setStartDate(firstDateOfWeek)
        Logger.verbose("SleepWeek", "onViewCreated $firstDateOfWeek")
        viewLifecycleOwner.lifecycleScope.launch {
            // Both collectors run concurrently and are restarted each time the view reaches
            // STARTED and cancelled when it drops below.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.dataReadyFlow.collect { dataReady ->
                        setLoadingState(dataReady)
                    }
                }

                launch {
                    // With neither adapter nor callbacks the emission is dropped and only a later
                    // emission reaches the list.
                    viewModel.weekGraphFlow.collect { weekDataContainer ->
                        if (::adapter.isInitialized) {
                            submitData(weekDataContainer)
                        } else if (::callbacks.isInitialized) {
                            buildAdapter()
                            submitData(weekDataContainer)
                        }
                    }
                }
            }
        }

        // The end is six days after the start, so counting both ends the range covers seven
        // calendar days.
        val end = firstDateOfWeek.plusDays(6)
        binding.swipeLayout.setLoadRange(firstDateOfWeek, end)
        binding.swipeLayout.setSyncableFeatures(SyncRequestFactory.getSleepFeatures())

        // Without an adapter the RecyclerView is left unconfigured here; an adapter built later
        // sets it up from buildAdapter while this view exists.
        if (::adapter.isInitialized) {
            setupRecyclerView()
        }

        Logger.info("SleepWeek", "onViewCreated took ${System.currentTimeMillis() - startTime} ms")
    }

    /**
     * Builds the adapter only if onCreate has read the arguments and no adapter exists yet;
     * otherwise onCreate or the collector builds it.
     */
    fun setCallbacks(callbacks: SleepViewListener) {
        val startTime = System.currentTimeMillis()
        this.callbacks = callbacks
        if (::firstDateOfWeek.isInitialized && !::adapter.isInitialized) {
            buildAdapter()
        }
        Logger.info("SleepWeek", "setCallbacks took ${System.currentTimeMillis() - startTime} ms")
    }

    private fun setupRecyclerView() {
        // A new layout manager per call, so any previously held scroll state is not carried over.
        layoutManager = LinearLayoutManager(requireContext())

        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addOnScrollListener(scrollListener)
    }

    private fun buildAdapter() {
        adapter = SleepWeekAdapter(
            firstDateOfWeek = firstDateOfWeek,
            callbacks = callbacks,
            alertnessEnabled = alertnessSupported,
            toggleVisibilityStatus = toggleVisibilityStatus,
            currentPages = currentPages,
            showSummary = isSleepPlusStagesVisible
        ) {
            // Every event the adapter reports is forwarded to analytics as a simple event.
            analytics.logSimpleEvent(it)
        }
        // Before onCreateView or after onDestroyView there is no binding, and onViewCreated does
        // the wiring instead.
        if (_binding != null) {
            setupRecyclerView()
        }
    }

    private fun submitData(weekDataContainer: SleepWeekGraphData?) {
        // Null containers are ignored; callers check that the adapter exists first.
        weekDataContainer?.let { adapter.setWeekData(it) }
    }

    /**
     * Uses binding unchecked, so it must run only while the view exists, as the view-lifecycle
     * collector ensures.
     */
    private fun setLoadingState(isLoadingCompleted: Boolean) {
        if (::adapter.isInitialized) {
            adapter.setVisibilityEnabled(isLoadingCompleted)
        }
        if (isLoadingCompleted) {
            // Restoring only after loading completes lets the saved position apply to a list that
            // has its rows.
            binding.recyclerView.layoutManager?.onRestoreInstanceState(recyclerViewSavedState)
        }
    }

    /**
     * Needs the adapter to exist; otherwise the lateinit access throws. The flag passed is true
     * when this page is not resumed.
     */
    fun setPages(currentPages: SleepViewPages) {
        this.currentPages = currentPages
        adapter.setPages(this.currentPages, !isResumed)
    }

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(rv: RecyclerView, newState: Int) {
            super.onScrollStateChanged(rv, newState)
            // Only a resumed page reports its scroll state once scrolling has stopped
            if (!isResumed) {
                return
            }
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                // The saved state goes out with this week's start date so that other week pages
                // can receive it through restoreRecyclerState.
                val state = rv.layoutManager?.onSaveInstanceState()
                if (state != null) {
                    callbacks.onStateRestored(state, firstDateOfWeek)
                }
            }
        }
    }

    /**
     * Only pages that are not resumed take the state, so the resumed page that reported it is not
     * reset; the state is also kept for the next load completion.
     */
    fun restoreRecyclerState(parcelable: Parcelable) {
        if (!isResumed) {
            this.recyclerViewSavedState = parcelable
            binding.recyclerView.layoutManager?.onRestoreInstanceState(parcelable)
        }
    }

    fun setToggleVisibilityStatus(visibilitySetting: SleepToggleStatus) {
        this.toggleVisibilityStatus = visibilitySetting
        // Needs the adapter to exist, as in setPages, and passes the same not-resumed flag.
        adapter.setVisibilityStatus(toggleVisibilityStatus, !isResumed)
    }
}
