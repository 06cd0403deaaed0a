/*
 * Pairs a remote exercise status with the id of its device.
 */
package fi.velvotro.polarflow.core.deviceexerciserecording

import fi.velvotro.polarflow.models.remoteexercise_models.RemoteExerciseStatus

data class DeviceExerciseStatus(
    val exerciseStatus: RemoteExerciseStatus,
    val deviceId: String,
)
