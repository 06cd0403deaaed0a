package fi.velvotro.polarflow.core.sensor

import io.reactivex.rxjava3.functions.Consumer

import fi.velvotro.polarflow.core.utils.Logger

/**
 * Error handler for PMD notifications.
 */
internal object PmdNotificationErrorHandler : Consumer<Throwable> {
    /**
     * Logs the message of PMD notification errors.
     */
    override fun accept(error: Throwable) {
        // Only the message is logged, so a throwable with a null message logs "null" and no type
        // name.
        Logger.warn("BluetoothSensorService", "PMD notification ERROR: ${error.message}")
    }
}
