/*
 * Shows the training programs screen as one RecyclerView list built from a ConcatAdapter: a header
 * card adapter first, then archived program cards and a footer. Three LiveData streams from the
 * view model feed these adapters. The status stream also switches the loading spinner and opens
 * error dialogs. The archived list and footer are added only after the first status that is not
 * Loading, so the header stays on top. Clicks reported through the listener interfaces open
 * activities or dialogs, and swipe-to-refresh reloads both the active program and the archived
 * list.
 */
package fi.velvotro.polarflow.activity.main.training.programs

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.SwipeSyncListBinding
import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.activity.BaseActivity
import fi.velvotro.polarflow.activity.main.training.programs.edit.AtpEditProgramActivity
import fi.velvotro.polarflow.activity.main.training.programs.introduction.AtpIntroductionActivity
import fi.velvotro.polarflow.activity.main.training.programs.setup.AtpSetUpActivity
import fi.velvotro.polarflow.activity.main.training.programs.summary.AtpArchivedProgramSummaryActivity
import fi.velvotro.polarflow.activity.main.training.programs.summary.AtpProgramSummaryActivity
import fi.velvotro.polarflow.activity.main.training.programs.summary.AtpReportActivity
import fi.velvotro.polarflow.activity.main.training.programs.view.AtpPeriodRewardView
import fi.velvotro.polarflow.models.atp.ArchivedProgramCardData
import fi.velvotro.polarflow.models.atp.ArchivedProgramsFooterStatus
import fi.velvotro.polarflow.models.atp.AwardType
import fi.velvotro.polarflow.models.atp.ProgramsState
import fi.velvotro.polarflow.models.atp.ProgramsStatus
import fi.velvotro.polarflow.models.sync.PolarFeatureType
import fi.velvotro.polarflow.util.FirebaseImageLoader
import fi.velvotro.polarflow.view.dialog.AtpInfoDialog
import fi.velvotro.polarflow.view.dialog.FitnessProgramInfoDialog
import javax.inject.Inject
import org.joda.time.LocalDate

/**
 * Implements the listener interfaces so it can pass itself to the header and archived-program
 * adapters, which report clicks back here.
 */
class ProgramsFragment :
    InjectableProgramsFragment(),
    ProgramCardCallbacks.ProgramHeaderListener,
    ProgramsAdapter.ClickListener,
    AtpPeriodRewardView.AwardClickListener {

    @Inject
    lateinit var firebaseImageLoader: FirebaseImageLoader

    private val viewModel: ProgramsViewModel by viewModels()
    /**
     * Set in onCreateView and cleared in onDestroyView. Reads go through binding?.let, so a status
     * that arrives while no view exists changes nothing on screen.
     */
    private var binding: SwipeSyncListBinding? = null
    private lateinit var concatAdapter: ConcatAdapter
    private lateinit var headerAdapter: ProgramCardCallbacks
    private lateinit var archivedProgramsAdapter: ProgramsAdapter
    private lateinit var footerAdapter: ArchivedProgramsActions
    /**
     * Reset to false whenever setupAdapters builds a new ConcatAdapter, so each new view gets its
     * archived and footer adapters attached once.
     */
    private var adaptersAttached = false

    /**
     * Observers are kept as fields and pass each emitted value to the matching update method.
     */
    private val programsStatusObserver =
        Observer<ProgramsStatus> { updateProgramsState(it) }
    private val archivedProgramsObserver =
        Observer<List<ArchivedProgramCardData>> { updateArchivedPrograms(it) }
    private val footerStatusObserver =
        Observer<ArchivedProgramsFooterStatus> { updateFooter(it) }

    companion object {}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        setHasOptionsMenu(true)

        binding = SwipeSyncListBinding.inflate(inflater, container, false)
        // Registers the view model on the fragment's own lifecycle, not the view's. A later
        // onCreateView registers the same instance again, which LifecycleRegistry ignores because
        // it already holds that observer.
        lifecycle.addObserver(viewModel)
        // Must follow the inflate, since it installs the ConcatAdapter on binding's RecyclerView.
        setupAdapters()
        setupSwipeToSync()
        return binding!!.rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing with viewLifecycleOwner detaches the observers when the view is destroyed. A
        // recreated view receives the latest value again from each LiveData.
        observeViewModel()
    }

    private fun observeViewModel() {
        viewModel.programsStatusLiveData.observe(viewLifecycleOwner, programsStatusObserver)
        viewModel.archivedProgramsLiveData.observe(viewLifecycleOwner, archivedProgramsObserver)
        viewModel.footerStatusLiveData.observe(viewLifecycleOwner, footerStatusObserver)
    }

    /**
     * Builds a fresh ConcatAdapter for every view. At first only the header is added, and
     * updateProgramsState attaches the rest later.
     */
    private fun setupAdapters() {
        concatAdapter = ConcatAdapter()
        adaptersAttached = false

        binding?.let { protectedBinding ->
            protectedBinding.recyclerView.apply {
                layoutManager = LinearLayoutManager(requireContext())
                adapter = concatAdapter
            }
        }

        // The header adapter gets this fragment as its listeners plus the image loader. The footer
        // adapter gets the view model directly, so footer actions never pass through the fragment.
        headerAdapter = ProgramCardCallbacks(this, this, firebaseImageLoader)
        archivedProgramsAdapter = ProgramsAdapter(this)
        footerAdapter = ArchivedProgramsActions(viewModel)

        // Archived programs and footer are attached once the first status has loaded
        concatAdapter.addAdapter(headerAdapter)
    }

    private fun setupSwipeToSync() {
        binding?.let { protectedBinding ->
            protectedBinding.swipeLayout.apply {
                // Lists the features this swipe layout syncs for this screen.
                setSyncableFeatures(
                    listOf(
                        PolarFeatureType.ADAPTIVE_TRAINING_PROGRAM,
                        PolarFeatureType.SUBSCRIPTION
                    )
                )
                setOnRefreshListener { refreshPrograms() }
            }
        }
    }

    /**
     * A refresh reloads both the active program and the archived list, so the header and the
     * archived cards update together.
     */
    private fun refreshPrograms() {
        viewModel.refreshActiveProgram()
        viewModel.updateArchivedPrograms()
    }

    private fun updateProgramsState(state: ProgramsStatus) {
        binding?.let {
            when (state) {
                is ProgramsStatus.Loaded -> {
                    // ERROR and OFFLINE still submit the data to the header, hide the spinner, and
                    // then open a dialog. OFFLINE passes no description.
                    when (state.programsData.programsState) {
                        ProgramsState.ERROR -> {
                            headerAdapter.submitData(state.programsData)
                            it.programsLoadingSpinner.isVisible = false
                            showErrorDialog(R.string.atp_server_error, R.string.atp_server_error_description)
                        }
                        ProgramsState.OFFLINE -> {
                            headerAdapter.submitData(state.programsData)
                            it.programsLoadingSpinner.isVisible = false
                            showErrorDialog(R.string.atp_no_internet_error, null)
                        }
                        ProgramsState.ATP_ONGOING -> {
                            // An ongoing program with no progress card data yet leaves the spinner
                            // visible and submits nothing, so the header keeps its previous
                            // content until the card data arrives.
                            if (state.programsData.programProgressCardData != null) {
                                headerAdapter.submitData(state.programsData)
                                it.programsLoadingSpinner.isVisible = false
                            } else {
                                it.programsLoadingSpinner.isVisible = true
                            }
                        }
                        else -> {
                            headerAdapter.submitData(state.programsData)
                            it.programsLoadingSpinner.isVisible = false
                        }
                    }
                }
                // Loading only shows the spinner and leaves the header content as it was.
                ProgramsStatus.Loading -> {
                    it.programsLoadingSpinner.isVisible = true
                }
            }
        }

        // The archived list and footer are added only once per view, on the first status that is not
        // Loading, so they follow the header in the list. The flag stops later statuses from
        // adding the same adapters again. This runs even when the view is gone, because it touches
        // only the adapter.
        if (!adaptersAttached && state != ProgramsStatus.Loading) {
            adaptersAttached = true
            concatAdapter.addAdapter(archivedProgramsAdapter)
            concatAdapter.addAdapter(footerAdapter)
        }
    }

    /**
     * An empty list hides the archived title in the header. For example, an empty list gives
     * setShowArchivedTitle(false), while a list of one card gives true.
     */
    private fun updateArchivedPrograms(archivedPrograms: List<ArchivedProgramCardData>) {
        archivedProgramsAdapter.submitList(archivedPrograms)
        headerAdapter.setShowArchivedTitle(archivedPrograms.isNotEmpty())
    }

    private fun updateFooter(status: ArchivedProgramsFooterStatus) {
        footerAdapter.submitStatus(status)
    }

    /**
     * Nothing happens if the fragment is no longer attached to a context.
     */
    override fun onInfoGlyphClick() {
        context?.let { FitnessProgramInfoDialog(it).show() }
    }

    /**
     * Opens the summary for the clicked archived program, passing its uuid as an extra.
     */
    override fun onProgramClick(uuid: String) {
        context?.let {
            val intent = Intent(it, AtpArchivedProgramSummaryActivity::class.java)
                .putExtra("fi.velvotro.polarflow.activity.main.training.programs.EXTRA_PROGRAM_UUID", uuid)
            startActivity(intent)
        }
    }

    override fun onTitleClick() {
        AtpInfoDialog().showDialog(childFragmentManager)
    }

    /**
     * Passes the award type and the period start date as extras so the report screen knows which
     * report to show.
     */
    override fun onAwardClick(startDate: LocalDate, awardType: AwardType) {
        context?.let {
            val intent = Intent(it, AtpReportActivity::class.java)
                .putExtra("fi.velvotro.polarflow.activity.main.training.programs.EXTRA_PROGRAM_REPORT_MODE", awardType)
                .putExtra("fi.velvotro.polarflow.activity.main.training.programs.EXTRA_PROGRAM_REPORT_DATE", startDate)
            startActivity(intent)
        }
    }

    /**
     * When programExists is false the introduction screen opens; when it is true the set-up screen
     * opens. Starts the activity from the context rather than from the fragment.
     */
    override fun onStartClick(programExists: Boolean) {
        context?.let {
            it.startActivity(
                if (programExists.not()) {
                    Intent(it, AtpIntroductionActivity::class.java)
                } else {
                    Intent(it, AtpSetUpActivity::class.java)
                }
            )
        }
    }

    /**
     * Opens the program editor with no extras.
     */
    override fun onStateActionClick() {
        context?.let {
            val intent = Intent(it, AtpEditProgramActivity::class.java)
            startActivity(intent)
        }
    }

    /**
     * Opens the active program summary with no extras.
     */
    override fun onDetailsClick() {
        context?.let {
            val intent = Intent(it, AtpProgramSummaryActivity::class.java)
            startActivity(intent)
        }
    }

    /**
     * requireActivity throws if the fragment is detached, and the cast assumes the host is a
     * BaseActivity. The dialog shows only an OK button, and the other arguments stay null.
     */
    private fun showErrorDialog(title: Int, message: Int?) {
        (requireActivity() as BaseActivity).makeInputDialog(
            title,
            message,
            android.R.string.ok,
            null,
            null,
            null,
            null
        )
    }

}
