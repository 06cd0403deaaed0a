/*
 * Builds the favourites library on a shared details layout. The mode and the diary day come from
 * intent extras. A view model built from the injected repositories owns the favourite lists, the
 * sync and the calendar action. Three sections each bind their own adapter and recycler to one of
 * the view model's lists. The filter selector and pull-to-refresh feed changes into the view
 * model. When the calendar status comes back, success closes the screen and failure shows a toast.
 */
package fi.velvotro.polarflow.activity.main.favouriteslibrary

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.DetailsScreenBinding
import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.core.remotesync.RemoteSyncManager
import fi.velvotro.polarflow.data.device.DeviceRepository
import fi.velvotro.polarflow.data.favourite.FavouriteRepository
import fi.velvotro.polarflow.data.partners.PartnersRepository
import fi.velvotro.polarflow.data.trainingsessiontarget_data.TrainingSessionTargetRepository
import fi.velvotro.polarflow.db.UserDataRepository
import fi.velvotro.polarflow.models.favourites.FavouriteData
import fi.velvotro.polarflow.models.favourites.FavouriteTargetType
import fi.velvotro.polarflow.models.sync.PolarFeatureType
import fi.velvotro.polarflow.util.KotlinUtils
import fi.velvotro.polarflow.view.dialog.FavoritesTrainingTargetsDialog
import javax.inject.Inject
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import org.joda.time.LocalDate
import preferences.SyncPreferences

/**
 * The favourites library: every favourite of the user in three sections (other targets, routes,
 * segments). Started in FAVOURITE_LIBRARY mode it lets the user open a favourite; started in
 * ADD_TARGET mode (from the training diary, with the day as EXTRA_DATE_STRING) a tap on a row's add
 * button puts that favourite into the calendar on that day and closes the screen.
 */
class FavouritesLibraryActivity : Hilt_FavouritesLibraryActivity() {

    /**
     * These injected fields are only passed to the view model factory in onCreate. They are
     * lateinit, so a read before injection throws.
     */
    @Inject
    lateinit var syncPreferences: SyncPreferences

    @Inject
    lateinit var partnersRepository: PartnersRepository

    @Inject
    lateinit var deviceRepository: DeviceRepository

    @Inject
    lateinit var remoteSyncManager: RemoteSyncManager

    @Inject
    lateinit var trainingSessionTargetRepository: TrainingSessionTargetRepository

    @Inject
    lateinit var favouriteRepository: FavouriteRepository

    private lateinit var viewModel: FavouritesLibraryViewModel
    private lateinit var binding: DetailsScreenBinding
    /**
     * Assigned once in setupSections. The list keeps the three sections together for the
     * activity's lifetime.
     */
    private lateinit var sections: List<FavouriteSection>
    /**
     * onCreate replaces this from the intent. FAVOURITE_LIBRARY is also the fallback when the
     * extra is missing or unknown.
     */
    private var libraryMode = FavouriteLibraryMode.FAVOURITE_LIBRARY
    /**
     * Empty when the date extra is absent, and targetDateTime then works from today's date.
     */
    private var trainingDiaryDate = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The mode is sent as the enum's value field, not its ordinal.
        val modeValue = intent.getIntExtra(EXTRA_LIBRARY_MODE, FavouriteLibraryMode.FAVOURITE_LIBRARY.value)
        // The value is matched against each mode, so an unknown number such as 7 falls back to
        // FAVOURITE_LIBRARY instead of throwing.
        libraryMode = FavouriteLibraryMode.values().firstOrNull { it.value == modeValue }
            ?: FavouriteLibraryMode.FAVOURITE_LIBRARY
        trainingDiaryDate = intent.getStringExtra(EXTRA_DATE_STRING) ?: ""

        // ViewModelProvider keeps one view model per activity across configuration changes. This
        // lambda runs only when none exists yet, so the injected fields must already be set at
        // this point.
        viewModel = ViewModelProvider(this, KotlinUtils.ViewModelFactory {
            FavouritesLibraryViewModel(
                favouriteRepository = favouriteRepository,
                deviceRepository = deviceRepository,
                remoteSyncManager = remoteSyncManager,
                trainingSessionTargetRepository = trainingSessionTargetRepository,
                userData = UserDataRepository.getInstance(),
                mode = libraryMode,
                syncPreferences = syncPreferences,
                partnersRepository = partnersRepository
            )
        }).get(FavouritesLibraryViewModel::class.java)
        // Only add mode needs a target time. It is recomputed from the clock on every onCreate,
        // including after a rotation.
        if (libraryMode == FavouriteLibraryMode.ADD_TARGET) {
            viewModel.setTargetDateTime(targetDateTime(trainingDiaryDate))
        }

        binding = DetailsScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.glyphView.setOnClickListener { FavoritesTrainingTargetsDialog(it.context).show() }
        // The shared layout's summary and four buttons have no use here, so they are hidden and
        // take no space.
        binding.summaryLayout.visibility = View.GONE
        binding.actionButton.visibility = View.GONE
        binding.primaryButton.visibility = View.GONE
        binding.secondButton.visibility = View.GONE
        binding.secondaryButton.visibility = View.GONE

        // setupFilter runs before loadFavourites, so the view model already holds the stored
        // filter when the first load is asked for.
        setupFilter()
        setupSections()

        viewModel.calendarStatus.observe(this, Observer { onCalendarStatus(it) })
        // Tells the swipe layout which synced features it covers: route, route segment and
        // favourite data. A pull calls resetSyncPreferences on the view model.
        binding.swipeLayout.setSyncableFeatures(
            listOf(
                PolarFeatureType.ROUTE_DATA,
                PolarFeatureType.ROUTE_SEGMENT_DATA,
                PolarFeatureType.FAVOURITE
            )
        )
        binding.swipeLayout.setOnRefreshListener { viewModel.resetSyncPreferences() }

        // Loads once per onCreate. onResume, which always follows onCreate, asks for a sync every
        // time the screen comes to the front.
        viewModel.loadFavourites()
    }

    override fun onResume() {
        super.onResume()
        viewModel.syncFavourites()
    }

    override fun shouldShowToolBar(): Boolean {
        return true
    }

    private fun setupFilter() {
        // The stored filter of this mode is the selector's initial index.
        val filter = UserDataRepository.getInstance().getFavouritesFilter(libraryMode)
        // Each mode has its own stored filter. It is pushed into the view model and also used as
        // the selector's starting index.
        viewModel.setFilter(filter)
        binding.segmentedSelector.setThreeItemsByIndex(
            getString(R.string.favourites_filter_alphabetical),
            getString(R.string.favourites_filter_chronological),
            getString(R.string.favourites_filter_sorting_by_running_index),
            filter.value
        )
        binding.segmentedSelector.setOnValueChangedListener {
            // The selector reports a position, which indexes values() directly. An index outside
            // 0..3 would throw here.
            viewModel.setFilter(FavouritesFilter.values()[it])
        }
    }

    private fun setupSections() {
        // Each section pairs its own adapter with one recycler, one toggle header, a title and one
        // of the view model's lists. expectedType records which favourite type that section holds.
        val otherSection = FavouriteSection(
            createAdapter(), binding.thirdRecycler, binding.thirdToggleLayout,
            getString(R.string.other_title), viewModel.otherFavourites
        ).apply { expectedType = FavouriteTargetType.OTHER }
        val routeSection = FavouriteSection(
            createAdapter(), binding.firstRecycler, binding.firstToggleLayout,
            getString(R.string.route), viewModel.routeFavourites
        ).apply { expectedType = FavouriteTargetType.ROUTE }
        val segmentSection = FavouriteSection(
            createAdapter(), binding.secondRecycler, binding.secondToggleLayout,
            getString(R.string.segments), viewModel.segmentFavourites
        ).apply { expectedType = FavouriteTargetType.STRAVA_SEGMENT }
        sections = listOf(otherSection, routeSection, segmentSection)

        // layout and recyclerView are nullable, so the safe calls skip a section whose view is
        // absent. adapter and liveData are used directly.
        sections.forEach { section ->
            section.layout?.setToggleEnabled(true)
            section.recyclerView?.layoutManager = LinearLayoutManager(this)
            section.recyclerView?.adapter = section.adapter
            // A null emission is shown as an empty list, and updateSection then hides the section.
            section.liveData.observe(this, Observer { updateSection(section, it.orEmpty()) })
        }
    }

    private fun createAdapter(): FavouriteLibraryAdapter {
        // Every section gets its own adapter. All of them share the mode, the diary day and the
        // same action listener, so a tap in any section leads to the same calendar call.
        val adapter = FavouriteLibraryAdapter(libraryMode)
        adapter.trainingDiaryDate = trainingDiaryDate
        adapter.setActionListener(object : OnFavouriteIdListener {
            override fun onIdSelected(ecosystemId: Long) {
                // Launched in the activity's lifecycle scope, so the call is cancelled if the
                // activity is destroyed first. The screen reacts only to calendarStatus, not to
                // this call.
                lifecycleScope.launch { viewModel.addFavouriteTargetToCalendar(ecosystemId) }
            }
        })
        return adapter
    }

    private fun updateSection(section: FavouriteSection, favourites: List<FavouriteData>) {
        section.adapter.setFavourites(favourites)
        // A full notifyDataSetChanged follows setFavourites, so every row is rebound on each
        // emission.
        section.adapter.notifyDataSetChanged()
        // totalCount must be set before updateHeaderWithTotal reads it. For example, five
        // favourites give a header total of 5.
        section.totalCount = favourites.size
        section.updateHeaderWithTotal()
        // A section without favourites is hidden until some arrive.
        section.layout?.visibility = if (favourites.isEmpty()) View.GONE else View.VISIBLE
    }

    private fun onCalendarStatus(state: FavouritesLibraryViewModel.FavouriteLibraryState) {
        when (state) {
            // Success closes the library. Failure keeps it open with a toast so the user can
            // retry. Loading changes nothing on screen.
            FavouritesLibraryViewModel.FavouriteLibraryState.Success -> finish()
            FavouritesLibraryViewModel.FavouriteLibraryState.Failure ->
                Toast.makeText(this, R.string.no_connection_error_unknown, Toast.LENGTH_LONG).show()
            FavouritesLibraryViewModel.FavouriteLibraryState.Loading -> Unit
        }
    }

    /**
     * A future day gets the target at 18:00. Today (or an earlier day) keeps 18:00 unless that has
     * passed, in which case the target starts at the next full hour.
     */
    private fun targetDateTime(date: String): DateTime {
        // Trace at 14:20: a diary day of tomorrow gives tomorrow at 18:00, and today's date keeps
        // today at 18:00. An earlier diary day is never used, because the date stays today.
        var targetDateTime = DateTime.now().withTime(18, 0, 0, 0)
        if (date.isNotEmpty()) {
            // Joda's LocalDate(String) parses an ISO date and throws on text it cannot parse.
            val targetDate = LocalDate(date)
            if (LocalDate.now().isBefore(targetDate)) {
                targetDateTime = targetDateTime.withDate(targetDate)
            } else if (targetDateTime.isBeforeNow) {
                // Adding an hour and zeroing the smaller fields gives the next full hour. 19:40
                // becomes 20:00, and 23:30 becomes 00:00 of the following day.
                targetDateTime = DateTime.now().plusHours(1).withMinuteOfHour(0).withSecondOfMinute(0).withMillisOfSecond(0)
            }
        } else if (targetDateTime.isBeforeNow) {
            // The same rule applies with no diary day: today at 18:00, or the next full hour once
            // 18:00 has passed.
            targetDateTime = DateTime.now().plusHours(1).withMinuteOfHour(0).withSecondOfMinute(0).withMillisOfSecond(0)
        }
        return targetDateTime
    }

    companion object {
        /**
         * Callers put the mode's value field, as an Int, under this key.
         */
        const val EXTRA_LIBRARY_MODE = "favourite_library_mode"
        const val EXTRA_DATE_STRING = "fi.velvotro.polarflow.activity.main.training.trainingdiary.EXTRA_DATE_STRING"
    }
}
