/*
 * Describes one sensor row in the training recording settings list; only its pairing state can
 * change after construction.
 */
package fi.velvotro.polarflow.models.trainingsession.trainingrecording

import fi.velvotro.polarflow.models.common.DeviceUuid
import fi.velvotro.polarflow.models.device.spec.DeviceSpec

data class TrainingRecordingSettingListSensor(
    val name: String,
    val deviceSpec: DeviceSpec,
    val address: String,
    val deviceUuid: DeviceUuid,
    var state: ListPairingState
)
