package fi.velvotro.polarflow.core.sensor

import io.reactivex.rxjava3.functions.Consumer

import fi.velvotro.polarflow.core.utils.Logger

/**
 * Error handler for the subscribePsdService subscription.
 */
internal object SubscribePsdErrorHandler : Consumer<Throwable> {
    /**
     * Logs PSD service subscription errors.
     */
    fun handleError(error: Throwable) {
        // The error is only logged; nothing is rethrown or retried after the subscription fails.
        Logger.warn("BluetoothSensorService", "subscribePsdService error: $error")
    }

    override fun accept(error: Throwable) {
        // Delegates to handleError so callers outside the Consumer path log identically.
        handleError(error)
    }
}
