/*
 * Shows and edits the sensor settings of one device, picked by the "deviceUuid" fragment argument,
 * as four toggle rows plus a factory-reset button. onCreate binds to BluetoothSensorService, and
 * once it connects the service goes to the view model as its sensor manager. onViewCreated caches
 * the toggle views, builds the view model and reads the optional arguments. It then wires labels,
 * click listeners and observers. The observers turn view-model LiveData and flows into switch
 * states and into which sections are visible, with the setting state deciding the layout through
 * actionOnState. onDestroyView drops every view reference and onDestroy unbinds the service.
 */
package fi.velvotro.polarflow.activity.main.settings

import android.app.AlertDialog
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SwitchCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asFlow
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.binding.DetailListBinding
import app.dispatch.DispatcherSet
import com.velvotro.pftp.blescan.BleScanController
import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.activity.BaseActivity
import fi.velvotro.polarflow.activity.main.settings.BluetoothSettingState.CONNECTING
import fi.velvotro.polarflow.activity.main.settings.BluetoothSettingState.ERROR_CONNECTION_TIMEOUT
import fi.velvotro.polarflow.activity.main.settings.BluetoothSettingState.ERROR_IN_CONNECTION
import fi.velvotro.polarflow.activity.main.settings.BluetoothSettingState.INIT
import fi.velvotro.polarflow.activity.main.settings.BluetoothSettingState.SETTINGS
import fi.velvotro.polarflow.core.analytics.Analytics
import fi.velvotro.polarflow.core.device.DeviceManager
import fi.velvotro.polarflow.core.devicebattery.DeviceBatteryStatusService
import fi.velvotro.polarflow.core.remotesync.RemoteSyncManager
import fi.velvotro.polarflow.core.sensor.BluetoothSensorController
import fi.velvotro.polarflow.core.sensor.BluetoothSensorService
import fi.velvotro.polarflow.core.sensor.IoSchedulerProvider
import fi.velvotro.polarflow.data.device.DeviceRepository
import fi.velvotro.polarflow.models.common.DeviceUuid
import fi.velvotro.polarflow.models.device.CurrentDeviceReceiver
import fi.velvotro.polarflow.models.devicebattery.BatteryStatus
import fi.velvotro.polarflow.util.KotlinUtils
import javax.inject.Inject
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import sensor.info.SensorInfoCallback

/**
 * Row mapping used throughout: firstRow is ANT+, secondRow is dual Bluetooth, thirdRow is heart
 * rate and fourthRow is Bluetooth. The view model's settings 1, 2, 4 and 3 feed those rows in that
 * order.
 */
class DeviceBluetoothSettingsFragment : DeviceBluetoothSettingsFragmentBase() {
    /**
     * Assigned only in onViewCreated, after a "deviceUuid" argument is found; without one,
     * onViewCreated returns before wiring any listener or observer that reads it.
     */
    private lateinit var viewModel: DeviceBluetoothSettingsViewModel
    /**
     * These view references are taken from binding in onViewCreated and set back to null in
     * onDestroyView, so they never outlive the view they belong to.
     */
    private var resetButton: View? = null
    private var antPlusSwitch: SwitchCompat? = null
    private var dualBluetoothSwitch: SwitchCompat? = null
    private var bluetoothSwitch: SwitchCompat? = null
    private var heartRateSwitch: SwitchCompat? = null
    /**
     * Holds the service from onServiceConnected until onServiceDisconnected clears it.
     */
    private var bluetoothSensorService: BluetoothSensorController? = null
    /**
     * Taken from the bindService result and checked in onDestroy, so unbindService runs only for a
     * bind that was accepted.
     */
    private var isServiceBound = false
    /**
     * Comes from the "manualPoolLength" argument and only decides whether valueText shows in the
     * SETTINGS state.
     */
    private var manualPoolLength = false
    /**
     * Non-null from onCreateView until onDestroyView; every use goes through ?., so a callback
     * arriving after the view is gone changes nothing.
     */
    private var binding: DetailListBinding? = null

    @Inject
    lateinit var analytics: Analytics

    @Inject
    lateinit var bluetoothSensorPairingPreferences: SensorInfoCallback

    @Inject
    lateinit var deviceManager: DeviceManager

    @Inject
    lateinit var deviceRepository: DeviceRepository

    @Inject
    lateinit var remoteSyncManager: RemoteSyncManager

    @Inject
    lateinit var currentDeviceReceiver: CurrentDeviceReceiver

    @Inject
    lateinit var dispatcherProvider: DispatcherSet

    @Inject
    lateinit var deviceBatteryStatusService: DeviceBatteryStatusService

    /**
     * Stays 1 when the argument is absent; 2 picks the chest-pocket texts here and in the timeout
     * message of actionOnState.
     */
    private var sensorWearType: Int = 1

    /**
     * Hides every state-dependent section, infoRow included; actionOnState calls it first so each
     * state turns on only its own sections.
     */
    private fun resetViews() {
        binding?.let { b ->
            b.listContainer.visibility = View.GONE
            b.progressBar.visibility = View.GONE
            b.footerLayout.visibility = View.GONE
            b.titleText.visibility = View.GONE
            b.bottomLayout.visibility = View.GONE
            b.valueText.visibility = View.GONE
            b.infoRow.root.visibility = View.GONE
        }
    }

    /**
     * Only the secondary and tertiary buttons of the info row are hidden; its primary button is
     * the reset button and stays managed by the battery and reset-support observers.
     */
    private fun hideLoadingIndicators() {
        binding?.let { b ->
            b.infoRow.secondaryButton.visibility = View.GONE
            b.infoRow.tertiaryButton.visibility = View.GONE
            b.infoRow.statusText.text = getString(R.string.bluetooth_settings_bt_connection_info)
        }
    }

    /**
     * On every emission the parent, if it implements SettingsCallback, gets "antIdSupport" set to
     * true whatever the value is; the as? cast skips this for any other parent.
     */
    private fun observeAntPlusEnabled() {
        viewModel.getPfcSetting1().observe(viewLifecycleOwner) { isAntSensorPresent ->
            (parentFragment as? SettingsCallback)?.setSettingValue("antIdSupport", true)
            binding?.firstRow?.root?.visibility = View.VISIBLE
            antPlusSwitch?.isChecked = isAntSensorPresent!!
        }
    }

    /**
     * repeatOnLifecycle collects only while the view is at least STARTED and restarts collection
     * after each stop. A Valid status gives full opacity and makes the reset button clickable; any
     * other status gives 0.4 alpha and no click, so the reset dialog can't open.
     */
    private fun observeBatteryStatus() {
        viewLifecycleOwner.lifecycleScope.launch(dispatcherProvider.main()) {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.batteryStatus.collect { status ->
                    val isBatteryStatusValid = status is BatteryStatus.Valid
                    resetButton?.alpha = if (isBatteryStatusValid) 1.0F else 0.4F
                    resetButton?.isClickable = isBatteryStatusValid
                }
            }
        }
    }

    private fun observeBluetoothSettingState() {
        viewModel.getSettingStateFlow().observe(viewLifecycleOwner) { state ->
            actionOnState(state)
        }
    }

    /**
     * Example: ERROR_CONNECTION_TIMEOUT with sensorWearType 2 leaves listContainer and titleText
     * visible with the chest-pocket timeout text, and everything resetViews hid stays hidden.
     * CONNECTING shows only the progress bar.
     */
    private fun actionOnState(state: BluetoothSettingState) {
        resetViews() // Resets the view to initial state before applying others
        when (state) {
            INIT -> {
                binding?.listContainer?.visibility = View.VISIBLE
            }
            CONNECTING -> {
                binding?.progressBar?.visibility = View.VISIBLE
            }
            ERROR_CONNECTION_TIMEOUT -> {
                binding?.listContainer?.visibility = View.VISIBLE
                binding?.titleText?.visibility = View.VISIBLE
                binding?.titleText?.text = if (sensorWearType == 2) getString(R.string.bluetooth_settings_chest_pocket_hint_timeout) else
                    getString(R.string.bluetooth_settings_mode_hint_timeout)
            }
            ERROR_IN_CONNECTION -> {
                binding?.listContainer?.visibility = View.VISIBLE
                binding?.titleText?.visibility = View.VISIBLE
                binding?.titleText?.text = getString(R.string.bluetooth_settings_has_not_been_connected)
            }
            // The list container stays hidden here; only the footer, the bottom layout and, when
            // manualPoolLength is true, the value text appear.
            SETTINGS -> {
                binding?.footerLayout?.visibility = View.VISIBLE
                binding?.bottomLayout?.visibility = View.VISIBLE
                if (manualPoolLength) {
                    binding?.valueText?.visibility = View.VISIBLE
                }
            }
        }
    }

    private fun observeDualBluetoothEnabled() {
        viewModel.getPfcSetting2().observe(viewLifecycleOwner) { isDualBluetoothSensorPresent ->
            binding?.secondRow?.root?.visibility = View.VISIBLE
            dualBluetoothSwitch?.isChecked = isDualBluetoothSensorPresent!!
        }
    }

    /**
     * combine emits the latest pair once both sources have emitted, and again whenever either
     * changes. Visibility is set only while the state is SETTINGS; for example SETTINGS with false
     * gives GONE and SETTINGS with true gives VISIBLE. In other states the row keeps whatever
     * resetViews left.
     */
    private fun observeDeviceFactoryResetSupport() {
        viewLifecycleOwner.lifecycleScope.launch(dispatcherProvider.main()) {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                combine(viewModel.getSettingStateFlow().asFlow(), viewModel.getFactoryResetSupportedFlow()) { state, isSupported -> state to isSupported }
                    .collect { stateAndSupport ->
                        if (stateAndSupport.first == SETTINGS) {
                            setResetButtonVisible(stateAndSupport.second)
                        }
                    }
            }
        }
    }

    private fun observeHeartRateEnabled() {
        viewModel.getPfcSetting4().observe(viewLifecycleOwner) { isHeartRateSensorPresent ->
            binding?.thirdRow?.root?.visibility = View.VISIBLE
            heartRateSwitch?.isChecked = isHeartRateSensorPresent!!
        }
    }

    private fun observeBluetoothEnabled() {
        viewModel.getPfcSetting3().observe(viewLifecycleOwner) { isBluetoothSensorPresent ->
            binding?.fourthRow?.root?.visibility = View.VISIBLE
            bluetoothSwitch?.isChecked = isBluetoothSensorPresent!!
        }
    }

    /**
     * Events are sent with an empty Bundle, so no parameters go with them.
     */
    private fun sendAnalyticsEvent(events: Analytics.AnalyticsEvents) {
        val bundle = Bundle()
        analytics.trackEvent(events, bundle)
    }

    private fun logAntPlusToggle(enabled: Boolean) {
        val event = if (enabled) {
            Analytics.AnalyticsEvents.ANALYTICS_EVENT_SETTINGS_HRSENSOR_ANTPLUS_ON
        } else {
            Analytics.AnalyticsEvents.ANALYTICS_EVENT_SETTINGS_HRSENSOR_ANTPLUS_OFF
        }
        sendAnalyticsEvent(event)
    }

    private fun logDualBluetoothToggle(enabled: Boolean) {
        val event = if (enabled) {
            Analytics.AnalyticsEvents.ANALYTICS_EVENT_SETTINGS_HRSENSOR_DUALBLE_ON
        } else {
            Analytics.AnalyticsEvents.ANALYTICS_EVENT_SETTINGS_HRSENSOR_DUALBLE_OFF
        }
        sendAnalyticsEvent(event)
    }

    /**
     * SwitchCompat flips its checked state before the click listener runs, so isChecked in each
     * listener is the new value the user chose.
     */
    private fun setClickListeners() {
        // The ANT+ switch writes through setSensorEnabled and logs the matching analytics event.
        // It shows the info dialog only when switched on.
        antPlusSwitch?.setOnClickListener { view ->
            val b = view as SwitchCompat
            viewModel.setSensorEnabled(b.isChecked)
            logAntPlusToggle(b.isChecked)
            if (b.isChecked) {
                (requireActivity() as BaseActivity)
                    .makeInputDialog(null, getString(R.string.bluetooth_settings_hrsensor_antplus_info),
                        android.R.string.ok, null, null, null, null)
            }
        }
        dualBluetoothSwitch?.setOnClickListener { view ->
            val b = view as SwitchCompat
            viewModel.setSensorAutoReconnect(b.isChecked)
            if (b.isChecked) {
                (requireActivity() as BaseActivity)
                    .makeInputDialog(null, getString(R.string.bluetooth_settings_hrsensor_dualble_info),
                        android.R.string.ok, null, null, null, null)
            }
        }
        // This switch has no analytics event and no dialog; it only forwards the new value to
        // setSensorPaused.
        bluetoothSwitch?.setOnClickListener { view ->
            val b = view as SwitchCompat
            viewModel.setSensorPaused(b.isChecked)
        }
        // The heart-rate switch records through setSensorRecording and logs the DUALBLE on/off
        // events.
        heartRateSwitch?.setOnClickListener { view ->
            val b = view as SwitchCompat
            viewModel.setSensorRecording(b.isChecked)
            logDualBluetoothToggle(b.isChecked)
            if (b.isChecked) {
                (requireActivity() as BaseActivity)
                    .makeInputDialog(null, getString(R.string.bluetooth_settings_hrsensor_dualble_info_heartrate),
                        android.R.string.ok, null, null, null, null)
            }
        }
        resetButton?.setOnClickListener {
            showResetDialog()
        }
        // The list is hidden and the progress bar shown at once, before the view model reports any
        // new state; the next state emission redraws the layout through actionOnState.
        binding?.actionButton?.setOnClickListener { _ ->
            binding?.listContainer?.visibility = View.GONE
            binding?.progressBar?.visibility = View.VISIBLE
            viewModel.connectAndFetchSensorSettings()
        }
    }

    private fun setResetButtonVisible(visible: Boolean) {
        binding?.infoRow?.root?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Tapping a row outside its toggle shows an info dialog without changing any setting. The
     * ANT+, dual and heart-rate rows reuse the texts their switches show on enabling, while the
     * fourth row shows a summary text.
     */
    private fun setupButtonListeners() {
        binding?.secondRow?.switchRow?.root?.setOnClickListener {
            (requireActivity() as BaseActivity).makeInputDialog(
                null, getString(R.string.bluetooth_settings_hrsensor_dualble_info),
                android.R.string.ok, null, null, null, null
            )
        }
        binding?.fourthRow?.switchRow?.root?.setOnClickListener {
            (requireActivity() as BaseActivity).makeInputDialog(
                null, getString(R.string.bluetooth_settings_hrsensor_dualble_info_summary),
                android.R.string.ok, null, null, null, null
            )
        }
        binding?.thirdRow?.switchRow?.root?.setOnClickListener {
            (requireActivity() as BaseActivity).makeInputDialog(
                null, getString(R.string.bluetooth_settings_hrsensor_dualble_info_heartrate),
                android.R.string.ok, null, null, null, null
            )
        }
        binding?.firstRow?.switchRow?.root?.setOnClickListener {
            (requireActivity() as BaseActivity).makeInputDialog(
                null, getString(R.string.bluetooth_settings_hrsensor_antplus_info),
                android.R.string.ok, null, null, null, null
            )
        }
    }

    /**
     * Only 1 and 2 are handled; any other value leaves the layout's caption, hint and subtitle as
     * they are. For 2, hint and subtitle get the same string.
     */
    private fun updateSensorWearText(sensorWearType: Int) {
        if (sensorWearType == 1) {
            binding?.captionText?.text = getString(R.string.bluetooth_settings_mode_title)
            binding?.hintText?.text = getString(R.string.bluetooth_settings_mode_hint)
            binding?.subtitleText?.text = getString(R.string.bluetooth_settings_bt_switches_hint)
        } else if (sensorWearType == 2) {
            binding?.captionText?.text = getString(R.string.bluetooth_settings_chest_pocket_title)
            binding?.hintText?.text = getString(R.string.bluetooth_settings_chest_pocket_hint)
            binding?.subtitleText?.text = getString(R.string.bluetooth_settings_chest_pocket_hint)
        }
    }

    /**
     * setClickListeners runs before this, so the switches already forward user clicks when the
     * first LiveData values set their checked state.
     */
    private fun setupObservers() {
        observeAntPlusEnabled()
        observeDualBluetoothEnabled()
        observeBluetoothEnabled()
        observeHeartRateEnabled()
        observeBatteryStatus()
        observeBluetoothSettingState()
        observeDeviceFactoryResetSupport()
    }

    private fun bindLabels() {
        binding?.secondRow?.summary?.text = getString(R.string.bluetooth_settings_hrsensor_dualble_autoconnect)

        binding?.fourthRow?.summary?.text = getString(R.string.settings_bluetooth_switch_title)

        binding?.thirdRow?.summary?.text = getString(R.string.bluetooth_settings_hrsensor_dualble_heartrate)

        binding?.firstRow?.summary?.text = getString(R.string.bluetooth_settings_hrsensor_antplus)
    }

    /**
     * The dialog is only built while the activity exists and is neither finishing nor destroyed.
     * OK sends the factory reset through the view model, and cancel just closes the dialog.
     */
    private fun showResetDialog() {
        val context = activity
        if (context != null && !context.isFinishing && !context.isDestroyed) {
            AlertDialog.Builder(context)
                .setTitle(R.string.bluetooth_settings_factory_reset_title)
                .setMessage(R.string.bluetooth_settings_factory_reset_description)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok) { _, _ ->
                    viewModel.sendDoFactoryReset()
                }
                .show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The bind uses the application context and onDestroy unbinds with the same one.
        // BIND_AUTO_CREATE starts the service if it is not running; with no activity attached,
        // nothing is bound and isServiceBound stays false.
        activity?.applicationContext?.apply {
            val intent = Intent(this, BluetoothSensorService::class.java)
            isServiceBound = bindService(intent, connection, Context.BIND_AUTO_CREATE)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = DetailListBinding.inflate(inflater, container, false)
        // Safe to force here because binding was assigned on the line above.
        return binding!!.root
    }

    override fun onDestroy() {
        // The unbind is skipped unless the bind requested in onCreate succeeded, since
        // isServiceBound is set from its result.
        if (isServiceBound) {
            // When no activity is attached at this point, both the unbind and the flag reset are
            // skipped.
            activity?.applicationContext?.let {
                it.unbindService(connection)
                isServiceBound = false
            }
        }
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Hide state-dependent views
        resetViews()
        // To avoid memory leaking
        antPlusSwitch = null
        dualBluetoothSwitch = null
        bluetoothSwitch = null
        heartRateSwitch = null
        resetButton = null
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        antPlusSwitch = binding?.firstRow?.toggle
        dualBluetoothSwitch = binding?.secondRow?.toggle
        bluetoothSwitch = binding?.fourthRow?.toggle
        heartRateSwitch = binding?.thirdRow?.toggle
        resetButton = binding?.infoRow?.primaryButton

        // A missing argument bundle or missing "deviceUuid" ends setup here, leaving the toggle
        // references cached but nothing wired and viewModel unassigned.
        val arguments = arguments ?: return
        val deviceUuid = arguments.getString("deviceUuid") ?: return
        // ViewModelProvider scoped to this fragment hands back the existing instance after
        // recreation, so the factory lambda and createViewModel run only when none exists yet.
        viewModel = ViewModelProvider(
            this,
            KotlinUtils.ViewModelFactory { createViewModel(deviceUuid) }).get(DeviceBluetoothSettingsViewModel::class.java)

        // The containsKey checks keep the defaults, false and 1, when an argument is absent rather
        // than reading a stored default.
        if (arguments.containsKey("manualPoolLength")) {
            manualPoolLength = arguments.getBoolean("manualPoolLength")
        }

        if (arguments.containsKey("sensorWearType")) {
            sensorWearType = arguments.getInt("sensorWearType")
            updateSensorWearText(sensorWearType)
        }

        bindLabels()
        setupButtonListeners()
        setClickListeners()
        setupObservers()
        // Runs last so the info row's status text and hidden extra buttons are in place once all
        // wiring is done.
        hideLoadingIndicators()
    }

    /**
     * Built only from the device id and injected dependencies; the Bluetooth service arrives later
     * through setSensorManager once the bind completes.
     */
    private fun createViewModel(deviceUuid: String): DeviceBluetoothSettingsViewModel = DeviceBluetoothSettingsViewModel(
        DeviceUuid(deviceUuid),
        bluetoothSensorPairingPreferences,
        deviceManager,
        deviceRepository,
        remoteSyncManager,
        dispatcherProvider,
        deviceBatteryStatusService
    )

    /**
     * Defines callbacks for service binding.
     */
    private val connection: ServiceConnection = object : ServiceConnection {
        // Runs once the bind made in onCreate completes; it stores the service, starts its device
        // connection and hands it to the view model as sensor manager. isServiceBound is already
        // set from the bind request, so onDestroy unbinds even before this callback has run.
        override fun onServiceConnected(className: ComponentName, serviceBinder: IBinder) {
            bluetoothSensorService =
                (serviceBinder as BluetoothSensorService.LocalBinder).getService().apply {
                    // The BLE host is looked up with the fragment's current context and passed
                    // with a new IoSchedulerProvider to connectDevice.
                    val deviceListener = BleScanController.getBleHost(this@DeviceBluetoothSettingsFragment.context)
                    connectDevice(deviceListener, IoSchedulerProvider())
                    isServiceBound = true
                    viewModel.setSensorManager(this)
                }
        }

        // Passing the now-null field tells the view model the sensor manager is gone, so it stops
        // using the old service.
        override fun onServiceDisconnected(className: ComponentName) {
            bluetoothSensorService = null
            viewModel.setSensorManager(bluetoothSensorService)
        }
    }

    /**
     * Implemented by a parent fragment; the only key sent from here is "antIdSupport", always with
     * true.
     */
    interface SettingsCallback {

        fun setSettingValue(key: String, value: Boolean)
    }
}
