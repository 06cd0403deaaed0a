/*
 * Runs the full-screen workout recording screen. On every resume it binds to
 * TrainingRecordingService, and on the first connection it builds
 * TrainingRecordingWorkoutViewModel around that service and starts observing it. Once the view
 * model reports setup as completed, the stored WorkoutType decides which metrics pager, zone
 * views, map, bottom-sheet behaviour, target overlay and data observers are set up, and then the
 * initial start or pause state is applied. Button taps and the hold-to-stop button write
 * WorkoutViewState values to the view model, and the view-state observer reacts with button
 * animations, notifications and the stop flow. The save status then routes the user to
 * MainActivity, carrying the saved session key when there is one.
 */
package fi.velvotro.polarflow.activity.main.trainingrecording

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.ComponentCaller
import android.content.ComponentName
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.tabs.TabLayoutMediator
import dagger.hilt.android.AndroidEntryPoint
import app.binding.TrainingRecordingBinding
import app.dispatch.DispatcherSet
import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.activity.compose.AppTheme
import fi.velvotro.polarflow.activity.main.MainActivity
import fi.velvotro.polarflow.activity.main.training.traininganalysis.TrainingAnalysisActivity
import fi.velvotro.polarflow.activity.main.training.trainingdiary.CalendarMode
import fi.velvotro.polarflow.activity.main.trainingrecording.utils.TrainingRecordingUtils
import fi.velvotro.polarflow.activity.main.trainingrecording.view.TrainingRecordingAdapter
import fi.velvotro.polarflow.activity.main.trainingrecording.view.WorkoutMetricsPagerAdapter
import fi.velvotro.polarflow.core.analytics.Analytics
import fi.velvotro.polarflow.core.deprecatedsync.SyncManager
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.core.utils.UnitConverter
import fi.velvotro.polarflow.data.sportprofile.SportProfileRepository
import fi.velvotro.polarflow.data.sports_data.SportRepository
import fi.velvotro.polarflow.data.trainingrecording_data.TrainingRecordingService
import fi.velvotro.polarflow.data.trainingrecording_data.sharedpreferences.TrainingRecordingPreferences
import fi.velvotro.polarflow.data.userphysicalinformation_data.UserPhysicalInformationRepository
import fi.velvotro.polarflow.data.userpreferences_data.UserPreferencesRepository
import fi.velvotro.polarflow.db.UserDataRepository
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.DataProviderServiceStatus
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.HeartRateValueAndZone
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.HeartRateViewType
import com.huawei.hms.maps.model.LatLng
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.LocationData
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.SpeedValueAndZone
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.TrainingRecordingErrorType
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.TrainingSessionSaveStatus
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.WorkoutType
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.WorkoutViewState
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.ZoneType
import fi.velvotro.polarflow.util.KotlinUtils
import fi.velvotro.polarflow.view.TrainingHowToStopNotification
import fi.velvotro.polarflow.view.TrainingRecordingErrorNotification
import fi.velvotro.polarflow.view.custom.ProgressButtonView
import javax.inject.Inject
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import pager.MetricsPageTransformer

private const val TAG = "TrainingRecordingWorkoutActivity"

/**
 * Setup happens in stages. binding and bottomSheetBehavior exist after onCreate, viewModel after
 * the first onServiceConnected, and the pager and adapters only after the setup status completes.
 * For this reason, code that touches metricsViewPager checks isInitialized first, and code that
 * touches the adapters uses safe calls.
 */
@AndroidEntryPoint
class TrainingRecordingWorkoutActivity : HiltTrainingRecordingWorkoutActivity() {

    @Inject
    lateinit var userPreferencesRepository: UserPreferencesRepository

    @Inject
    lateinit var userPhysicalInformationRepository: UserPhysicalInformationRepository

    @Inject
    lateinit var sportRepository: SportRepository

    @Inject
    lateinit var dispatcherProvider: DispatcherSet

    @Inject
    lateinit var trainingRecordingPreferences: TrainingRecordingPreferences

    @Inject
    lateinit var sportProfileRepository: SportProfileRepository

    @Inject
    lateinit var analytics: Analytics
    internal lateinit var binding: TrainingRecordingBinding
    /**
     * Assigned only on the first service connection, right before click listeners and view-model
     * observers are attached.
     */
    internal lateinit var viewModel: TrainingRecordingWorkoutViewModel
    private lateinit var metricsViewPager: ViewPager2
    /**
     * Stays null until setupMetricsPager runs, so values that collectors or observers deliver
     * earlier are dropped by the safe calls.
     */
    internal var metricsAdapter: WorkoutMetricsPagerAdapter? = null
    /**
     * Null until setupZonesAdapter runs; the same safe-call rule applies as for metricsAdapter.
     */
    private var zonesAdapter: TrainingRecordingAdapter? = null
    private lateinit var bottomSheetBehavior: BottomSheetBehavior<View>
    /**
     * Created only for workout types that include GPS. For the other types it stays null, so
     * location, route and location-status updates do nothing.
     */
    private var mapFragment: MapFragment? = null
    /**
     * Replaced on every connection and cleared on disconnect. finishSavedSession and
     * navigateToMainActivity stop the service through this reference and do nothing to it while it
     * is null.
     */
    private var trainingRecordingService: TrainingRecordingService? = null
    /**
     * Set right after bindService without checking the call's result, and read in onPause so that
     * unbindService runs once per bind.
     */
    private var isServiceBound = false
    /**
     * True from the first onSlide of a drag until the sheet reaches a settled state, so the work
     * in onSlide runs once per movement rather than on every slide frame.
     */
    private var isSheetMoving = false
    /**
     * Last sheet state reported by bottomSheetCallback and read by updateMetricsVisibility. Until
     * the first callback arrives it holds STATE_EXPANDED.
     */
    private var currentSheetState = BottomSheetBehavior.STATE_EXPANDED
    /**
     * One-shot flag. The first settled sheet state runs calculateLayoutHeights and then sets this
     * flag, so heights are computed at most once per activity instance.
     */
    private var targetsHidden = false

    override fun shouldShowToolBar(): Boolean {
        return false
    }

    override fun allowSyncOnResume(): Boolean {
        return false
    }

    /**
     * Back never calls the superclass, so the system back action only steps the metrics pager one
     * page back. On the first page, or before the pager exists, it only logs.
     */
    @Suppress("detekt:DEPRECATION", "DEPRECATION")
    override fun onBackPressed() {
        if (::metricsViewPager.isInitialized) {
            if (metricsViewPager.currentItem == 0) {
                Logger.info(TAG, "View pager is already at the first page!")
            } else {
                metricsViewPager.currentItem = metricsViewPager.currentItem - 1
            }
        }
    }

    /**
     * Only view-level setup happens here. The view model is not built until the service connects
     * after onResume, so nothing on this path touches viewModel.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // set transition animation
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)

        binding = TrainingRecordingBinding.inflate(layoutInflater).apply {
            setContentView(root)
        }

        // Reads the workout type straight from preferences, so the map fragment can be added
        // before the view model exists.
        setupMetricsFragment()
        // Creates bottomSheetBehavior. setupZoneView, setupBottomSheet, the button animations and
        // onDestroy all use it without an initialization check.
        initBottomSheet()
    }

    override fun onDestroy() {
        // The pager exists only once setup has completed, hence the check; bottomSheetBehavior
        // always exists after onCreate.
        if (::metricsViewPager.isInitialized) {
            metricsViewPager.unregisterOnPageChangeCallback(metricsPageListener)
        }
        bottomSheetBehavior.removeBottomSheetCallback(bottomSheetCallback)
        super.onDestroy()
    }

    /**
     * A stop action delivered to the running activity takes the same STOP path as a completed
     * hold-to-stop. Intents without an action are ignored, and any other action is only logged.
     */
    override fun onNewIntent(intent: Intent, caller: ComponentCaller) {
        super.onNewIntent(intent, caller)
        when (val action = intent.action) {
            null -> Unit
            "fi.velvotro.polarflow.activity.main.trainingrecording.action.ACTION_STOP" -> {
                Logger.info(TAG, "ACTION_STOP received")
                viewModel.setWorkoutViewState(WorkoutViewState.STOP)
            }
            else -> {
                Logger.warn(TAG, "Unknown action: $action")
            }
        }
    }

    /**
     * Cancels a running stop-button loader and unbinds. Each later resume therefore binds again
     * and gets a fresh onServiceConnected call.
     */
    override fun onPause() {
        stopMetricsUpdates()
        if (isServiceBound) {
            applicationContext.unbindService(serviceConnection)
            isServiceBound = false
        }
        super.onPause()
    }

    /**
     * BIND_AUTO_CREATE creates the service if it is not running. Only the first resulting
     * connection builds the view model.
     */
    override fun onResume() {
        super.onResume()
        val intent = Intent(applicationContext, TrainingRecordingService::class.java)
        applicationContext.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE)
        isServiceBound = true
    }

    /**
     * Chooses the map purely by workout type: HR_AND_GPS, GPS and HR_AND_GPS_AND_TEMP get a
     * MapFragment in mapFragmentContainer, and every other type, including a null type, gets none.
     */
    private fun setupMetricsFragment() {
        val workoutType: WorkoutType? = trainingRecordingPreferences.getWorkoutType()

        when (workoutType) {
            WorkoutType.HR_AND_GPS, WorkoutType.GPS, WorkoutType.HR_AND_GPS_AND_TEMP -> {
                mapFragment = MapFragment.create()
                supportFragmentManager.beginTransaction().replace(R.id.mapFragmentContainer, mapFragment!!).commit()
            }
            else -> Unit
        }
    }

    /**
     * Builds the page adapter for this workout type with the view model as its data holder and the
     * current unit setting. This must run before TabLayoutMediator or any isInitialized check on
     * metricsViewPager can succeed.
     */
    private fun setupMetricsPager(workoutType: WorkoutType) {
        metricsAdapter = WorkoutMetricsPagerAdapter(workoutType).apply {
            setDataHolder(viewModel)
            setImperial(viewModel.isImperial)
        }

        metricsViewPager = binding.metricsPagerLayout.viewPager.apply {
            setPageTransformer(MetricsPageTransformer())
            adapter = metricsAdapter
        }

        // initially always selected is HR
        binding.metricsItem.setInfoText(
            TrainingRecordingUtils.buildLabelWithUnitString(
                R.string.HR__unit_bpm,
                UnitConverter.getUnitSymbol(!viewModel.isImperial)
            )
        )
    }

    /**
     * Collects only the streams a type needs. For example, HR_AND_TEMP gets heart-rate, speed and
     * temperature streams but no location, route, distance or GPS status, and NO_HR_OR_GPS and
     * OFFLINE get none.
     */
    private fun setupObservers(workoutType: WorkoutType) {
        when (workoutType) {
            WorkoutType.HR_AND_GPS -> {
                setupHrObservers()
                setupGpsObservers()
            }
            WorkoutType.HR_AND_GPS_AND_TEMP -> {
                setupHrObservers()
                setupGpsObservers()
                setupTemperatureObservers()
            }
            WorkoutType.GPS -> {
                setupGpsObservers()
            }
            WorkoutType.HR_AND_TEMP -> {
                setupHrObservers()
                setupTemperatureObservers()
            }
            WorkoutType.HR -> {
                setupHrObservers()
            }
            WorkoutType.NO_HR_OR_GPS, WorkoutType.OFFLINE -> {
                // do nothing
            }
        }
    }

    /**
     * The list adapter in recordingAdapterView is built per workout type and reads from the view
     * model. Its unit setting is fixed at creation time.
     */
    private fun setupZonesAdapter(workoutType: WorkoutType) {
        zonesAdapter = TrainingRecordingAdapter(workoutType).apply {
            setDataHolder(viewModel)
            setUseImperialUnits(viewModel.isImperial)
        }
        binding.recordingAdapterView.adapter = zonesAdapter
    }

    /**
     * Collection runs only while the activity is at least STARTED. It is cancelled when the
     * activity stops and restarted when it starts again, and each temperature value goes to both
     * adapters.
     */
    private fun setupTemperatureObservers() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.getTemperatureFlow().collect { temperatureValue ->
                    metricsAdapter?.setTemperature(temperatureValue)
                    zonesAdapter?.setTemperature(temperatureValue)
                }
            }
        }
    }

    /**
     * The location and route flows are collected in separate child coroutines, so both run at once
     * inside repeatOnLifecycle. The LiveData observers below follow the activity lifecycle on
     * their own.
     */
    private fun setupGpsObservers() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.getLocationDataFlow().collect(locationFlowCollector)
                }
                launch {
                    viewModel.getRoutePoints().collect(metricsListCollector)
                }
            }
        }

        // Distance values arrive through temperatureObserver, which forwards them as distance to
        // both adapters.
        viewModel.getDistanceData().observe(this, temperatureObserver)

        viewModel.getSpeedOrPaceToggle().observe(this, speedPaceObserver)

        // Location service status drives the map's controls through dataServiceObserver.
        viewModel.getLocationStatusLiveData().observe(this, dataServiceObserver)
    }

    /**
     * Besides heart rate, this also collects the speed flow, so heart-rate-only types still feed
     * speed into zonesLayout and the metrics adapter.
     */
    private fun setupHrObservers() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.getHeartRateAndZoneFlow().collect(heartRateFlowCollector)
                }
                launch {
                    viewModel.getSpeedAndZoneFlow().collect(speedFlowCollector)
                }
            }
        }

        viewModel.heartRateViewTypeLiveData.observe(this, heartRateViewTypeObserver)

        // Any heart-rate sensor status change only clears the current notification.
        viewModel.getHeartRateSensorStatusLiveData().observe(this, heartRateServiceObserver)
    }

    /**
     * ViewModelProvider invokes the factory only when its store holds no view model yet. After a
     * configuration change the existing instance is returned, and the service passed here is not
     * used.
     */
    private fun initViewModel() {
        viewModel = ViewModelProvider(
            this,
            KotlinUtils.ViewModelFactory {
                TrainingRecordingWorkoutViewModel(
                    trainingRecordingPreferences,
                    userPreferencesRepository,
                    userPhysicalInformationRepository,
                    sportRepository,
                    sportProfileRepository,
                    trainingRecordingService,
                    analytics,
                    dispatcherProvider
                )
            }
        )[TrainingRecordingWorkoutViewModel::class.java]
    }

    /**
     * Setup the layout to display the correct views according to the workout type
     */
    private fun setupWorkoutType(workoutType: WorkoutType, hasTraining: Boolean) {
        // The pager and zones adapter must exist before the branches below, which attach tabs to
        // metricsViewPager and read its current page.
        setupMetricsPager(workoutType)
        setupZonesAdapter(workoutType)
        updateLayoutForWorkoutType(workoutType)
        // GPS types with heart rate get tabs, a page listener and a draggable sheet through
        // setupZoneView. GPS alone gets speed/pace zones without tabs. The non-GPS types lock the
        // sheet open through setupBottomSheet and never register bottomSheetCallback.
        when (workoutType) {
            WorkoutType.HR_AND_GPS, WorkoutType.HR_AND_GPS_AND_TEMP -> {
                // The tab configuration callback only logs, so each tab keeps its default
                // appearance.
                TabLayoutMediator(binding.metricsPagerLayout.tabLayout, metricsViewPager) { _, _ ->
                    Logger.info(TAG, "Setting up TabLayout for the ViewPager.")
                }.attach()
                metricsViewPager.registerOnPageChangeCallback(metricsPageListener)
                // setupZoneView expands the sheet and registers bottomSheetCallback, whose first
                // settled state triggers calculateLayoutHeights.
                setupZoneView(ZoneType.HR)
            }
            WorkoutType.GPS -> {
                setupZoneView(ZoneType.SPEED_OR_PACE)
            }
            WorkoutType.HR_AND_TEMP -> {
                TabLayoutMediator(binding.metricsPagerLayout.tabLayout, metricsViewPager) { _, _ ->
                    Logger.info(TAG, "Setting up TabLayout for the ViewPager.")
                }.attach() // attach tab layout to the view pager
                metricsViewPager.registerOnPageChangeCallback(metricsPageListener)
                binding.zonesLayout.setupViewByZoneType(ZoneType.HR)
                binding.zonesPercentLayout.setupViewByZoneType(ZoneType.HR)
                // Here the pager height wraps its content; NO_HR_OR_GPS below lets the pager fill
                // the parent instead.
                binding.metricsPagerLayout.root.layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                setupBottomSheet()
            }
            WorkoutType.HR -> {
                binding.zonesLayout.setupViewByZoneType(ZoneType.HR)
                binding.zonesPercentLayout.setupViewByZoneType(ZoneType.HR)
                binding.metricsPagerLayout.root.layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                setupBottomSheet()
            }
            WorkoutType.NO_HR_OR_GPS -> {
                // With no zone views to share the space, the pager takes the full height.
                binding.metricsPagerLayout.root.layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT
                )
                setupBottomSheet()
            }
            // OFFLINE makes no layout changes here; it still reaches setupObservers, which also
            // does nothing for it.
            WorkoutType.OFFLINE -> Unit
        }
        // Observers start only after the adapters exist, so early values reach the adapters rather
        // than being dropped.
        setupObservers(workoutType)
        setupTrainingTargetView(workoutType, hasTraining)
    }

    /**
     * hasTraining comes from SetupStatus.hasTarget; without it, neither compose view gets any
     * content.
     */
    private fun setupTrainingTargetView(workoutType: WorkoutType, hasTraining: Boolean) {
        // dont show if there is no active training
        if (!hasTraining) {
            return
        }

        when (workoutType) {
            // The overlay variant and host view follow the same GPS split as showGpsLayout and
            // showHrLayout, which make only the matching compose view visible.
            WorkoutType.HR_AND_GPS, WorkoutType.GPS, WorkoutType.HR_AND_GPS_AND_TEMP -> {
                // use this version for gps workout types
                binding.targetComposeView.setContent(
                    content = {
                        AppTheme(false) {
                            // TrainingTargetOverlayContent is constructed with this activity, and
                            // its result is invoked as the composable content inside the theme.
                            TrainingTargetOverlayContent(this@TrainingRecordingWorkoutActivity)()
                        }
                    }
                )
            }
            else -> {
                // use this version for the other workout types
                binding.targetComposeViewHr.setContent(
                    content = {
                        AppTheme(false) {
                            TrainingTargetOverlayContentAlt(this@TrainingRecordingWorkoutActivity)()
                        }
                    }
                )
            }
        }
    }

    /**
     * Update controls and metrics layout visibility according to the workout type
     */
    private fun updateLayoutForWorkoutType(workoutType: WorkoutType) {
        // The argument is the tab visibility for GPS types. For example, HR_AND_GPS shows tabs and
        // GPS hides them. For HR types the first argument controls the zone views and the second
        // controls the tabs.
        when (workoutType) {
            WorkoutType.HR_AND_GPS, WorkoutType.HR_AND_GPS_AND_TEMP -> showGpsLayout(View.VISIBLE)
            WorkoutType.GPS -> showGpsLayout(View.GONE)
            WorkoutType.HR_AND_TEMP -> showHrLayout(View.VISIBLE, View.VISIBLE)
            WorkoutType.HR -> showHrLayout(View.VISIBLE, View.GONE)
            WorkoutType.NO_HR_OR_GPS -> showHrLayout(View.GONE, View.GONE)
            WorkoutType.OFFLINE -> Unit
        }
    }

    /**
     * Show GPS related UI views
     */
    private fun showGpsLayout(tabVisibility: Int) {
        // The controls group, bottom panel and GPS target view become visible.
        // updateMetricsVisibility then sets pager, zone and temperature visibility from the
        // current sheet state.
        binding.controlsGroup.root.visibility = View.VISIBLE
        binding.metricsPagerLayout.tabLayout.visibility = tabVisibility
        binding.bottomPanel.visibility = View.VISIBLE
        binding.bottomControls.visibility = View.VISIBLE
        binding.targetComposeView.visibility = View.VISIBLE
        binding.targetComposeViewHr.visibility = View.GONE
        updateMetricsVisibility()
    }

    /**
     * Show HR related UI views
     */
    private fun showHrLayout(zonesVisibility: Int, tabVisibility: Int) {
        // The HR layouts hide the GPS controls and panels and always show the pager.
        binding.controlsGroup.root.visibility = View.GONE
        binding.metricsPagerLayout.tabLayout.visibility = tabVisibility
        binding.bottomPanel.visibility = View.GONE
        binding.bottomControls.visibility = View.GONE
        binding.metricsPagerLayout.root.visibility = View.VISIBLE
        binding.targetComposeView.visibility = View.GONE
        binding.targetComposeViewHr.visibility = View.VISIBLE
        // For temperature types, the zone views follow the selected page instead of
        // zonesVisibility; before the pager exists they are left untouched.
        if (trainingRecordingPreferences.getWorkoutType().needsTemperature()) {
            if (::metricsViewPager.isInitialized) {
                updateTemperatureVisibility(metricsViewPager.currentItem)
            }
        } else {
            binding.zonesLayout.visibility = zonesVisibility
            binding.zonesPercentLayout.visibility = zonesVisibility
        }
    }

    /**
     * Only GPS workout types reach this method, so only they register bottomSheetCallback. The
     * sheet is expanded here, and its later moves drive metric visibility.
     */
    private fun setupZoneView(zoneType: ZoneType) {
        binding.zonesLayout.apply {
            setupViewByZoneType(zoneType)
            setImperialUnits(viewModel.isImperial)
        }
        binding.zonesPercentLayout.apply {
            setupViewByZoneType(zoneType)
        }
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        bottomSheetBehavior.addBottomSheetCallback(bottomSheetCallback)
    }

    /**
     * Open the analysis of the saved session, or return to MainActivity when there is no session key
     */
    private fun finishSavedSession() {
        // The key is read from the bound service. While the service is disconnected the key is
        // null and the user goes to the start view instead.
        val naturalKey = trainingRecordingService?.getTrainingSessionNaturalKey()
        if (naturalKey != null) {
            // The service is stopped and the diary calendar mode is set to WEEK before
            // MainActivity is started with the key.
            trainingRecordingService?.stopSelf()
            UserDataRepository.getInstance().setCalendarMode(CalendarMode.WEEK)
            launchTrainingAnalysisActivity(naturalKey)
            return
        }
        navigateToMainActivity()
    }

    /**
     * Starts MainActivity, not TrainingAnalysisActivity, passing the key under
     * TrainingAnalysisActivity's extra name. SyncManager.startSyncWithoutBluetooth is called
     * first, and the NEW_TASK and CLEAR_TASK flags remove this screen from the back stack.
     */
    private fun launchTrainingAnalysisActivity(naturalKey: String) {
        Logger.verbose(TAG, "launchTrainingAnalysisActivity($naturalKey)")
        SyncManager.startSyncWithoutBluetooth()
        val intent = Intent(applicationContext, MainActivity::class.java)
        intent.putExtra(TrainingAnalysisActivity.EXTRA_SESSION_NATURAL_KEY, naturalKey)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
    }

    /**
     *  Overlay needs to be in front so BottomSheet doesn't restrict use of controls
     */
    private fun bringControlsToFront() {
        // Each bringToFront moves a view to the top of its parent's drawing order. Among siblings,
        // later calls end above earlier ones, leaving the saving layout topmost.
        binding.overlayContainer.bringToFront()
        binding.controls.root.bringToFront()
        binding.recordingAdapterView.bringToFront()
        binding.savingLayout.root.bringToFront()
    }

    // heart rate data
    internal val heartRateFlowCollector = object : FlowCollector<HeartRateValueAndZone> {
        // Current heart rate goes to zonesLayout and the zones adapter, not to metricsAdapter.
        override suspend fun emit(value: HeartRateValueAndZone) {
            binding.zonesLayout.setHeartRateValue(value)
            zonesAdapter?.setHeartRateValue(value)
        }
    }

    // speed data
    internal val speedFlowCollector = object : FlowCollector<SpeedValueAndZone> {
        // The full speed-and-zone value goes to zonesLayout, while the metrics adapter receives
        // only its value field.
        override suspend fun emit(value: SpeedValueAndZone) {
            binding.zonesLayout.setSpeedOrPaceValue(value)
            metricsAdapter?.setSpeed(value.value)
        }
    }

    // location data
    internal val locationFlowCollector = object : FlowCollector<LocationData> {
        override suspend fun emit(value: LocationData) {
            // Times only the map update for each location and logs the milliseconds at verbose
            // level. Without a map, the logged time covers no work.
            val start = System.currentTimeMillis()
            mapFragment?.onLocationUpdated(value)
            val timeTaken = System.currentTimeMillis() - start
            Logger.verbose("TrainingRecordingWorkoutActivity", "Updating location took: $timeTaken ms")
        }
    }

    // route data
    internal val metricsListCollector = object : FlowCollector<List<LatLng>> {
        // Each emission is the whole route list, handed to the map as it is.
        override suspend fun emit(value: List<LatLng>) {
            mapFragment?.setRoute(value)
        }
    }

    // Applies the given alpha to the metrics views
    private val speedObserver = Observer<Float> { alpha ->
        binding.metricsPagerLayout.root.alpha = alpha
        // Values come from getPaceData, registered in observeViewModel. The START state and the
        // end of both button animations pass 1f to setPace.
        binding.zonesLayout.alpha = alpha
        binding.zonesPercentLayout.alpha = alpha
        binding.controlsGroup.root.alpha = alpha
        binding.recordingAdapterView.alpha = alpha
    }

    private val speedPaceObserver = Observer<Boolean> { showPace ->
        if (!(
                trainingRecordingPreferences.getWorkoutType() == WorkoutType.HR_AND_GPS &&
                    trainingRecordingPreferences.getWorkoutType() == WorkoutType.HR_AND_GPS_AND_TEMP
                ) ||
            (::metricsViewPager.isInitialized && metricsViewPager.currentItem == 2)
        ) {
            binding.zonesLayout.setShowSpeedAsPace(showPace)
        }
        // Regardless of the zone-layout branch, the adapter gets the new toggle and then the
        // current average, max and live speed read from the view model's flows. Its speed fields
        // are therefore re-sent under the new display mode.
        metricsAdapter?.setShowPaceInsteadOfSpeed(showPace)
        metricsAdapter?.setAverageSpeed(viewModel.getAverageSpeedAndZoneFlow().value)
        metricsAdapter?.setMaxSpeed(viewModel.getMaxSpeedAndZoneFlow().value)
        metricsAdapter?.setSpeed(viewModel.getSpeedAndZoneFlow().value.value)
    }

    /**
     * Receives heart-rate view-type changes and passes the new type to zonesLayout, metricsAdapter
     * and zonesAdapter.
     */
    private val heartRateViewTypeObserver = Observer<HeartRateViewType> { viewType ->
        binding.zonesLayout.setHeartRateViewType(viewType)
        metricsAdapter?.setHeartRateViewType(viewType)
        // After the type change, the current max and average heart rates are read from the view
        // model's flows and re-sent to the metrics adapter.
        metricsAdapter?.setMaxHeartRate(viewModel.getMaxHeartRateAndZoneFlow().value)
        metricsAdapter?.setAverageHeartRate(viewModel.getAverageHeartRateAndZoneFlow().value)
        zonesAdapter?.setHeartRateViewType(viewType)
    }
    /**
     * Receives values from getDistanceData and forwards them as distance to both adapters.
     */
    private val temperatureObserver = Observer<Float> { distanceValue ->
        metricsAdapter?.setDistance(distanceValue)
        zonesAdapter?.setDistance(distanceValue)
    }

    /**
     * Registered only when the STOP state is reached, so save statuses are ignored before the user
     * stops.
     */
    private val saveStatusObserver = Observer<TrainingSessionSaveStatus> { status ->
        when (status) {
            // While saving, the overlay is shown and raised above the other views.
            TrainingSessionSaveStatus.IN_PROGRESS -> {
                binding.savingLayout.root.visibility = View.VISIBLE
                binding.savingLayout.root.bringToFront()
            }
            TrainingSessionSaveStatus.SAVED -> {
                finishSavedSession()
            }
            else -> {
                // Any status other than IN_PROGRESS and SAVED hides the overlay and returns to the
                // start view without a session key.
                binding.savingLayout.root.visibility = View.GONE
                navigateToMainActivity()
            }
        }
    }

    /**
     * Reacts to each WorkoutViewState. START and RESUME show the running controls, PAUSE animates
     * into the paused layout, and STOP runs the save flow.
     */
    private val workoutViewStateObserver = Observer<WorkoutViewState> { viewState ->
        Logger.info(TAG, "Workout state changed: $viewState")
        when (viewState) {
            WorkoutViewState.START -> {
                viewModel.setPace(1f)
                applyButtonBackground(R.color.circle_stroke_green)
                binding.controls.pauseButton.visibility = View.VISIBLE
            }
            // LiveData ignores a repeated observe call with the same observer and owner, so
            // reaching STOP more than once does not stack save-status callbacks. The controls are
            // dimmed to 0.2 alpha.
            WorkoutViewState.STOP -> {
                hideNotification()
                binding.controls.root.alpha = 0.2f
                viewModel.getTrainingSessionSaveStatus().observe(this@TrainingRecordingWorkoutActivity, saveStatusObserver)
                // A recovered session takes priority over a short one. Both cases ask the user
                // through a dialog, and any other session is handed to stopOrDiscardRecording
                // right away.
                if (trainingRecordingPreferences.isWorkoutRecoveredSession()) {
                    showRecoveredSessionDialog()
                } else if (viewModel.isShortSession) {
                    viewModel.shortSessionStopped()
                    showShortSessionDialog()
                } else {
                    viewModel.stopOrDiscardRecording()
                }
            }
            WorkoutViewState.RESUME -> {
                // Buttons slide back together, and the running layout is restored when the
                // animation ends.
                animateResumeButtons()
            }
            WorkoutViewState.PAUSE -> {
                // The notification is hidden, and the buttons then spread into the resume and stop
                // positions.
                hideNotification()
                animateStopButtons()
            }
            else -> {
                // Any state not listed above is only logged and changes nothing on screen.
                Logger.error(TAG, "Unknown workout view state!")
            }
        }
    }

    /**
     * Each elapsed-time value goes to both adapters, which ignore it while still null.
     */
    private val elapsedTimeObserver = Observer<Long> { duration ->
        metricsAdapter?.setDuration(duration)
        zonesAdapter?.setDuration(duration)
    }

    /**
     * Shows proper error notification according to error type
     */
    private fun showErrorNotification(errorType: TrainingRecordingErrorType) {
        // Every branch that reaches the notification assigns this variable, and unhandled error
        // types return early with only a log entry.
        lateinit var errorText: String
        when (errorType) {
            TrainingRecordingErrorType.HR_SENSOR_UNAVAILABLE -> {
                errorText = getString(R.string.Ongoing_Notification_problem_with_HR_sensor)
            }
            TrainingRecordingErrorType.GPS_UNAVAILABLE -> {
                errorText = getString(R.string.Ongoing_Notification_problem_with_GPS)
            }
            TrainingRecordingErrorType.GPS_AND_HR_SENSOR_UNAVAILABLE -> {
                errorText = getString(R.string.Ongoing_Notification_problem_with_sensors)
            }
            else -> {
                Logger.error(TAG, "Unhandled error case: $errorType")
                return
            }
        }

        // The chosen text and error type are passed to TrainingRecordingErrorNotification and
        // shown through showTrainingRecordingNotification.
        showTrainingRecordingNotification(
            TrainingRecordingErrorNotification(
                this,
                errorType,
                false,
                errorText,
                false
            )
        )
    }

    private val dataServiceObserver = Observer<DataProviderServiceStatus> { status ->
        hideNotification()
        when (status) {
            DataProviderServiceStatus.OK -> mapFragment?.setControlsVisible(false)
            DataProviderServiceStatus.UNAVAILABLE -> mapFragment?.setControlsVisible(true)
            else -> Logger.error(TAG, "Unknown location service status: $status")
        }
    }

    private val heartRateServiceObserver = Observer<DataProviderServiceStatus> {
        hideNotification()
    }

    /**
     * Runs the whole type-dependent setup once the view model reports that setup is complete, then
     * applies the initial start or pause state. hasTarget decides whether a target overlay is
     * built.
     */
    private val recoveredSessionObserver = Observer<SetupStatus> { status ->
        if (status.setupCompleted) {
            setupWorkoutType(trainingRecordingPreferences.getWorkoutType(), status.hasTarget)
            updateInitialState()
        }
    }

    private val errorObserver = Observer<TrainingRecordingErrorType> { errorType ->
        showErrorNotification(errorType)
    }

    /*
     * Start training record confirm notification
     */
    private fun showConfirmNotification() {
        // Called only from the hold-to-stop button's cancel path while paused.
        showTrainingRecordingNotification(
            TrainingHowToStopNotification(this)
        )
    }

    private fun stopMetricsUpdates() {
        // Run from onPause, so a hold-to-stop in progress is cancelled when the screen leaves the
        // foreground.
        binding.controls.stopButton.cancelButtonLoaderJob()
    }

    /**
     * Show info dialog for days based recovered session
     */
    private fun showRecoveredSessionDialog() {
        Logger.verbose("TrainingRecordingWorkoutActivity", "Session was recovered - showing the info dialog!")
        // OK calls stopOrDiscardRecording with its default argument, and Dismiss passes false.
        // Either outcome arrives through saveStatusObserver, which the STOP branch registers
        // before showing this dialog. The final null argument goes to makeInputDialog unchanged.
        makeInputDialog(
            getString(R.string.Training_recording_days_based_recovered_session_dialog_title),
            getString(R.string.Training_recording_days_based_recovered_session_dialog_text),
            R.string.General_OK,
            DialogInterface.OnClickListener { _, _ ->
                viewModel.stopOrDiscardRecording()
            },
            R.string.Button_Dismiss,
            DialogInterface.OnClickListener { _, _ ->
                viewModel.stopOrDiscardRecording(false)
            },
            null
        )
    }

    /**
     * Show info dialog for very short sessions
     */
    private fun showShortSessionDialog() {
        Logger.verbose("TrainingRecordingWorkoutActivity", "Session was very short - showing the info dialog!")
        // Same two outcomes as the recovered-session dialog. shortSessionStopped has already been
        // called on the view model before this dialog appears.
        makeInputDialog(
            getString(R.string.Training_recording_very_short_session_dialog_title),
            getString(R.string.Training_recording_very_short_session_dialog_text),
            R.string.General_OK,
            DialogInterface.OnClickListener { _, _ ->
                viewModel.stopOrDiscardRecording()
            },
            R.string.Button_Dismiss,
            DialogInterface.OnClickListener { _, _ ->
                viewModel.stopOrDiscardRecording(false)
            },
            null
        )
    }

    /**
     * Stop the recording service and open the start view of MainActivity in a new task.
     */
    private fun navigateToMainActivity() {
        trainingRecordingService?.stopSelf()
        val intent = Intent(applicationContext, MainActivity::class.java)
        // This extra asks MainActivity for its start view. Clearing the task removes this screen,
        // and the transition below fades it out and slides it down.
        intent.putExtra("fi.velvotro.polarflow.activity.main.EXTRA_OPEN_START_FRAGMENT", true)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
        overridePendingTransition(R.anim.fade_out, R.anim.slide_bottom_out)
    }

    /**
     * Slide the resume and stop buttons into place for the paused state.
     */
    private fun animateStopButtons(duration: Long = 250L) {
        clearStatsText()
        binding.controls.stopLabel.visibility = View.VISIBLE
        binding.controls.pauseButton.visibility = View.GONE
        // Dragging stays off while paused and is turned back on only at the end of
        // animateResumeButtons.
        bottomSheetBehavior.isDraggable = false

        // Both buttons start half a pause-button width off their layout positions and slide back.
        // For example, a 200 px pause button gives resume a start of +100 px and stop a start of
        // -100 px, and both end at 0.
        val translationDistance = binding.controls.pauseButton.width.toFloat() / 2

        val resumeButtonAnimator = ObjectAnimator.ofFloat(
            binding.controls.resumeButton,
            View.TRANSLATION_X,
            translationDistance, 0f
        )

        val stopButtonAnimator = ObjectAnimator.ofFloat(
            binding.controls.stopButton,
            View.TRANSLATION_X,
            -translationDistance, 0f
        )

        val animatorSet = AnimatorSet()
        animatorSet.playTogether(resumeButtonAnimator, stopButtonAnimator)
        // updateInitialState passes 0 here, so the paused layout appears without visible motion,
        // but the end listener still runs.
        animatorSet.setDuration(duration)

        animatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            // Only at the end does the paused look take hold: red background, recording list
            // shown, button texts restored and translations reset.
            override fun onAnimationEnd(animation: Animator) {
                viewModel.setPace(1f)
                applyButtonBackground(R.color.circle_stroke_red)
                binding.recordingAdapterView.visibility = View.VISIBLE
                setStopButtonTexts()
                resetButtonPositions()
            }
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })

        animatorSet.start()
    }

    /**
     * Animate resume and stop buttons to slide back to the center
     */
    private fun animateResumeButtons() {
        clearStatsText()
        // This reverses animateStopButtons. For a 200 px pause button, resume moves from 0 to +100
        // px and stop from 0 to -100 px, meeting where the pause button sits.
        val translationDistance = binding.controls.pauseButton.width.toFloat() / 2

        val resumeButtonAnimatorBack = ObjectAnimator.ofFloat(
            binding.controls.resumeButton,
            View.TRANSLATION_X,
            0f, translationDistance
        )

        val stopButtonAnimatorBack = ObjectAnimator.ofFloat(
            binding.controls.stopButton,
            View.TRANSLATION_X,
            0f, -translationDistance
        )

        val animatorSetBack = AnimatorSet()
        animatorSetBack.playTogether(resumeButtonAnimatorBack, stopButtonAnimatorBack)
        animatorSetBack.setDuration(250)

        animatorSetBack.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                // Dragging is re-enabled, and resetControlsForStart re-applies the workout type's
                // layout before the texts and positions are restored.
                bottomSheetBehavior.isDraggable = true
                viewModel.setPace(1f)
                applyButtonBackground(R.color.circle_stroke_green)
                resetControlsForStart()
                setStopButtonTexts()
                resetButtonPositions()
            }
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })

        animatorSetBack.start()
        // The notification is hidden as soon as the animation starts, not when it ends.
        hideNotification()
    }

    /**
     * Hide all views that show the metrics data
     */
    private fun hideAllMetrics() {
        // Called when a hold on the stop button starts. This file restores the views through
        // updateLayoutForWorkoutType on resume and updateMetricsVisibility on sheet changes.
        binding.controlsGroup.root.visibility = View.GONE
        binding.metricsPagerLayout.root.visibility = View.GONE
        binding.zonesLayout.visibility = View.GONE
        binding.zonesPercentLayout.visibility = View.GONE
        binding.bottomPanel.visibility = View.GONE
        binding.bottomControls.visibility = View.GONE
        binding.targetComposeView.visibility = View.GONE
        binding.targetComposeViewHr.visibility = View.GONE
        binding.currentTemperatureLayout.visibility = View.GONE
    }

    /**
     * Reset all button translation animations back to starting positions
     */
    private fun resetButtonPositions() {
        // animate() returns a ViewPropertyAnimator that starts by itself, so each button eases
        // back to zero translation over the default duration.
        binding.controls.resumeButton.animate().translationX(0f).translationY(0f)
        binding.controls.stopButton.animate().translationX(0f).translationY(0f)
        binding.controls.pauseButton.animate().translationX(0f).translationY(0f)
    }

    /**
     * Set the control button texts.
     */
    private fun setStopButtonTexts() {
        binding.controls.pauseButton.text = getString(R.string.Training_workout_pause__title)
        binding.controls.resumeButton.text = getString(R.string.Button_Resume)

        val stopText = getString(R.string.Training_Stop_popup__stop)
        binding.controls.stopButton.setButtonText(stopText)
    }

    /**
     * Expand bottom metrics sheet
     */
    private fun setupBottomSheet() {
        // Used by the non-GPS types. The sheet is fixed fully open at the top with dragging off,
        // and the temperature icon is shown for all these types, not only the temperature ones.
        bottomSheetBehavior.isDraggable = false
        bottomSheetBehavior.expandedOffset = 0
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        binding.currentTemperatureIcon.visibility = View.VISIBLE
    }

    /**
     * Listener for the hold-to-stop button.
     */
    private val progressButtonListener: ProgressButtonView.ButtonLoadListener =
        object : ProgressButtonView.ButtonLoadListener {
            override fun onCancelled() {
                // A cancelled hold reminds the user how to stop, but only while paused. The view
                // state is read from the view model's LiveData value.
                if (viewModel.getViewStateData().value == WorkoutViewState.PAUSE) {
                    showConfirmNotification()
                }
            }

            override fun onFinished() {
                // A completed hold goes through the same STOP path as the stop intent.
                viewModel.setWorkoutViewState(WorkoutViewState.STOP)
            }

            override fun onStarted() {
                hideAllMetrics()
            }

            override fun onProgress(progress: Int) {
                // The first two arguments are constants, and only the hold progress varies.
                viewModel.setStopProgress(1f, 0f, progress)
            }
        }

    /**
     * Switches the zone views between heart rate and speed/pace when the metrics page changes
     */
    private val metricsPageListener: ViewPager2.OnPageChangeCallback =
        object : ViewPager2.OnPageChangeCallback() {

            override fun onPageSelected(position: Int) {
                // The temperature page hides the zone views. For example, page 2 switches the
                // zones to speed/pace, and pages 0, 1 and 3 use heart rate.
                updateTemperatureVisibility(position)
                if (position == 2) {
                    val zoneType = ZoneType.SPEED_OR_PACE
                    binding.zonesLayout.applyZoneType(zoneType)
                    binding.zonesPercentLayout.setZoneType(zoneType)
                } else {
                    val zoneType = ZoneType.HR
                    binding.zonesLayout.applyZoneType(zoneType)
                    binding.zonesPercentLayout.setZoneType(zoneType)
                }
            }
        }

    /**
     * Listener for bottom sheet callback
     */
    private val bottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            // Expanded, half-expanded and collapsed count as settled states. Dragging and settling
            // states only update currentSheetState.
            currentSheetState = newState
            if (newState == BottomSheetBehavior.STATE_EXPANDED ||
                newState == BottomSheetBehavior.STATE_HALF_EXPANDED ||
                newState == BottomSheetBehavior.STATE_COLLAPSED
            ) {
                updateMetricsVisibility()
                bringControlsToFront()
                isSheetMoving = false
                // Heights are computed on the first settled state, once the views have been
                // measured, and never again for this instance.
                if (!targetsHidden) {
                    calculateLayoutHeights()
                    targetsHidden = true
                }
            }
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {
            // The header is raised and the pager is shown so metrics stay visible while the sheet
            // moves. The zone views follow the current page.
            if (!isSheetMoving) {
                binding.sheetHeader.bringToFront()
                if (::metricsViewPager.isInitialized) {
                    updateTemperatureVisibility(metricsViewPager.currentItem)
                }
                binding.metricsPagerLayout.root.visibility = View.VISIBLE
                isSheetMoving = true
            }
        }
    }

    /**
     * Clear the control button texts.
     */
    private fun clearStatsText() {
        // Texts are cleared while the buttons slide and are restored by setStopButtonTexts in each
        // animation's end listener.
        binding.controls.pauseButton.text = ""
        binding.controls.resumeButton.text = ""
        binding.controls.stopButton.setButtonText("")
    }

    /**
     * Restore the controls and layout for the running state after animation
     */
    private fun resetControlsForStart() {
        // Reverses the paused-only views, then re-applies the layout for the stored workout type.
        binding.controls.stopLabel.visibility = View.GONE
        binding.controls.pauseButton.visibility = View.VISIBLE
        binding.recordingAdapterView.visibility = View.GONE
        updateLayoutForWorkoutType(trainingRecordingPreferences.getWorkoutType())
    }

    /**
     * Initialize bottomSheet into desired state.
     */
    private fun initBottomSheet() {
        // The sheet starts collapsed. setupZoneView or setupBottomSheet later expands it according
        // to the workout type.
        bottomSheetBehavior = BottomSheetBehavior.from(binding.bottomSheet)
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
    }

    /**
     * Set onClick listeners for pause and resume buttons
     */
    private fun bindClickListeners() {
        // Pause and resume only write the requested state; workoutViewStateObserver performs the
        // visible change.
        binding.controls.pauseButton.setOnClickListener {
            viewModel.setWorkoutViewState(WorkoutViewState.PAUSE)
        }

        binding.controls.resumeButton.setOnClickListener {
            viewModel.setWorkoutViewState(WorkoutViewState.RESUME)
        }
        binding.controls.stopButton.setButtonLoadListener(progressButtonListener)

        // Zone item clicks in zonesLayout are reported to the view model.
        binding.zonesLayout.setZoneItemClickNotifier(viewModel)
    }

    /**
     * Set observers for view state, duration, alpha, setup status and error values
     */
    private fun observeViewModel() {
        // Each observer is bound to this activity's lifecycle. Setup status is the one that
        // triggers type-dependent setup.
        viewModel.getViewStateData().observe(this, workoutViewStateObserver)
        viewModel.getDurationData().observe(this, elapsedTimeObserver)
        viewModel.getPaceData().observe(this, speedObserver)
        viewModel.getSetupStateLiveData().observe(this, recoveredSessionObserver)
        viewModel.getErrorData().observe(this, errorObserver)
    }

    /**
     *  Update metrics views visibility according to the current BottomSheet state
     */
    private fun updateMetricsVisibility() {
        // Expanded shows the pager, and the zone or temperature views follow the selected page.
        // Collapsed hides pager, zones and temperature. Half-expanded and other states leave
        // visibility as it is.
        when (currentSheetState) {
            BottomSheetBehavior.STATE_EXPANDED -> {
                if (::metricsViewPager.isInitialized) {
                    updateTemperatureVisibility(metricsViewPager.currentItem)
                }
                binding.metricsPagerLayout.root.visibility = View.VISIBLE
            }
            BottomSheetBehavior.STATE_COLLAPSED -> {
                binding.zonesPercentLayout.visibility = View.GONE
                binding.zonesLayout.visibility = View.GONE
                binding.metricsPagerLayout.root.visibility = View.GONE
                binding.currentTemperatureLayout.visibility = View.GONE
            }
        }
    }

    /**
     * Show the current temperature layout instead of the zone layouts when the temperature page is selected.
     * Else, hide the current temperature layout and show the zone layouts.
     */
    private fun updateTemperatureVisibility(position: Int) {
        // The temperature page is page 3 for HR_AND_GPS_AND_TEMP and page 1 for HR_AND_TEMP. For
        // example, HR_AND_TEMP on page 1 hides both zone layouts and shows the temperature layout.
        if ((
                trainingRecordingPreferences.getWorkoutType() == WorkoutType.HR_AND_GPS_AND_TEMP &&
                    position == 3
                ) ||
            (trainingRecordingPreferences.getWorkoutType() == WorkoutType.HR_AND_TEMP && position == 1)
        ) {
            binding.zonesLayout.visibility = View.GONE
            binding.zonesPercentLayout.visibility = View.GONE
            binding.currentTemperatureLayout.visibility = View.VISIBLE
            // The analytics event fires on every call that lands on a temperature page, including
            // sheet settles and slide starts, not only on page changes.
            viewModel.trackAnalyticsEvent(Analytics.AnalyticsEvents.ANALYTICS_EVENT_TRAINING_WORKOUT_TEMPERATURE_VIEW)
        } else {
            binding.currentTemperatureLayout.visibility = View.GONE
            binding.zonesPercentLayout.visibility = View.VISIBLE
            binding.zonesLayout.visibility = View.VISIBLE
        }
    }

    /**
     * Set new background for the layout holding the control buttons.
     *
     * @param backgroundResource Background to set.
     */
    private fun applyButtonBackground(backgroundResource: Int) {
        // The drawable is loaded through the application context; only the control buttons'
        // container background changes.
        binding.controls.root.background = ContextCompat.getDrawable(applicationContext, backgroundResource)
    }

    private fun updateInitialState() {
        // Both the view model's view state and the stored recording state are logged before the
        // state is chosen.
        val status = viewModel.currentViewState
        val recordingState = trainingRecordingPreferences.getRecordingState()
        Logger.verbose(
            "TrainingRecordingWorkoutActivity",
            "setupInitialState, recording status: $status TrainingRecordingData getRecordingState: $recordingState"
        )
        // An ongoing recording that can no longer be resumed jumps to the paused layout without
        // animation and then stops. Otherwise a paused view state gets the same instant paused
        // layout, and every other state starts.
        if (trainingRecordingPreferences.isRecordingOngoing() && !trainingRecordingPreferences.getWorkoutCanBeResumed()
        ) {
            Logger.info("TrainingRecordingWorkoutActivity", "Workout is too old, startPauseAnimation and stop workout!")
            animateStopButtons(0)
            viewModel.setWorkoutViewState(WorkoutViewState.STOP)
        } else {
            if (viewModel.currentViewState == WorkoutViewState.PAUSE) {
                animateStopButtons(0)
            } else {
                viewModel.setWorkoutViewState(WorkoutViewState.START)
            }
        }
    }

    private val serviceConnection = object : ServiceConnection {
        // The binder is cast to the service's own binder type to get a direct reference to the
        // service.
        override fun onServiceConnected(component: ComponentName, binder: IBinder) {
            val connector: TrainingRecordingService =
                (binder as TrainingRecordingService.TrainingRecordingServiceBinder).connector
            trainingRecordingService = connector
            // Listeners and observers are attached only once. Later connections, one per resume,
            // only refresh trainingRecordingService here.
            if (!::viewModel.isInitialized) {
                initViewModel()
                bindClickListeners()
                observeViewModel()
            }
        }

        override fun onServiceDisconnected(component: ComponentName) {
            // Both this activity and the view model drop their service reference.
            trainingRecordingService = null
            viewModel.connector = null
        }
    }

    private fun calculateLayoutHeights() {
        // The sheet starts at 60% of the container, so a 2000 px container gives 1200 px. With
        // buffers of top 10, first bottom 20, bottom 40 and temperature 100 px, the pager space is
        // 1200-20-10-40-100-10 = 1020 px.
        val fullHeight = binding.contentContainer.height
        var bottomSheetHeight = (fullHeight * 0.6f).toInt() // 60% of the container height

        val zoneBarHeight = binding.metricsPagerLayout.root.height
        val bufferTop = resources.getDimensionPixelSize(R.dimen.dp8)
        val bufferBottomFirst = resources.getDimensionPixelSize(R.dimen.dp25)
        val bufferBottom = resources.getDimensionPixelSize(R.dimen.dp40)
        val temperatureHeight = resources.getDimensionPixelSize(R.dimen.dp98)
        val footerHeight = resources.getDimensionPixelSize(R.dimen.dp80)

        var totalTempHeight =
            bottomSheetHeight - bufferBottomFirst - bufferTop - bufferBottom - temperatureHeight - bufferTop

        // Grow the bottom sheet when the metrics pager doesn't fit
        if (zoneBarHeight > totalTempHeight) {
            val overflow = zoneBarHeight - totalTempHeight
            bottomSheetHeight += overflow

            if (bottomSheetHeight > fullHeight) {
                bottomSheetHeight = fullHeight
            }

            totalTempHeight =
                bottomSheetHeight - bufferBottomFirst - bufferTop - bufferBottom - temperatureHeight - bufferTop
        }

        // Substituting totalTempHeight, restHeight reduces to bufferTop on every path, so the
        // temperature layout gets twice bufferTop and the percent layout gets bufferTop.
        val restHeight = fullHeight - totalTempHeight - bufferTop - bufferBottom - bufferBottomFirst - temperatureHeight -
            (fullHeight - bottomSheetHeight)

        binding.bottomSheet.layoutParams.height = bottomSheetHeight
        binding.currentTemperatureLayout.layoutParams =
            LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, bufferTop + restHeight)
        binding.metricsPagerLayout.root.layoutParams =
            LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, totalTempHeight)
        binding.zonesPercentLayout.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            restHeight
        ).apply {
            // The percent zone layout is inset by the footer height on both sides.
            setMargins(footerHeight, 0, footerHeight, 0)
        }
    }
}
