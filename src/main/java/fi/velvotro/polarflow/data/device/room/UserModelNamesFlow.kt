package fi.velvotro.polarflow.data.device.room

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Cold flow: each collect subscribes to upstream anew, and UserModelNamesCollector maps every
 * device list, possibly null, to model names.
 */
internal class UserModelNamesFlow(
    private val upstream: Flow<List<Device>?>,
    private val accessor: DeviceRoomAccessor
) : Flow<List<String>?> {

    override suspend fun collect(collector: FlowCollector<List<String>?>) {
        upstream
            .collect(UserModelNamesCollector(collector, accessor))
    }
}
