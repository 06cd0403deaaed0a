package fi.velvotro.polarflow.core.sensor

import fi.velvotro.polarflow.models.sensor_model.BluetoothSensorInfo

import java.util.Optional

import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector that maps nullable [BluetoothSensorInfo] values into [Optional] before forwarding.
 * Used by getConnectedBluetoothSensorFlowable.
 */
class SensorInfoMapCollector(
    private val collector: FlowCollector<Optional<BluetoothSensorInfo>>
) : FlowCollector<BluetoothSensorInfo?> {
    /**
     * Emits an Optional wrapper for each nullable sensor update.
     */
    override suspend fun emit(value: BluetoothSensorInfo?) {
        // A null sensor becomes Optional.empty(), so consumers that cannot take nulls still see
        // "no sensor connected" as an emission.
        collector.emit(Optional.ofNullable(value))
    }
}
