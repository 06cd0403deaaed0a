package fi.velvotro.polarflow.core.sensor

import com.velvotro.alromex.api.ble.model.gatt.client.BlePsdClient

import io.reactivex.rxjava3.functions.Consumer

import fi.velvotro.polarflow.core.utils.Logger

/**
 * Result handler for startPPMonitoring.
 * Logs whether monitoring started successfully.
 */
internal object StartPPMonitoringResultHandler : Consumer<BlePsdClient.c_2> {
    /**
     * Processes startPPMonitoring results and logs whether monitoring started successfully.
     */
    override fun accept(psdResponse: BlePsdClient.c_2) {
        onPsdResponse(psdResponse)
    }

    fun onPsdResponse(psdResponse: BlePsdClient.c_2) {
        // Only a result of exactly 0x01 counts as success; any other value is logged as a failure.
        if (psdResponse.a() == 0x01) {
            Logger.info("BluetoothSensorService", "startPPMonitoring SUCCESS")
        } else {
            Logger.warn("BluetoothSensorService", "startPPMonitoring FAILED")
        }
    }
}
