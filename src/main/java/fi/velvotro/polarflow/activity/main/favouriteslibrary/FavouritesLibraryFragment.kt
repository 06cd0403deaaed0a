/*
 * Shows the user's favourites in three lists (other, routes and segments), each fed by its own
 * LiveData from a view model shared at activity scope, under a header that compares the number
 * selected with the maximum allowed. onViewCreated gets the view model, builds the sections,
 * registers observers for the device name, the maximum, the selected count and each list, and only
 * then asks the view model to load. Selection edits in any adapter call the shared listener, which
 * asks the view model to recount. The new count comes back through the favouriteCount observer to
 * setSelectedCount, which redraws the header and each section.
 */
package fi.velvotro.polarflow.activity.main.favouriteslibrary

import app.binding.DetailsScreenBinding
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.db.UserDataRepository
import fi.velvotro.polarflow.models.favourites.FavouriteData
import fi.velvotro.polarflow.models.sync.PolarFeatureType
import fi.velvotro.polarflow.view.dialog.FavoritesTrainingTargetsDialog

class FavouritesLibraryFragment : Fragment() {
    /**
     * Assigned only in onViewCreated, so the listener and onResume rely on the view having been
     * created first.
     */
    private lateinit var viewModel: FavouritesLibraryViewModel
    private lateinit var favouriteViews: List<FavouriteSection>
    /**
     * Fed by the favouriteCount observer and compared against totalCount in updateHeader.
     */
    private var selectedCount: Int = 0
    /**
     * Fed by the maxFavouriteTargets observer; it acts as the upper bound for selections.
     */
    private var totalCount: Int = 0
    /**
     * Set to null in onDestroyView so the fragment does not hold views after they are gone, which
     * is why later accesses use ?. calls.
     */
    private var binding: DetailsScreenBinding? = null
    /**
     * Device name from the view model, inserted into the header summary; empty until the first
     * emission.
     */
    private var searchText: String = ""

    /**
     * Shared by all three adapters, so an edit in any list causes one recount that covers every
     * section.
     */
    private val selectionListener: OnFavouriteActionListener =
        object : OnFavouriteActionListener {
            override fun onActionTriggered() {
                viewModel.updateFavouriteCount()
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without this call, onCreateOptionsMenu would not be invoked for this fragment.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(
        menu: Menu,
        inflater: MenuInflater
    ) {
        inflater.inflate(R.menu.menu_polar_flow, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DetailsScreenBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // Asks for a sync on every resume, not only on the first creation.
        viewModel.syncFavourites()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        val factory = requireActivity()
        viewModel = ViewModelProvider(factory).get(FavouritesLibraryViewModel::class.java)

        binding?.glyphView?.setOnClickListener { showInfoDialog(it) }
        binding?.titleText?.text = getString(R.string.favourites)

        binding?.titleText?.visibility = View.VISIBLE
        binding?.summaryLayout?.visibility = View.VISIBLE
        binding?.subtitleText?.visibility = View.VISIBLE

        binding?.firstToggleLayout?.visibility = View.VISIBLE
        binding?.secondToggleLayout?.visibility = View.VISIBLE

        binding?.thirdToggleLayout?.setToggleEnabled(true)
        binding?.secondToggleLayout?.setToggleEnabled(true)
        binding?.firstToggleLayout?.setToggleEnabled(true)

        // Must run after viewModel is assigned, because the sections take its LiveData, and before
        // setupFavouriteLists, which iterates favouriteViews.
        createSections()
        viewModel.deviceName.observe(
            viewLifecycleOwner,
            Observer { setSearchText(it) }
        )

        val filter =
            UserDataRepository
                .getInstance()
                .getFavouritesFilter(FavouriteLibraryMode.ALL_DEVICE_FAVOURITES)

        viewModel.setFilter(filter)
        viewModel.maxFavouriteTargets.observe(
            viewLifecycleOwner,
            Observer<Int> { setTotalCount(it) }
        )
        viewModel.favouriteCount.observe(
            viewLifecycleOwner,
            Observer {
                setSelectedCount(it)
            }
        )

        // The labels' order has to match FavouritesFilter's declaration order, because
        // onFilterSelected maps the chosen index to values()[index]. The stored filter's value
        // preselects the segment.
        binding?.segmentedSelector?.setThreeItemsByIndex(
            getString(R.string.favourites_filter_alphabetical),
            getString(R.string.favourites_filter_chronological),
            getString(R.string.favourites_filter_sorting_by_running_index),
            UserDataRepository
                .getInstance()
                .getFavouritesFilter(FavouriteLibraryMode.ALL_DEVICE_FAVOURITES)
                .value
        )
        binding?.segmentedSelector?.setOnValueChangedListener {
            onFilterSelected(it)
        }

        setupFavouriteLists()
        binding?.swipeLayout?.setSyncableFeatures(
            listOf(
                PolarFeatureType.ROUTE_DATA,
                PolarFeatureType.ROUTE_SEGMENT_DATA,
                PolarFeatureType.FAVOURITE
            )
        )
        binding?.swipeLayout?.setOnRefreshListener { onRefreshRequested() }

        // Called after every observer is registered, so the first results reach the lists and the
        // header.
        viewModel.loadFavourites()
    }

    private fun setupFavouriteLists() {
        for (view in favouriteViews) {
            view.recyclerView?.layoutManager = LinearLayoutManager(context)
            view.recyclerView?.adapter = view.adapter

            view.favouritesLiveData.observe(
                viewLifecycleOwner,
                Observer { updateSection(view, this, it) }
            )
        }
    }

    /**
     * The !! throws if the LiveData holds null. For a list of 5 items with 2 selected, the section
     * gets totalCount 5 and selectedCount 2. An empty list hides that section's toggle layout.
     * notifyDataSetChanged is posted to the RecyclerView's queue and does not run if the recycler
     * is null.
     */
    private fun updateSection(
        view: FavouriteSection,
        fragment: FavouritesLibraryFragment,
        data: List<FavouriteData>?
    ) {
        view.adapter.setFavourites(data!!)
        view.recyclerView?.post { notifySectionChanged(view) }
        view.totalCount = data.size
        view.selectedCount = data.filter { it.selected }.size
        fragment.updateHeader()
        view.refresh()
        if (view.totalCount == 0) {
            view.toggleLayout?.visibility = View.GONE
        } else {
            view.toggleLayout?.visibility = View.VISIBLE
        }
    }

    private fun notifySectionChanged(view: FavouriteSection) {
        view.adapter.notifyDataSetChanged()
    }

    /**
     * When selectedCount is greater than or equal to totalCount, every adapter is flagged as
     * having reached the limit and the subtitle turns grey. For example, 20 of 20 hits the limit
     * and 19 of 20 does not. Both counts start at 0, so the header shows the limit state until the
     * counts arrive.
     */
    private fun updateHeader() {
        if (selectedCount >= totalCount) {
            for (view in favouriteViews) {
                view.adapter.isSingularLimitReached = true
            }
            binding?.subtitleText?.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.text_color_disabled
                )
            )
        } else {
            for (view in favouriteViews) {
                view.adapter.isSingularLimitReached = false
            }
            binding?.subtitleText?.setTextColor(Color.BLACK)
        }
        binding?.subtitleText?.text =
            getString(
                R.string.favourite_libary_summary,
                searchText,
                selectedCount.toString(),
                totalCount.toString()
            )
    }

    /**
     * All three adapters use ALL_DEVICE_FAVOURITES mode. Other maps to the third recycler, route
     * to the first and segments to the second.
     */
    private fun createSections() {
        val mode = FavouriteLibraryMode.ALL_DEVICE_FAVOURITES
        val otherAdapter = FavouriteLibraryAdapter(mode)
        otherAdapter.setEditNotifier(selectionListener)
        val otherSection =
            FavouriteSection(
                otherAdapter,
                binding?.thirdRecycler,
                binding?.thirdToggleLayout,
                getString(R.string.other_title),
                viewModel.otherFavourites
            )

        val routeAdapter = FavouriteLibraryAdapter(mode)
        routeAdapter.setEditNotifier(selectionListener)
        val routeSection =
            FavouriteSection(
                routeAdapter,
                binding?.firstRecycler,
                binding?.firstToggleLayout,
                getString(R.string.route),
                viewModel.routeFavourites
            )

        val segmentAdapter = FavouriteLibraryAdapter(mode)
        segmentAdapter.setEditNotifier(selectionListener)
        val segmentSection =
            FavouriteSection(
                segmentAdapter,
                binding?.secondRecycler,
                binding?.secondToggleLayout,
                getString(R.string.segments),
                viewModel.segmentFavourites
            )

        // This order (other, route, segment) sets the order in which sections are set up and
        // refreshed.
        favouriteViews = listOf(otherSection, routeSection, segmentSection)
    }

    private fun setSearchText(device: String) {
        searchText = device
        updateHeader()
    }

    private fun setTotalCount(count: Int) {
        totalCount = count
        updateHeader()
    }

    /**
     * After redrawing the header, recomputes each section's selected count from its current list.
     * Sections whose LiveData has no value yet are skipped.
     */
    private fun setSelectedCount(count: Int) {
        selectedCount = count
        updateHeader()
        favouriteViews.forEach { section ->
            section.favouritesLiveData.value?.let { favourites ->
                section.selectedCount = favourites.filter { it.selected }.size
                section.refresh()
            }
        }
    }

    private fun onFilterSelected(index: Int) {
        // An index outside the enum's range throws ArrayIndexOutOfBoundsException.
        viewModel.setFilter(FavouritesFilter.values()[index])
    }

    private fun onRefreshRequested() {
        // A pull-to-refresh only resets the view model's sync preferences; it does not reload the
        // lists directly.
        viewModel.resetSyncPreferences()
    }

    private fun showInfoDialog(it: View) {
        // The dialog is built with the context of the view that was clicked.
        FavoritesTrainingTargetsDialog(it.context).show()
    }
}
