package fi.velvotro.polarflow.core.sensor

import io.reactivex.rxjava3.functions.Consumer

import fi.velvotro.polarflow.core.utils.Logger

/**
 * Error handler for getPfcSetting.
 * Handles errors when requesting PFC settings fails and logs the warning.
 */
internal object GetPfcSettingErrorHandler : Consumer<Throwable> {
    /**
     * Logs getPfcSetting errors.
     */
    override fun accept(error: Throwable) {
        // Only logs; liveData is not touched, so observers receive no value when the read fails.
        Logger.warn("BluetoothSensorService", "getPfcSetting error: $error")
    }
}
