package fi.velvotro.polarflow.data.healthconnect.mapper

import fi.velvotro.polarflow.core.database.domains.userphysicalinformation.UserPhysicalInformationRoomEntity
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.core.utils.toDateTime
import fi.velvotro.polarflow.data.userphysicalinformation_data.UserPhysicalInformationRepository
import fi.velvotro.polarflow.models.healthconnect.HealthConnectDeviceType
import fi.velvotro.polarflow.models.healthconnect.HealthConnectPhysicalInformation
import fi.velvotro.polarflow.models.healthconnect.HealthConnectRecordingMethod
import fi.velvotro.remote.representation.protobuf.PhysData
import org.joda.time.LocalDate

class UserPhysicalInfoDataMapper(
    private val repository: UserPhysicalInformationRepository
) : DataMapper<HealthConnectPhysicalInformation> {

    /**
     * Both dates are ignored. The result is always exactly one entry built from the currently
     * stored physical information, whatever range is asked for.
     */
    override suspend fun getData(date: LocalDate, endDate: LocalDate): List<HealthConnectPhysicalInformation> {
        Logger.debug(TAG, "getDataToSync()")
        val bytesProto = repository.getPhysicalInformationBytes()
        val physDataProto = PhysData.PbUserPhysData.parseFrom(bytesProto)
        // Per-field modification times come from the raw proto rather than the converted entity,
        // so both views of the same bytes are kept.
        val physicalUserInfo = with(UserPhysicalInformationRoomEntity) { physDataProto.toPhysicalInformation() }

        return listOf(
            HealthConnectPhysicalInformation(
                null,
                HealthConnectDeviceType.UNKNOWN,
                HealthConnectRecordingMethod.UNKNOWN,
                physicalUserInfo.weight,
                physicalUserInfo.height,
                physicalUserInfo.restingHeartRate.value,
                physicalUserInfo.maximumHeartRate.value,
                physicalUserInfo.vo2max.value,
                physicalUserInfo.modified,
                physDataProto.weight.lastModified.toDateTime(),
                physDataProto.height.lastModified.toDateTime(),
                physDataProto.restingHeartrate.lastModified.toDateTime(),
                physDataProto.vo2Max.lastModified.toDateTime()
            )
        )
    }

    override suspend fun getData(id: String): HealthConnectPhysicalInformation {
        // The id must be a date string that LocalDate.parse accepts, or this throws. single()
        // cannot fail because the range query always returns one element.
        val date = LocalDate.parse(id)
        return getData(date, date).single()
    }

    companion object {
        private const val TAG = "UserPhysicalInfoDataMapper"
    }
}
