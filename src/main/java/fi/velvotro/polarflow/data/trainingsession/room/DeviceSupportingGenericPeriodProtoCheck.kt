package fi.velvotro.polarflow.data.trainingsession.room

import fi.velvotro.polarflow.data.EntityManager

/**
 * Returns false when the device is unknown, has no capabilities or the lookup fails.
 */
private suspend fun deviceSupportingGenericPeriodProtoCheck(deviceId: String): Boolean {
    return try {
        // Each step is null-safe, so a missing computer or capabilities proto yields false rather
        // than null.
        EntityManager.getCurrentUser().trainingComputerList.getTrainingComputer(deviceId)?.deviceCapabilitiesProto?.supportsGenericPeriodData == true
    } catch (e: Exception) {
        // Any exception from the user or computer lookup is swallowed and reported as no support.
        false
    }
}
