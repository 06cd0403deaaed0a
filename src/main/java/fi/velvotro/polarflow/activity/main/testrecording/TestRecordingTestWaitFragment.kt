/*
 * Runs the waiting screen shown before a test starts: it binds to the Bluetooth sensor service,
 * builds a wait view model around the controller it returns, and redraws the heart-rate gauge,
 * start button and error bar from that view model's live data and state flow. Control starts in
 * onCreate, which either resumes a test already being recorded or binds the service; only once the
 * binding connects does setupViewModel create the view model, register the Bluetooth state
 * receiver and attach the observers. The latest sensor status and wait state are cached in fields
 * so that updateViews can combine them, whichever arrives first. Location provider changes and
 * Bluetooth on/off broadcasts are passed into the view model, and the start button launches the
 * test service and the recording activity.
 */
package fi.velvotro.polarflow.activity.main.testrecording

import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.location.LocationManager
import android.os.Bundle
import android.os.IBinder
import android.text.util.Linkify
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import fi.velvotro.polarflow.BaseApplication
import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.activity.BaseActivity
import fi.velvotro.polarflow.activity.main.trainingrecording.RecordingWaitBaseViewModel
import fi.velvotro.polarflow.core.analytics.Analytics
import fi.velvotro.polarflow.core.deviceexerciserecording.DeviceExerciseRecordingManager
import fi.velvotro.polarflow.core.location.LocationStateListener
import fi.velvotro.polarflow.core.location.ProviderChangeReceiver
import fi.velvotro.polarflow.core.sensor.BluetoothSensorController
import fi.velvotro.polarflow.core.sensor.BluetoothSensorService
import fi.velvotro.polarflow.core.sensor.IoSchedulerProvider
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.core.utils.PermissionUtils
import fi.velvotro.polarflow.core.utils.ForegroundServiceStarter.startForegroundServiceSafely
import fi.velvotro.polarflow.data.device.DeviceRepository
import fi.velvotro.polarflow.data.sensorregister_data.SensorRegisterRepository
import fi.velvotro.polarflow.db.TestRecordingPreferences
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.HeartRateSensorStatus
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.TrainingRecordingErrorType
import fi.velvotro.polarflow.service.tests.TestService
import fi.velvotro.polarflow.service.tests.TestType
import fi.velvotro.polarflow.util.KotlinUtils
import fi.velvotro.polarflow.view.TrainingRecordingErrorNotification
import fi.velvotro.polarflow.view.custom.CircularProgressBar
import com.velvotro.pftp.blescan.BleScanController
import com.velvotro.alromex.api.ble.BleDeviceListener
import app.binding.HeartRateViewBinding
import app.dispatch.DispatcherSet
import sensor.info.SensorInfoCallback
import java.util.regex.Pattern
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * The host activity must be a BaseActivity, because the notification helpers and the location
 * receiver calls cast activity to it without a check.
 */
class TestRecordingTestWaitFragment : TestRecordingTestWaitFragmentBase() {
    /**
     * Set in onCreateView and cleared in onDestroyView; every later view access uses safe calls,
     * so callbacks that arrive after the view is torn down change nothing.
     */
    private var binding: HeartRateViewBinding? = null

    /**
     * Stays null until the sensor service connects, and for the whole life of the fragment when
     * onCreate resumes a running test instead of binding, so lifecycle and listener code reach it
     * through safe calls.
     */
    private var viewModel: TestRecordingWaitViewModel? = null
    /**
     * Assigned in onServiceConnected before setupViewModel runs, because createViewModel reads it
     * with a non-null assertion.
     */
    private var bluetoothSensorInterface: BluetoothSensorController? = null

    private var bluetoothReceiver: BroadcastReceiver? = null
    /**
     * Read in onCreate, which runs before onViewCreated and startTest use it.
     */
    private lateinit var testType: TestType

    /**
     * Registered with the activity in onResume and unregistered in onPause, so location provider
     * broadcasts are handled only while the screen is resumed.
     */
    private val locationSettingsMonitor: ProviderChangeReceiver = ProviderChangeReceiver()

    @Inject
    lateinit var sensorRegisterRepository: SensorRegisterRepository

    @Inject
    lateinit var deviceRepository: DeviceRepository

    @Inject
    lateinit var bluetoothSensorPairingPreferences: SensorInfoCallback

    @Inject
    lateinit var dispatcherProvider: DispatcherSet

    @Inject
    lateinit var deviceExerciseRecordingManager: DeviceExerciseRecordingManager

    /**
     * These two flags let onDestroy undo only the binding and registration that actually happened.
     */
    private var serviceBound = false
    private var receiverRegistered = false
    /**
     * Status and wait state arrive through separate streams; both are kept here so updateViews
     * always sees the latest of each.
     */
    private var heartRateSensorStatus: HeartRateSensorStatus? = null
    private var uiState: RecordingWaitBaseViewModel.RecordingWaitState? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        Logger.verbose(TAG, "onCreate")
        super.onCreate(savedInstanceState)
        testType = TestRecordingPreferences.INSTANCE.testType

        // A stored recording flag sends the user straight back into the test; no service binding
        // is made, so no view model or observers are set up on this path.
        if (TestRecordingPreferences.INSTANCE.isRecording) {
            Logger.info(TAG, "Test recording was in progress. Resuming with test.")
            startTest()
        } else {
            activity?.applicationContext?.let {
                val intent = Intent(it, BluetoothSensorService::class.java)
                // The bind uses the application context, and onDestroy unbinds through that same
                // context.
                it.bindService(intent, bluetoothSensorConnection, Context.BIND_AUTO_CREATE)
                serviceBound = true
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        Logger.verbose(TAG, "onCreateView")
        setHasOptionsMenu(true)
        binding = HeartRateViewBinding.inflate(inflater, container, false)

        // The non-null assertion cannot fail here, because binding was assigned on the previous
        // line.
        return binding!!.root
    }

    private val bluetoothSensorConnection = object : ServiceConnection {
        // The binder is cast to the service's local binder, so this works only when the service
        // runs in the same process.
        override fun onServiceConnected(className: ComponentName, serviceBinder: IBinder) {
            val bluetoothSensorController =
                (serviceBinder as BluetoothSensorService.LocalBinder).getService()
            val deviceListener: BleDeviceListener = BleScanController.getBleHost(context)
            val ioSchedulerProvider = IoSchedulerProvider()
            bluetoothSensorController.connectDevice(deviceListener, ioSchedulerProvider)
            // The controller is stored before setupViewModel, because the view model factory reads
            // this field.
            bluetoothSensorInterface = bluetoothSensorController
            Logger.verbose(TAG, "bluetoothSensorConnection onServiceConnected")
            setupViewModel()
        }

        override fun onServiceDisconnected(className: ComponentName) {
            Logger.verbose(TAG, "bluetoothSensorConnection onServiceDisconnected")
        }
    }

    override fun onDestroy() {
        Logger.verbose(TAG, "onDestroy")
        hideNotification()

        if (serviceBound) {
            activity?.applicationContext?.unbindService(bluetoothSensorConnection)
            serviceBound = false
        }

        if (receiverRegistered) {
            // Unregisters from the activity, the same object that registered the receiver in
            // setupViewModel.
            activity?.unregisterReceiver(bluetoothReceiver)
            receiverRegistered = false
        }
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onPause() {
        // Mirrors registerLocationReceiver in onResume, so each resume and pause pair registers
        // and unregisters exactly once.
        unregisterLocationReceiver()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Settings may have changed while paused, so Bluetooth and permission state are pushed
        // again; before the service connects, viewModel is null and these calls do nothing.
        viewModel?.setBluetoothEnabled(isBluetoothEnabled())
        viewModel?.setLocationPermission(PermissionUtils.getLocationPermission(requireContext()))
        registerLocationReceiver()
        // After the listener is attached, checkLocationState reports the current location state at
        // once instead of waiting for the next provider broadcast.
        locationSettingsMonitor.setListener(locationListener)
        locationSettingsMonitor.checkLocationState(requireContext())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Logger.verbose(TAG, "onViewCreated")
        setClickListeners()

        // Only the fitness test changes the label; for any other test type the layout text is left
        // as it is.
        when (testType) {
            TestType.FITNESS_TEST -> binding?.dateLabel?.let {
                val linkText = getString(R.string.fitness_test_wait_text_web_link)
                it.text = getString(R.string.fitness_test_wait_text_fitness_test_pre, linkText)
                // Pattern.quote escapes the translated link text, so exactly that literal
                // substring inside the label becomes the clickable link, even if it contains regex
                // characters.
                Linkify.addLinks(
                    it,
                    Pattern.compile(Pattern.quote(linkText)),
                    "https://support.example/en/fitness-test-in-app?blredir&utm_source=InApp_Link&utm_medium=app"
                )
            }
        }
    }

    /**
     * The cast to BaseActivity throws if the fragment is detached, so this must only run while it
     * is attached.
     */
    private fun hideNotification() = (activity as BaseActivity).hideTrainingRecordingNotification()

    private fun setupViewModel() {
        // ViewModelProvider returns the instance already stored for this fragment if there is one;
        // the factory lambda runs only when none exists.
        viewModel = ViewModelProvider(this, KotlinUtils.ViewModelFactory { createViewModel() })[TestRecordingWaitViewModel::class.java]

        // With the required permission, scanning is turned on or off according to the Bluetooth
        // scan permission; without it, a location state check gives the view model a current
        // location services flag.
        if (viewModel!!.hasPermission()) {
            viewModel!!.setScanActive(
                PermissionUtils.hasBluetoothScanPermission(requireContext())
            )
        } else {
            locationSettingsMonitor.checkLocationState(requireContext())
        }

        viewModel!!.setLocationPermission(PermissionUtils.getLocationPermission(requireContext()))
        viewModel!!.setBluetoothEnabled(isBluetoothEnabled())
        bluetoothReceiver = BluetoothStateReceiver()
        activity?.registerReceiver(bluetoothReceiver, IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED))
        // The receiver is registered on the activity, and this flag tells onDestroy to unregister
        // it.
        receiverRegistered = true
        setupObservers()
    }

    private fun createViewModel(): TestRecordingWaitViewModel {
        return (
            TestRecordingWaitViewModel(
                bluetoothSensorInterface!!,
                bluetoothSensorPairingPreferences,
                deviceExerciseRecordingManager,
                sensorRegisterRepository,
                deviceRepository,
                dispatcherProvider
            )
            )
    }

    private fun isBluetoothEnabled(): Boolean {
        // getDefaultAdapter returns null on devices without Bluetooth, which is reported as
        // disabled.
        return BluetoothAdapter.getDefaultAdapter()?.isEnabled ?: false
    }

    private fun registerLocationReceiver() {
        val filter2 = IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION)
        (activity as BaseActivity).registerReceiver(locationSettingsMonitor, filter2)
    }

    private fun logAnalyticsEvent(eventName: Analytics.AnalyticsEvents) {
        // Start and settings events are tracked with an empty bundle, so no extra parameters are
        // sent.
        BaseApplication.getInstance().analytics.trackEvent(eventName, Bundle())
    }

    private fun setClickListeners() {
        binding?.glyphView?.setOnClickListener(settingsClickListener)
        binding?.actionButton?.setOnClickListener(startClickListener)
    }

    private fun setupObservers() {
        // The live data observers are bound to the view lifecycle, so they stop when the view is
        // destroyed and do not touch a cleared binding.
        viewModel!!.getHeartRateValue().observe(viewLifecycleOwner, heartRateObserver)
        viewModel!!.getHeartRateSensorStatusLive().observe(viewLifecycleOwner, statusObserver)
        viewModel!!.getTrainingRecordingError().observe(viewLifecycleOwner, errorObserver)
        // repeatOnLifecycle cancels collection when the fragment stops and starts a new collection
        // when it starts again, so the state updates only reach a visible screen.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel!!.getState().collect { state ->
                    uiState = state
                    updateViews()
                }
            }
        }
    }

    /**
     * Any existing bar is hidden first, so at most one error bar is shown at a time.
     */
    private fun showNotification(errorType: TrainingRecordingErrorType, errorMessage: String, showAction: Boolean) {
        hideNotification()
        val trainingRecordingError = TrainingRecordingErrorNotification(
            requireContext(),
            errorType,
            false,
            errorMessage,
            showAction
        )
        (activity as BaseActivity).showTrainingRecordingNotification(trainingRecordingError)
    }

    private fun startTest() {
        context?.let {
            // The test service is started through the foreground helper, which is told whether the
            // app is currently in the foreground.
            startForegroundServiceSafely(
                it,
                BaseApplication.isAppInForeground(),
                Intent(it, TestService::class.java)
            )
            when (testType) {
                TestType.FITNESS_TEST -> {
                    val intent = Intent(it, FitnessTestRecordingActivity::class.java)
                    // NEW_TASK together with CLEAR_TASK replaces the current task with the
                    // recording activity, so this waiting screen does not stay behind it in the
                    // back stack.
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    startActivity(intent)
                }
            }
        }
    }

    private fun unregisterLocationReceiver() {
        (activity as BaseActivity).unregisterReceiver(locationSettingsMonitor)
    }

    private fun updateViews() {
        // The start button is enabled only when the status is OK and the state is not running; for
        // example, status OK with RunningState falls into the else branch and greys the button to
        // 0.3 alpha.
        if (heartRateSensorStatus == HeartRateSensorStatus.OK && uiState !is RecordingWaitBaseViewModel.RecordingWaitState.RunningState) {
            binding?.heartBeatIndicator?.visibility = View.VISIBLE
            binding?.heartBeatIndicator?.setHeartBeatJobEnabled(true)
            binding?.actionButton?.alpha = 1f
            binding?.actionButton?.isEnabled = true
            binding?.chartLayout?.visibility = View.GONE
            binding?.headerLayout?.visibility = View.GONE
            binding?.footerLayout?.visibility = View.VISIBLE
        } else {
            binding?.heartBeatIndicator?.visibility = View.GONE
            binding?.heartBeatIndicator?.setHeartBeatJobEnabled(false)
            binding?.actionButton?.alpha = 0.3f
            binding?.actionButton?.isEnabled = false
            binding?.footerLayout?.visibility = View.GONE
            // A missing or unsupported sensor shows the chart layout with the cloud-cancel glyph
            // instead of the header.
            if (heartRateSensorStatus == HeartRateSensorStatus.NO_SENSOR_ON_ACCOUNT || heartRateSensorStatus == HeartRateSensorStatus.CONNECTED_UNSUPPORTED_SENSOR) {
                binding?.headerLayout?.visibility = View.GONE
                binding?.chartLayout?.visibility = View.VISIBLE
                updateProgressBar(binding?.circularProgressBar, R.drawable.ic_cloud_cancel, false)
            } else {
                // While running, the header is hidden and the footer label is shown, even though
                // the footer layout itself was hidden above.
                if (uiState is RecordingWaitBaseViewModel.RecordingWaitState.RunningState) {
                    binding?.headerLayout?.visibility = View.GONE
                    binding?.footerLabel?.visibility = View.VISIBLE
                    updateProgressBar(binding?.circularProgressBar, R.drawable.ic_cloud_cancel, false)
                    binding?.actionButton?.isEnabled = false
                } else {
                    // Any other not-ready status, such as connecting or missing permission, shows
                    // the header and hides the chart.
                    binding?.chartLayout?.visibility = View.GONE
                    binding?.headerLayout?.visibility = View.VISIBLE
                    binding?.footerLabel?.visibility = View.GONE
                }
            }
        }
    }

    private val settingsClickListener = View.OnClickListener {
        logAnalyticsEvent(Analytics.AnalyticsEvents.ANALYTICS_EVENT_TRAINING_SETTINGS)
        // The settings activity is started with the fragment's context; startActivity itself needs
        // the fragment to be attached.
        startActivity(Intent(context, TestRecordingSettingsActivity::class.java))
    }

    private val startClickListener = View.OnClickListener {
        logAnalyticsEvent(Analytics.AnalyticsEvents.ANALYTICS_EVENT_TEST_START)
        // The event is logged before startTest, so a tap is counted even when a detached context
        // makes startTest do nothing.
        startTest()
    }

    /**
     * The three observers assert non-null values, so the view model must never post null to these
     * streams.
     */
    private val statusObserver = Observer { status: HeartRateSensorStatus? ->
        updateHeartRateStatus(status!!)
    }

    private val errorObserver = Observer { errorType: TrainingRecordingErrorType? ->
        showErrorNotification(errorType!!)
    }

    private val heartRateObserver = Observer { value: Int? ->
        updateHeartRateText(value!!)
    }

    private fun updateHeartRateStatus(status: HeartRateSensorStatus) {
        // The status is cached before any branch runs, because every branch ends in updateViews,
        // which reads this field.
        heartRateSensorStatus = status

        when (status) {
            HeartRateSensorStatus.OK -> {
                // On OK the ring is hidden, and updateViews then shows the heart-beat indicator in
                // its place.
                updateProgressBar(binding?.circularProgressBar, R.drawable.tips_heart_rate, false, progressBarVisibility = View.GONE, progressBarColor = R.color.standard_black)
                updateViews()
            }
            HeartRateSensorStatus.NOT_CONNECTED -> {
                updateProgressBar(binding?.circularProgressBar, R.drawable.ic_cloud_cancel, false)
                updateViews()
            }
            HeartRateSensorStatus.CONNECTING -> {
                // Only the connecting state makes the ring rotate.
                updateProgressBar(binding?.circularProgressBar, R.drawable.tips_heart_rate, true, progressBarColor = R.color.standard_black)
                updateViews()
            }
            HeartRateSensorStatus.MISSING_PERMISSION, HeartRateSensorStatus.LOCATION_SETTING_OFF, HeartRateSensorStatus.BLUETOOTH_SETTING_OFF -> {
                // Missing permission, location off and Bluetooth off share the same orange access
                // glyph; the actual reason is shown by the error bar.
                updateProgressBar(binding?.circularProgressBar, R.drawable.ic_status_needs_locaccess, false, progressBarColor = R.color.orange)
                updateViews()
            }
            HeartRateSensorStatus.CONNECTED_UNSUPPORTED_SENSOR, HeartRateSensorStatus.NO_SENSOR_ON_ACCOUNT -> {
                updateProgressBar(binding?.circularProgressBar, R.drawable.ic_cloud_cancel, false)
                updateViews()
            }
            else -> {
                // Statuses not listed above are logged and still fall through to a view refresh,
                // so the screen keeps showing the cached wait state.
                Logger.error(TAG, "Unknown heart rate sensor status: $status")
                updateViews()
            }
        }
    }

    private fun updateHeartRateText(heartRate: Int) {
        // Heart-rate values only update the indicator's text; whether it is visible is decided by
        // updateViews.
        binding?.heartBeatIndicator?.setHeartRateText(heartRate)
    }

    private fun showErrorNotification(errorType: TrainingRecordingErrorType) {
        when (errorType) {
            TrainingRecordingErrorType.LOCATION_PERMISSION_DISABLED -> {
                showNotification(errorType, getString(R.string.location_permission_disabled_error_bar), false)
            }

            TrainingRecordingErrorType.NEARBY_DEVICES_PERMISSION_DISABLED -> {
                showNotification(errorType, getString(R.string.nearby_devices_permission_disabled_error_bar), false)
            }
            // Only the location-off bar is shown with its action, because the user can switch that
            // setting on.
            TrainingRecordingErrorType.LOCATION_SETTING_IS_OFF -> {
                showNotification(errorType, getString(R.string.location_services_off_error_bar), true)
            }
            else -> {
                // Error types not handled here are logged and no bar is shown.
                Logger.error(TAG, "Tried to show a notification that does not exist in exe wait!")
            }
        }
    }

    private val locationListener: LocationStateListener = object : LocationStateListener {
        override fun onGpsStateChanged(enabled: Boolean) {
            Logger.debug(TAG, "Current location setting state: $enabled")
            // GPS and network callbacks write the same view model flag, so whichever of them is
            // called last decides the value.
            viewModel?.setLocationServicesEnabled(enabled)
        }

        override fun onNetworkStateChanged(enabled: Boolean) {
            Logger.debug(
                TAG,
                "Location setting set to state: $enabled"
            )
            // Only an enabled network provider hides the current error bar; a GPS change never
            // hides it.
            viewModel?.setLocationServicesEnabled(enabled)
            if (enabled) {
                hideNotification()
            }
        }
    }

    private inner class BluetoothStateReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // A null intent or a missing action ends handling early.
            val state: String = intent?.action ?: return
            if (state == BluetoothAdapter.ACTION_STATE_CHANGED) {
                // A missing state extra defaults to ERROR, which matches neither branch below and
                // is ignored.
                val mode = intent.getIntExtra(
                    BluetoothAdapter.EXTRA_STATE,
                    BluetoothAdapter.ERROR
                )
                when (mode) {
                    // The adapter is read again instead of trusting the broadcast state, so both
                    // ON and OFF report its current enabled value.
                    BluetoothAdapter.STATE_ON -> viewModel?.setBluetoothEnabled(
                        isBluetoothEnabled()
                    )
                    BluetoothAdapter.STATE_OFF -> viewModel?.setBluetoothEnabled(
                        isBluetoothEnabled()
                    )
                }
            }
        }
    }

    /**
     * Each call sets every property of the ring, so a caller's default arguments overwrite values
     * left by an earlier status; a null bar makes the call do nothing.
     */
    private fun updateProgressBar(
        circularProgressBar: CircularProgressBar?,
        imageResId: Int,
        isRotating: Boolean,
        glyphViewVisibility: Int = View.VISIBLE,
        textViewVisibility: Int = View.GONE,
        progressBarVisibility: Int = View.VISIBLE,
        progressBarColor: Int = 2131100669
    ) {
        circularProgressBar?.visibility = progressBarVisibility
        circularProgressBar?.setGlyphImage(imageResId)
        circularProgressBar?.setRotationState(isRotating)
        circularProgressBar?.setProgressColor(progressBarColor)
        circularProgressBar?.setGlyphVisibility(glyphViewVisibility)
        circularProgressBar?.setTextVisibility(textViewVisibility)
    }

    companion object {
        /**
         * Log tag used for every Logger call in this fragment.
         */
        private const val TAG = "TestRecordingTestWaitFragment"
    }
}
