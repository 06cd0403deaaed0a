/*
 * Drops locally stored aerobic and anaerobic threshold values that fall outside fixed integer
 * ranges. runTask loads the physical information through the repository from the Hilt entry point,
 * asks hasInvalidThresholds whether either value is out of range, and if so writes back a copy
 * without them.
 */
package fi.velvotro.polarflow.data.update.task

import dagger.hilt.android.EntryPointAccessors
import fi.velvotro.polarflow.BaseApplication
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.data.update.UpdateTask
import fi.velvotro.polarflow.data.userphysicalinformation_data.UserPhysicalInformationRepository
import fi.velvotro.polarflow.models.userphysicalinformation.PhysicalInformation
import kotlinx.coroutines.runBlocking

class ClearInvalidPhysInfoThresholdsTask : UpdateTask() {

    interface HiltEntryPoint {
        val userPhysicalInformationRepository: UserPhysicalInformationRepository
    }

    override fun runTask(): Boolean {
        // runBlocking holds the calling thread until the suspend repository calls finish.
        // Exceptions from those calls are not caught here, and the method returns true whether or
        // not anything was cleared.
        runBlocking {
            Logger.verbose(TAG, "Run ClearInvalidPhysInfoThresholdsTask")
            val hiltEntryPoint = EntryPointAccessors.fromApplication(BaseApplication.context, HiltEntryPoint::class.java)
            val localPhysicalInfo = hiltEntryPoint.userPhysicalInformationRepository.getLocalPhysicalInformation()

            if (hasInvalidThresholds(localPhysicalInfo)) {
                // Both thresholds are set to null even when only one of them is out of range.
                hiltEntryPoint.userPhysicalInformationRepository.updateLocalPhysicalInformation(
                    localPhysicalInfo.copy(aerobicThreshold = null, anaerobicThreshold = null),
                )
                Logger.verbose(TAG, "Removed invalid aerobic and anaerobic thresholds.")
            }
        }
        return true
    }

    /**
     * Returns true as soon as one present value fails its check, for example 217 for aerobic or 69
     * for anaerobic. A null value is skipped.
     */
    private fun hasInvalidThresholds(physicalInfo: PhysicalInformation): Boolean {
        physicalInfo.aerobicThreshold?.let { at ->
            if (at.toInt() < 50 || at.toInt() > 216) return true
        }

        physicalInfo.anaerobicThreshold?.let { atn ->
            if (atn.toInt() < 70 || atn.toInt() > 228) return true
        }

        return false
    }

    override fun runIfPreviousAppVersionIsLowerThan(): Int = 7119999
}
