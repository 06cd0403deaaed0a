/*
 * Builds HealthConnectSleep values from the detailed sleep data that HypnogramRepository returns
 * for a date range. Each item's start and end times frame the session. The recording device model
 * is resolved through DeviceCatalogue. When hypnogram phases are present, they become consecutive
 * sleep stages whose codes come from mapPhaseToStage. The single-item lookup runs the range query
 * for one date and expects exactly one result.
 */
package fi.velvotro.polarflow.data.healthconnect.mapper

import catalogue.DeviceCatalogue
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.data.sleep.getSleepEndDateTime
import fi.velvotro.polarflow.data.sleep.getSleepPhases
import fi.velvotro.polarflow.data.sleep.getSleepStartDateTime
import fi.velvotro.polarflow.data.sleep.hasPhases
import fi.velvotro.polarflow.data.sleep.hypnogram.HypnogramRepository
import fi.velvotro.polarflow.models.device.spec.UnknownDeviceSpec
import fi.velvotro.polarflow.models.healthconnect.HealthConnectDeviceType
import fi.velvotro.polarflow.models.healthconnect.HealthConnectRecordingMethod
import fi.velvotro.polarflow.models.healthconnect.HealthConnectSleep
import fi.velvotro.polarflow.models.healthconnect.HealthConnectSleepStage
import org.joda.time.DateTime
import org.joda.time.LocalDate

class SleepDataMapper(
    private val repository: HypnogramRepository,
    private val deviceCatalogue: DeviceCatalogue
) : DataMapper<HealthConnectSleep> {
    override suspend fun getData(
        fromDate: LocalDate,
        toDate: LocalDate
    ): List<HealthConnectSleep> {
        Logger.debug(TAG, "getDataToSync(): fromDate=$fromDate, toDate=$toDate")
        val sleepData = repository.getDetailedSleepDataInRange(fromDate, toDate)
        return sleepData.map { item ->
            val sleepStartDateTime = item.getSleepStartDateTime()
            val sleepEndDateTime = item.getSleepEndDateTime()
            Logger.verbose(
                tag = TAG,
                string = "sleepStartDateTime: $sleepStartDateTime, " +
                    "sleepEndDateTime: $sleepEndDateTime"
            )
            var recordingDeviceModel: String? = null
            var deviceType = HealthConnectDeviceType.UNKNOWN
            // An empty model string skips the catalogue, and a model the catalogue resolves to
            // UnknownDeviceSpec also leaves the name null and the type UNKNOWN; any recognised
            // model is reported as a training computer.
            if (item.recordingDeviceModel.isNotEmpty()) {
                val deviceSpec = deviceCatalogue.getDeviceSpec(item.recordingDeviceModel)
                if (deviceSpec != UnknownDeviceSpec) {
                    recordingDeviceModel = deviceSpec.shortMarketingName
                    deviceType = HealthConnectDeviceType.TRAINING_COMPUTER
                }
            }
            val stages = if (item.hasPhases()) {
                val stageList = mutableListOf<HealthConnectSleepStage>()
                // Phases are laid end to end from the sleep start: each phase's duration in
                // seconds is added to a running start time, so the order that getSleepPhases
                // returns decides where every stage falls.
                var phaseStartTime = sleepStartDateTime
                // each phase carries its duration in seconds and its phase type
                for ((offset, sleepPhase) in item.getSleepPhases()) {
                    val phaseEndTime = phaseStartTime.plusSeconds(offset)
                    // Each stage is clamped to the session bounds, so its start is never before
                    // the sleep start and its end never after the sleep end. For example, with
                    // sleep from 23:00 to 07:00 and phases (1800, -2) then (3600, -3), the stages
                    // are 23:00 to 23:30 with code 1 and 23:30 to 00:30 with code 4.
                    val startTime: DateTime =
                        if (phaseStartTime.isAfter(sleepStartDateTime)) phaseStartTime else sleepStartDateTime

                    val endTime: DateTime =
                        if (phaseEndTime.isBefore(sleepEndDateTime)) phaseEndTime else sleepEndDateTime

                    stageList.add(
                        HealthConnectSleepStage(
                            startTime = startTime,
                            endTime = endTime,
                            stage = mapPhaseToStage(sleepPhase)
                        )
                    )
                    // The next phase starts at this phase's unclamped end, so clamping one stage
                    // does not shift the start of the ones after it.
                    phaseStartTime = phaseEndTime
                }
                stageList
            } else {
                // Without phases the session is still produced, just with no stages.
                emptyList()
            }

            val recordingMethod = HealthConnectRecordingMethod.AUTOMATICALLY_RECORDED
            // lastModified takes the larger of the two millisecond timestamps, so an update to
            // either the analysis result or the score is reflected.
            HealthConnectSleep(
                date = item.date,
                startTime = sleepStartDateTime,
                endTime = sleepEndDateTime,
                stages = stages,
                lastModified = DateTime(
                    maxOf(item.sleepAnalysisResultLastModifiedMillis, item.sleepScoreLastModifiedMillis)
                ),
                deviceName = recordingDeviceModel,
                deviceType = deviceType,
                recordingMethod = recordingMethod
            )
        }
    }

    override suspend fun getData(id: String): HealthConnectSleep {
        Logger.debug(TAG, "getData(): id=$id")
        val date = LocalDate.parse(id)
        // single() throws if that date yields no sleep item or more than one; a malformed id makes
        // parse throw before any query.
        return getData(date, date).single()
    }

    /**
     * Maps a sleep phase value to a Health Connect sleep stage value; unmatched phases map to 0.
     */
    fun mapPhaseToStage(sleepPhase: Int): Int {
        // For example, a phase value of -4, -1 or 3 has no branch of its own and produces the same
        // 0 as any other unlisted value.
        return when (sleepPhase) {
            -6 -> 5
            -5 -> 6
            -3 -> 4
            -2 -> 1
            else -> 0
        }
    }

    companion object {
        private const val TAG = "SleepDataMapper"
    }
}
