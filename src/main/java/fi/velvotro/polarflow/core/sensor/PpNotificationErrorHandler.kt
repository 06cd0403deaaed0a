package fi.velvotro.polarflow.core.sensor

import io.reactivex.rxjava3.functions.Consumer

import fi.velvotro.polarflow.core.utils.Logger

/**
 * Error handler for PP notifications.
 */
internal object PpNotificationErrorHandler : Consumer<Throwable> {
    /**
     * Logs errors emitted by PP notifications.
     */
    override fun accept(error: Throwable) {
        // The notification stream ends after this error, and it is only logged.
        Logger.warn("BluetoothSensorService", "ppNotification ERROR: $error")
    }
}
