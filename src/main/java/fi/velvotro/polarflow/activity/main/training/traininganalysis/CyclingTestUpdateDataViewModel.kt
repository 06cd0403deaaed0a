/*
 * Writes cycling performance-test results into the user's locally stored physical information and
 * then triggers a user sync. The two overrides send the base view model's session-start flag and
 * time to the cycling-specific fields of performanceTestData. updatePhysicalInformation reads the
 * local record, replaces FTP and VO2max only where a nonzero value differs from the stored one,
 * and marks each replaced value as user-set. It stores and syncs only if something changed.
 */
package fi.velvotro.polarflow.activity.main.training.traininganalysis

import fi.velvotro.polarflow.data.user.UserSync
import fi.velvotro.polarflow.data.userphysicalinformation_data.UserPhysicalInformationRepository
import fi.velvotro.polarflow.db.PerformanceTestData
import fi.velvotro.polarflow.models.userphysicalinformation.PhysicalInformation
import fi.velvotro.remote.representation.protobuf.PhysData

class CyclingTestUpdateDataViewModel(
    physInfoRepository: UserPhysicalInformationRepository,
    private val performanceTestData: PerformanceTestData,
    private val userSync: UserSync,
) : AbstractPerformanceTestUpdateDataViewModel(physInfoRepository) {

    /**
     * The base class's session-start hooks are routed to the cycling slots here, so other test
     * types keep their own markers.
     */
    override fun setSessionStartTimeFlag(flag: Boolean) {
        performanceTestData.setCyclingFullyUpdated(flag)
    }

    override fun setSessionStartMillis(millis: Long) {
        performanceTestData.setCyclingUpdateTime(millis)
    }

    /**
     * A zero argument means leave that value alone. For example, ftp=250 and vo2Max=0 with a
     * stored FTP of 240 changes only FTP, sets its source to SOURCE_USER, and does one store and
     * one sync.
     */
    suspend fun updatePhysicalInformation(ftp: Int, vo2Max: Int) {
        val userPhysicalInformation: PhysicalInformation = physInfoRepository.getLocalPhysicalInformation()
        var hasChanges = false

        // Skipping equal values keeps an unchanged record from being rewritten and resynced.
        if (ftp != 0 && ftp != userPhysicalInformation.functionalThresholdPower.value) {
            userPhysicalInformation.functionalThresholdPower.value = ftp
            userPhysicalInformation.functionalThresholdPower.source = PhysData.PbUserFunctionalThresholdPower.FTPSettingSource.SOURCE_USER
            hasChanges = true
        }
        if (vo2Max != 0 && vo2Max != userPhysicalInformation.vo2max.value) {
            userPhysicalInformation.vo2max.value = vo2Max
            userPhysicalInformation.vo2max.source = PhysData.PbUserVo2Max.Vo2MaxSettingSource.SOURCE_USER
            hasChanges = true
        }

        // The local store comes before the sync call. With no change, neither runs, so a repeated
        // identical call does nothing.
        if (hasChanges) {
            physInfoRepository.updateLocalPhysicalInformation(userPhysicalInformation)
            userSync.syncCurrentUser()
        }
    }
}
