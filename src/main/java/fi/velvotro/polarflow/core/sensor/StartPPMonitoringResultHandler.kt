package fi.velvotro.polarflow.core.sensor

import com.velvotro.alromex.api.ble.model.gatt.client.BlePsdClient

import io.reactivex.rxjava3.functions.Consumer

import fi.velvotro.polarflow.core.utils.Logger

/**
 * Result handler for startPPMonitoring.
 * Logs whether monitoring started successfully.
 */
internal object StartPPMonitoringResultHandler : Consumer<BlePsdClient.PsdResponse> {
    /**
     * Processes startPPMonitoring results and logs whether monitoring started successfully.
     */
    override fun accept(psdResponse: BlePsdClient.PsdResponse) {
        onPsdResponse(psdResponse)
    }

    fun onPsdResponse(psdResponse: BlePsdClient.PsdResponse) {
        // Only a result of exactly 0x01 counts as success; any other value is logged as a failure.
        if (psdResponse.status == 0x01) {
            Logger.info("BluetoothSensorService", "startPPMonitoring SUCCESS")
        } else {
            Logger.warn("BluetoothSensorService", "startPPMonitoring FAILED")
        }
    }
}
