package fi.velvotro.polarflow.core.sensor

import io.reactivex.rxjava3.functions.Consumer

import fi.velvotro.polarflow.core.utils.Logger

/**
 * Error handler for stopPmdPPMonitoring.
 */
internal object StopPmdPPMonitoringErrorHandler : Consumer<Throwable> {
    /**
     * Logs errors emitted while stopping PMD PP monitoring.
     */
    override fun accept(error: Throwable) {
        Logger.warn("BluetoothSensorService", "stopPmdPPMonitoring ERROR: $error")
    }
}
