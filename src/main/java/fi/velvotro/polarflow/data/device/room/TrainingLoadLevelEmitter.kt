/*
 * Maps each upstream TrainingLoadProCapability to a TrainingLoadCapability and emits it.
 */
package fi.velvotro.polarflow.data.device.room

import fi.velvotro.polarflow.models.device.TrainingLoadCapability
import fi.velvotro.polarflow.models.device.TrainingLoadProCapability
import kotlinx.coroutines.flow.FlowCollector

internal class TrainingLoadLevelEmitter<T>(
    private val downstream: FlowCollector<T>,
    private val deviceRoomAccessor: DeviceRoomAccessor
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        val proCapability = value as TrainingLoadProCapability

        val level = when (proCapability) {
            // This is the only branch that reads devices: it calls getPolarDevices on every such
            // emission, so its result follows the current device set.
            TrainingLoadProCapability.NOT_SUPPORTED -> {
                // OLD if any Polar device supports training load display, otherwise NOT_SUPPORTED
                val allPolarDevices = deviceRoomAccessor.getPolarDevices()
                // For example, if one of three devices supports training load display, the level
                // is OLD. With no devices, any returns false and NOT_SUPPORTED is emitted.
                if (allPolarDevices.any { it.features.supportsTrainingLoadDisplay() }) {
                    TrainingLoadCapability.OLD
                } else {
                    TrainingLoadCapability.NOT_SUPPORTED
                }
            }
            // The other two values map one-to-one onto the level with the same name.
            TrainingLoadProCapability.CARDIO_LOAD_LITE -> {
                TrainingLoadCapability.CARDIO_LOAD_LITE
            }
            TrainingLoadProCapability.TRAINING_LOAD_PRO -> {
                TrainingLoadCapability.TRAINING_LOAD_PRO
            }
        }

        downstream.emit(level as T)
    }
}
