/*
 * Returns how many past days the current user's training computer with the given id accepts writes
 * for. It returns zero when that device or its capabilities are absent, or when any lookup throws.
 */
package fi.velvotro.polarflow.data.trainingsession.room

import fi.velvotro.polarflow.data.EntityManager

internal suspend fun getDeviceDayCountToWritePast(deviceId: String) : Int {
    var daysCount = 0
    try {
        val deviceCapabilities = EntityManager.getCurrentUser().trainingComputerList
            .getTrainingComputer(deviceId)?.deviceCapabilitiesProto
        if (deviceCapabilities != null) {
            daysCount = deviceCapabilities.dayCountToWritePast
        }
    } catch (exception: Exception) {
        // Missing user or device data leaves the count at zero.
    }
    return daysCount
}
