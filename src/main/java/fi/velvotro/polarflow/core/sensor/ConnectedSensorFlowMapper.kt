package fi.velvotro.polarflow.core.sensor

import fi.velvotro.polarflow.models.sensor_model.BluetoothSensorInfo

import java.util.Optional

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Converts nullable [BluetoothSensorInfo] emissions into [Optional] values.
 * Used by getConnectedBluetoothSensorFlowable.
 */
class ConnectedSensorFlowMapper(
    private val source: Flow<BluetoothSensorInfo?>
) : Flow<Optional<BluetoothSensorInfo>> {
    /**
     * Collects the mapped optional values from the source flow.
     */
    override suspend fun collect(collector: FlowCollector<Optional<BluetoothSensorInfo>>) {
        // Each collect wraps the downstream collector afresh, so every collector gets its own
        // mapping and the flow stays cold.
        source.collect(SensorInfoMapCollector(collector))
    }
}
