/*
 * Removes devices whose model needs custom cardio load handling from each emitted DaoDeviceData
 * list and passes on the rest.
 */
package fi.velvotro.polarflow.data.device.room

import fi.velvotro.polarflow.core.database.domains.device.DaoDeviceData
import fi.velvotro.polarflow.data.device.utils.TrainingLoadUtil
import kotlinx.coroutines.flow.FlowCollector

internal class TrainingLoadFilterEmitter<T>(
    private val downstream: FlowCollector<T>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        val allPolarDevices = value as List<DaoDeviceData>

        // Order is kept, and an empty result is still emitted downstream.
        val filteredDevices = allPolarDevices.filter {
            !TrainingLoadUtil.isModelRequiringCustomCardioLoadHandling(it.device.modelName)
        }
        downstream.emit(filteredDevices as T)
    }
}
