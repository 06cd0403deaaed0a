/*
 * Logs an initSensorScan error as a warning with the same text as InitSensorScanErrorHandler, so
 * entries from either handler read alike.
 */
package fi.velvotro.polarflow.core.sensor

import io.reactivex.rxjava3.functions.Consumer

import fi.velvotro.polarflow.core.utils.Logger

/**
 * Second error handler for initSensorScan.
 */
internal object InitSensorScanFallbackErrorHandler : Consumer<Throwable> {
    /**
     * Logs initSensorScan errors.
     */
    override fun accept(error: Throwable) {
        Logger.warn("BluetoothSensorService", "initSensorScan error: $error")
    }
}
