package fi.velvotro.polarflow.core.sensor

import io.reactivex.rxjava3.functions.Consumer

import fi.velvotro.polarflow.core.utils.Logger

/**
 * Error handler for startPPMonitoring.
 */
internal object StartPPMonitoringErrorHandler : Consumer<Throwable> {
    /**
     * Logs errors emitted while starting PP monitoring.
     */
    override fun accept(error: Throwable) {
        // Logs and swallows the error; the caller receives no failure signal.
        Logger.warn("BluetoothSensorService", "startPPMonitoring ERROR: $error")
    }
}
