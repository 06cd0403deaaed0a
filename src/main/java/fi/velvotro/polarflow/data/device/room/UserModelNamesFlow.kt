/*
 * Maps a flow of nullable device data lists to nullable string lists, passing upstream values to
 * an emitter built per collection.
 */
package fi.velvotro.polarflow.data.device.room

import fi.velvotro.polarflow.core.database.domains.device.DaoDeviceData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class UserModelNamesFlow(
    private val upstream: Flow<List<DaoDeviceData>?>,
    private val accessor: DeviceRoomAccessor
) : Flow<List<String>?> {

    override suspend fun collect(collector: FlowCollector<List<String>?>) {
        // Each collect re-collects upstream, and the cast lets the emitter send any value to the
        // downstream collector.
        upstream
            .collect(UserModelNamesEmitter(collector as FlowCollector<Any?>, accessor))
    }
}
