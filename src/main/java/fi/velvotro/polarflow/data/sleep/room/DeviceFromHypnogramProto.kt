/*
 * Finds the device that recorded a hypnogram. It parses the hypnogram's stored sleep analysis
 * bytes and, if they name a recording device, looks that device up with getDevice.
 */
package fi.velvotro.polarflow.data.sleep.room

import fi.velvotro.polarflow.core.database.domains.sleep.HypnogramRoomEntity
import fi.velvotro.polarflow.data.sleep.utils.RoomAccessorUtils
import fi.velvotro.polarflow.models.device.UserDevice

internal suspend fun SleepRoomAccessor.getDeviceFromHypnogramProto(hypnogram: HypnogramRoomEntity): UserDevice? {
    val hypnogramProto = RoomAccessorUtils.buildPbSleepAnalysisResult(hypnogram.sleepAnalysisResultBytes)
    // With no recording device in the parsed result, null comes back without a lookup. The inner
    // return passes on getDevice's result, which may also be null.
    return if (hypnogramProto.hasRecordingDevice()) {
        return getDevice(hypnogramProto.recordingDevice.deviceId)
    } else {
        null
    }
}
