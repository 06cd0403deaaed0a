/*
 * Turns daily activity records from DailyActivityRepository into HealthConnectActivity values for
 * a date range, skipping days without steps. For each day it keeps, it looks up the recording
 * device through DeviceRepository to fill in the device name and type. If no device is found, the
 * name stays null and the type stays UNKNOWN. The single-item lookup reuses the range query, with
 * one date as both ends.
 */
package fi.velvotro.polarflow.data.healthconnect.mapper

import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.data.activity_data.DailyActivityRepository
import fi.velvotro.polarflow.data.device.DeviceRepository
import fi.velvotro.polarflow.data.healthconnect.toHealthConnectDeviceType
import fi.velvotro.polarflow.models.common.DeviceUuid
import fi.velvotro.polarflow.models.healthconnect.HealthConnectActivity
import fi.velvotro.polarflow.models.healthconnect.HealthConnectDeviceType
import fi.velvotro.polarflow.models.healthconnect.HealthConnectRecordingMethod
import org.joda.time.DateTime
import org.joda.time.LocalDate

class ActivityDataMapper(
    private val repository: DailyActivityRepository,
    private val deviceRepository: DeviceRepository
) : DataMapper<HealthConnectActivity> {
    override suspend fun getData(
        fromDate: LocalDate,
        toDate: LocalDate
    ): List<HealthConnectActivity> {
        Logger.debug(TAG, "getDataToSync(): fromDate=$fromDate, toDate=$toDate")
        // Days with a step count of zero or less are dropped here, so they never reach the mapping
        // below and a single-day lookup for such a day finds nothing.
        return repository.getActivityData(fromDate, toDate).filter {
            // only insert data to Health Connect if steps > 0
            it.stepCount > 0
        }.map {
            var deviceModel: String? = null
            var deviceType = HealthConnectDeviceType.UNKNOWN
            val recordingMethod = HealthConnectRecordingMethod.AUTOMATICALLY_RECORDED
            // The device fields keep their defaults when the record has no UUID or when the
            // repository returns no device for it.
            it.deviceUuid?.let { uuid ->
                deviceRepository.getDevice(DeviceUuid(uuid))?.let { device ->
                    deviceModel = device.deviceSpec.shortMarketingName
                    deviceType = device.deviceType.toHealthConnectDeviceType(device.deviceModel)
                }
            }

            // Each record spans from midnight of its date to the record's data end time on that
            // same date.
            HealthConnectActivity(
                date = it.date,
                startTime = it.date.toDateTimeAtStartOfDay(),
                endTime = it.date.toDateTime(it.dataEndTime),
                steps = it.stepCount.toLong(),
                lastModified = DateTime(it.lastModified),
                deviceName = deviceModel,
                deviceType = deviceType,
                recordingMethod = recordingMethod
            )
        }
    }

    override suspend fun getData(id: String): HealthConnectActivity {
        Logger.debug(TAG, "getData(): id=$id")
        val date = LocalDate.parse(id)
        // single() throws when the day was filtered out or is missing, and when more than one
        // record comes back; an id that is not a date string makes parse throw first.
        return getData(date, date).single()
    }

    companion object {
        private const val TAG = "ActivityDataMapper"
    }
}
