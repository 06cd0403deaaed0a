/*
 * Stores running performance test results in the local user profile. The two overrides record the
 * session start flag and start time in PerformanceTestData. updatePhysicalInformation merges the
 * entered test values into the stored physical information, using the repository that the
 * constructor hands to the base view model. It reads the local record and changes it in place.
 * Only when a field actually changed does it write the record back and start a user sync.
 */
package fi.velvotro.polarflow.activity.main.training.traininganalysis

import fi.velvotro.polarflow.data.user.UserSync
import fi.velvotro.polarflow.data.userphysicalinformation_data.UserPhysicalInformationRepository
import fi.velvotro.polarflow.db.PerformanceTestData
import fi.velvotro.polarflow.models.userphysicalinformation.HeartRate
import fi.velvotro.polarflow.models.userphysicalinformation.PhysicalInformation
import fi.velvotro.remote.representation.protobuf.PhysData

class RunningTestUpdateDataViewModel(
    physInfoRepository: UserPhysicalInformationRepository,
    private val performanceTestData: PerformanceTestData,
    private val userSync: UserSync
) : AbstractPerformanceTestUpdateDataViewModel(physInfoRepository) {

    override fun setSessionStartTimeFlag(startFromTest: Boolean) {
        performanceTestData.setRunningFullyUpdated(startFromTest)
    }

    override fun setSessionStartMillis(startMillis: Long) {
        performanceTestData.setRunningUpdateTime(startMillis)
    }

    /**
     * A zero argument means no value, so that field keeps its stored value and source; each
     * non-zero value that differs replaces it and is marked as user-set.
     */
    suspend fun updatePhysicalInformation(maxHR: Int, mas: Float, map: Int, vo2max: Int) {
        var updated = false
        val physicalInformation: PhysicalInformation = physInfoRepository.getLocalPhysicalInformation()

        // Example: maxHR 190 against a stored 185 replaces the heart rate with HeartRate(190,
        // true) and flags the record; 0 or 185 leaves it as is.
        if (maxHR != 0 && maxHR != physicalInformation.maximumHeartRate.value) {
            physicalInformation.maximumHeartRate =
                HeartRate(maxHR, true)
            updated = true
        }
        // The float comparison is exact, so even a tiny difference in mas counts as a change.
        if (mas != 0f && mas != physicalInformation.maximumAerobicSpeed.value) {
            physicalInformation.maximumAerobicSpeed.value = mas
            physicalInformation.maximumAerobicSpeed.source = fi.velvotro.remote.representation.protobuf.PhysData.PbUserMaximumAerobicSpeed.MASSettingSource.SOURCE_USER
            updated = true
        }
        if (map != 0 && map != physicalInformation.maximumAerobicPower.value) {
            physicalInformation.maximumAerobicPower.value = map
            physicalInformation.maximumAerobicPower.source = PhysData.PbUserMaximumAerobicPower.MAPSettingSource.SOURCE_USER
            updated = true
        }
        if (vo2max != 0 && vo2max != physicalInformation.vo2max.value) {
            physicalInformation.vo2max.value = vo2max
            physicalInformation.vo2max.source = PhysData.PbUserVo2Max.Vo2MaxSettingSource.SOURCE_USER
            updated = true
        }

        // When nothing differs, both the write and the sync are skipped.
        if (updated) {
            physInfoRepository.updateLocalPhysicalInformation(physicalInformation)
            userSync.syncCurrentUser()
        }
    }

    companion object
}
