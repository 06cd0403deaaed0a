/*
 * Singleton error consumer that logs device-information subscription failures as warnings under
 * the sensor service tag, without rethrowing them.
 */
package fi.velvotro.polarflow.core.sensor

import fi.velvotro.polarflow.core.utils.Logger

import io.reactivex.rxjava3.functions.Consumer

internal object DisServiceErrorHandler : Consumer<Throwable> {

    override fun accept(error: Throwable) {
        logDisError(error)
    }

    private fun logDisError(error: Throwable) {
        Logger.warn("BluetoothSensorService", "subscribeDisService error: $error")
    }
}
