/*
 * Shows the favourites stored on the selected device in three collapsible sections: other, routes
 * and segments. Each section binds a RecyclerView to a LiveData list from a
 * FavouritesLibraryViewModel that is shared across the activity. onViewCreated sets up the header,
 * the sync-time subtitle, the refresh button and swipe-to-refresh, and then calls loadFavourites.
 * Each section's observer keeps only the selected entries and updates its header count. The
 * partner buttons are rebound from the view model's partner flow while the view is at least
 * STARTED.
 */
package fi.velvotro.polarflow.activity.main.favouriteslibrary

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.DetailsScreenBinding
import app.config.remote.DeviceContext
import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.activity.BaseActivity
import fi.velvotro.polarflow.models.favourites.FavouriteData
import fi.velvotro.polarflow.models.favourites.FavouriteTargetType
import fi.velvotro.polarflow.models.sync.PolarFeatureType
import fi.velvotro.polarflow.util.PartnerLauncher
import fi.velvotro.polarflow.view.dialog.FavoritesTrainingTargetsDialog
import javax.inject.Inject
import kotlinx.coroutines.launch
import timeutil.TimeFormatter

class SelectedDeviceFavouritesFragment : SelectedDeviceFavouritesFragmentBase() {

    /**
     * Provides settingsUrl for the partner buttons; being lateinit, it must be injected before
     * onViewCreated reads it or an UninitializedPropertyAccessException is thrown.
     */
    @Inject
    lateinit var remotePreferences: DeviceContext

    /**
     * Set only between onCreateView and onDestroyView, so every access goes through safe calls and
     * becomes a no-op once the view is gone.
     */
    private var binding: DetailsScreenBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DetailsScreenBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing here drops the reference to the destroyed view hierarchy while the fragment
        // instance itself may live on.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Scoped to the activity, so the same view model instance and its loaded lists survive
        // this fragment's view being recreated.
        val viewModel = ViewModelProvider(requireActivity()).get(FavouritesLibraryViewModel::class.java)
        binding?.glyphView?.setOnClickListener {
            showInfoDialog(it)
        }
        binding?.titleText?.text = getString(R.string.settings_on_polar_device)
        // The title and subtitle stay INVISIBLE, keeping their space, until the deviceName and
        // lastDeviceSyncTime observers supply values.
        binding?.titleText?.visibility = View.INVISIBLE
        binding?.actionButton?.visibility = View.VISIBLE
        binding?.subtitleText?.visibility = View.INVISIBLE
        binding?.thirdToggleLayout?.setToggleEnabled(true)
        binding?.secondToggleLayout?.setToggleEnabled(true)
        binding?.firstToggleLayout?.setToggleEnabled(true)
        binding?.actionButton?.setOnClickListener { onRefreshClick(viewModel, it) }

        viewModel.deviceName.observe(viewLifecycleOwner, Observer {
            showSelectionSummary(this, it)
        })
        // The filter is set before loadFavourites is called further down, so the first load
        // already uses INDEX.
        viewModel.setFilter(FavouritesFilter.INDEX)
        viewModel.lastDeviceSyncTime.observe(viewLifecycleOwner, Observer {
            showTotalDuration(this, it)
        })

        // expectedType is assigned on each section here but not read anywhere in this fragment.
        val segmentSection = FavouriteSection(
            adapter = FavouriteLibraryAdapter(FavouriteLibraryMode.SHOW_DEVICE_FAVOURITES),
            recyclerView = binding?.secondRecycler,
            layout = binding?.secondToggleLayout,
            title = getString(R.string.segments),
            liveData = viewModel.segmentFavourites
        ).apply { expectedType = FavouriteTargetType.STRAVA_SEGMENT }
        val routeSection = FavouriteSection(
            adapter = FavouriteLibraryAdapter(FavouriteLibraryMode.SHOW_DEVICE_FAVOURITES),
            recyclerView = binding?.firstRecycler,
            layout = binding?.firstToggleLayout,
            title = getString(R.string.route_favourites),
            liveData = viewModel.routeFavourites
        ).apply { expectedType = FavouriteTargetType.ROUTE }
        val otherSection = FavouriteSection(
            adapter = FavouriteLibraryAdapter(FavouriteLibraryMode.SHOW_DEVICE_FAVOURITES),
            recyclerView = binding?.thirdRecycler,
            layout = binding?.thirdToggleLayout,
            title = getString(R.string.favourite_routes),
            liveData = viewModel.otherFavourites
        ).apply { expectedType = FavouriteTargetType.OTHER }
        listOf(otherSection, routeSection, segmentSection).forEach {
            it.recyclerView?.layoutManager = LinearLayoutManager(context)
            it.recyclerView?.adapter = it.adapter
            it.viewModel = viewModel
            // The observer captures its own section, so each LiveData emission only refreshes that
            // section's adapter and header.
            it.liveData.observe(viewLifecycleOwner, Observer { favourites ->
                updateFavourites(it, this, favourites)
            })
        }

        binding?.swipeLayout?.apply {
            setSyncableFeatures(
                listOf(
                    PolarFeatureType.ROUTE_DATA,
                    PolarFeatureType.ROUTE_SEGMENT_DATA,
                    PolarFeatureType.FAVOURITE,
                )
            )
            // A swipe calls resetSyncPreferences, whereas the action button calls
            // refreshSyncTrigger; the two refresh paths hit different view model methods.
            setOnRefreshListener { onRefreshSwipe(viewModel) }
        }

        viewModel.loadFavourites()

        val activity = requireActivity() as BaseActivity
        val stravaButton = binding?.primaryButton
        val komootButton = binding?.secondButton
        val stravaSegmentsButton = binding?.secondaryButton
        val baseUrl = remotePreferences.settingsUrl

        // repeatOnLifecycle cancels the partner collection when the view drops below STARTED and
        // starts a new collection on each return to STARTED. Because the scope belongs to
        // viewLifecycleOwner, the button references captured above never outlive their view.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {

                launch {
                    viewModel.getPartners().collect { partners ->
                        PartnerLauncher.bindPartnerButtons(
                            activity,
                            stravaButton,
                            komootButton,
                            stravaSegmentsButton,
                            baseUrl,
                            partners,
                            true
                        )
                    }
                }
            }
        }
    }

    private fun showInfoDialog(v: View) {
        FavoritesTrainingTargetsDialog(v.context).show()
    }

    private fun onRefreshClick(viewModel: FavouritesLibraryViewModel, v: View) {
        viewModel.refreshSyncTrigger()
    }

    private fun onRefreshSwipe(viewModel: FavouritesLibraryViewModel) {
        viewModel.resetSyncPreferences()
    }

    private fun showSelectionSummary(
        fragment: SelectedDeviceFavouritesFragment,
        deviceName: String
    ) {
        // Only here does the title gain the device name as its format argument, and it becomes
        // visible at the same moment.
        fragment.binding?.titleText?.text =
            fragment.getString(
                R.string.settings_on_polar_device,
                deviceName
            )
        fragment.binding?.titleText?.visibility = View.VISIBLE
    }

    private fun updateFavourites(
        section: FavouriteSection,
        fragment: SelectedDeviceFavouritesFragment,
        favourites: List<FavouriteData>
    ) {
        // Keeps only entries with selected set; for example, five favourites with two selected
        // give a header such as "Segments (2)".
        val newFavourites = mutableListOf<FavouriteData>()
        for (favourite in favourites) {
            if (favourite.selected) {
                newFavourites.add(favourite)
            }
        }
        section.adapter.setFavourites(newFavourites)
        // The notify is posted to the RecyclerView's queue rather than run inline; if the
        // RecyclerView is null, the adapter holds the new list but is never notified.
        section.recyclerView?.post {
            notifyAdapterChanged(section)
        }
        section.layout?.setHeaderText(section.title + " (" + newFavourites.size + ")")
        // An empty segments section is hidden entirely
        if (newFavourites.isEmpty() && section.title == fragment.getString(R.string.segments)) {
            // The segments section is recognised by comparing its title with the string resource,
            // not by expectedType. The routes and other sections stay visible even when empty and
            // show a count of zero.
            section.layout?.visibility = View.GONE
        } else {
            section.layout?.visibility = View.VISIBLE
        }
    }

    private fun notifyAdapterChanged(section: FavouriteSection) {
        section.adapter.notifyDataSetChanged()
    }

    private fun showTotalDuration(fragment: SelectedDeviceFavouritesFragment, totalData: Long) {
        // totalData is formatted as a localized date-time. A value of zero or less, such as before
        // any sync is known, leaves the subtitle INVISIBLE instead of showing a date.
        if (totalData > 0) {
            val totalDuration = TimeFormatter.formatDateTimeLocalized(
                fragment.context, totalData, false
            )
            fragment.binding?.subtitleText?.text = fragment.getString(
                R.string.total_duration_value,
                totalDuration
            )
            fragment.binding?.subtitleText?.visibility = View.VISIBLE
        } else {
            fragment.binding?.subtitleText?.visibility = View.INVISIBLE
        }
    }
}
