package fi.velvotro.polarflow.core.sensor

import com.velvotro.alromex.api.ble.model.gatt.client.pmd.BlePMDClient.PpiData

import fi.velvotro.polarflow.models.sensor_model.PPData

/**
 * Emits a PMD sample as [PPData] to the service's PP data flow.
 */
internal class PmdPpSampleEmitter(
    private val service: BluetoothSensorService,
    private val sample: PpiData.PpiSample,
    private val presenceOfMovement: Boolean,
    private val validContact: Boolean
) {
    /**
     * Emits the latest PMD sample to the PP data flow.
     */
    suspend fun execute() {
        // emit suspends if the flow's buffer is full, so the caller waits instead of dropping the
        // sample.
        return service.eventFlow.emit(
            PPData(
                sample.hr,
                sample.ppInMs,
                sample.errorEstimate,
                presenceOfMovement,
                validContact
            )
        )
    }
}
