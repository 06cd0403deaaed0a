/*
 * Holds an on/off recording setting for a settings screen in a LiveData that is filled from
 * VoiceFeedbackPreferences when the view model is built. Changes stay in memory until
 * saveRecordingEnabled writes the current value back, so an edit that is never saved does not
 * reach storage.
 */
package fi.velvotro.polarflow.activity.main.testrecording

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import catalogue.DeviceCatalogue
import fi.velvotro.polarflow.activity.main.trainingrecording.RecordingSettingsBaseViewModel
import fi.velvotro.polarflow.core.device.DeviceManager
import fi.velvotro.polarflow.core.sensor.BluetoothSensorController
import fi.velvotro.polarflow.data.device.DeviceRepository
import fi.velvotro.polarflow.data.sensorregister_data.SensorRegisterRepository
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider
import fi.velvotro.polarflow.db.VoiceFeedbackPreferences
import sensor.info.SensorInfoCallback

class TestRecordingSettingsViewModel constructor(
    btInterface: BluetoothSensorController,
    bluetoothSensorPairingPreferences: SensorInfoCallback,
    registerRepository: SensorRegisterRepository,
    deviceCatalogue: DeviceCatalogue,
    deviceRepository: DeviceRepository,
    private val testRecordingData: VoiceFeedbackPreferences,
    currentUserProvider: CurrentUserProvider,
    deviceManager: DeviceManager
) : RecordingSettingsBaseViewModel(
    btInterface,
    bluetoothSensorPairingPreferences,
    registerRepository,
    deviceCatalogue,
    deviceRepository,
    currentUserProvider,
    deviceManager
) {
    /**
     * Read once at construction, so a later change made directly in storage does not show up here.
     */
    private val recordingEnabledLiveData = MutableLiveData(loadRecordingEnabled())

    private fun loadRecordingEnabled() = testRecordingData.isVoiceFeedbackEnabled()

    // Persists the current value, if one is set
    fun saveRecordingEnabled() {
        recordingEnabledLiveData.value?.let {
            testRecordingData.setVoiceFeedbackEnabled(it)
        }
    }

    /**
     * Changes only the in-memory value; saveRecordingEnabled must still be called to keep it.
     */
    fun setRecordingEnabled(value: Boolean) {
        recordingEnabledLiveData.value = value
    }


    /**
     * Exposed as read-only LiveData so observers can watch the value but not set it directly.
     */
    fun getRecordingEnabledLiveData(): LiveData<Boolean> = recordingEnabledLiveData
}
