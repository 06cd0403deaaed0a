/*
 * Shows one test result (jump, fitness or orthostatic) full screen. onViewCreated reads the test
 * type, natural key and mode flags from the fragment arguments, builds the matching view model,
 * observes its LiveData and installs a list of action-hub buttons for that type. Result data flows
 * from the view model into bindResultUi; a fitness test also streams a VO2max value into
 * updateResultViews and a saving flag into setSavingState. The list action either opens a session
 * list or broadcasts a search and finishes. The delete actions confirm with a dialog, then on a
 * true outcome schedule a sync around the result's date and close the activity. viewModel and
 * naturalKey are lateinit and are set only when the arguments carry a key, so the handlers that
 * read them assume that key was present.
 */
package fi.velvotro.polarflow.activity.main.training.tests

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.OnClickListener
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.work.WorkManager
import app.background.DeviceToasts
import app.binding.TrainingTestBinding
import fi.velvotro.polarflow.BaseApplication
import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.view.FitnessLevelBarsView
import fi.velvotro.polarflow.activity.main.training.traininganalysis.SessionListActivity
import fi.velvotro.polarflow.activity.main.training.traininganalysis.TestType
import fi.velvotro.polarflow.activity.main.training.traininganalysis.TestUpdateDataActivity
import fi.velvotro.polarflow.core.analytics.Analytics
import fi.velvotro.polarflow.core.deprecatedsync.SyncManager
import fi.velvotro.polarflow.core.remotesync.RemoteSyncManager
import fi.velvotro.polarflow.data.fitnesstest.FitnessTestRepository
import fi.velvotro.polarflow.data.fitnesstest.sync.FitnessTestSync
import fi.velvotro.polarflow.data.jumptest.JumpTestRepository
import fi.velvotro.polarflow.data.jumptest.JumpTestSync
import fi.velvotro.polarflow.data.orthostatictest.OrthostaticTestRepository
import fi.velvotro.polarflow.data.orthostatictest.OrthostaticTestSync
import fi.velvotro.polarflow.data.userphysicalinformation_data.UserPhysicalInformationRepository
import fi.velvotro.polarflow.data.userpreferences_data.UserPreferencesRepository
import fi.velvotro.polarflow.models.fitnesstest.FitnessLevel
import fi.velvotro.polarflow.models.sync.PolarFeatureType
import fi.velvotro.polarflow.util.DialogUtils
import fi.velvotro.polarflow.util.FitnessTestLevel
import fi.velvotro.polarflow.util.KotlinUtils
import fi.velvotro.polarflow.util.ResourceUtils.resolveThemeAttribute
import fi.velvotro.polarflow.view.dialog.FitnessInfoDialog
import fi.velvotro.polarflow.view.dialog.LegRecoveryTestDialog
import fi.velvotro.polarflow.view.dialog.OrthostaticTestDialog
import javax.inject.Inject
import org.joda.time.DateTime
import org.joda.time.format.ISODateTimeFormat
import sync.SyncRequestFactory
import timeutil.DateFormatter

/**
 * The fragment displayed in the case of test result full screen view (single result).
 */
class TestResultFragment : GeneratedTestResultFragmentBase() {
    // Data model
    private lateinit var viewModel: TestResultViewModelProvider
    /**
     * Action-hub entries for the current test type, rebuilt on every onViewCreated and handed to
     * the action hub there.
     */
    private lateinit var actionList: ArrayList<ActionHubData>
    /**
     * Passed on to the edit screen; it is assigned only when the arguments hold a key, and reading
     * it before that throws UninitializedPropertyAccessException.
     */
    private lateinit var naturalKey: String
    /**
     * Latest VO2max from the fitness view model. While it is null, no level bars are drawn and the
     * subtitle keeps whatever text it already had.
     */
    private var vo2Max: Int? = null
    /**
     * When either this or recordMode is true, openResultSearch starts the session list directly
     * instead of broadcasting a search and finishing.
     */
    private var diaryMode = false
    private var recordMode = false

    /**
     * Non-null only between onCreateView and onDestroyView. It is cleared there so the fragment
     * does not keep a destroyed view hierarchy alive, which is why later code reaches the views
     * through safe calls.
     */
    private var binding: TrainingTestBinding? = null

    // Injected
    @Inject
    lateinit var remoteSyncManager: RemoteSyncManager
    @Inject
    lateinit var fitnessTestRepository: FitnessTestRepository
    @Inject
    lateinit var fitnessTestSync: FitnessTestSync
    @Inject
    lateinit var orthostaticTestRepository: OrthostaticTestRepository
    @Inject
    lateinit var orthostaticTestSync: OrthostaticTestSync
    @Inject
    lateinit var jumpTestRepository: JumpTestRepository
    @Inject
    lateinit var jumpTestSync: JumpTestSync
    @Inject
    lateinit var userPreferencesRepository: UserPreferencesRepository
    @Inject
    lateinit var userPhysicalInformationRepository: UserPhysicalInformationRepository
    @Inject
    lateinit var analytics: Analytics
    @Inject
    lateinit var formats: DateFormatter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = TrainingTestBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without arguments nothing is set up, and the layout keeps its defaults with an empty
        // action hub.
        arguments?.let { arguments ->
            val testType = arguments.getInt("test_result_type")
            val type = TestResultType.fromValue(testType)
            diaryMode = arguments.getBoolean("test_result_diary_mode", false)
            recordMode = arguments.getBoolean("test_result_record_mode", false)
            val key = arguments.getString("test_result_natural_key")
            // Without a key no view model is created or observed, so no result is ever bound, but
            // the action list below is still built.
            key?.let {
                naturalKey = it
                viewModel = createViewModel(key, type)
                // Only the jump view model reports a load status. A failed load shows a toast and
                // closes the host activity.
                if (viewModel is JumpTestViewModel) {
                    (viewModel as JumpTestViewModel).getLoadStatus().observe(viewLifecycleOwner) { handleJumpLoadStatus(it) }
                }
                // Fitness needs extra observers for the save flag and VO2max, and it also wires
                // the edit button.
                if (type == TestResultType.FITNESS) {
                    observeFitnessModel()
                }
                // Each view model's main LiveData value is cast to RecoveryTestItem, so any other
                // type throws ClassCastException here.
                viewModel.viewModel.observe(viewLifecycleOwner) { handleResultData(it as RecoveryTestItem) }
            }
            // Continuous and squat share one builder. The title resource passed in becomes the
            // search string used by their previous-tests action.
            actionList = when (type) {
                TestResultType.JUMP_CONTINUOUS -> buildJumpActions(R.string.JumpTestListTitleContinuous)
                TestResultType.JUMP_COUNTER -> buildJumpCounterActions()
                TestResultType.JUMP_SQUAT -> buildJumpActions(R.string.JumpTestListTitleSquat)
                TestResultType.FITNESS -> buildFitnessActions()
                TestResultType.ORTHOSTATIC -> buildOrthostaticActions()
            }

            // Defaults
            binding?.chartLayout?.visibility = View.GONE
            binding?.actionHub?.setActions(actionList)
        }
    }

    /**
     * ViewModelProvider is scoped to this fragment, so the factory lambda is used only when no
     * view model of that class exists yet. After a configuration change the stored instance comes
     * back, built with the key it was first given.
     */
    private fun createViewModel(key: String, type: TestResultType): TestResultViewModelProvider {
        return when (type) {
            // All three jump variants share JumpTestViewModel; the variant only changes the action
            // list.
            TestResultType.JUMP_CONTINUOUS,
            TestResultType.JUMP_COUNTER,
            TestResultType.JUMP_SQUAT -> {
                ViewModelProvider(
                    this, KotlinUtils.ViewModelFactory { createJumpViewModel(key) }
                )[JumpTestViewModel::class.java]
            }
            TestResultType.FITNESS -> {
                ViewModelProvider(
                    this, KotlinUtils.ViewModelFactory { createFitnessViewModel(key) }
                )[FitnessTestViewModel::class.java]
            }
            TestResultType.ORTHOSTATIC -> {
                ViewModelProvider(
                    this, KotlinUtils.ViewModelFactory { createOrthostaticViewModel(key) }
                )[OrthostaticTestViewModel::class.java]
            }
        }
    }

    private fun createJumpViewModel(key: String) =
        JumpTestViewModel(
            jumpTestRepository,
            userPreferencesRepository,
            key
        )

    private fun createOrthostaticViewModel(key: String) =
        OrthostaticTestViewModel(
            orthostaticTestRepository,
            key
        )

    private fun createFitnessViewModel(key: String): FitnessTestViewModel {
        return FitnessTestViewModel(
            fitnessTestRepository,
            userPhysicalInformationRepository,
            key
        )
    }

    private fun handleJumpLoadStatus(status: JumpTestLoadStatus) {
        if (status == JumpTestLoadStatus.FAILED_TO_LOAD) {
            Toast.makeText(context, R.string.JumpTestFailedToLoad, Toast.LENGTH_LONG).show()
            activity?.finish()
        }
    }

    /**
     * Runs on every emission, not just the first, so the analytics instance is handed to the view
     * model again each time.
     */
    private fun handleResultData(resultData: RecoveryTestItem) {
        bindResultUi(resultData)
        viewModel.setAnalytics(analytics)
    }

    /**
     * The search string is a localized test name. For example, the fitness list action passes the
     * FitnessTest label.
     */
    private fun openResultSearch(searchString: String) {
        // In diary or record mode the session list is opened on top, and the current screen stays
        // open.
        if (diaryMode || recordMode) {
            // Start session list activity directly.
            val intent = Intent(activity, SessionListActivity::class.java)
            intent.putExtra(
                "fi.velvotro.polarflow.activity.main.training.traininganalysis.SESSION_EXTRA_TEST_RESULT_QUERY_STRING",
                searchString
            )
            activity?.startActivity(intent)
        } else {
            // Send event with extra string.
            val intent = Intent("fi.velvotro.polarflow.activity.main.training.trainingdiary.CalendarTabFragment.ACTIVATE_SEARCH")
            intent.putExtra(
                "fi.velvotro.polarflow.activity.main.training.trainingdiary.CalendarTabFragment.SEARCH_INITIAL_STRING",
                searchString
            )
            LocalBroadcastManager.getInstance(BaseApplication.appContext).sendBroadcast(intent)
            activity?.finish()
        }
    }

    /**
     * Turns device toasts and the sync manager back on, then enqueues a WorkManager sync for one
     * feature type. The sync window spans the day before through the day after the key's date: for
     * a key on day D, the request covers D-1 to D+1. The key must be a full ISO date-time, or
     * DateTime.parse throws IllegalArgumentException.
     */
    private fun enqueueSyncForDate(isoDate: String, type: PolarFeatureType) {
        DeviceToasts.enableToasts()
        SyncManager.enable()
        // The calendar date is taken in UTC. For a result near local midnight this can be the
        // neighbouring day, which the one-day margin on each side still covers.
        val dateTime = DateTime.parse(isoDate, ISODateTimeFormat.dateTime().withZoneUTC())
        val date = dateTime.toLocalDate()
        val syncRequest = SyncRequestFactory.createSyncRequest(
            listOf(type), date.minusDays(1), date.plusDays(1), true
        )

        // Uses the application context for the enqueue. requireContext throws if the fragment is
        // already detached.
        WorkManager.getInstance(requireContext().applicationContext).enqueue(syncRequest)
    }

    /**
     * Info, previous tests, then delete, in the order they are passed to setActions.
     */
    private fun buildFitnessActions(): ArrayList<ActionHubData> {
        val actions = ArrayList<ActionHubData>()

        actions.add(
            ActionHubData(
                ActionHubKey.INFO, getString(R.string.Details),
                OnClickListener { showFitnessInfo(it) }
            )
        )
        actions.add(
            ActionHubData(
                ActionHubKey.LIST, getString(R.string.PreviousTests),
                OnClickListener { openFitnessList() }
            )
        )
        actions.add(
            ActionHubData(
                ActionHubKey.DELETE, getString(R.string.TestDelete),
                OnClickListener { confirmFitnessDelete(it) }
            )
        )

        return actions
    }

    private fun showFitnessInfo(v: View) {
        FitnessInfoDialog(v.context).show()
    }

    private fun openFitnessList() {
        openResultSearch(getString(R.string.FitnessTest))
    }

    /**
     * Shows the DialogUtils alert in variant 1; its click continues in onFitnessDeleteConfirmed.
     */
    private fun confirmFitnessDelete(v: View) {
        DialogUtils.createAlertDialog(
            DialogInterface.OnClickListener { dialog, which -> onFitnessDeleteConfirmed(dialog, which) },
            v.context,
            1
        ).show()
    }

    /**
     * The key is read before observing, so the callback uses the key current at confirmation. Each
     * value emitted by secondaryViewModel is then treated as the delete outcome, and a null
     * emission fails the Boolean cast.
     */
    private fun onFitnessDeleteConfirmed(dialog: DialogInterface, @Suppress("UNUSED_PARAMETER") which: Int) {
        val key = viewModel.key
        viewModel.secondaryViewModel.observe(
            viewLifecycleOwner,
            Observer<Any?> { result -> deleteFitnessTest(key, dialog, result as Boolean) })
    }

    /**
     * A true outcome schedules a fitness-test sync around the key's date and closes the screen. A
     * false outcome only cancels the dialog.
     */
    private fun deleteFitnessTest(key: String, di: DialogInterface, b1: Boolean) {
        if (b1) {
            enqueueSyncForDate(key, PolarFeatureType.FITNESS_TEST)
            activity?.finish()
        } else {
            di.cancel()
        }
    }

    /**
     * Continuous and squat jumps get no info entry, only the list and delete entries.
     */
    private fun buildJumpActions(testNameRes: Int): ArrayList<ActionHubData> {
        val actions = ArrayList<ActionHubData>()

        actions.add(
            ActionHubData(
                ActionHubKey.LIST, getString(R.string.PreviousTests),
                OnClickListener { openJumpList(testNameRes) }
            )
        )
        actions.add(
            ActionHubData(
                ActionHubKey.DELETE, getString(R.string.TestDelete),
                OnClickListener { confirmJumpDelete(it) }
            )
        )

        return actions
    }

    private fun openJumpList(testNameRes: Int) {
        openResultSearch(getString(testNameRes))
    }

    private fun confirmJumpDelete(v: View) {
        DialogUtils.createAlertDialog(
            DialogInterface.OnClickListener { dialog, which -> onJumpDeleteConfirmed(dialog, which) },
            v.context,
            1
        ).show()
    }

    /**
     * Same flow as the fitness delete, but the outcome goes to deleteJumpTest.
     */
    private fun onJumpDeleteConfirmed(dialog: DialogInterface, @Suppress("UNUSED_PARAMETER") which: Int) {
        val key = viewModel.key
        viewModel.secondaryViewModel.observe(
            viewLifecycleOwner,
            Observer<Any?> { result -> deleteJumpTest(key, dialog, result as Boolean) })
    }

    /**
     * A true outcome syncs JUMP_TEST data around the key's date and finishes; a false outcome
     * cancels the dialog.
     */
    private fun deleteJumpTest(key: String, di: DialogInterface, b1: Boolean) {
        if (b1) {
            enqueueSyncForDate(key, PolarFeatureType.JUMP_TEST)
            activity?.finish()
        } else {
            di.cancel()
        }
    }

    /**
     * The counter variant adds an info entry showing LegRecoveryTestDialog. Its search uses the
     * LegRecoveryTest label, and its delete dialog uses variant 4.
     */
    private fun buildJumpCounterActions(): ArrayList<ActionHubData> {
        val actions = ArrayList<ActionHubData>()

        actions.add(
            ActionHubData(
                ActionHubKey.INFO, getString(R.string.Details),
                OnClickListener { showJumpCounterInfo(it) }
            )
        )
        actions.add(
            ActionHubData(
                ActionHubKey.LIST, getString(R.string.PreviousTests),
                OnClickListener { openJumpCounterList() }
            )
        )
        actions.add(
            ActionHubData(
                ActionHubKey.DELETE, getString(R.string.TestDelete),
                OnClickListener { confirmJumpCounterDelete(it) }
            )
        )

        return actions
    }

    private fun showJumpCounterInfo(v: View) {
        LegRecoveryTestDialog(v.context).show()
    }

    private fun openJumpCounterList() {
        openResultSearch(getString(R.string.LegRecoveryTest))
    }

    private fun confirmJumpCounterDelete(v: View) {
        DialogUtils.createAlertDialog(
            DialogInterface.OnClickListener { dialog, which -> onJumpCounterDeleteConfirmed(dialog, which) },
            v.context,
            4
        ).show()
    }

    private fun onJumpCounterDeleteConfirmed(dialog: DialogInterface, @Suppress("UNUSED_PARAMETER") which: Int) {
        val key = viewModel.key
        viewModel.secondaryViewModel.observe(
            viewLifecycleOwner,
            Observer<Any?> { result -> deleteJumpCounterTest(key, dialog, result as Boolean) })
    }

    /**
     * Syncs the same JUMP_TEST feature as the other jump variants.
     */
    private fun deleteJumpCounterTest(key: String, di: DialogInterface, b1: Boolean) {
        if (b1) {
            enqueueSyncForDate(key, PolarFeatureType.JUMP_TEST)
            activity?.finish()
        } else {
            di.cancel()
        }
    }

    /**
     * Orthostatic results get no delete entry, only info and list.
     */
    private fun buildOrthostaticActions(): ArrayList<ActionHubData> {
        val actions = ArrayList<ActionHubData>()

        actions.add(
            ActionHubData(
                ActionHubKey.INFO, getString(R.string.Details),
                OnClickListener { showOrthostaticInfo(it) }
            )
        )
        actions.add(
            ActionHubData(
                ActionHubKey.LIST, getString(R.string.PreviousTests),
                OnClickListener { openOrthostaticList() }
            )
        )

        return actions
    }

    private fun showOrthostaticInfo(v: View) {
        OrthostaticTestDialog(v.context).show()
    }

    private fun openOrthostaticList() {
        openResultSearch(getString(R.string.OrthostaticTestTitle))
    }

    /**
     * Must run after viewModel is assigned, because of the cast to FitnessTestViewModel;
     * onViewCreated calls it only for the FITNESS type.
     */
    private fun observeFitnessModel() {
        val vm = viewModel as FitnessTestViewModel
        vm.getUpdateEnabledData().observe(viewLifecycleOwner) { handleSaveStatus(it) }
        // editClickListener is declared further down, but property initializers run during
        // construction, so it is already non-null here.
        binding?.actionButton?.setOnClickListener(editClickListener)

        vm.getOwnIndexData().observe(viewLifecycleOwner) { handleVo2MaxChange(it) }
    }

    private fun handleSaveStatus(saving: Boolean) {
        setSavingState(saving)
    }

    /**
     * Stores the value before redrawing, because updateResultViews reads the field rather than a
     * parameter.
     */
    private fun handleVo2MaxChange(vo2Max: Int?) {
        this.vo2Max = vo2Max
        updateResultViews()
    }

    private val editClickListener = OnClickListener { openEditTest(it) }

    /**
     * True shows the detail layout in place of the distance text; false swaps them back.
     * onActivityResult also calls this with false after a successful edit.
     */
    private fun setSavingState(saving: Boolean) {
        if (saving) {
            binding?.distanceText?.visibility = View.GONE
            binding?.detailLayout?.visibility = View.VISIBLE
        } else {
            binding?.detailLayout?.visibility = View.GONE
            binding?.distanceText?.visibility = View.VISIBLE
        }
    }

    /**
     * A new FitnessTestLevel is built on each call, so the level always reflects the latest
     * vo2Max.
     */
    private fun updateResultViews() {
        // Get fitness level (so that latest vo2max is used if it changed)
        val fitnessTestLevel = FitnessTestLevel(resources)
        val fitnessTestCategory = vo2Max?.let { fitnessTestLevel.getLevelForValue(it) }
        // Any previous level view is removed by its id before a new one is added, so repeated
        // VO2max emissions never stack bars.
        binding?.topLayout?.let { layout -> layout.findViewById<View>(R.id.fitnessLevelIcon)?.let { layout.removeView(it) } }
        if (fitnessTestCategory != null) {
            // The category is mapped to FitnessLevel by ordinal, so both enums must keep matching
            // order. For example, a category with ordinal 2 becomes FitnessLevel.values()[2], and
            // an ordinal past FitnessLevel's size throws ArrayIndexOutOfBoundsException.
            val fitnessLevelView = FitnessLevelBarsView(
                requireContext(), fitnessLevel = FitnessLevel.values()[fitnessTestCategory.ordinal]
            )
            fitnessLevelView.id = R.id.fitnessLevelIcon
            binding?.topLayout?.addView(fitnessLevelView)
            fitnessLevelView.refreshLevel()
        }

        // Show the vo2max value
        binding?.subtitleText?.let {
            // A null vo2Max leaves the old text in place, yet the subtitle is still made visible.
            vo2Max?.let { it1 -> it.text = it1.toString() }
            it.visibility = View.VISIBLE
        }
        binding?.titleText?.visibility = View.VISIBLE
    }

    /**
     * Sends the natural key, the current VO2max (which may be null) and the fitness test type
     * ordinal to the edit screen.
     */
    private fun openEditTest(view: View) {
        val intent = Intent(requireContext(), TestUpdateDataActivity::class.java)
        intent.putExtra("fi.velvotro.polarflow.activity.main.training.traininganalysis.EXTRA_TEST_NATURAL_KEY", naturalKey)
        intent.putExtra("fi.velvotro.polarflow.activity.main.training.traininganalysis.EXTRA_TRAINING_VO2MAX", vo2Max)
        intent.putExtra(
            "fi.velvotro.polarflow.activity.main.training.traininganalysis.EXTRA_TEST_TYPE",
            TestType.FITNESS_TEST.ordinal
        )
        // The request code 37 must match the one checked in onActivityResult.
        startActivityForResult(intent, 37)
    }

    /**
     * primaryRes is used as the label string resource and secondaryRes as the glyph string
     * resource. The start time goes through the injected DateFormatter.
     */
    private fun bindResultUi(resultData: RecoveryTestItem) {
        // Title, status (time), icon, icon label
        binding?.chartLayout?.visibility = View.VISIBLE
        binding?.progressBar?.visibility = View.GONE
        binding?.labelText?.setText(resultData.primaryRes)
        binding?.glyphView?.setGlyph(getString(resultData.secondaryRes))

        // jumpStartTime is parsed for every test type, as an ISO date-time in UTC. A malformed
        // value throws from DateTime.parse.
        val dateTime = DateTime.parse(resultData.jumpStartTime, ISODateTimeFormat.dateTime().withZoneUTC())
        val dateTimeStr = formats.formatDateTime(dateTime.millis)
        binding?.statusText?.text = dateTimeStr

        // Result value
        val value = binding?.valueText
        val unitRes = resultData.optionalRes
        // optionalRes is treated as a string resource for the value text. When it is null, the
        // whole content layout is hidden.
        if (unitRes != null && value != null) {
            value.setText(unitRes)
        } else {
            // Hide the whole content view
            binding?.contentLayout?.visibility = View.GONE
        }

        // Color for result value
        val feedbackType = resultData.feedbackType
        // A null feedbackType leaves the text colour unchanged. NEUTRAL follows the theme's
        // colorOnSurface; the other two use fixed red or green.
        feedbackType?.let {
            when (it) {
                TestResultFeedbackType.NEUTRAL ->
                    value?.setTextColor(resolveThemeAttribute(requireContext(), R.attr.colorOnSurface))
                TestResultFeedbackType.NEGATIVE ->
                    value?.setTextColor(ContextCompat.getColor(requireContext(), R.color.red_300))
                TestResultFeedbackType.POSITIVE ->
                    value?.setTextColor(ContextCompat.getColor(requireContext(), R.color.green_200))
            }
        }

        binding?.recyclerView?.apply {
            layoutManager = LinearLayoutManager(activity)
            // Only TestResultItem entries are listed; filterIsInstance drops other item kinds. A
            // new adapter replaces the old one on each emission.
            adapter = TestResultsAdapter(resultData.itemList.filterIsInstance<TestResultItem>())
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Only an OK result from the edit screen clears the saving state; a cancelled edit leaves
        // the detail layout as it was.
        if (requestCode == 37 && resultCode == Activity.RESULT_OK) {
            setSavingState(false)
        }
    }
}
