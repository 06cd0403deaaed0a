/*
 * Repairs the locally stored physical information when any of VO2max, MAS, MAP or FTP is exactly
 * zero. VO2max is estimated from age, gender, height and weight. MAS is derived from that
 * estimate, MAP from MAS and weight, and FTP from the estimated VO2max and weight. Only the zero
 * fields are replaced, and their source is set to SOURCE_ESTIMATE. Non-zero fields keep both their
 * value and their source. The repository comes from a Hilt entry point, and the suspending work
 * runs under runBlocking.
 */
package fi.velvotro.polarflow.data.update.task

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import fi.velvotro.polarflow.BaseApplication
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.core.utils.Vo2MaxUtils
import fi.velvotro.polarflow.data.update.UpdateTask
import fi.velvotro.polarflow.data.userphysicalinformation_data.UserPhysicalInformationRepository
import fi.velvotro.polarflow.models.userphysicalinformation.FunctionalThresholdPower
import fi.velvotro.polarflow.models.userphysicalinformation.MaximumAerobicPower
import fi.velvotro.polarflow.models.userphysicalinformation.MaximumAerobicSpeed
import fi.velvotro.polarflow.models.userphysicalinformation.PhysicalInformation
import fi.velvotro.polarflow.models.userphysicalinformation.Vo2Max
import fi.velvotro.remote.representation.protobuf.PhysData
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.runBlocking
import app.units.PowerZoneCalculator
import app.units.SpeedZoneUtils

class ResolveInvalidPhysInfoValuesTask : UpdateTask() {
    override fun runIfPreviousAppVersionIsLowerThan(): Int = 7139999

    /**
     * Both branches return true. An exception from the repository propagates out of runBlocking
     * instead of becoming false.
     */
    override fun runTask(): Boolean = runBlocking {
        val entryPoint = EntryPointAccessors.fromApplication(BaseApplication.context, HiltEntryPoint::class.java)
        val userPhysicalInformationRepository = entryPoint.userPhysicalInformationRepository

        val physicalInformation = userPhysicalInformationRepository.getLocalPhysicalInformation()

        if (hasInvalidValues(physicalInformation)) {
            Logger.debug(TAG, "Found invalid phys data values")
            // The old values are logged before they are overwritten, so the log shows which fields
            // were zero.
            Logger.info(TAG, "- vo2max: ${physicalInformation.vo2max.value}")
            Logger.info(TAG, "- mas: ${physicalInformation.maximumAerobicSpeed.value}")
            Logger.info(TAG, "- map: ${physicalInformation.maximumAerobicPower.value}")
            Logger.info(TAG, "- ftp: ${physicalInformation.functionalThresholdPower.value}")

            val fixedPhysicalInformation = fixValues(physicalInformation)
            userPhysicalInformationRepository.updateLocalPhysicalInformation(fixedPhysicalInformation)
            true
        } else {
            true
        }
    }

    /**
     * All four estimates are computed up front, even when only one field is zero. For example,
     * with a stored VO2max of 45 and an FTP of 0, VO2max stays 45 with its source. FTP becomes the
     * value derived from the estimated VO2max, not from 45.
     */
    private fun fixValues(physicalInformation: PhysicalInformation): PhysicalInformation {
        val vo2max = Vo2MaxUtils.estimateVo2Max(
                physicalInformation.age,
                physicalInformation.genderForPms,
                physicalInformation.height,
                physicalInformation.weight
        )
        // This chains from the estimated vo2max, not the stored one, so MAS, MAP and FTP all come
        // from the same estimate.
        val mas = SpeedZoneUtils.vo2MaxToMas(vo2max)
        val map = PowerZoneCalculator.masToMap(mas, physicalInformation.weight)
        val ftp = PowerZoneCalculator.ftpFromVo2Max(vo2max, physicalInformation.weight)

        // takeIf returns null for zero, so the elvis operator substitutes the estimate. Every
        // other value is kept as it is.
        val fixedVo2max = physicalInformation.vo2max.value.takeIf { it != 0 } ?: vo2max
        // The source is reset only when the value was replaced. This keeps each value paired with
        // its matching source.
        val vo2maxSource = if (physicalInformation.vo2max.value == 0) {
            PhysData.PbUserVo2Max.Vo2MaxSettingSource.SOURCE_ESTIMATE
        } else {
            physicalInformation.vo2max.source
        }

        // MAS is a Float and is compared with 0f. Only an exact zero is treated as missing.
        val fixedMas = physicalInformation.maximumAerobicSpeed.value.takeIf { it != 0f } ?: mas
        val masSource = if (physicalInformation.maximumAerobicSpeed.value == 0f) {
            PhysData.PbUserMaximumAerobicSpeed.MASSettingSource.SOURCE_ESTIMATE
        } else {
            physicalInformation.maximumAerobicSpeed.source
        }

        val fixedMap = physicalInformation.maximumAerobicPower.value.takeIf { it != 0 } ?: map
        val mapSource = if (physicalInformation.maximumAerobicPower.value == 0) {
            PhysData.PbUserMaximumAerobicPower.MAPSettingSource.SOURCE_ESTIMATE
        } else {
            physicalInformation.maximumAerobicPower.source
        }

        val fixedFtp = physicalInformation.functionalThresholdPower.value.takeIf { it != 0 } ?: ftp
        val ftpSource = if (physicalInformation.functionalThresholdPower.value == 0) {
            PhysData.PbUserFunctionalThresholdPower.FTPSettingSource.SOURCE_ESTIMATE
        } else {
            physicalInformation.functionalThresholdPower.source
        }

        // copy keeps all other fields unchanged, such as age, height and weight.
        return physicalInformation.copy(
                vo2max = Vo2Max(fixedVo2max, vo2maxSource),
                maximumAerobicSpeed = MaximumAerobicSpeed(fixedMas, masSource),
                maximumAerobicPower = MaximumAerobicPower(fixedMap, mapSource),
                functionalThresholdPower = FunctionalThresholdPower(fixedFtp, ftpSource)
        )
    }

    /**
     * A single zero among the four fields is enough to trigger the repair. Any non-zero value,
     * including a negative one, counts as valid.
     */
    private fun hasInvalidValues(physicalInformation: PhysicalInformation): Boolean =
            physicalInformation.maximumAerobicSpeed.value == 0f ||
                    physicalInformation.maximumAerobicPower.value == 0 ||
                    physicalInformation.functionalThresholdPower.value == 0 ||
                    physicalInformation.vo2max.value == 0

    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface HiltEntryPoint {
        val userPhysicalInformationRepository: UserPhysicalInformationRepository
    }
}
