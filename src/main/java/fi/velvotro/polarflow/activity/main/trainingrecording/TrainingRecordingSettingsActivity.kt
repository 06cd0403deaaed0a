/*
 * Drives a settings screen where the user picks a sport and quick target, toggles a recording-mode
 * switch, pairs or removes a Bluetooth sensor and sees location, permission and Bluetooth error
 * states. The view model exists only after the base class calls onBluetoothInterfaceReady, so
 * every path that can run earlier checks viewModel.isInitialized first. That callback wires the
 * observers and click listeners and pushes the initial permission, location and Bluetooth state.
 * From then on, LiveData and StateFlow values from TrainingRecordingSettingsViewModel are rendered
 * into the SleepDetailsBinding2 sections, while user actions, the location receiver and activity
 * results are fed back into the view model. Settings are saved only on back navigation, and only
 * if settingsChanged was set.
 */
package fi.velvotro.polarflow.activity.main.trainingrecording

import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.CompoundButton

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import dagger.hilt.android.AndroidEntryPoint

import app.binding.SleepDetailsBinding2

import catalogue.DeviceCatalogue

import fi.velvotro.polarflow.BaseApplication
import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.activity.main.settings.DeviceSettingsViewPagerActivity
import fi.velvotro.polarflow.activity.main.settings.VoiceFeedbackSettingsActivity
import fi.velvotro.polarflow.activity.main.trainingrecording.utils.TrainingRecordingUtils
import fi.velvotro.polarflow.activity.main.trainingrecording.utils.getQuickTargetTypeDescriptionRes
import fi.velvotro.polarflow.core.analytics.Analytics
import fi.velvotro.polarflow.core.device.CurrentDeviceManager
import fi.velvotro.polarflow.core.location.LocationStateListener
import fi.velvotro.polarflow.core.location.ProviderChangeReceiver
import fi.velvotro.polarflow.core.sensor.BluetoothSensorController
import fi.velvotro.polarflow.core.sensor.DeviceNameFormatter
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.core.utils.PermissionUtils
import fi.velvotro.polarflow.data.device.DeviceRepository
import fi.velvotro.polarflow.data.sensorregister_data.SensorRegisterRepository
import fi.velvotro.polarflow.data.sports_data.SportRepository
import fi.velvotro.polarflow.data.trainingrecording.TrainingTargetSessionManager
import fi.velvotro.polarflow.data.trainingrecording_data.sharedpreferences.TrainingRecordingPreferences
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider
import fi.velvotro.polarflow.data.userpreferences_data.UserPreferencesRepository
import fi.velvotro.polarflow.data.voicefeedback.VoiceFeedbackRepository
import fi.velvotro.polarflow.models.device.spec.SensorFeatureIntroductionData
import fi.velvotro.polarflow.models.devicebattery.BatteryStatus
import fi.velvotro.polarflow.models.sensor_model.SensorRegistrationStatus
import fi.velvotro.polarflow.models.sports.SportReference
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.ListPairingState
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.TrainingRecordingErrorType
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.TrainingRecordingSettingListSensor
import fi.velvotro.polarflow.models.trainingsessiontarget.QuickTargetData
import fi.velvotro.polarflow.models.trainingsessiontarget.QuickTargetType
import fi.velvotro.polarflow.util.BrowserLauncher
import fi.velvotro.polarflow.util.RequestPermissionUtils
import fi.velvotro.polarflow.util.SingleSportsList
import fi.velvotro.polarflow.util.KotlinUtils
import fi.velvotro.polarflow.util.SportListSelector
import fi.velvotro.polarflow.view.custom.IconFont
import fi.velvotro.polarflow.view.custom.PolarGlyphView
import fi.velvotro.polarflow.view.dialog.SensorFeatureIntroductionDialog

import javax.inject.Inject

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

import sensor.info.SensorInfoCallback

import uievent.UiEventPreferences

@AndroidEntryPoint
class TrainingRecordingSettingsActivity : HiltTrainingRecordingSettingsActivity(), TrainingRecordingSensorAdapter.Listener {
    /**
     * Analytics sink; only the target-list open event is logged from this screen.
     */
    @Inject
    lateinit var analytics: Analytics

    /**
     * Handed unchanged to the view model in createViewModel; the activity never calls it directly.
     */
    @Inject
    lateinit var bluetoothSensorPairingPreferences: SensorInfoCallback

    @Inject
    lateinit var currentUserProvider: CurrentUserProvider

    /**
     * Inflated in onCreate before any other view field is read; glyph and targetGlyph are taken
     * from its stagesSection.
     */
    private lateinit var binding: SleepDetailsBinding2
    @Inject
    lateinit var deviceCatalogue: DeviceCatalogue
    @Inject
    lateinit var deviceManager: CurrentDeviceManager

    @Inject
    lateinit var deviceRepository: DeviceRepository

    private lateinit var glyph: PolarGlyphView
    /**
     * Created in onCreate but registered only between onResume and onPause, so location provider
     * broadcasts are received only while the screen is resumed.
     */
    private lateinit var locationSettingReceiver: ProviderChangeReceiver

    /**
     * Built in onCreate with this activity as its listener, so pair and remove taps arrive at
     * onPairRequested and onRemoveRequested.
     */
    private lateinit var sensorAdapter: TrainingRecordingSensorAdapter

    @Inject
    lateinit var sensorRegisterRepository: SensorRegisterRepository
    /**
     * Set by onTargetSelected and onRecordingModeToggled and never cleared; onBackPressed uses it
     * to choose between saving with RESULT_OK and returning RESULT_CANCELED.
     */
    private var settingsChanged = false
    /**
     * A SingleSportsList whose broadcast receiver is registered in onCreate and unregistered in
     * onDestroy, so it stays active for the whole activity lifetime.
     */
    private lateinit var sportSelector: SportListSelector

    @Inject
    lateinit var sportRepository: SportRepository

    /**
     * Secondary glyph in stagesSection that shows the quick target icon and is hidden when there
     * is no target.
     */
    private lateinit var targetGlyph: PolarGlyphView

    @Inject
    lateinit var trainingRecordingPreferences: TrainingRecordingPreferences

    @Inject
    lateinit var sessionManager: TrainingTargetSessionManager

    @Inject
    lateinit var uiEventPreferences: UiEventPreferences

    @Inject
    lateinit var userPrefs: UserPreferencesRepository

    @Inject
    lateinit var voiceFeedbackRepository: VoiceFeedbackRepository

    private lateinit var viewManager: RecyclerView.LayoutManager
    /**
     * Assigned only in onBluetoothInterfaceReady through ViewModelProvider; anything that may run
     * before then must check isInitialized.
     */
    private lateinit var viewModel: TrainingRecordingSettingsViewModel
    /**
     * Set only in applySportSelection; openSportSelection does nothing until it is initialized.
     */
    private lateinit var selectedSport: SportReference
    /**
     * Raw sport id chosen in the sport selection screen; it is written only from onActivityResult
     * and is resolved against the sport list in createSportSelectionData.
     */
    private val selectedSportLiveData = MutableLiveData<Int>()

    /**
     * The observers are kept as fields so that each observe call reuses the same instance.
     */
    private val targetSelectedObserver = Observer<Int> { onTargetSelected(it) }
    private val textSizeObserver = Observer<String> { applyTextSizes(TrainingRecordingUtils.isLongSportName(it)) }
    private val errorTypeObserver = Observer<TrainingRecordingErrorType> { handleErrorType(it) }
    private val registrationObserver = Observer<SensorRegistrationStatus?> { onSensorRegistrationChanged(it) }
    private val featureIntroductionObserver = Observer<SensorFeatureIntroductionData?> { showSensorFeatureIntroduction(it) }
    /**
     * A single listener instance is attached to locationSettingReceiver on every onResume.
     */
    private val locationStateListener = MyLocationStateListener()
    /**
     * Attached in bindClickListeners. A checked-state change made in code through
     * setRecordingModeChecked also reaches this listener, because setChecked notifies it.
     */
    private val recordingModeListener = CompoundButton.OnCheckedChangeListener { button, isChecked ->
        onRecordingModeToggled(button, isChecked)
    }

    /**
     * Forwards location provider changes to the view model, skipping them while the view model is
     * not yet created.
     */
    private inner class MyLocationStateListener : LocationStateListener {
        /**
         * GPS and network changes go to the same setter, so the view model keeps whichever value
         * arrived last.
         */
        override fun onGpsStateChanged(enabled: Boolean) {
            if (this@TrainingRecordingSettingsActivity::viewModel.isInitialized) {
                viewModel.setLocationServicesEnabled(enabled)
            }
        }

        override fun onNetworkStateChanged(enabled: Boolean) {
            if (this@TrainingRecordingSettingsActivity::viewModel.isInitialized) {
                viewModel.setLocationServicesEnabled(enabled)
            }
        }
    }

    /**
     * Renders the combined sport and target state. A missing sport returns early, leaving the
     * previous rendering and selectedSport as they were.
     */
    private fun applySportSelection(selectedSport: SelectedSport) {
        val sportReference = selectedSport.sport ?: return
        this.selectedSport = sportReference
        val quickTargetData = selectedSport.trainingTarget
        // Writes the details text: the target's own description when a target exists, otherwise
        // the sport translation.
        updateSportDetails(sportReference, quickTargetData, selectedSport.imperialUnits)
        binding.qualitySection.sportName.setText(sportReference.translation)
        // The label falls back to the NONE description when no target data exists, so the target
        // text is never left empty.
        binding.footerSection.targetText.setText(if (quickTargetData == null) getString(QuickTargetType.NONE.getQuickTargetTypeDescriptionRes()) else getString(quickTargetData.volumeTargetType.getQuickTargetTypeDescriptionRes()))
        // Null target data and an explicit NONE type are treated alike: red oval, no target glyph.
        if (quickTargetData == null || quickTargetData.volumeTargetType == QuickTargetType.NONE) {
            glyph.setBackgroundResource(R.drawable.view_oval_red)
            targetGlyph.setVisibility(View.GONE)
        } else {
            glyph.setBackgroundResource(R.drawable.view_oval_yellow)
            targetGlyph.setVisibility(View.VISIBLE)
            // Only duration, distance and calories set a target icon; for any other type the
            // secondary glyph becomes visible but keeps whatever glyph it showed before. For
            // example, TARGET_DISTANCE gives a yellow oval with the circle_2 glyph.
            when (quickTargetData.volumeTargetType) {
                QuickTargetType.TARGET_DURATION -> targetGlyph.setGlyph(getString(R.string.triangle_2))
                QuickTargetType.TARGET_DISTANCE -> targetGlyph.setGlyph(getString(R.string.circle_2))
                QuickTargetType.TARGET_CALORIES -> targetGlyph.setGlyph(getString(R.string.calories_2))
                else -> {}
            }
        }
        // The sport icon comes from the sport id through IconFont, independent of the target
        // branch above.
        glyph.setGlyph(IconFont.codeToSymbolString(sportReference.sportId))
    }

    private fun setRecordingModeChecked(checked: Boolean) {
        binding.summarySection.recordingModeSwitch.setChecked(checked)
    }

    /**
     * Battery text is shown only for BatteryStatus.Valid. A null or any other status hides it
     * instead of showing a stale percentage.
     */
    private fun updateBatteryLevel(status: BatteryStatus?) {
        if (status is BatteryStatus.Valid) {
            binding.scoreSection.connectedSensor.batteryText.setVisibility(View.VISIBLE)
            binding.scoreSection.connectedSensor.batteryText.setText(getString(R.string.battery_percentage, status.percentage.toString()))
        } else {
            binding.scoreSection.connectedSensor.batteryText.setVisibility(View.GONE)
        }
    }

    /**
     * Rows in the EMPTY pairing state do not count, so a list made only of EMPTY placeholders
     * still shows the empty-state view.
     */
    private fun updateSensorListEmptyState(sensors: List<TrainingRecordingSettingListSensor>) {
        val visibleSensors = sensors.filter { it.state != ListPairingState.EMPTY }
        // The list is made visible again here because hideErrorViews hides it whenever an error
        // type is handled.
        binding.scoreSection.sensorList.setVisibility(View.VISIBLE)
        binding.scoreSection.emptyState.root.setVisibility(if (visibleSensors.isEmpty()) View.VISIBLE else View.GONE)
    }

    // Shows or hides the sections depending on the recording mode and the sensor connection
    private fun setupRecordingModeObserver() {
        // The combination restarts each time the activity reaches RESUMED and is cancelled when it
        // leaves that state. sensorConnectedFlow's value is ignored, but its emissions still
        // trigger a new visibility pass. The pair is passed as recordOffline followed by
        // recordingModeVisible, into updateSensorVisibility's bluetoothEnabled and recordOffline
        // parameters in that order.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                combine(viewModel.recordOffline, viewModel.recordingModeVisible, viewModel.sensorConnectedFlow) { recordOffline, recordingModeVisible, _ ->
                    Pair(recordOffline, recordingModeVisible)
                }.collect { updateSensorVisibility(it.first, it.second) }
            }
        }
    }

    /**
     * Called once from onCreate, before the view model exists. The click only starts another
     * activity, so it needs no view model.
     */
    private fun setupRecordingSetupClick() {
        // INVISIBLE rather than GONE keeps the divider's space in the layout.
        binding.summarySection.divider.setVisibility(View.INVISIBLE)
        val header = binding.headerSection
        header.rootLayoutAlias.setVisibility(View.VISIBLE)
        header.root.setOnClickListener { openVoiceFeedbackSettings() }
    }

    private fun showBluetoothOffState() {
        showActionButton(R.string.recording_mode_settings_error_turn_on_bluetooth) { openBluetoothSettings() }
    }

    /**
     * Shared by all error states. It reveals the action row, sets its label and replaces any
     * earlier click action, so only the latest error's action stays bound.
     */
    private fun showActionButton(textId: Int, action: View.OnClickListener) {
        binding.scoreSection.actionRow.root.setVisibility(View.VISIBLE)
        binding.scoreSection.actionRow.actionText.setText(getString(textId))
        binding.scoreSection.actionRow.actionButton.setOnClickListener(action)
    }

    /**
     * The error banner is shown only while the recording-mode switch is on, but its click target
     * is set either way. With both the general and the scan permission granted, the sensor area is
     * restored instead of showing a permission button.
     */
    private fun showLocationPermissionState() {
        binding.summarySection.errorText.setText(getString(R.string.recording_mode_settings_error_permissions))
        binding.summarySection.errorLayout.setOnClickListener { requestPermissions() }
        if (binding.summarySection.recordingModeSwitch.isChecked) {
            binding.summarySection.errorLayout.setVisibility(View.VISIBLE)
        }
        if (viewModel.hasPermission()) {
            if (viewModel.hasScanPermission()) {
                updateConnectedSensorState()
                return
            }
        }
        showActionButton(R.string.permission_general_action_show_permissions) { requestPermissions() }
    }

    /**
     * Called from onResume, onBluetoothInterfaceReady and onTargetSelected so that permission
     * changes made in system settings are picked up. Scan activity is updated only when the
     * general permission is held, while the location permission is always forwarded.
     */
    private fun updatePermissions() {
        if (this::viewModel.isInitialized) {
            if (viewModel.hasPermission()) {
                viewModel.setScanActive(PermissionUtils.hasBluetoothScanPermission(this))
            }
            viewModel.setLocationPermission(PermissionUtils.getLocationPermission(this))
        }
    }

    /**
     * Clears every error view first, so each state starts from a blank sensor area and only shows
     * its own views. An unlisted error type leaves everything hidden and only logs.
     */
    private fun handleErrorType(errorType: TrainingRecordingErrorType) {
        hideErrorViews()
        when (errorType) {
            TrainingRecordingErrorType.LOCATION_PERMISSION_DISABLED -> showLocationPermissionState()
            TrainingRecordingErrorType.LOCATION_SETTING_IS_OFF -> showLocationOffState()
            TrainingRecordingErrorType.NEARBY_DEVICES_PERMISSION_DISABLED -> showNearbyDevicesPermissionState()
            TrainingRecordingErrorType.BLUETOOTH_SETTING_IS_OFF -> showBluetoothOffState()
            TrainingRecordingErrorType.NONE -> updateConnectedSensorState()
            else -> Logger.error("TrainingRecordingSettingsActivity", "Unhandled error in training settings: $errorType")
        }
    }

    /**
     * Same banner rule as the permission state. With permission held, the sensor state is
     * refreshed under the banner; without it, an action button leads to location settings.
     */
    private fun showLocationOffState() {
        binding.summarySection.errorText.setText(getString(R.string.recording_mode_settings_error_turn_on_location))
        binding.summarySection.errorLayout.setOnClickListener { openLocationSettings() }
        if (binding.summarySection.recordingModeSwitch.isChecked) {
            binding.summarySection.errorLayout.setVisibility(View.VISIBLE)
        }
        if (viewModel.hasPermission()) {
            updateConnectedSensorState()
        } else {
            showActionButton(R.string.app_settings_button) { openLocationSettings() }
        }
    }

    /**
     * Only adds the action button. The banner and sensor area stay as hideErrorViews left them.
     */
    private fun showNearbyDevicesPermissionState() {
        showActionButton(2131955476) { requestPermissions() }
    }

    // Resolves the selected sport again whenever the sport list or the selection changes
    private fun createSportSelectionData(): LiveData<Int> {
        // Each source re-resolves the selected id through sportSelector and emits only when a
        // SportReference is found. For example, picking sport 5 sets selectedSportLiveData to 5;
        // once the sport list has a value and getSportReference(5) is non-null, the mediator emits
        // 5 to onTargetSelected.
        val sportList = sportSelector.sportList
        val mediatorLiveData = MediatorLiveData<Int>()
        mediatorLiveData.addSource(sportList) {
            Logger.debug("TrainingRecordingSettingsActivity", "Sport list updated!")
            // selectedSportLiveData is written only in onActivityResult, so a list update emits
            // nothing until a sport has been picked.
            val value = selectedSportLiveData.value
            if (value != null) {
                val sportReference = sportSelector.getSportReference(value)
                if (sportReference != null) {
                    mediatorLiveData.value = sportReference.sportId
                }
            }
        }
        mediatorLiveData.addSource(selectedSportLiveData) { sportId ->
            Logger.debug("TrainingRecordingSettingsActivity", "Sport id changed!")
            // A selection that arrives before the sport list has loaded is held back; it is
            // emitted once the list source fires.
            if (sportList.value != null) {
                val sportReference = sportSelector.getSportReference(sportId)
                if (sportReference != null) {
                    mediatorLiveData.value = sportReference.sportId
                }
            }
        }
        // The result is observed with the activity as lifecycle owner in onCreate, so it is only
        // active while the activity is started.
        return mediatorLiveData
    }

    /**
     * Despite its name it receives a resolved sport id. It is dropped if the view model does not
     * exist yet; otherwise the sport and its GPS default are updated and the change is marked for
     * saving.
     */
    private fun onTargetSelected(sportId: Int) {
        if (this::viewModel.isInitialized) {
            viewModel.setSelectedSport(sportId)
            viewModel.updateGpsForSport(sportId)
            updatePermissions()
            settingsChanged = true
        }
    }

    /**
     * The "any sensor" label needs offline recording on and a selected sensor; every other
     * combination shows the GPS-only label. Both end with " >".
     */
    private fun updateSettingsSummary() {
        val durationText = binding.durationSection.summaryText
        if (viewModel.recordOffline.value && viewModel.selectedSensor != null) {
            durationText.setText(resources.getString(R.string.w_0_801_general_any_sensor) + " >")
            return
        }
        durationText.setText(resources.getString(R.string.model_gps_only) + " >")
    }

    /**
     * notifyDataSetChanged redraws every row, because setSensors replaces the adapter's whole data
     * set.
     */
    private fun updateSensorList(sensors: List<TrainingRecordingSettingListSensor>) {
        sensorAdapter.setSensors(sensors)
        sensorAdapter.notifyDataSetChanged()
        updateSensorListEmptyState(sensors)
    }

    /**
     * Reads the current StateFlow value once, so the sensor block can be redrawn outside the
     * collector in setObservers.
     */
    private fun updateConnectedSensorState() {
        updateSensorInfo(viewModel.sensorConnectedFlow.value)
    }

    /**
     * Both an offline sensor and a missing selection fall back to the generic title and the
     * pairing hint. Only an online, selected sensor shows its formatted name, with an empty string
     * standing in for a null name.
     */
    private fun updateSensorInfo(online: Boolean) {
        val sensor = viewModel.selectedSensor
        if (!online || sensor == null) {
            binding.scoreSection.sensorTitle.setText(getString(R.string.recording_mode_settings_sensor_title))
            binding.scoreSection.pairingHint.setVisibility(View.VISIBLE)
            binding.scoreSection.connectedSensor.root.setVisibility(View.GONE)
        } else {
            binding.scoreSection.sensorTitle.setText(DeviceNameFormatter.formatDeviceName(sensor.name ?: "", sensor.deviceUuid.deviceId))
            binding.scoreSection.pairingHint.setVisibility(View.GONE)
            binding.scoreSection.connectedSensor.root.setVisibility(View.VISIBLE)
            binding.scoreSection.connectedSensor.nameText.setText(getSensorLabel(sensor))
        }
    }

    private fun updateSportDetails(sport: SportReference, trainingTarget: QuickTargetData?, imperialUnits: Boolean) {
        binding.stagesSection.detailsText.setText(trainingTarget?.toString(this, sport, imperialUnits) ?: sport.translation)
    }

    /**
     * Each toggle marks settings as changed. Turning the switch off also hides the error banner,
     * because the error states only show it while the switch is on.
     */
    private fun onRecordingModeToggled(button: CompoundButton, isChecked: Boolean) {
        viewModel.setGpsEnabled(isChecked)
        settingsChanged = true
        if (!isChecked) {
            binding.summarySection.errorLayout.setVisibility(View.GONE)
        }
    }

    /**
     * Duration section follows recordOffline alone. Summary, header and footer are hidden only
     * when both flags are true; for example (true, true) hides all three while (true, false) shows
     * them.
     */
    private fun updateSensorVisibility(bluetoothEnabled: Boolean, recordOffline: Boolean) {
        binding.durationSection.root.setVisibility(if (recordOffline) View.VISIBLE else View.GONE)
        val isGpsEnabled = recordOffline && bluetoothEnabled
        binding.summarySection.root.setVisibility(if (isGpsEnabled) View.GONE else View.VISIBLE)
        binding.headerSection.root.setVisibility(if (isGpsEnabled) View.GONE else View.VISIBLE)
        binding.footerSection.root.setVisibility(if (isGpsEnabled) View.GONE else View.VISIBLE)
        // The summary text is refreshed only when the duration section that contains it is
        // visible.
        if (recordOffline) {
            updateSettingsSummary()
        }
    }

    /**
     * Resets the sensor area, including the list, empty state and pairing hint. The list comes
     * back only through updateSensorList.
     */
    private fun hideErrorViews() {
        binding.summarySection.errorLayout.setVisibility(View.GONE)
        binding.scoreSection.actionRow.root.setVisibility(View.GONE)
        binding.scoreSection.sensorList.setVisibility(View.GONE)
        binding.scoreSection.emptyState.root.setVisibility(View.GONE)
        binding.scoreSection.pairingHint.setVisibility(View.GONE)
    }

    /**
     * collectLatest drops an unfinished update when a newer voice feedback value arrives. The
     * collection is tied to RESUMED and is launched once from onBluetoothInterfaceReady; each
     * further call would add another collector.
     */
    private fun updateVoiceFeedbackSettingsText() {
        if (this::viewModel.isInitialized) {
            lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.RESUMED) {
                    viewModel.voiceFeedbackOn.collectLatest { enabled ->
                        binding.headerSection.statusText.setText(if (enabled) getString(2131954288) + "  >" else getString(2131954286) + "  >")
                    }
                }
            }
        }
    }

    /**
     * Used only inside the ViewModelProvider factory. The factory runs only when no view model is
     * stored for this activity, so a retained view model keeps the Bluetooth interface it was
     * first created with.
     */
    private fun createViewModel(bluetoothInterface: BluetoothSensorController): TrainingRecordingSettingsViewModel {
        return TrainingRecordingSettingsViewModel(bluetoothInterface, bluetoothSensorPairingPreferences, sensorRegisterRepository, deviceCatalogue, deviceRepository, sportRepository, trainingRecordingPreferences, uiEventPreferences, currentUserProvider, sessionManager, userPrefs, voiceFeedbackRepository, deviceManager)
    }

    private fun openRecordingModeSettings() {
        startActivity(Intent(this, TrainingRecordingModeSettingsActivity::class.java))
    }

    /**
     * Sends the user to the app's system settings instead of showing a runtime permission prompt.
     * The result comes back through onResume, where updatePermissions runs again.
     */
    private fun requestPermissions() {
        RequestPermissionUtils.openAppSettings(this, 32)
    }

    /**
     * Request code 11 ties the result to the sport branch of onActivityResult. The current sport
     * id is passed so the list can preselect it.
     */
    private fun openSportSelection() {
        if (this::selectedSport.isInitialized) {
            Logger.debug("TrainingRecordingSettingsActivity", "Sport selection opened")
            val intent = sportSelector.createIntentForSportId(this, selectedSport.sportId)
            startActivityForResult(intent, 11)
        }
    }

    private fun openTargetList() {
        analytics.logSimpleEvent(Analytics.AnalyticsEvents.ANALYTICS_EVENT_TARGET_RECORDING_OPEN_TARGET_LIST)
        startActivity(Intent(this, TrainingTargetSelectionActivity::class.java))
    }

    /**
     * The boolean extra tells the voice feedback screen it was opened from here; that screen's
     * handling of it is not part of this code.
     */
    private fun openVoiceFeedbackSettings() {
        val intent = Intent(this, VoiceFeedbackSettingsActivity::class.java).putExtra("from_training_recording", true)
        startActivity(intent)
    }

    /**
     * getDimension returns pixels, which matches the pixel unit passed to setTextSize. Long sport
     * names get the compact set of sizes.
     */
    private fun applyTextSizes(compactLayout: Boolean) {
        if (compactLayout) {
            binding.stagesSection.detailsText.setTextSize(0, resources.getDimension(R.dimen.text_view_size_h))
            binding.qualitySection.sportName.setTextSize(0, resources.getDimension(R.dimen.text_view_size_i))
            binding.footerSection.targetText.setTextSize(0, resources.getDimension(R.dimen.text_view_size_i))
        } else {
            binding.stagesSection.detailsText.setTextSize(0, resources.getDimension(R.dimen.text_view_size_g))
            binding.qualitySection.sportName.setTextSize(0, resources.getDimension(R.dimen.text_view_size_j))
            binding.footerSection.targetText.setTextSize(0, resources.getDimension(R.dimen.text_view_size_j))
        }
    }

    /**
     * A null value means there is nothing to introduce, so no dialog is shown.
     */
    private fun showSensorFeatureIntroduction(introductionData: SensorFeatureIntroductionData?) {
        if (introductionData != null) {
            SensorFeatureIntroductionDialog(introductionData).showIn(supportFragmentManager)
        }
    }

    /**
     * Only a sensor registered to someone else triggers the reset dialog. Unregistered, other or
     * null statuses and the user's own sensor are ignored.
     */
    private fun onSensorRegistrationChanged(status: SensorRegistrationStatus?) {
        if (status !is SensorRegistrationStatus.Registered || status.isOwnSensor) {
            return
        }
        Logger.debug("TrainingRecordingSettingsActivity", "Sensor registered for another user")
        showResetSensorDialog()
    }

    /**
     * Called once from onBluetoothInterfaceReady, because several of these handlers dereference
     * viewModel.
     */
    private fun bindClickListeners() {
        glyph.setOnClickListener { openSportSelection() }
        binding.qualitySection.sportName.setOnClickListener { openSportSelection() }
        binding.footerSection.root.setOnClickListener { openTargetList() }
        binding.titleText.setOnClickListener { onSupportLinkClick() }
        binding.summarySection.recordingModeSwitch.setOnCheckedChangeListener(recordingModeListener)
        binding.scoreSection.connectedSensor.settingsButton.setOnClickListener { openSensorSettings() }
        binding.scoreSection.connectedSensor.removeButton.setOnClickListener { onRemoveRequested() }
        binding.durationSection.infoButton.setOnClickListener { showHelpDialog() }
        binding.durationSection.root.setOnClickListener { openRecordingModeSettings() }
    }

    private fun onSupportLinkClick() {
        // The page is opened through BrowserLauncher, which is given the base class's mRootView
        // and decides whether openSupportPage runs or an error is shown.
        BrowserLauncher.launchBrowserOrShowError(mRootView) { openSupportPage() }
    }

    private fun openSupportPage() {
        startActivity(Intent("android.intent.action.VIEW", Uri.parse("https://support.example/en/flow-app-training-recording?blredir&utm_source=Flow_InApp_Link&utm_medium=app")))
    }

    /**
     * A missing sensor puts a null uuid into the extra. Request code 2 has no branch here, so its
     * result goes to super.onActivityResult.
     */
    private fun openSensorSettings() {
        val compatComponentName = Intent(this, DeviceSettingsViewPagerActivity::class.java)
        val sensor = viewModel.selectedSensor
        compatComponentName.putExtra("fi.velvotro.polarflow.activity.main.settings.select_device_uuid", sensor?.deviceUuid?.uuid)
        startActivityForResult(compatComponentName, 2)
    }

    /**
     * The help parts are joined in the order 1, 3, 2, each separated by a newline.
     */
    private fun showHelpDialog() {
        AlertDialog.Builder(this).setTitle(resources.getString(R.string.car_help_information_title)).setMessage(resources.getString(R.string.car_help_information_part_1) + "\n" + resources.getString(R.string.car_help_information_part_3) + "\n" + resources.getString(R.string.car_help_information_part_2)).setNeutralButton(R.string.general_ok, null).show()
    }

    /**
     * Must run after viewModel is assigned. Everything here is bound to this activity's lifecycle,
     * and the StateFlow collectors run only while RESUMED.
     */
    private fun setObservers() {
        viewModel.sensorListLiveData.observe(this) { updateSensorList(it) }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.sensorConnectedFlow.collect { updateSensorInfo(it) }
            }
        }
        viewModel.sportName.observe(this, textSizeObserver)
        viewModel.combinedState.observe(this) { applySportSelection(it) }
        viewModel.gpsEnabled.observe(this) { setRecordingModeChecked(it) }
        viewModel.errorTypeLiveData.observe(this, errorTypeObserver)
        viewModel.registrationStatusLiveData.observe(this, registrationObserver)
        viewModel.sensorFeatureIntroduction.observe(this, featureIntroductionObserver)
        viewModel.batteryLevelLiveData.observe(this) { updateBatteryLevel(it) }
        viewModel.sensorSettingsAvailableLiveData.observe(this) {
            binding.scoreSection.connectedSensor.settingsButton.setVisibility(if (it) View.VISIBLE else View.GONE)
        }
        // The emitted value is ignored; any emission triggers the notification.
        viewModel.connectionErrorLiveData.observe(this) { showNoErrorNotification() }
        setupRecordingModeObserver()
    }

    /**
     * Entry point of the screen's main setup. The view model is built first, then observers and
     * listeners that read it are attached, then current permissions, location and Bluetooth state
     * are pushed in so the first render reflects the device state.
     */
    override fun onBluetoothInterfaceReady(btInterface: BluetoothSensorController) {
        viewModel = ViewModelProvider(this, KotlinUtils.ViewModelFactory { createViewModel(btInterface) })
            .get(TrainingRecordingSettingsViewModel::class.java)
        setObservers()
        bindClickListeners()
        updatePermissions()
        updateVoiceFeedbackSettingsText()
        locationSettingReceiver.checkLocationState(this)
        viewModel.setBluetoothEnabled(isBluetoothEnabled())
    }

    /**
     * Forwards adapter state changes straight into the view model, which recomputes the error type
     * observed in setObservers.
     */
    override fun onBluetoothStateChanged(enabled: Boolean) {
        viewModel.setBluetoothEnabled(enabled)
    }

    /**
     * Disconnects the currently selected sensor; the sensor is read here only for the log line.
     */
    override fun onRemoveRequested() {
        val sensor = viewModel.selectedSensor
        Logger.debug("TrainingRecordingSettingsActivity", "sensorRemoveClicked: " + sensor?.deviceUuid)
        viewModel.disconnectSensor()
    }

    override fun onPairRequested(address: String) {
        Logger.debug("TrainingRecordingSettingsActivity", "sensorPairClicked: $address")
        viewModel.connectToSensor(address)
    }

    /**
     * Only request code 11 is handled here, and only with RESULT_OK (-1) and non-null data. Just
     * the first selected id is used; writing it to selectedSportLiveData starts the resolution
     * chain in createSportSelectionData.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 11) {
            if (data == null || resultCode != -1) {
                return
            }
            val intArrayExtra = data.getIntArrayExtra("fi.velvotro.polarflow.activity.list.EXTRA_SELECTED_ITEMS")
            if (intArrayExtra != null) {
                selectedSportLiveData.setValue(intArrayExtra[0])
                return
            }
            return
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Saving and the changed flag in the result intent happen only when settingsChanged is true.
     * Otherwise RESULT_CANCELED (0) tells the caller nothing changed. viewModel is dereferenced
     * only in the changed branch.
     */
    override fun onBackPressed() {
        if (settingsChanged) {
            viewModel.saveSelectedSport()
            viewModel.saveGpsEnabled()
            setResult(-1, Intent().putExtra("fi.velvotro.polarflow.activity.main.trainingrecording.EXTRA_TRAINING_SETTINGS_CHANGED", true))
        } else {
            setResult(0)
        }
        finish()
        // Pairs with the open animation in onCreate, so the screen slides away over the remaining
        // caller.
        overridePendingTransition(R.anim.slide_animation_remain, R.anim.slide_animation_close)
    }

    /**
     * Sets up only what needs no view model: views, the sport selector, the sensor list and the
     * location receiver. The view model is attached later in onBluetoothInterfaceReady.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(R.anim.slide_animation_open, R.anim.slide_animation_remain)
        binding = SleepDetailsBinding2.inflate(layoutInflater)
        setContentView(binding.root)
        val toolbar = binding.toolbar
        toolbar.setNavigationIcon(R.drawable.ic_close)
        setSupportActionBar(toolbar)
        glyph = binding.stagesSection.primaryGlyph
        targetGlyph = binding.stagesSection.secondaryGlyph
        sportSelector = SingleSportsList(this, false)
        // Registered here and unregistered in onDestroy, so the sport list can update while the
        // activity exists.
        sportSelector.registerReceiver()
        // Observed right away; emissions that come before the view model exists are dropped by
        // onTargetSelected.
        createSportSelectionData().observe(this, targetSelectedObserver)
        // Uses the application context, so the layout manager holds no reference to this activity.
        viewManager = LinearLayoutManager(BaseApplication.context)
        sensorAdapter = TrainingRecordingSensorAdapter(this, deviceCatalogue)
        val recyclerView = binding.scoreSection.sensorList
        recyclerView.setLayoutManager(viewManager)
        recyclerView.setAdapter(sensorAdapter)
        // Only constructed here; registration and the listener are attached in onResume.
        locationSettingReceiver = ProviderChangeReceiver()
        setupRecordingSetupClick()
    }

    override fun onDestroy() {
        sportSelector.unregisterReceiver()
        super.onDestroy()
    }

    /**
     * The toolbar's close icon (home) and the close action both go through onBackPressed, so they
     * save and set the result the same way.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val itemId = item.itemId
        if (itemId != android.R.id.home && itemId != R.id.action_select_close) {
            return super.onOptionsItemSelected(item)
        }
        onBackPressed()
        return true
    }

    /**
     * Unregisters the receiver registered in onResume, keeping the two calls paired across each
     * resume cycle.
     */
    override fun onPause() {
        unregisterReceiver(locationSettingReceiver)
        super.onPause()
    }

    /**
     * After registering, the location state is checked at once, because the broadcast only reports
     * later changes. Permissions are also refreshed here, since the user may return from system
     * settings.
     */
    override fun onResume() {
        registerReceiver(locationSettingReceiver, IntentFilter("android.location.PROVIDERS_CHANGED"))
        locationSettingReceiver.setListener(locationStateListener)
        val context = BaseApplication.context
        locationSettingReceiver.checkLocationState(context)
        updatePermissions()
        super.onResume()
    }
}
