/*
 * Holds the latest remote exercise status and its device id in a StateFlow. updateStatus replaces
 * the value and statusFlow exposes it read-only.
 */
package fi.velvotro.polarflow.core.deviceexerciserecording

import fi.velvotro.polarflow.models.remoteexercise_models.ExerciseState
import fi.velvotro.polarflow.models.remoteexercise_models.RemoteExerciseStatus
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class ExerciseStatusStore {
    /**
     * Starts at STATE_OFF with null details and an empty device id, so collectors get a value
     * before any update.
     */
    private val _statusFlow =
        MutableStateFlow(
            DeviceExerciseStatus(
                exerciseStatus =
                    RemoteExerciseStatus(
                        ExerciseState.STATE_OFF,
                        null,
                        null,
                        null,
                    ),
                deviceId = "",
            ),
        )
    val statusFlow: StateFlow<DeviceExerciseStatus>
        get() = _statusFlow

    fun updateStatus(
        status: RemoteExerciseStatus,
        deviceId: String,
    ) {
        // StateFlow skips values equal to the current one, so repeating the same data class value
        // emits nothing.
        _statusFlow.value = DeviceExerciseStatus(exerciseStatus = status, deviceId = deviceId)
    }
}
