/*
 * Consumer that logs an initSensorScan error as one warning and does nothing more.
 */
package fi.velvotro.polarflow.core.sensor

import io.reactivex.rxjava3.functions.Consumer

import fi.velvotro.polarflow.core.utils.Logger

/**
 * Error handler for initSensorScan.
 */
internal object InitSensorScanErrorHandler : Consumer<Throwable> {
    /**
     * Logs initSensorScan errors.
     */
    override fun accept(error: Throwable) {
        // The string template uses toString, which includes the exception class.
        Logger.warn("BluetoothSensorService", "initSensorScan error: $error")
    }
}
