/*
 * Keeps the user's physical information in the local DAO and, when it changes, recomputes
 * estimated values and sport-profile zones. updateLocalPhysicalInformation is the main path. It
 * compares the incoming object with the stored one and returns early if they are equal. Otherwise
 * it fills every field whose source is SOURCE_ESTIMATE, passes MAS, MAP and FTP zone updaters
 * built from the result to SportProfileRepository, and finally writes to the DAO. The remaining
 * members forward straight to the DAO.
 */
package fi.velvotro.polarflow.data.userphysicalinformation_data

import app.units.PowerZoneCalculator
import app.units.SpeedZoneUtils
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.core.utils.Vo2MaxUtils
import fi.velvotro.polarflow.data.sportprofile.FtpZoneUpdater
import fi.velvotro.polarflow.data.sportprofile.MapZoneUpdater
import fi.velvotro.polarflow.data.sportprofile.MasZoneUpdater
import fi.velvotro.polarflow.data.sportprofile.SportProfileRepository
import fi.velvotro.polarflow.data.sportprofile.ZoneUpdater
import fi.velvotro.polarflow.models.userphysicalinformation.PhysicalInformation
import fi.velvotro.polarflow.models.userphysicalinformation.RegistrationPhysicalSettings
import fi.velvotro.remote.representation.protobuf.PhysData
import fi.velvotro.remote.representation.protobuf.Structures
import kotlinx.coroutines.flow.Flow

/**
 * Fetches data from local storage only.
 */
class UserPhysicalInformationRepository(
    private val dao: UserPhysicalInformationDao,
    private val sportProfileRepository: SportProfileRepository
) {

    /**
     * Called only after updateEstimateValues, so any estimated MAS, MAP or FTP value is what the
     * zones are built from.
     */
    private fun getZoneUpdaters(information: PhysicalInformation): List<ZoneUpdater<Structures.PbZones.Builder>> {
        return listOf(
                MasZoneUpdater(information.maximumAerobicSpeed.value),
                MapZoneUpdater(information.maximumAerobicPower.value),
                FtpZoneUpdater(information.functionalThresholdPower.value)
        )
    }

    suspend fun getLocalPhysicalInformation(): PhysicalInformation = dao.getPhysicalInformation()

    fun getLocalPhysicalInformationFlow(): Flow<PhysicalInformation?> =
        dao.getPhysicalInformationFlow()

    suspend fun getPhysicalInformationBytes(): ByteArray = dao.getPhysicalInformationProtoBytes()

    /**
     * Goes straight to the DAO, skipping the equality check, estimate recompute and zone update
     * done by updateLocalPhysicalInformation.
     */
    suspend fun updateActivityLevel(activityLevel: Int) {
        dao.updateActivityLevel(activityLevel)
    }

    /**
     * Mutates physInfo in place, and the order of the four checks matters: vo2max comes first,
     * then MAS from vo2max, MAP from MAS and weight, and FTP from vo2max and weight. For example,
     * if both vo2max and MAS are estimated, the new MAS uses the freshly estimated vo2max, not the
     * stored one.
     */
    internal fun updateEstimateValues(physInfo: PhysicalInformation) {
        if (physInfo.vo2max.source == PhysData.PbUserVo2Max.Vo2MaxSettingSource.SOURCE_ESTIMATE) {
            physInfo.vo2max.value = Vo2MaxUtils.estimateVo2Max(physInfo)
        }
        if (physInfo.maximumAerobicSpeed.source ==
                PhysData.PbUserMaximumAerobicSpeed.MASSettingSource.SOURCE_ESTIMATE) {
            physInfo.maximumAerobicSpeed.value =
                SpeedZoneUtils.vo2MaxToMas(physInfo.vo2max.value)
        }
        // If MAS was set by the user but MAP is estimated, MAP is derived from the user's MAS.
        if (physInfo.maximumAerobicPower.source ==
                PhysData.PbUserMaximumAerobicPower.MAPSettingSource.SOURCE_ESTIMATE) {
            physInfo.maximumAerobicPower.value =
                PowerZoneCalculator.masToMap(physInfo.maximumAerobicSpeed.value,
                                             physInfo.weight)
        }
        if (physInfo.functionalThresholdPower.source ==
                PhysData.PbUserFunctionalThresholdPower.FTPSettingSource.SOURCE_ESTIMATE) {
            physInfo.functionalThresholdPower.value =
                PowerZoneCalculator.ftpFromVo2Max(physInfo.vo2max.value, physInfo.weight)
        }
    }

    suspend fun updateLocalPhysicalInformation(
            information: PhysicalInformation
    ): PhysicalInformation {
        val existing = dao.getPhysicalInformation()
        // Relies on PhysicalInformation equality; when the objects are equal, no estimates, zones
        // or writes happen.
        if (existing == information) {
            Logger.debug(TAG,
                         "Physical information is not modified; skipping estimate and zone updates")
            return existing
        }

        // Estimates are filled first so the zone updaters read the final values, and the same
        // mutated object is the one stored.
        updateEstimateValues(information)
        sportProfileRepository.updateZones(getZoneUpdaters(information))

        // The returned value comes from the DAO update rather than from the argument.
        return dao.updatePhysicalInformation(information)
    }

    /**
     * Like the other pass-throughs, this triggers no estimate or zone recompute.
     */
    suspend fun updateRegistrationPhysicalSettings(
            settings: RegistrationPhysicalSettings
    ) = dao.updateRegistrationPhysicalSettings(settings)

    suspend fun updateSleepGoal(sleepGoalMinutes: Int) {
        dao.updateSleepGoal(sleepGoalMinutes)
    }

    companion object {
        private const val TAG = "UserPhysicalInformationRepository"
    }
}
