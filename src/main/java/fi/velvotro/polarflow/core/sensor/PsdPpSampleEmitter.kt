package fi.velvotro.polarflow.core.sensor

import com.velvotro.alromex.api.ble.model.gatt.client.BlePsdClient

import fi.velvotro.polarflow.models.sensor_model.PPData

/**
 * Emits PSD PP data received from the sensor as [PPData] to the service's PP data flow.
 */
internal class PsdPpSampleEmitter(
    private val service: BluetoothSensorService,
    private val ppData: BlePsdClient.PpData,
    private val presenceOfMovement: Boolean,
    private val validContact: Boolean
) {
    /**
     * Emits the latest PSD PP sample to the PP data flow.
     */
    suspend fun execute() {
        // The argument order hr, ppInMs, errorEstimate matches the PMD emitter, so both sources fill PPData
        // fields the same way; emit may suspend when the buffer is full.
        return service.eventFlow.emit(
            PPData(
                ppData.hr,
                ppData.ppInMs,
                ppData.errorEstimate,
                presenceOfMovement,
                validContact
            )
        )
    }
}
