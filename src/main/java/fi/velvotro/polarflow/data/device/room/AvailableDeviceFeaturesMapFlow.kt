/*
 * Derives which features the user's devices offer: each upstream list of devices becomes one
 * AvailableUserDeviceFeatures value, emitted once per list.
 */
package fi.velvotro.polarflow.data.device.room

import fi.velvotro.polarflow.models.device.AvailableUserDeviceFeatures
import fi.velvotro.polarflow.models.device.UserDevice
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AvailableDeviceFeaturesMapFlow(private val upstream: Flow<List<UserDevice>>) : Flow<AvailableUserDeviceFeatures> {
    override suspend fun collect(collector: FlowCollector<AvailableUserDeviceFeatures>) {
        // Each flag is true when at least one device supports it, so an empty list gives every
        // flag false; the flags are passed by position and must follow the constructor's parameter
        // order.
        upstream.collect { devices ->
            AvailableUserDeviceFeatures(
                devices.any { it.features.supportsActivity() },
                devices.any { it.features.supportsBreathingExercise() },
                devices.any { it.features.supports247OpticalHr() },
                devices.any { it.features.supportsNightlyRecharge() },
                devices.any { it.features.supportsSleepWrite() },
                devices.any { it.features.supportsSleepPlusStages() },
                devices.any { it.features.supportsTrainingLoadDisplay() }
            ).let { collector.emit(it) }
        }
    }
}
