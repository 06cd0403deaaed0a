package fi.velvotro.polarflow.core.sensor

import androidx.lifecycle.MutableLiveData

import io.reactivex.rxjava3.functions.Consumer

import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.models.sensor_model.PfcSettingData

/**
 * Error handler for sendControlPointCommand.
 * Used during PFC/PP setting updates.
 */
internal class SendControlPointErrorHandler(private val liveData: MutableLiveData<PfcSettingData>) :
    Consumer<Throwable> {
    /**
     * Logs the error and sets the current value again to notify observers.
     */
    override fun accept(error: Throwable) {
        // Logs the command failure before the observer update below.
        Logger.warn("BluetoothSensorService", "sendControlPointCommand error: $error")
        // Setting the unchanged value re-notifies observers, so a pending setting change is
        // resolved as not applied.
        liveData.value = liveData.value
    }
}
