/*
 * Reports whether any sport profiles are registered, as a TrainingRecordingSuspendAction that does
 * the lookup on the IO dispatcher rather than the caller's thread.
 */
package fi.velvotro.polarflow.activity.main.trainingrecording.utils

import fi.velvotro.polarflow.data.sportprofile.SportProfileLegacyAccess
import fi.velvotro.polarflow.models.common.DeviceModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SportProfileSyncStatusAccessor : TrainingRecordingSuspendAction {
    override suspend fun runSuspend(): Boolean {
        return withContext(Dispatchers.IO) {
            // Passes DeviceModel.UNKNOWN and returns true only when the returned collection has at
            // least one entry.
            SportProfileLegacyAccess.getRegisteredSportProfiles(DeviceModel.UNKNOWN).isNotEmpty()
        }
    }
}
