/*
 * Turns stored SpO2 test results into Health Connect records, either for a date range or for a
 * single id. Both lookups send each kept entry through createHealthConnectSpo2Data. That method
 * looks up the recording device and fills in the device name and device type.
 */
package fi.velvotro.polarflow.data.healthconnect.mapper

import fi.velvotro.polarflow.data.device.DeviceRepository
import fi.velvotro.polarflow.data.spo2.Spo2Repository
import fi.velvotro.polarflow.models.common.DeviceUuid
import fi.velvotro.polarflow.models.healthconnect.HealthConnectDeviceType
import fi.velvotro.polarflow.models.healthconnect.HealthConnectRecordingMethod
import fi.velvotro.polarflow.models.healthconnect.HealthConnectSpo2
import fi.velvotro.polarflow.models.spo2.Spo2ListData
import fi.velvotro.polarflow.models.spo2.Spo2TestStatus
import org.joda.time.LocalDate

class Spo2DataMapper(
    private val repository: Spo2Repository,
    private val deviceRepository: DeviceRepository
) : DataMapper<HealthConnectSpo2> {

    override suspend fun getData(date: LocalDate, endDate: LocalDate): List<HealthConnectSpo2> {
        return repository.getSpo2ListData(date, endDate)
            .filter {
                // Only entries that have a percentage and PASSED status are kept. This also keeps
                // the !! in createHealthConnectSpo2Data from throwing for range results.
                it.bloodOxygenPercent != null &&
                    it.status == Spo2TestStatus.PASSED
            }
            .map { createHealthConnectSpo2Data(it) }
    }

    override suspend fun getData(id: String): HealthConnectSpo2? {
        // Returns null when the repository has no entry for the id or the entry has no
        // percentage. This path does not apply the status filter used for date ranges.
        return repository.getSpo2ListDataById(id)
            ?.takeIf { it.bloodOxygenPercent != null }
            ?.let { createHealthConnectSpo2Data(it) }
    }

    /**
     * Callers must pass data whose bloodOxygenPercent is non-null. The entry's dateTime is passed
     * twice, as the first and third arguments.
     */
    private suspend fun createHealthConnectSpo2Data(data: Spo2ListData): HealthConnectSpo2 {
        // userDevice is null when the entry has no device uuid or the repository returns no device
        // for it. In that case the name is null and the type falls back to UNKNOWN. Any found
        // device is reported as TRAINING_COMPUTER.
        val userDevice = data.deviceUuid?.let { deviceRepository.getDevice(DeviceUuid(it)) }

        return HealthConnectSpo2(
            data.dateTime,
            data.bloodOxygenPercent!!,
            data.dateTime,
            userDevice?.deviceSpec?.shortMarketingName,
            userDevice?.let { HealthConnectDeviceType.TRAINING_COMPUTER } ?: HealthConnectDeviceType.UNKNOWN,
            HealthConnectRecordingMethod.ACTIVELY_RECORDED
        )
    }
}
