package fi.velvotro.polarflow.core.sensor

import io.reactivex.rxjava3.functions.Consumer

import fi.velvotro.polarflow.core.utils.Logger

/**
 * Error handler for the subscribePfcService subscription.
 */
internal object SubscribePfcErrorHandler : Consumer<Throwable> {
    /**
     * Logs PFC service subscription errors.
     */
    fun handleError(error: Throwable) {
        // The error is only logged; this handler never rethrows or retries, and the subscription
        // stays terminated.
        Logger.warn("BluetoothSensorService", "subscribePfcService error: $error")
    }

    override fun accept(error: Throwable) {
        // Delegates to handleError so the same logging can be called directly without the Consumer
        // interface.
        handleError(error)
    }
}
