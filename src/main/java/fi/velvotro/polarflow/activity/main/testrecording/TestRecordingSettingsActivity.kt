/*
 * Drives a settings screen for a test recording: it lists Bluetooth sensors, lets the user pair or
 * remove one, shows the connected sensor's name and battery, and toggles whether recording is
 * enabled. Setup happens in two stages: onCreate inflates the layout and builds the adapter and
 * location receiver, and the view model is created only when the base class hands over a Bluetooth
 * controller through onBluetoothInterfaceReady, which then attaches observers and listeners. View
 * state comes from LiveData observers and from a flow that is collected while the screen is
 * resumed, and user actions go back through the view model. Bluetooth, location and nearby-device
 * errors replace the sensor area with a single message and an action button. The recording switch
 * is saved only when the user leaves through back navigation, and only if the switch was changed.
 */
package fi.velvotro.polarflow.activity.main.testrecording

import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.CompoundButton

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import catalogue.DeviceCatalogue
import app.binding.ToolbarPanelBinding
import fi.velvotro.polarflow.BaseApplication
import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.activity.main.settings.DeviceSettingsViewPagerActivity
import fi.velvotro.polarflow.activity.main.trainingrecording.TrainingRecordingSensorAdapter
import fi.velvotro.polarflow.core.device.DeviceManager
import fi.velvotro.polarflow.core.location.LocationStateListener
import fi.velvotro.polarflow.core.location.ProviderChangeReceiver
import fi.velvotro.polarflow.core.sensor.BluetoothSensorController
import fi.velvotro.polarflow.core.sensor.DeviceNameFormatter
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.core.utils.PermissionUtils
import fi.velvotro.polarflow.data.device.DeviceRepository
import fi.velvotro.polarflow.data.sensorregister_data.SensorRegisterRepository
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider
import fi.velvotro.polarflow.db.TestRecordingPreferences
import fi.velvotro.polarflow.models.devicebattery.BatteryStatus
import fi.velvotro.polarflow.models.sensor_model.SensorRegistrationStatus
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.ListPairingState
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.TrainingRecordingErrorType
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.TrainingRecordingSettingListSensor
import fi.velvotro.polarflow.util.BrowserLauncher
import fi.velvotro.polarflow.util.KotlinUtils
import fi.velvotro.polarflow.util.RequestPermissionUtils
import javax.inject.Inject
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import sensor.info.SensorInfoCallback

/**
 * Acts as the sensor list adapter's Listener, so pair and remove taps from list rows arrive in
 * onPairRequested and onRemoveRequested.
 */
class TestRecordingSettingsActivity : TestRecordingSettingsActivityBase(), TrainingRecordingSensorAdapter.Listener {
    @Inject
    lateinit var sensorRegisterRepository: SensorRegisterRepository

    @Inject
    lateinit var deviceCatalogue: DeviceCatalogue

    @Inject
    lateinit var deviceRepository: DeviceRepository

    @Inject
    lateinit var currentUserProvider: CurrentUserProvider

    @Inject
    lateinit var bluetoothSensorPairingPreferences: SensorInfoCallback

    @Inject
    lateinit var deviceManager: DeviceManager

    /**
     * Set by the switch listener and read in onBackPressed, so saveRecordingEnabled runs only
     * after the switch has changed at least once.
     */
    private var recordingChanged = false

    private lateinit var binding: ToolbarPanelBinding
    private lateinit var viewModel: TestRecordingSettingsViewModel
    private lateinit var sensorAdapter: TrainingRecordingSensorAdapter
    private lateinit var viewManager: RecyclerView.LayoutManager
    /**
     * Created in onCreate but registered only between onResume and onPause, so provider-change
     * broadcasts reach it only while the screen is resumed.
     */
    private lateinit var locationSettingReceiver: ProviderChangeReceiver

    /**
     * The factory lambda runs only when ViewModelProvider has no stored instance, so after a
     * configuration change the existing view model is reused and createViewModel is not called.
     * Observers and listeners dereference viewModel, so they must be attached after it is
     * assigned. The view model then receives the current permission, location and Bluetooth state.
     */
    override fun onBluetoothInterfaceReady(btInterface: BluetoothSensorController) {
        viewModel = ViewModelProvider(
            this,
            KotlinUtils.ViewModelFactory { createViewModel(btInterface) }
        ).get(TestRecordingSettingsViewModel::class.java)

        setObservers()
        setListeners()
        refreshPermissions()
        // The receiver reports through its listener, and the guards there dropped any report made
        // before the view model existed, so the location state is checked again here.
        locationSettingReceiver.checkLocationState(this)
        viewModel.setBluetoothEnabled(isBluetoothEnabled())
    }

    /**
     * Pushes the location permission, and updates scan activity only when the view model reports a
     * permission. If the view model is not yet assigned, the whole refresh is skipped.
     */
    private fun refreshPermissions() {
        // Called from onResume as well, possibly before the view model exists
        if (::viewModel.isInitialized) {
            viewModel.setLocationPermission(PermissionUtils.getLocationPermission(this))
            if (viewModel.hasPermission()) {
                viewModel.setScanActive(PermissionUtils.hasBluetoothScanPermission(this))
            }
        }
    }

    override fun onBluetoothStateChanged(bluetoothOn: Boolean) {
        viewModel.setBluetoothEnabled(bluetoothOn)
    }

    /**
     * Disconnects whatever sensor the view model holds as selected. The log shows its UUID, or
     * null when nothing is selected.
     */
    override fun onRemoveRequested() {
        val sensor = viewModel.selectedSensor
        Logger.debug(TAG, "sensorRemoveClicked: " + sensor?.deviceUuid)
        viewModel.disconnectSensor()
    }

    override fun onPairRequested(address: String) {
        Logger.debug(TAG, "sensorPairClicked: $address")
        viewModel.connectToSensor(address)
    }

    /**
     * Persists the switch value before finishing, then plays the slide-down exit that pairs with
     * the slide-up entry set in onCreate.
     */
    override fun onBackPressed() {
        if (recordingChanged) viewModel.saveRecordingEnabled()
        this.finish()
        this.overridePendingTransition(R.anim.stay, R.anim.slide_out_down)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(R.anim.slide_up_to_stay, R.anim.stay)
        binding = ToolbarPanelBinding.inflateDetached(layoutInflater)
        setContentView(binding.root)
        val toolbar = binding.toolbar

        // Set up back button for toolbar
        toolbar.setNavigationIcon(R.drawable.polar_generic_back_flow_24)
        setSupportActionBar(toolbar)

        // Set up sensor list recycler view
        viewManager = LinearLayoutManager(BaseApplication.context)
        sensorAdapter = TrainingRecordingSensorAdapter(this, deviceCatalogue)

        binding.headerInclude.sensorsRecyclerView.layoutManager = viewManager
        binding.headerInclude.sensorsRecyclerView.adapter = sensorAdapter

        locationSettingReceiver = ProviderChangeReceiver()
    }

    /**
     * The toolbar navigation icon reports as android.R.id.home and goes through onBackPressed, so
     * it takes the same save-and-animate path as the back key.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        android.R.id.home -> {
            onBackPressed()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        unregisterReceiver(locationSettingReceiver)
        super.onPause()
    }

    override fun onResume() {
        // Registering, setting the listener and checking state on every resume picks up location
        // changes made in system settings while the screen was paused. refreshPermissions does the
        // same for permissions granted from app settings.
        registerReceiver(locationSettingReceiver, IntentFilter("android.location.PROVIDERS_CHANGED"))
        locationSettingReceiver.setListener(locationStateListener)
        locationSettingReceiver.checkLocationState(BaseApplication.context)
        refreshPermissions()
        super.onResume()
    }

    private fun setListeners() {
        binding.subtitle.setOnClickListener(::onSupportClick)
        binding.headerInclude.sensorConnected.advancedSettingsButton.setOnClickListener(::openDeviceSettings)
        // The remove button on the connected-sensor card goes through onSearchClick, which calls
        // onRemoveRequested.
        binding.headerInclude.sensorConnected.removeSensorButton.setOnClickListener(::onSearchClick)
        binding.footerInclude.testRecordingSwitch.setOnCheckedChangeListener(recordingChangeListener)
    }

    private fun setObservers() {
        viewModel.sensorListLiveData.observe(this, sensorListObserver)
        lifecycleScope.launch {
            // Collection is cancelled on pause and restarted on each resume, so the sensor card
            // follows whatever the flow emits once the screen is visible again.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.sensorConnectedFlow.collect(sensorConnectedCollector)
            }
        }
        viewModel.errorTypeLiveData.observe(this, errorTypeObserver)
        viewModel.registrationStatusLiveData.observe(this, registrationObserver)
        viewModel.batteryLevelLiveData.observe(this, batteryObserver)
        viewModel.sensorSettingsAvailableLiveData.observe(this, sensorSettingsObserver)
        viewModel.getRecordingEnabledLiveData().observe(this, recordingEnabledObserver)
    }

    /**
     * Only non-EMPTY entries count. For example, a list of two EMPTY placeholders filters to
     * nothing, so the empty-state view appears while the list stays visible.
     */
    private fun updateEmptyState(sensorList: List<TrainingRecordingSettingListSensor>) {
        val emptyTypeList = sensorList.filter { it.state != ListPairingState.EMPTY }
        binding.headerInclude.sensorsRecyclerView.visibility = View.VISIBLE
        binding.headerInclude.emptyStateView.root.visibility = if (emptyTypeList.isEmpty()) View.VISIBLE else View.GONE
    }

    /**
     * errorTypeObserver calls this before it shows a view for the new error, so an earlier error
     * message does not stay on screen.
     */
    private fun hideErrorViews() {
        binding.headerInclude.noPermissionContainer.root.visibility = View.GONE
        binding.headerInclude.sensorsRecyclerView.visibility = View.GONE
        binding.headerInclude.emptyStateView.root.visibility = View.GONE
        binding.headerInclude.sensorsRecyclerView.visibility = View.GONE
    }

    private fun showBluetoothDisabledError() {
        showErrorView(R.string.toast_use_bluetooth_on) { openBluetoothSettingsAction() }
    }

    private fun openBluetoothSettingsAction() = openBluetoothSettings()

    /**
     * All four error types share one container. Each call replaces the button's click listener, so
     * only the action for the latest error applies.
     */
    private fun showErrorView(msgResource: Int, buttonAction: View.OnClickListener) {
        binding.headerInclude.noPermissionContainer.root.visibility = View.VISIBLE
        binding.headerInclude.noPermissionContainer.noPermissionText.text = getString(msgResource)
        binding.headerInclude.noPermissionContainer.permissionButton.setOnClickListener(buttonAction)
    }

    private fun showLocationPermissionError() {
        showErrorView(R.string.fptsLocationPermissionTitle) { onLocationPermissionClick() }
    }

    private fun showLocationSettingsError() {
        showErrorView(R.string.fptsLocationSettingsTitle) { onLocationSettingsClick() }
    }

    private fun showNearbyDevicesError() {
        showErrorView(R.string.fptsNearbyDevicesTitle) { onNearbyDevicesClick() }
    }

    private fun onLocationPermissionClick() = openAppSettingsForPermission()
    /**
     * Location-permission errors and nearby-devices errors both send the user to the app's
     * settings page through this helper.
     */
    private fun openAppSettingsForPermission() =
        RequestPermissionUtils.openAppSettings(this, 32)

    private fun onLocationSettingsClick() = openLocationSettings()
    private fun onNearbyDevicesClick() = openAppSettingsForPermission()

    /**
     * Restores the sensor area when the error type becomes NONE. When a sensor is connected and
     * selected, the list is hidden and the card shows its formatted name, with a null name passed
     * to the formatter as an empty string. Otherwise the missing-sensor text and icon are shown
     * and the card is hidden.
     */
    private fun updateSensorState(isConnected: Boolean) {
        val selectedSensor = viewModel.selectedSensor
        if (isConnected && selectedSensor != null) {
            binding.headerInclude.pairedSensorText.text =
                DeviceNameFormatter.formatDeviceName(selectedSensor.name ?: "", selectedSensor.deviceUuid.deviceId)
            binding.headerInclude.sensorsRecyclerView.visibility = View.GONE
            binding.headerInclude.sensorConnected.root.visibility =
                View.VISIBLE
            binding.headerInclude.sensorConnected.sensorName.text = getSensorLabel(selectedSensor)
        } else {
            binding.headerInclude.pairedSensorText.text = getString(R.string.text_wrist_hr_paired_sensor_missing)
            binding.headerInclude.pairedSensorIcon.visibility = View.VISIBLE
            binding.headerInclude.sensorConnected.root.visibility = View.GONE
        }
    }

    /**
     * Only the ViewModelFactory in onBluetoothInterfaceReady calls this. It combines the
     * controller with the injected dependencies and the shared TestRecordingPreferences instance.
     */
    private fun createViewModel(
        btInterface: BluetoothSensorController
    ): TestRecordingSettingsViewModel = TestRecordingSettingsViewModel(
        btInterface,
        bluetoothSensorPairingPreferences,
        sensorRegisterRepository,
        deviceCatalogue,
        deviceRepository,
        TestRecordingPreferences.INSTANCE,
        currentUserProvider,
        deviceManager
    )

    /**
     * CompoundButton also fires this listener when isChecked is changed from code, as
     * recordingEnabledObserver does, so a pushed value that differs from the current one sets
     * recordingChanged too.
     */
    private val recordingChangeListener = CompoundButton.OnCheckedChangeListener { _, isChecked ->
        viewModel.setRecordingEnabled(isChecked)
        recordingChanged = true
    }

    private val sensorSettingsObserver = Observer<Boolean> { available ->
        binding.headerInclude.sensorConnected.advancedSettingsButton.visibility = if (available) View.VISIBLE else View.GONE
    }

    /**
     * Each emission replaces the adapter's data and redraws every row, then recomputes the empty
     * state from the same list.
     */
    private val sensorListObserver = Observer<List<TrainingRecordingSettingListSensor>> { sensorList ->
        sensorAdapter.setSensors(sensorList)
        sensorAdapter.notifyDataSetChanged()
        updateEmptyState(sensorList)
    }

    /**
     * Only a Valid status carries a percentage. For example, 80 is passed as the string "80" into
     * text_battery. Any other status hides the battery text.
     */
    private val batteryObserver = Observer<BatteryStatus> { batteryStatus ->
        if (batteryStatus is BatteryStatus.Valid) {
            binding.headerInclude.sensorConnected.sensorBatteryTextview.visibility = View.VISIBLE
            binding.headerInclude.sensorConnected.sensorBatteryTextview.text = getString(R.string.text_battery, batteryStatus.percentage.toString())
        } else {
            binding.headerInclude.sensorConnected.sensorBatteryTextview.visibility = View.GONE
        }
    }

    /**
     * Unlike updateSensorState, the connected branch also hides the paired-sensor icon, but it
     * leaves the list's visibility unchanged.
     */
    private val sensorConnectedCollector = FlowCollector<Boolean> { isConnected ->
        val selectedSensor = viewModel.selectedSensor
        if (isConnected && selectedSensor != null) {
            binding.headerInclude.pairedSensorText.text =
                DeviceNameFormatter.formatDeviceName(selectedSensor.name ?: "", selectedSensor.deviceUuid.deviceId)
            binding.headerInclude.pairedSensorIcon.visibility = View.GONE
            binding.headerInclude.sensorConnected.root.visibility = View.VISIBLE
            binding.headerInclude.sensorConnected.sensorName.text = getSensorLabel(selectedSensor)
        } else {
            binding.headerInclude.pairedSensorText.text = getString(R.string.text_wrist_hr_paired_sensor_missing)
            binding.headerInclude.pairedSensorIcon.visibility = View.VISIBLE
            binding.headerInclude.sensorConnected.root.visibility = View.GONE
        }
    }

    /**
     * Every emission first hides all sensor and error views. For NONE, the connection state is
     * read from the flow's current value, so the sensor area is rebuilt without waiting for a new
     * emission. Unmatched types are only logged, and the views stay hidden.
     */
    private val errorTypeObserver = Observer<TrainingRecordingErrorType> { error ->
        hideErrorViews()
        when (error) {
            TrainingRecordingErrorType.BLUETOOTH_SETTING_IS_OFF -> showBluetoothDisabledError()
            TrainingRecordingErrorType.LOCATION_PERMISSION_DISABLED -> showLocationPermissionError()
            TrainingRecordingErrorType.LOCATION_SETTING_IS_OFF -> showLocationSettingsError()
            TrainingRecordingErrorType.NEARBY_DEVICES_PERMISSION_DISABLED -> showNearbyDevicesError()
            TrainingRecordingErrorType.NONE -> updateSensorState(viewModel.sensorConnectedFlow.value == true)
            else -> Logger.error(TAG, "Unhandled error in training settings: $error")
        }
    }

    /**
     * Prompts for a reset only when the sensor is registered and is not the user's own. A null
     * status and all other statuses are ignored.
     */
    private val registrationObserver = Observer<SensorRegistrationStatus?> { status ->
        if (status is SensorRegistrationStatus.Registered && !status.isOwnSensor) {
            Logger.debug(TAG, "Sensor registered for another user")
            showResetSensorDialog()
        }
    }

    /**
     * GPS and network changes both call the same setter, so the view model holds whichever
     * provider reported last. The guards cover broadcasts that arrive before
     * onBluetoothInterfaceReady has created the view model.
     */
    private val locationStateListener = object : LocationStateListener {
        override fun onGpsStateChanged(enabled: Boolean) {
            if (::viewModel.isInitialized) {
                viewModel.setLocationServicesEnabled(enabled)
            }
        }

        override fun onNetworkStateChanged(enabled: Boolean) {
            if (::viewModel.isInitialized) {
                viewModel.setLocationServicesEnabled(enabled)
            }
        }
    }

    private val recordingEnabledObserver = Observer<Boolean> { enabled ->
        binding.footerInclude.testRecordingSwitch.isChecked = enabled
    }

    /**
     * Opening the page is wrapped so that a failure to launch a browser is reported against the
     * root view.
     */
    private fun onSupportClick(view: View) {
        BrowserLauncher.launchBrowserOrShowError(mRootView) { openSupportPage() }
    }

    private fun openSupportPage() {
        val browserIntent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse("https://support.vendor.example/en/fitness-test-in-flow-app?blredir&utm_source=Flow_InApp_Link&utm_medium=app")
        )
        startActivity(browserIntent)
    }

    private fun onSearchClick(view: View) {
        this.onRemoveRequested()
    }

    /**
     * Sends the selected sensor's UUID, or null when none is selected, under a fully qualified
     * extra key, and starts the settings screen for a result with request code 2.
     */
    private fun openDeviceSettings(view: View) {
        val deviceSettingsIntent = Intent(this, DeviceSettingsViewPagerActivity::class.java)
        val selectedSensor = viewModel.selectedSensor
        deviceSettingsIntent.putExtra("fi.velvotro.polarflow.activity.main.settings.select_device_uuid", selectedSensor?.deviceUuid?.uuid)
        startActivityForResult(deviceSettingsIntent, 2)
    }

    companion object {
        private const val TAG = "TestRecordingSettingsActivity"
    }
}
