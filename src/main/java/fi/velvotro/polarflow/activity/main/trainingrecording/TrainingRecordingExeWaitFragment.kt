/*
 * Shows the wait screen before a training recording starts and then launches the recording, either
 * through the phone's recording service or on the connected device. In onCreate the fragment binds
 * BluetoothSensorService, and only once that connection arrives does it build the view model,
 * register the Bluetooth state receiver and attach observers. From then on the view model's
 * LiveData and flows drive the heart rate, GPS and thermometer rings, the sport and target text,
 * error notifications and the map, while a separately bound location service feeds positions.
 * Because the view model exists only after the service connects, callbacks that can arrive earlier
 * check `::viewModel.isInitialized`, and startTrainingRecording waits on selectedSportId until
 * initializeViewModel sets it to true. onResume registers the sport list and location provider
 * receivers and onPause removes them; onDestroy unbinds both services and removes the Bluetooth
 * receiver.
 */
package fi.velvotro.polarflow.activity.main.trainingrecording

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.os.IBinder
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import catalogue.DeviceCatalogue
import com.huawei.hms.location.LocationServices
import com.huawei.hms.location.LocationSettingsRequest
import com.huawei.hms.location.LocationSettingsResponse
import com.huawei.hms.maps.CameraUpdateFactory
import com.huawei.hms.maps.HuaweiMap
import com.huawei.hms.maps.MapsInitializer
import com.huawei.hms.maps.OnMapReadyCallback
import com.huawei.hms.maps.SupportMapFragment
import com.huawei.hms.maps.common.util.CoordinateConverter
import com.huawei.hms.maps.model.LatLng
import com.velvotro.pftp.blescan.BleScanController
import dagger.hilt.android.AndroidEntryPoint
import app.binding.ComposeDashboardBinding
import app.dispatch.DispatcherSet
import fi.velvotro.polarflow.BaseApplication
import fi.velvotro.polarflow.activity.BaseActivity
import fi.velvotro.polarflow.activity.compose.ActivityScaffold
import fi.velvotro.polarflow.activity.main.myday.SharedMyDayDeviceItemListener
import fi.velvotro.polarflow.activity.main.trainingrecording.utils.SportProfileSyncStatusAccessor
import fi.velvotro.polarflow.activity.main.trainingrecording.utils.targetTypeGlyphRes
import fi.velvotro.polarflow.core.analytics.Analytics
import fi.velvotro.polarflow.core.device.DeviceInformationMyDayProvider
import fi.velvotro.polarflow.core.devicebattery.DeviceBatteryStatusService
import fi.velvotro.polarflow.core.deviceexerciserecording.DeviceExerciseRecordingManager
import fi.velvotro.polarflow.core.location.LocationStateListener
import fi.velvotro.polarflow.core.location.ProviderChangeReceiver
import fi.velvotro.polarflow.core.sensor.BluetoothSensorController
import fi.velvotro.polarflow.core.sensor.BluetoothSensorService
import fi.velvotro.polarflow.core.sensor.IoSchedulerProvider
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.core.utils.startForegroundServiceSafely
import fi.velvotro.polarflow.data.device.DeviceRepository
import fi.velvotro.polarflow.data.sportprofile.sync.SportProfileSyncTracker
import fi.velvotro.polarflow.data.sports_data.SportRepository
import fi.velvotro.polarflow.data.trainingrecording.TrainingTargetSessionManager
import fi.velvotro.polarflow.data.trainingrecording_data.TrainingRecordingLocationService
import fi.velvotro.polarflow.data.trainingrecording_data.TrainingRecordingService
import fi.velvotro.polarflow.data.trainingrecording_data.sharedpreferences.TrainingRecordingPreferences
import fi.velvotro.polarflow.data.trainingrecording_data.trainingtarget.TargetContainerUtils
import fi.velvotro.polarflow.data.trainingrecording_data.utils.getAnalyticsParameters
import fi.velvotro.polarflow.data.userpreferences_data.UserPreferencesRepository
import fi.velvotro.polarflow.db.LocationPermissionStore
import fi.velvotro.polarflow.models.common.DeviceUuid
import fi.velvotro.polarflow.models.remoteexercise_models.ExerciseResult
import fi.velvotro.polarflow.models.sports.SportReference
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.GpsStatus
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.HeartRateSensorStatus
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.ThermometerStatus
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.TrainingRecordingErrorType
import fi.velvotro.polarflow.models.trainingsessiontarget.QuickTargetData
import fi.velvotro.polarflow.models.trainingsessiontarget.QuickTargetType
import fi.velvotro.polarflow.util.FirebaseImageLoader
import fi.velvotro.polarflow.util.MapStyleHelper
import fi.velvotro.polarflow.util.SingleSportsList
import fi.velvotro.polarflow.util.SportListSelector
import fi.velvotro.polarflow.util.KotlinUtils
import fi.velvotro.polarflow.view.TrainingRecordingErrorNotification
import fi.velvotro.polarflow.view.custom.CircularProgressBar
import fi.velvotro.polarflow.view.custom.PolarFont
import fi.velvotro.polarflow.view.dialog.DeviceInfoDialog
import javax.inject.Inject
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import app.repository.UserDeviceRepository
import sensor.info.SensorInfoCallback
import uievent.UiEventPreferences
import java.util.ArrayList
import fi.velvotro.polarflow.core.utils.PermissionUtils as Permissions

/**
 * Fragment for the pre-recording screen; it implements OnMapReadyCallback so that setupMap can
 * pass `this` to getMapAsync and receive the map in onMapReady.
 */
@AndroidEntryPoint
class TrainingRecordingExeWaitFragment : HiltTrainingRecordingFragment(), OnMapReadyCallback {

    /**
     * Assigned only in initializeViewModel, which runs from the Bluetooth service connection
     * callback; code that can run before that checks isInitialized first.
     */
    internal lateinit var viewModel: TrainingRecordingExeWaitViewModel
    /**
     * Created and registered in onCreateView, and unregistered in onDestroyView, so its lifetime
     * follows the fragment's view.
     */
    private lateinit var sportListSelector: SportListSelector

    /**
     * Holds the controller obtained from the bound service. It is non-null between
     * onServiceConnected and onServiceDisconnected, and the offline start paths read it at call
     * time.
     */
    private var bluetoothSensorService: BluetoothSensorController? = null
    /**
     * Created in initializeViewModel; receiversRegistered records that it was registered, so
     * onDestroy only unregisters a receiver that exists.
     */
    private lateinit var bluetoothReceiver: BroadcastReceiver
    /**
     * Null until onMapReady delivers the map; until then moveCameraTo stores positions in
     * pendingLocation instead of moving the camera.
     */
    private var huaweiMap: HuaweiMap? = null
    /**
     * Latest position received before the map was ready. onMapReady applies it and clears it, but
     * only when fine location permission is granted; otherwise it stays stored.
     */
    private var pendingLocation: Location? = null
    /**
     * Prevents binding the location service twice and tells onDestroy whether an unbind is due.
     */
    private var locationServiceBound: Boolean = false
    /**
     * Keeps the connected location service so that a view model created after this connection can
     * still receive it in initializeViewModel.
     */
    private var boundLocationService: TrainingRecordingLocationService? = null
    /**
     * Set when onCreate binds the sensor service and cleared when onDestroy unbinds it, so the
     * pair runs at most once per bind.
     */
    private var bluetoothServiceBound: Boolean = false
    private var receiversRegistered: Boolean = false
    internal var binding: ComposeDashboardBinding? = null

    @Inject lateinit var sportRepository: SportRepository

    @Inject lateinit var sportProfileSyncTracker: SportProfileSyncTracker

    @Inject lateinit var trainingRecordingPreferences: TrainingRecordingPreferences

    /**
     * Read by startTrainingRecording for the sensor name analytics parameter and by
     * openOfflineRecordingView for the serial number used to look up the device; also passed to
     * the view model.
     */
    @Inject lateinit var bluetoothSensorPairingPreferences: SensorInfoCallback

    @Inject lateinit var sessionManager: TrainingTargetSessionManager

    @Inject lateinit var userPrefs: UserPreferencesRepository

    @Inject lateinit var analytics: Analytics

    @Inject lateinit var firebaseImageLoader: FirebaseImageLoader

    @Inject lateinit var dispatcherProvider: DispatcherSet

    /**
     * Applies the map style in onMapReady before the map is stored.
     */
    @Inject lateinit var huaweiMapUtils: MapStyleHelper

    @Inject lateinit var devicesMediator: UserDeviceRepository

    @Inject lateinit var uiEventPreferences: UiEventPreferences

    @Inject lateinit var deviceExerciseRecordingManager: DeviceExerciseRecordingManager

    @Inject lateinit var deviceBatteryStatusService: DeviceBatteryStatusService

    @Inject lateinit var deviceRepository: DeviceRepository
    @Inject lateinit var deviceInformationMyDayProvider: DeviceInformationMyDayProvider
    @Inject lateinit var sharedMyDayDeviceItemListenerImpl: SharedMyDayDeviceItemListener
    @Inject lateinit var deviceCatalogue: DeviceCatalogue

    /**
     * Converts every camera target in onMapReady and moveCameraTo before it is handed to the map.
     */
    private val coordinateConverter = CoordinateConverter()

    /**
     * Receiver for the platform's location provider change broadcast. It is registered in
     * refreshPermissionsAndRegister, removed in onPause, and reports changes through
     * locationSettingsListener.
     */
    private val locationSettingsMonitor = ProviderChangeReceiver()
    /**
     * Compose state read by RecordModeBottomSheet. onStartClicked sets it to true, and dismissing
     * the sheet or choosing a mode sets it back to false.
     */
    internal val showRecordModeDialogState: MutableState<Boolean> = mutableStateOf(false)

    // Set to true once the view model has been created
    private val selectedSportId = MutableLiveData<Boolean>(false)

    /**
     * Connection for the sensor service bound in onCreate; its connect callback is the point where
     * the view model gets created.
     */
    private val bluetoothSensorConnection = object : ServiceConnection {
        override fun onServiceConnected(className: ComponentName, serviceBinder: IBinder) {
            // The binder is cast straight to BluetoothSensorService.LocalBinder, which holds only
            // because this connection is bound to that service class.
            val sensorService = (serviceBinder as BluetoothSensorService.LocalBinder).getService()

            // Starts the service's device connection with the BLE host from BleScanController
            // before the controller is published to the rest of the fragment.
            sensorService.connectDevice(
                BleScanController.getBleHost(context),
                IoSchedulerProvider()
            )

            // Assigned before initializeViewModel so that createViewModel passes a non-null
            // controller to the view model constructor.
            bluetoothSensorService = sensorService
            Logger.info(TAG, "bluetoothSensorConnection onServiceConnected")
            // Runs on every connect. ViewModelProvider keyed to this fragment returns the existing
            // instance after the first time, so the factory builds the view model once while the
            // remaining setup steps run again.
            initializeViewModel()
        }

        override fun onServiceDisconnected(className: ComponentName) {
            Logger.info(
                TAG,
                "bluetoothSensorConnection onServiceDisconnected"
            )
            bluetoothSensorService = null
            // The platform calls this only after onServiceConnected, which already initialized
            // viewModel, so no isInitialized check is made here.
            viewModel.setSensorInterface(null)
        }
    }

    /**
     * Connection for TrainingRecordingLocationService, bound by bindLocationService once the
     * location settings check succeeds and fine location permission is granted.
     */
    private val locationServiceConnection =
        object : ServiceConnection {
            override fun onServiceConnected(
                name: ComponentName?,
                binder: IBinder
            ) {
                // The binder's connector is cast to the service itself, which the view model then
                // uses as its location interface.
                val service =
                    (binder as TrainingRecordingLocationService.TrainingRecordingGpsServiceBinder).getConnector() as TrainingRecordingLocationService
                // Stored first because the view model may not exist yet; initializeViewModel hands
                // boundLocationService to it later in that case.
                boundLocationService = service
                if (::viewModel.isInitialized) {
                    viewModel.setLocationInterFace(service)
                }
                Logger.info(TAG, "locationServiceConnection onServiceConnected")
            }

            // Clears both the stored service and the view model's reference, so neither keeps
            // using a disconnected service.
            override fun onServiceDisconnected(name: ComponentName?) {
                boundLocationService = null
                if (::viewModel.isInitialized) {
                    viewModel.setLocationInterFace(null)
                }
                Logger.info(
                    TAG,
                    "locationServiceConnection onServiceDisconnected"
                )
            }
        }

    /**
     * Holds the sport id picked in the sport list activity (request code 11 in onActivityResult)
     * and is one of the two sources combined in createSportListLiveData.
     */
    private val sportIdObserver = MutableLiveData<Int>()

    /**
     * Receives the id resolved against the current sport list; a null id means the picked sport
     * was not found and is ignored in onSportSelected.
     */
    private val sportIdSelectedObserver =
        Observer<Int?> { sportId: Int? ->
            onSportSelected(sportId)
        }

    /**
     * Each position from the view model moves the camera, or is buffered until the map is ready.
     */
    private val locationObserver =
        Observer<Location> { location: Location -> moveCameraTo(location) }

    private val execStatusObserver = Observer<ExeWaitStatus> { status: ExeWaitStatus ->
        updateExeWaitStatus(status)
    }

    private val recordingReadyObserver =
        Observer<Boolean> { ready: Boolean ->
            onRecordingReadyChanged(ready)
        }

    private val deviceInfoDialogObserver =
        Observer<Boolean> { show: Boolean ->
            showDeviceInfoDialog(show)
        }

    private val settingsClickListener = View.OnClickListener { v: View ->
        onSettingsClicked(v)
    }

    private val startClickListener = View.OnClickListener { v: View ->
        onStartClicked(v)
    }

    private val sportListClickListener = View.OnClickListener { v: View ->
        openSportListActivity(v)
    }

    private val heartRateObserver = Observer<HeartRateSensorStatus> { status: HeartRateSensorStatus ->
        updateHeartRateStatus(status)
    }

    private val heartRateValueObserver = Observer<Int> { value: Int -> setHeartRateText(value) }

    private val thermometerObserver = Observer<ThermometerStatus> { status: ThermometerStatus ->
        updateThermometerStatus(status)
    }

    /**
     * Returns early for states without a sport or with an invalid sport id, leaving the previous
     * sport shown on screen.
     */
    private val sportSelectionObserver = Observer<SelectedSport> { selectedSport: SelectedSport ->
        val sportReference = selectedSport.sport ?: return@Observer
        if (sportReference.isValidSportId()) {
            showSportSelection(selectedSport)
        }
    }

    private val gpsObserver = Observer<GpsStatus> { status: GpsStatus ->
        updateGpsStatus(status)
    }

    private val errorObserver = Observer<TrainingRecordingErrorType> { errorType: TrainingRecordingErrorType ->
        handleErrorType(errorType)
    }

    /**
     * Drives map visibility from the view model's locationReady value.
     */
    private val locationSettingObserver =
        Observer<Boolean> { mapDisplayable: Boolean ->
            setMapVisibility(mapDisplayable)
        }

    /**
     * Local broadcast receiver that re-reads the selected sport from the view model when the sport
     * list update action arrives; it is registered on resume and removed on pause.
     */
    private val sportListReceiver =
        object : BroadcastReceiver() {
            override fun onReceive(
                context: Context?,
                intent: Intent?
            ) {
                val action = intent?.action
                // Broadcasts that arrive before the view model exists are dropped; the view model
                // reads the sport itself during initialize.
                if (::viewModel.isInitialized && action == "fi.velvotro.polarflow.data.sports.sugar.SportList.SPORT_LIST_UPDATED") {
                    viewModel.setSelectedSport()
                }
            }
        }

    /**
     * Callbacks from locationSettingsMonitor. Both forward the new state to the view model, and
     * turning a provider off hides the GPS footer.
     */
    private val locationSettingsListener =
        object : LocationStateListener {
            override fun onGpsStateChanged(enabled: Boolean) {
                Logger.debug(TAG, "Current location setting state: $enabled")
                if (::viewModel.isInitialized) {
                    viewModel.setLocationServicesEnabled(enabled)
                }
                if (!enabled) {
                    hideGpsStatusView()
                }
            }

            override fun onNetworkStateChanged(enabled: Boolean) {
                Logger.debug(TAG, "Location setting set to state: $enabled")
                if (::viewModel.isInitialized) {
                    viewModel.setLocationServicesEnabled(enabled)
                }
                if (enabled) {
                    // The footer and map return only when GPS is enabled for the sport and offline
                    // recording is not selected, since the offline view replaces this panel.
                    if (::viewModel.isInitialized &&
                        viewModel.gpsEnabled.value == true &&
                        !viewModel.recordOffline.value
                    ) {
                        binding?.footerLayout?.visibility = View.VISIBLE
                        setMapVisibility(viewModel.locationReady.value!!)
                    }
                    // Removes any training recording notification still shown, such as one telling
                    // the user that location was off.
                    hideNotification()
                } else {
                    hideGpsStatusView()
                }
            }
        }

    /**
     * Slides statusLayout down by its own height while fading it out over 300 ms, then sets it to
     * GONE so it no longer takes layout space. For a 200 px panel it ends at translationY 200 and
     * alpha 0; showInfoPanel reverses this.
     */
    private fun animateOutInfoPanel() {
        val layoutView = binding?.statusLayout ?: return
        layoutView.animate()
            .translationY(binding?.statusLayout?.height?.toFloat() ?: 0f)
            .alpha(0f)
            .setDuration(300)
            .withEndAction { binding?.statusLayout?.visibility = View.GONE }
            .start()
    }

    /**
     * Counterpart of the fade-in in openOfflineRecordingView. It hides the offline compose view
     * over 250 ms and then sets it to GONE.
     */
    internal fun fadeOutComposeView() {
        val view = binding?.composeTwo ?: return
        view.animate()
            .alpha(0f)
            .setDuration(250)
            .withEndAction { view.visibility = View.GONE }
            .start()
    }

    private fun setHeartRateText(value: Int) {
        binding?.heartIndicator?.setHeartRateText(value)
    }

    /**
     * Stops the heartbeat job together with hiding the indicator, so the animation runs only while
     * the indicator is visible.
     */
    private fun hideHeartRate() {
        binding?.apply {
            heartIndicator.visibility = View.GONE
            heartIndicator.setHeartBeatJobEnabled(false)
        }
    }

    private fun showHeartRate() {
        binding?.apply {
            heartIndicator.visibility = View.VISIBLE
            heartIndicator.setHeartBeatJobEnabled(true)
        }
    }

    private fun hideGpsStatusView() {
        binding?.footerLayout?.visibility = View.GONE
    }

    /**
     * Pairs with registerLocationProvidersReceiver; the platform throws IllegalArgumentException
     * if the receiver is not registered, and onPause catches that.
     */
    private fun unregisterLocationProvidersReceiver() {
        val activity = activity as BaseActivity
        activity.unregisterReceiver(locationSettingsMonitor)
    }

    private fun unregisterSportListReceiver() {
        val activity = activity as BaseActivity
        // LocalBroadcastManager.getInstance returns one process-wide instance whichever context is
        // passed, so unregistering through the application context reaches the receiver that
        // registerSportListReceiver added through the activity.
        LocalBroadcastManager.getInstance(activity.applicationContext).unregisterReceiver(sportListReceiver)
    }

    /**
     * Request code 35 is matched in onActivityResult, where a changed-settings result makes the
     * view model re-read the sport and its GPS setting.
     */
    private fun openTrainingSettings() {
        val intent = Intent(context, TrainingRecordingSettingsActivity::class.java)
        startActivityForResult(intent, 35)
    }

    private fun registerSportListReceiver() {
        val activity = activity as BaseActivity
        val actionFilter =
            IntentFilter().apply {
                addAction("fi.velvotro.polarflow.data.sports.sugar.SportList.SPORT_LIST_UPDATED")
            }
        LocalBroadcastManager.getInstance(activity).registerReceiver(sportListReceiver, actionFilter)
    }

    /**
     * Listens for the platform's location providers changed broadcast; locationSettingsMonitor
     * turns it into the listener callbacks above.
     */
    private fun registerLocationProvidersReceiver() {
        val intentFilter = IntentFilter("android.location.PROVIDERS_CHANGED")
        val activity = activity as BaseActivity
        activity.registerReceiver(locationSettingsMonitor, intentFilter)
    }

    /**
     * Does nothing when LocationPermissionStore reports that requests are blocked, or when the
     * host is not a BaseActivity.
     */
    private fun requestLocationPermission() {
        if (!LocationPermissionStore.isPermissionRequestBlocked()) {
            val activity = activity
            if (activity is BaseActivity) {
                activity.requestLocationPermissionIfNeeded(true, 2131955477)
            }
        }
    }

    /**
     * Combines the sport list with the picked sport id and emits that id only while the current
     * list contains it, otherwise null. For example, if id 3 is picked but the list holds only 1
     * and 2, the result is null and onSportSelected returns. When the list changes, the stored id
     * is checked again, so a sport that is added later is then emitted.
     */
    private fun createSportListLiveData(): LiveData<Int?> {
        val list = sportListSelector.sportList
        val liveData = MediatorLiveData<Int?>()
        liveData.addSource(list) { items: List<SportReference>? ->
            Logger.debug(TAG, "Sport list updated!")
            // With no id picked yet, a list update emits nothing, so the view model keeps its own
            // initial selection.
            val sportId = sportIdObserver.value
            if (sportId != null) {
                val selectedSport = sportListSelector.sportList.value?.firstOrNull { it.sportId == sportId }
                liveData.value = selectedSport?.sportId
            }
        }
        liveData.addSource(sportIdObserver) { sportId: Int? ->
            Logger.debug(TAG, "Sport id changed!")
            if (list != null) {
                val selectedSport = sportListSelector.sportList.value?.firstOrNull { it.sportId == sportId }
                liveData.value = selectedSport?.sportId
            }
        }
        return liveData
    }

    /**
     * Loads the wait-screen image into imageView; a null binding passes null to the loader.
     */
    private fun loadExeWaitImage() {
        firebaseImageLoader.loadImage(binding?.imageView, FirebaseImageLoader.ImageType.EXE_WAIT)
    }

    /**
     * The settings glyph, sport glyph and start button all stay disabled through setButtonsEnabled
     * until the sport profile sync reports ready.
     */
    private fun setupClickListeners() {
        binding?.glyphOne?.setOnClickListener(settingsClickListener)
        binding?.glyphTwo?.setOnClickListener(sportListClickListener)
        binding?.actionButton?.setOnClickListener(startClickListener)
    }

    /**
     * The maps SDK is initialized before the map fragment is created. The map fragment replaces
     * whatever is in overlayFrame, and getMapAsync later calls onMapReady on this fragment.
     */
    private fun setupMap() {
        MapsInitializer.initialize(context)

        val mapFragment = SupportMapFragment.newInstance()
        val container = binding?.overlayFrame ?: return
        childFragmentManager.beginTransaction().replace(container.id, mapFragment).commit()
        mapFragment.getMapAsync(this)
    }

    /**
     * Called from initializeViewModel when the view already exists and from onViewCreated when the
     * view model already exists, so the observers attach whichever of the two finishes last.
     */
    private fun setupObservers() {
        // The sync result gates everything else: when it turns true, onRecordingReadyChanged
        // attaches the status observers and removes this observer.
        viewModel.sportProfileSyncDone.observe(
            viewLifecycleOwner,
            recordingReadyObserver
        )
        viewModel.exeWaitState.observe(
            viewLifecycleOwner,
            sportSelectionObserver
        )
        viewModel.showKonaDialog.observe(
            viewLifecycleOwner,
            deviceInfoDialogObserver
        )

        // Collects the offline flag only while the view is at least STARTED; repeatOnLifecycle
        // cancels the collection below that state and restarts it when the view returns. True
        // shows the offline device view, and false fades it out and brings the status panel back.
        val owner = viewLifecycleOwner
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.recordOffline.collect { offline ->
                    if (offline) {
                        openOfflineRecordingView()
                    } else {
                        fadeOutComposeView()
                        showInfoPanel()
                    }
                }
            }
        }
    }

    /**
     * Attaches the status observers; onRecordingReadyChanged calls it once the sport profile sync
     * is done.
     */
    private fun observeViewModel() {
        viewModel.getHeartRateSensorStatusLive().observe(
            viewLifecycleOwner,
            heartRateObserver
        )
        viewModel.gpsStatus.observe(
            viewLifecycleOwner,
            gpsObserver
        )
        viewModel.getHeartRateValue().observe(
            viewLifecycleOwner,
            heartRateValueObserver
        )
        viewModel.exeWaitState.observe(
            viewLifecycleOwner,
            sportSelectionObserver
        )
        viewModel.getTrainingRecordingError().observe(
            viewLifecycleOwner,
            errorObserver
        )
        viewModel.locationReady.observe(
            viewLifecycleOwner,
            locationSettingObserver
        )
        viewModel.location.observe(
            viewLifecycleOwner,
            locationObserver
        )
        viewModel.exeWaitStatus.observe(
            viewLifecycleOwner,
            execStatusObserver
        )
        viewModel.thermometerStatus.observe(
            viewLifecycleOwner,
            thermometerObserver
        )
    }

    /**
     * The composition is disposed when the view tree's lifecycle is destroyed. Choosing a mode
     * closes the sheet and starts recording with analytics tracking turned on.
     */
    private fun setupRecordingModeBottomSheet() {
        val composeView = binding?.composeView ?: return
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        composeView.setContent {
            ActivityScaffold {
                RecordModeBottomSheet(
                    visible = showRecordModeDialogState.value,
                    composeView = composeView,
                    recordOffline = viewModel.recordOffline,
                    onRecordOfflineChanged = viewModel::setRecordOffline,
                    askRecordMode = trainingRecordingPreferences.askRecordMode,
                    onAskRecordModeChanged = trainingRecordingPreferences::setAskRecordMode,
                    onDismiss = { showRecordModeDialogState.value = false },
                    onRecordModeSelected = {
                        showRecordModeDialogState.value = false
                        startTrainingRecording(true)
                    },
                )
            }
        }
    }

    /**
     * True enables the buttons, hides the loading content and attaches the status observers; false
     * shows the loading content and keeps the buttons disabled.
     */
    private fun onRecordingReadyChanged(ready: Boolean) {
        setButtonsEnabled(ready)
        if (ready) {
            binding?.contentLayout?.visibility = View.GONE
            observeViewModel()
            // Removing the sync observer after the first true value stops a later emission from
            // calling observeViewModel a second time and adding duplicate observers.
            viewModel.sportProfileSyncDone.removeObservers(viewLifecycleOwner)
        } else {
            binding?.contentLayout?.visibility = View.VISIBLE
        }
    }

    /**
     * Binds the sensor service through the application context, so the binding is not tied to the
     * activity; onDestroy undoes it. If preferences say a recording is still running, it resumes
     * immediately with analytics off, and the actual start waits until the view model exists.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        Logger.info(TAG, "onCreate")
        super.onCreate(savedInstanceState)

        // The flag is set only when the application context was available, so a failed lookup
        // leaves it false and onDestroy skips the unbind.
        if (!bluetoothServiceBound) {
            activity?.applicationContext?.let { context ->
                val intent = Intent(context, BluetoothSensorService::class.java)
                context.bindService(intent, bluetoothSensorConnection, Context.BIND_AUTO_CREATE)
                bluetoothServiceBound = true
            }
        }

        if (trainingRecordingPreferences.isRecordingOngoing) {
            Logger.notice(
                TAG,
                "Training recording was in progress. Resuming with state: ${trainingRecordingPreferences.recordingState} and workout type: ${trainingRecordingPreferences.workoutType}"
            )
            startTrainingRecording(false)
        }
    }

    /**
     * Registers the sport list selector and observes the combined sport id before inflating the
     * binding, then loads the image. It returns the binding root, which fails if inflation
     * produced no binding.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        Logger.info(TAG, "onCreateView")
        setHasOptionsMenu(true)
        sportListSelector = SingleSportsList(requireContext(), false).also { it.registerReceiver() }
        createSportListLiveData().observe(viewLifecycleOwner, sportIdSelectedObserver)
        binding = ComposeDashboardBinding.inflate(inflater, container, false)

        loadExeWaitImage()

        // The uri comes from newInstance; a query parameter view=settings opens the training
        // settings screen straight away.
        val uri = arguments?.getParcelable<Uri>("uri")
        if (uri?.getQueryParameter("view") == "settings") {
            openTrainingSettings()
        }
        return binding!!.root
    }

    /**
     * Map and click listeners are set up on every view creation. Observers and the bottom sheet
     * are set up here only when the view model already exists; otherwise initializeViewModel does
     * it when the service connects.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Logger.info(TAG, "onViewCreated")
        setupMap()
        setupClickListeners()
        if (::viewModel.isInitialized) {
            setupObservers()
            setupRecordingModeBottomSheet()
        }
    }

    /**
     * Pairs with registerReceiver on the selector in onCreateView.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        sportListSelector.unregisterReceiver()
    }

    override fun onCreateOptionsMenu(
        menu: Menu, 
        inflater: MenuInflater
    ) {
        initializeMenu(menu, inflater)
        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * Inflates the menu from a resource id and routes clicks on the item's action view to the same
     * settings handler as glyphOne. Any exception is logged rather than thrown, so a menu problem
     * leaves the screen usable.
     */
    private fun initializeMenu(menu: Menu, inflater: MenuInflater) {
        try {
            inflater.inflate(2131689479, menu)
            menu.findItem(2131363567).actionView?.setOnClickListener { v: View ->
                lifecycleScope.launch {
                    onSettingsClicked(v)
                }
            }
        } catch (ex: Exception) {
            Logger.errorWithException(TAG, "Cannot initialize menu", ex)
        }
    }

    /**
     * Hides the notification and undoes the two service bindings and the Bluetooth receiver
     * registration, each only when its flag shows it happened. The flags are reset so a repeated
     * call does nothing.
     */
    override fun onDestroy() {
        Logger.info(TAG, "onDestroy")
        hideNotification()
        if (bluetoothServiceBound) {
            activity?.applicationContext?.unbindService(bluetoothSensorConnection)
            bluetoothServiceBound = false
        }
        if (locationServiceBound) {
            activity?.applicationContext?.unbindService(locationServiceConnection)
            locationServiceBound = false
        }
        if (receiversRegistered) {
            activity?.unregisterReceiver(bluetoothReceiver)
            receiversRegistered = false
        }
        super.onDestroy()
    }

    /**
     * Passes the controller held at this moment, which onServiceConnected has just set, along with
     * the injected dependencies and a new SportProfileSyncStatusAccessor.
     */
    private fun createViewModel(): TrainingRecordingExeWaitViewModel {
        return TrainingRecordingExeWaitViewModel(
            bluetoothSensorService,
            dispatcherProvider,
            deviceExerciseRecordingManager,
            sportRepository,
            sportProfileSyncTracker,
            bluetoothSensorPairingPreferences,
            trainingRecordingPreferences,
            SportProfileSyncStatusAccessor(),
            sessionManager,
            userPrefs,
            devicesMediator,
            uiEventPreferences,
            deviceCatalogue,
        )
    }

    /**
     * Seeds the new view model with the current location, scan permission, location permission and
     * Bluetooth state, and with the location service if that connected first. It then registers
     * the Bluetooth receiver, attaches observers, initializes the view model and finally releases
     * any start that is waiting.
     */
    private fun initializeViewModel() {
        val factory = KotlinUtils.ViewModelFactory { createViewModel() }
        viewModel =
            ViewModelProvider(this, factory)
                .get(TrainingRecordingExeWaitViewModel::class.java)
        locationSettingsMonitor.checkLocationState(requireContext())
        // Scan permission is pushed only when the view model reports that it has permission;
        // otherwise the scan state stays as the view model set it.
        if (viewModel.hasPermission()) {
            viewModel.setScanActive(Permissions.hasBluetoothScanPermission(requireContext()))
        }
        viewModel.setLocationPermission(Permissions.getLocationPermission(requireContext()))
        viewModel.setBluetoothEnabled(isBluetoothEnabled())
        boundLocationService?.let { viewModel.setLocationInterFace(it) }

        bluetoothReceiver = BluetoothStateReceiver()
        activity?.registerReceiver(
            bluetoothReceiver,
            IntentFilter("android.bluetooth.adapter.action.STATE_CHANGED")
        )
        receiversRegistered = true

        setupObservers()
        viewModel.initialize()
        setupRecordingModeBottomSheet()
        // Switching this to true last means a startTrainingRecording that is already waiting, such
        // as the resume from onCreate, runs only after initialize and the observers are in place.
        selectedSportId.value = true
    }

    /**
     * Runs on each resume while no recording is active. It refreshes Bluetooth and permission
     * state that may have changed while paused, registers the two receivers that onPause removed,
     * and checks location settings, which may bind the location service.
     */
    private fun refreshPermissionsAndRegister() {
        if (::viewModel.isInitialized) {
            viewModel.setBluetoothEnabled(isBluetoothEnabled())
            if (viewModel.hasPermission()) {
                val hasPermission = Permissions.hasBluetoothScanPermission(requireContext())
                viewModel.setScanActive(hasPermission)
            }
            viewModel.setLocationPermission(Permissions.getLocationPermission(requireContext()))
        }

        registerSportListReceiver()
        registerLocationProvidersReceiver()
        locationSettingsMonitor.setListener(locationSettingsListener)
        locationSettingsMonitor.checkLocationState(requireContext())

        checkLocationSettings()
    }

    /**
     * Skipped while a recording is ongoing, so in that case no receivers are registered and the
     * location service is not bound from here.
     */
    override fun onResume() {
        super.onResume()
        if (!trainingRecordingPreferences.isRecordingOngoing) {
            refreshPermissionsAndRegister()
        }
    }

    override fun onPause() {
        // If onResume skipped registration, the platform's unregisterReceiver throws
        // IllegalArgumentException; the exception is logged and onPause still completes.
        try {
            unregisterSportListReceiver()
            unregisterLocationProvidersReceiver()
        } catch (ex: IllegalArgumentException) {
            Logger.warnWithException(TAG, "Error when unregistering receivers", ex)
        }
        super.onPause()
    }

    /**
     * Results other than RESULT_OK are ignored. Request 11 carries the picked sport ids and only
     * the first one is used; request 35 carries whether the training settings changed.
     */
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        when {
            resultCode != Activity.RESULT_OK -> return
            requestCode == 11 -> {
                val intArrayExtra = data?.getIntArrayExtra("fi.velvotro.polarflow.activity.list.EXTRA_SELECTED_ITEMS")
                // Setting the id feeds createSportListLiveData, which emits it only if the id is
                // in the current list, and then onSportSelected updates the view model.
                intArrayExtra?.let { sportIdObserver.value = it[0] }
            }
            requestCode == 35 -> {
                val settingsChanged = data?.getBooleanExtra("fi.velvotro.polarflow.activity.main.trainingrecording.EXTRA_TRAINING_SETTINGS_CHANGED", false) ?: false
                if (settingsChanged) {
                    if (::viewModel.isInitialized) {
                        // The sport is re-read with updatedViaSettings so the view model can react
                        // to changed sport settings, and GPS use is re-derived for that sport.
                        viewModel.setSelectedSport(updatedViaSettings = true)
                        viewModel.setGpsEnabledForSport()
                    }
                }
            }
        }
    }

    /**
     * Checks the device's location settings against the recording service's location request. Only
     * success is handled: it leads to binding the location service or asking for permission, and a
     * failed check changes nothing here.
     */
    private fun checkLocationSettings() {
        val activity = activity ?: return

        val builder =
            LocationSettingsRequest.Builder()
                .addLocationRequest(
                    TrainingRecordingLocationService.locationRequest
                )
        val client = LocationServices.getSettingsClient(activity)
        client.checkLocationSettings(builder.build())
            .addOnSuccessListener { response: LocationSettingsResponse? ->
                onLocationSettingsResponse(response)
            }
    }

    /**
     * Styles and stores the map. With fine location permission it turns on the my-location layer
     * without its button or zoom controls and applies any buffered position at zoom 15. Without
     * permission, the pending position is kept.
     */
    override fun onMapReady(map: HuaweiMap) {
        Logger.info(TAG, "Map is ready!")
        huaweiMapUtils.applyMapStyle(map)

        huaweiMap = map
        val context = context
        if (context != null && Permissions.hasFineLocationPermission(context)) {
            map.setMyLocationEnabled(true)
            map.uiSettings.setMyLocationButtonEnabled(false)
            map.uiSettings.setZoomControlsEnabled(false)
            pendingLocation?.let { location ->
                val latLng =
                    LatLng(location.latitude - 0.001, location.longitude)
                map.moveCamera(
                    CameraUpdateFactory.newLatLngZoom(
                        coordinateConverter.convert(latLng),
                        15.0f
                    )
                )
                pendingLocation = null
            }
        }
    }

    /**
     * Does nothing until the map exists or when fine location permission is missing.
     */
    private fun enableMyLocation() {
        if (Permissions.hasFineLocationPermission(requireContext())) {
            huaweiMap?.setMyLocationEnabled(true)
        }
    }

    /**
     * Moves the camera with the same offset, conversion and zoom as onMapReady. Before the map is
     * ready, only the latest position is kept, because each call overwrites pendingLocation.
     */
    private fun moveCameraTo(location: Location) {
        val map = huaweiMap
        if (map != null) {
            map.moveCamera(
                CameraUpdateFactory.newLatLngZoom(
                    coordinateConverter.convert(
                        LatLng(
                            location.latitude - 0.001,
                            location.longitude
                        )
                    ),
                    15.0f
                )
            )
        } else {
            pendingLocation = location
        }
    }

    private fun hideNotification() {
        val activity = activity as BaseActivity
        activity.hideTrainingRecordingNotification()
    }

    /**
     * Sets the sport glyph and name, and updateTargetText may then replace the name with the
     * target title. The line count read afterwards sets the margins; a TextView that has not been
     * laid out yet reports 0 lines and gets the single-line margins.
     */
    private fun showSportSelection(selectedSport: SelectedSport) {
        val sportReference = selectedSport.sport ?: return
        binding?.glyphTwo?.setGlyph(PolarFont.getGlyphBySportId(sportReference.sportId))
        binding?.unitText?.text = sportReference.translation
        updateTargetText(sportReference, selectedSport.trainingTarget, selectedSport.imperialUnits)
        val lineCount = binding?.unitText?.lineCount
        adjustTitleMargins(lineCount)
    }

    /**
     * With a target, the title replaces the sport name and a second glyph shows the target type.
     * If that type maps to glyph resource 0, the sport glyph background is restored and the second
     * glyph hidden. Without a target, the default state applies. The third argument receives the
     * imperial units flag from showSportSelection.
     */
    private fun updateTargetText(sportReference: SportReference, targetData: QuickTargetData?, readOnly: Boolean) {
        val context = context ?: return
        if (targetData != null) {
            val title = targetData.toString(context, sportReference, readOnly)
            binding?.apply {
                unitText.text = title
                glyphTwo.setBackgroundResource(2131231994)
                glyphThree.visibility = View.VISIBLE
                if (targetTypeGlyphRes(targetData.volumeTargetType) != 0) {
                    glyphThree.setGlyph(
                        getString(
                            targetTypeGlyphRes(targetData.volumeTargetType)
                        )
                    )
                } else {
                    glyphTwo.setBackgroundResource(2131231992)
                    glyphThree.visibility = View.GONE
                }
            }
        } else {
            binding?.apply {
                glyphTwo.setBackgroundResource(2131231992)
                glyphThree.visibility = View.GONE
            }
        }
    }

    /**
     * Binds once, and only with fine location permission; it uses the application context so that
     * the unbind in onDestroy through the same context matches.
     */
    private fun bindLocationService() {
        if (!locationServiceBound) {
            val context = requireContext()
            if (Permissions.hasFineLocationPermission(context)) {
                activity?.applicationContext?.let { appContext ->
                    appContext.bindService(
                        Intent(appContext, TrainingRecordingLocationService::class.java),
                        locationServiceConnection,
                        1
                    )
                    locationServiceBound = true
                    Logger.debug(TAG, "Location service bound")
                }
            }
        }
    }

    /**
     * Hidden only swaps the spinner in; overlayFrame keeps whatever visibility it had, so a map
     * shown once stays shown under the spinner.
     */
    private fun setMapVisibility(visible: Boolean) {
        Logger.notice(TAG, "Map is displayable: $visible")
        if (visible) {
            binding?.overlayFrame?.visibility = View.VISIBLE
            binding?.spinner?.visibility = View.GONE
        } else {
            binding?.spinner?.visibility = View.VISIBLE
        }
    }

    /**
     * At a font scale above 1.3, for example 1.5, the unit text is resized to a dimension value in
     * pixels (unit 0 is pixels). Two or more lines get top and bottom margins of 32 and 16 px, one
     * line gets 90 and 90 px, and a null count leaves the layout untouched.
     */
    private fun adjustTitleMargins(unitTextLines: Int?) {
        val bottomLayout = binding?.bottomLayout
        val params = bottomLayout?.layoutParams as ViewGroup.MarginLayoutParams
        if (resources.configuration.fontScale > 1.3) {
            binding?.unitText?.setTextSize(
                0,
                resources.getDimension(2131166796)
            )
        }
        if (unitTextLines != null) {
            if (unitTextLines > 1) {
                params.setMargins(
                    params.leftMargin,
                    32,
                    params.rightMargin,
                    16
                )
            } else {
                params.setMargins(
                    params.leftMargin,
                    90,
                    params.rightMargin,
                    90
                )
            }
            bottomLayout?.layoutParams = params
        }
    }

    /**
     * Returns false whenever the context, the Bluetooth manager or the adapter is missing, so a
     * device without Bluetooth reads as disabled.
     */
    private fun isBluetoothEnabled(): Boolean {
        val manager =
            context?.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager?
        val adapter: BluetoothAdapter? = manager?.adapter
        return adapter?.isEnabled ?: false
    }

    private fun setButtonsEnabled(enabled: Boolean) {
        binding?.apply {
            glyphOne.isEnabled = enabled
            glyphTwo.isEnabled = enabled
            actionButton.isEnabled = enabled
        }
    }

    /**
     * Only ExeWaitStatus.OK enables the start button and hides the trail frame. A textRes of 0
     * leaves the previous trail text in place, for example while switching from an error status
     * back to OK.
     */
    private fun updateExeWaitStatus(exeWaitStatus: ExeWaitStatus) {
        val buttonEnabled = exeWaitStatus == ExeWaitStatus.OK
        binding?.apply {
            actionButton.isEnabled = buttonEnabled
            trailFrame.visibility = if (buttonEnabled) View.GONE else View.VISIBLE
        }
        if (exeWaitStatus.textRes != 0) {
            binding?.trailText?.setText(exeWaitStatus.textRes)
        }
    }

    /**
     * When the controller's session flow is true and the user still wants to be asked, the record
     * mode sheet opens and the sheet's selection starts the recording. Otherwise the workout type
     * is updated and recording starts at once.
     */
    private fun onStartClicked(view: View) {
        val controller = bluetoothSensorService
        if (controller != null) {
            val offlineAvailable = controller.sessionFlow
            if (offlineAvailable != null && offlineAvailable.value && trainingRecordingPreferences.askRecordMode.value) {
                showRecordModeDialogState.value = true
                return
            }
        }
        viewModel.updateWorkoutType()
        startTrainingRecording(true)
    }

    /**
     * The parameter decides whether the start is sent to analytics; the resume from onCreate
     * passes false. The work runs inside an observer on selectedSportId, so it happens only once
     * the view model exists. Online mode starts the recording service, adding a target container
     * and target analytics when a target is set, then opens the workout activity. Offline mode
     * starts the exercise on the device instead.
     */
    internal fun startTrainingRecording(z: Boolean) {
        var analyticsEvent = Analytics.AnalyticsEvents.ANALYTICS_EVENT_TRAINING_START
        val params = mutableListOf<Pair<String, String>>()

        bluetoothSensorPairingPreferences.deviceName?.let {
            params.add(Pair(Analytics.TrainingParams.SENSOR_NAME.property, it))
        }

        // Without an attached context nothing is started and no observer is added.
        val context = context ?: return

        // Waits until the view model has been created before starting
        selectedSportId.observe(this) { ready: Boolean ->
            if (!ready) return@observe

            if (!viewModel.recordOffline.value) {
                val intent = Intent(context, TrainingRecordingService::class.java)

                val selectedSport = viewModel.exeWaitState.value
                if (selectedSport != null) {
                    val targetData = selectedSport.trainingTarget
                    // A target whose type is NONE is treated as no target, so the plain start
                    // event and intent are used.
                    if (targetData != null && targetData.volumeTargetType != QuickTargetType.NONE && selectedSport.sport != null) {
                        val sessionTargetData =
                            targetData.toQuickTrainingSessionTargetData(selectedSport.sport, context, selectedSport.imperialUnits)
                        val container = TargetContainerUtils.containerFromTargetData(sessionTargetData)
                        intent.putExtra("target_container_extra", container)
                        analyticsEvent = Analytics.AnalyticsEvents.ANALYTICS_EVENT_TARGET_RECORDING_START_TRAINING_WITH_TARGET
                        val targetParams = container?.getAnalyticsParameters()
                        if (targetParams != null) {
                            params.addAll(targetParams)
                        }
                    }
                }

                // The foreground state is passed so the helper can start the service in the way
                // allowed for the app's current state.
                startForegroundServiceSafely(context, BaseApplication.isAppInForeground(), intent)

                if (z) {
                    analytics.trackList(analyticsEvent, params)
                }

                // NEW_TASK together with CLEAR_TASK replaces the current task, so the workout
                // activity becomes the only activity and this screen is closed.
                val workoutIntent = Intent(context, TrainingRecordingWorkoutActivity::class.java).apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                }
                startActivity(workoutIntent)
            } else {
                lifecycleScope.launch {
                    startOfflineTrainingRecording()
                }
            }
        }
    }

    /**
     * Needs a device session from the controller; without one it only logs. The sport id comes
     * from the current state, or from preferences when no sport is set. Low battery and SDK mode
     * results show an error without a retry option, and any other result is only logged.
     */
    internal suspend fun startOfflineTrainingRecording() {
        if (bluetoothSensorService?.bleDeviceSessionOrNull == null) {
            Logger.warn(TAG, "No connected device session available for offline recording.")
            return
        }

        val selectedSport = viewModel.exeWaitState.value
        val sportId = selectedSport?.sport?.sportId ?: trainingRecordingPreferences.selectedSportId

        val result = deviceExerciseRecordingManager.sendStartExerciseQuery(sportId, bluetoothSensorService?.bleDeviceSessionOrNull)
        Logger.debug(TAG, "Exercise start result: $result")

        if (result == ExerciseResult.RESULT_LOW_BATTERY) {
            val message = resources.getString(2131952044)
            showErrorNotification(TrainingRecordingErrorType.LOW_BATTERY, message, false)
        }

        if (result == ExerciseResult.RESULT_SDK_MODE) {
            val message = resources.getString(2131952589)
            showErrorNotification(TrainingRecordingErrorType.SDK_MODE, message, false)
        }
    }

    /**
     * The response object is not inspected; passing the settings check is enough, and permission
     * decides between binding the location service and requesting permission.
     */
    private fun onLocationSettingsResponse(
        response: LocationSettingsResponse?
    ) {
        val context = requireContext()
        if (Permissions.hasFineLocationPermission(context)) {
            bindLocationService()
            enableMyLocation()
        } else {
            requestLocationPermission()
        }
    }

    /**
     * Ignored until the view model exists or when the sport list did not contain the picked id;
     * otherwise the view model updates both the sport and its GPS use.
     */
    private fun onSportSelected(sportId: Int?) {
        if (!::viewModel.isInitialized) return
        sportId ?: return
        viewModel.setSelectedSport(sportId, true)
        viewModel.setGpsEnabledForSportId(sportId)
    }

    /**
     * Opens the sport list with the current sport preselected, using 0 when none is set, and asks
     * the list to finish if the configuration changes. Request code 11 pairs with the branch in
     * onActivityResult.
     */
    private fun openSportListActivity(view: View) {
        if (!::viewModel.isInitialized) return
        val activity = activity ?: return
        val selector = sportListSelector
        val context = context
        val currentSport = viewModel.exeWaitState.value as SelectedSport?
        val currentSportId = currentSport?.sport?.sportId ?: 0
        val intent = selector.createIntentForSportId(activity, currentSportId)
            .putExtra("fi.velvotro.polarflow.activity.list.EXTRA_FINISH_IF_CONFIG_CHANGED", true)
        activity.startActivityForResult(intent, 11)
    }

    private fun onSettingsClicked(view: View) {
        analytics.trackEvent(Analytics.AnalyticsEvents.ANALYTICS_EVENT_TRAINING_SETTINGS, null)
        openTrainingSettings()
    }

    /**
     * OK shows the live heart rate and hides the ring. Connecting hides the value and spins the
     * ring. Permission, location and Bluetooth problems share one drawable and colour, while not
     * connected uses the default colour. An unknown status is logged and hides the value.
     */
    private fun updateHeartRateStatus(status: HeartRateSensorStatus) {
        when (status) {
            HeartRateSensorStatus.OK -> {
                showHeartRate()
                applyProgressBar(binding?.secondRing, 2131231391, false, visibility = View.GONE, colorRes = 2131099891)
            }
            HeartRateSensorStatus.CONNECTING -> {
                hideHeartRate()
                applyProgressBar(binding?.secondRing, 2131231391, true, colorRes = 2131099891)
            }
            HeartRateSensorStatus.MISSING_PERMISSION, HeartRateSensorStatus.LOCATION_SETTING_OFF, HeartRateSensorStatus.BLUETOOTH_SETTING_OFF -> {
                hideHeartRate()
                applyProgressBar(binding?.secondRing, 2131231393, false, colorRes = 2131100668)
            }
            HeartRateSensorStatus.NOT_CONNECTED -> {
                hideHeartRate()
                applyProgressBar(binding?.secondRing, 2131231394, false)
            }
            else -> {
                Logger.error(TAG, "Unknown heart rate sensor status: $status")
                hideHeartRate()
            }
        }
    }

    /**
     * The ring is made visible first and then hidden again only for DISABLED. The footer is shown
     * for OK and FINDING_SIGNAL, the other states leave it as it was, and DISABLED hides it.
     */
    private fun updateGpsStatus(status: GpsStatus) {
        binding?.ringProgress?.visibility = View.VISIBLE
        when (status) {
            GpsStatus.OK -> {
                binding?.footerLayout?.visibility = View.VISIBLE
                applyProgressBar(binding?.ringProgress, 2131231392, false, colorRes = 2131099891)
            }
            GpsStatus.FINDING_SIGNAL -> {
                binding?.footerLayout?.visibility = View.VISIBLE
                applyProgressBar(binding?.ringProgress, 2131231391, true, colorRes = 2131099891)
            }
            GpsStatus.MISSING_PERMISSION, GpsStatus.LOCATION_SETTING_OFF -> {
                applyProgressBar(binding?.ringProgress, 2131231393, false, colorRes = 2131100668)
            }
            GpsStatus.NO_SIGNAL -> {
                applyProgressBar(binding?.ringProgress, 2131231394, false)
            }
            GpsStatus.DISABLED -> {
                hideGpsStatusView()
                binding?.ringProgress?.visibility = View.GONE
            }
            else -> {
                Logger.error(TAG, "Unknown GPS status: $status")
            }
        }
    }

    /**
     * The location permission message depends on whether GPS is enabled for the sport. The retry
     * option is offered for nearby devices permission and for the location setting, but not for
     * location permission. NONE shows nothing.
     */
    private fun handleErrorType(errorType: TrainingRecordingErrorType) {
        when (errorType) {
            TrainingRecordingErrorType.LOCATION_PERMISSION_DISABLED -> {
                val msgRes = if (viewModel.gpsEnabled.value == true) 2131954062 else 2131953972
                val msg = getString(msgRes)
                showErrorNotification(errorType, msg, false)
            }
            TrainingRecordingErrorType.NEARBY_DEVICES_PERMISSION_DISABLED -> {
                val msg = getString(2131955476)
                showErrorNotification(errorType, msg, true)
            }
            TrainingRecordingErrorType.LOCATION_SETTING_IS_OFF -> {
                val msg = getString(2131954061)
                showErrorNotification(errorType, msg, true)
            }
            TrainingRecordingErrorType.NONE -> {}
            else -> {
                Logger.error(TAG, "Tried to show a notification $errorType that does not exist in exe wait!")
            }
        }
    }

    /**
     * Starts the panel transparent and one panel height below its place, then slides it up and
     * fades it in over 300 ms, reversing animateOutInfoPanel.
     */
    internal fun showInfoPanel() {
        val statusLayout = binding?.statusLayout ?: return
        statusLayout.visibility = View.VISIBLE
        statusLayout.alpha = 0f
        statusLayout.translationY = statusLayout.height.toFloat()
        statusLayout.animate()
            .translationY(0f)
            .alpha(1f)
            .setDuration(300)
            .start()
    }

    /**
     * A value hides the ring and shows the formatted temperature. Connected spins the ring while
     * waiting for a value, and Disconnected and Error hide both the ring and the text.
     */
    private fun updateThermometerStatus(status: ThermometerStatus) {
        when (status) {
            is ThermometerStatus.ValueAvailable -> {
                applyProgressBar(binding?.gaugeRing, 2131231392, false, visibility = View.GONE, colorRes = 2131099891)
                binding?.gaugeText?.apply {
                    text = status.formattedTempWithUnit
                    visibility = View.VISIBLE
                }
            }
            ThermometerStatus.Connected -> {
                binding?.gaugeText?.visibility = View.GONE
                applyProgressBar(binding?.gaugeRing, 2131231391, true, colorRes = 2131099891)
            }
            ThermometerStatus.Disconnected, ThermometerStatus.Error -> {
                binding?.gaugeText?.visibility = View.GONE
                applyProgressBar(binding?.gaugeRing, 2131231392, false, visibility = View.GONE, colorRes = 2131099891)
            }
        }
    }

    /**
     * Each call sets all six properties, so nothing from a previous status remains on the ring.
     * Callers that omit visibility make the ring visible, and callers that omit colorRes get the
     * default colour resource.
     */
    private fun applyProgressBar(
        progressBar: CircularProgressBar?,
        drawableRes: Int,
        rotating: Boolean,
        glyphVisibility: Int = View.VISIBLE,
        textVisibility: Int = View.GONE,
        visibility: Int = View.VISIBLE,
        colorRes: Int = 2131100669,
    ) {
        progressBar?.apply {
            this.visibility = visibility
            setProgressDrawable(drawableRes)
            setRotationState(rotating)
            setGlyphColor(colorRes)
            setGlyphVisibility(glyphVisibility)
            setTextVisibility(textVisibility)
        }
    }

    /**
     * Records in uiEventPreferences that the info was shown once the dialog is displayed; a false
     * value does nothing.
     */
    private fun showDeviceInfoDialog(shouldShow: Boolean) {
        if (shouldShow) {
            val device = viewModel.deviceModel
            val dialog = DeviceInfoDialog(device)
            dialog.showDialog(childFragmentManager)
            uiEventPreferences.setTrainingRecordingInfoShown(true)
        }
    }

    /**
     * Hides any current notification first so only one training recording notification is shown at
     * a time.
     */
    private fun showErrorNotification(type: TrainingRecordingErrorType, message: String, showRetry: Boolean) {
        hideNotification()

        val context = requireContext()
        val notification = TrainingRecordingErrorNotification(context, type, false, message, showRetry)
        val activity = activity as BaseActivity
        activity.showTrainingRecordingNotification(notification)
    }

    /**
     * Requires a paired serial number, a matching device in the repository and a connected
     * controller, and returns silently without any of them. It takes only the first value from the
     * device information flow, sets it as the compose content, slides the info panel out and fades
     * the offline view in over 300 ms after a 150 ms delay.
     */
    internal fun openOfflineRecordingView() {
        val composeView = binding?.composeTwo ?: return
        
        val pairingPref = bluetoothSensorPairingPreferences
        val deviceId = pairingPref.serialNumber ?: return
        
        val deviceUuid = DeviceUuid.fromDeviceId(deviceId)
        
        viewLifecycleOwner.lifecycleScope.launch {
            val userDevice = deviceRepository.getDevice(deviceUuid)
            if (userDevice == null || bluetoothSensorService == null) return@launch
            
            val layoutProvider = deviceInformationMyDayProvider
            val flow = layoutProvider.getDeviceInformationFlowForExerciseView(userDevice, bluetoothSensorService?.bleDeviceSessionOrNull)
            if (flow == null) return@launch
            
            val deviceInfo = flow.first()
            if (deviceInfo != null) {
                composeView.setContent {
                    OfflineRecordingContent(
                        composeView,
                        deviceInfo,
                        this@TrainingRecordingExeWaitFragment
                    )
                }

                animateOutInfoPanel()
                composeView.visibility = View.VISIBLE
                composeView.alpha = 0f
                composeView.animate()
                    .alpha(1f)
                    .setDuration(300)
                    .setStartDelay(150)
                    .start()
            }
        }
    }

    /**
     * Reacts only to the final STATE_OFF and STATE_ON values and ignores the turning on and off
     * states; a missing extra falls back to Int.MIN_VALUE, which matches neither. The state is
     * re-read from the adapter rather than taken from the extra.
     */
    private inner class BluetoothStateReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent != null && intent.action == "android.bluetooth.adapter.action.STATE_CHANGED") {
                val state = intent.getIntExtra(
                    BluetoothAdapter.EXTRA_STATE,
                    -2147483648
                )
                if ((state == BluetoothAdapter.STATE_OFF ||
                        state == BluetoothAdapter.STATE_ON) &&
                    ::viewModel.isInitialized
                ) {
                    viewModel.setBluetoothEnabled(isBluetoothEnabled())
                }
            }
        }
    }

    companion object {
        private const val TAG = "TrainingRecordingExeWaitFragment"

        /**
         * Stores the uri in the arguments under the key that onCreateView reads to decide whether
         * to open settings; a null uri is stored as null and opens nothing.
         */
        fun newInstance(uri: Uri?): TrainingRecordingExeWaitFragment {
            val fragment = TrainingRecordingExeWaitFragment()
            val bundle = Bundle().apply {
                putParcelable("uri", uri)
            }
            fragment.arguments = bundle
            return fragment
        }
    }
}
