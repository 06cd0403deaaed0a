/*
 * Singleton error consumer that logs failures raised while stopping monitoring as warnings under
 * the sensor service tag, without rethrowing.
 */
package fi.velvotro.polarflow.core.sensor

import fi.velvotro.polarflow.core.utils.Logger

import io.reactivex.rxjava3.functions.Consumer

internal object StopPsdErrorHandler : Consumer<Throwable> {

    override fun accept(error: Throwable) {
        logStopPsdError(error)
    }

    private fun logStopPsdError(error: Throwable) {
        Logger.warn("BluetoothSensorService", "stopPsdPPMonitoring ERROR: $error")
    }
}
