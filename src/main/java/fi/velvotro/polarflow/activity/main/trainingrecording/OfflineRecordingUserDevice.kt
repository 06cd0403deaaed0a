/*
 * Fetches the device for a sensor UUID from the fragment's device repository.
 */
package fi.velvotro.polarflow.activity.main.trainingrecording

import fi.velvotro.polarflow.models.common.DeviceUuid

internal suspend fun offlineRecordingUserDevice(
    fragment: TrainingRecordingExeWaitFragment,
    sensorUuid: DeviceUuid
) = fragment.deviceRepository.getDevice(sensorUuid)
