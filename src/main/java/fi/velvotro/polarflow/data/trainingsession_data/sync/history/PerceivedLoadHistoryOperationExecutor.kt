/*
 * Supplies perceived load history for device sync. It reads all samples from the training session
 * DAO and keeps the ones inside a 90-day window ending tonight. It computes a long-term average
 * over the full list and packs the samples, the average and a last-modified timestamp into a
 * protobuf, returned as bytes in a Success result. Fetching from remote always throws. Device
 * support is read from the device DAO, and writing hands the bytes to the dev object.
 */
package fi.velvotro.polarflow.data.trainingsession_data.sync.history

import fi.velvotro.polarflow.core.sync.historyprotosync.HistoryProtoSyncOperation
import fi.velvotro.polarflow.core.sync.historyprotosync.HistoryProtoSyncResult
import timeutil.ProtoTimeUtils
import fi.velvotro.polarflow.core.utils.SyncTimeUtils
import fi.velvotro.polarflow.data.device.DeviceDao
import fi.velvotro.polarflow.data.trainingsession_data.TrainingSessionDao
import fi.velvotro.polarflow.data.trainingsession_data.TrainingSessionDev
import fi.velvotro.polarflow.models.common.DeviceUuid
import fi.velvotro.polarmathsmart.trainingloadandrecoverypro.trainingloadpro.TrainingLoadProCalculator
import fi.velvotro.polarmathsmart.trainingloadandrecoverypro.trainingloadpro.model.RpeScale
import fi.velvotro.remote.representation.protobuf.PerceivedLoadHistory
import kotlinx.coroutines.flow.first
import org.joda.time.Days
import org.joda.time.DateTime

internal class PerceivedLoadHistoryOperationExecutor(
    private val trainingSessionDao: TrainingSessionDao,
    private val calculator: TrainingLoadProCalculator,
    private val deviceDao: DeviceDao,
    private val dev: TrainingSessionDev,
) : HistoryProtoSyncOperation {

    /**
     * Finds the first sample whose third-next sample lies within 90 days, then averages the calculated
     * loads of all samples in the 90 days ending at it. With fewer than three samples the loop
     * never runs and the result is 0.
     */
    private fun getLongTermAverage(historySamples: List<PerceivedLoadHistorySample>): Float {
        // note: sorted by dates in descending order
        val calculatedSum = (historySamples.size - 2).let { maxIndex ->
            for (startIndex in 0 until maxIndex) {
                // Because the list is newest first, startSample is the newer of the pair and
                // endSample, two positions on, the older.
                val startSample = historySamples[startIndex]
                val endSample = historySamples[startIndex + 2]
                // For example, with samples at days 200, 150, 100 and 60, index 0 spans 100 days
                // and is skipped. Index 1 spans 90 days, which is not over 90, so it is chosen.
                if (Days.daysBetween(endSample.dateTime, startSample.dateTime).days > 90) {
                    continue
                }
                val from = startSample.dateTime.minusDays(90)
                val to = startSample.dateTime
                // Both bounds are inclusive, and the whole list is scanned rather than only from
                // startIndex. In the example this averages the samples at 150, 100 and 60. The
                // start sample is always inside its own window, so average() never runs on an
                // empty list.
                return@let historySamples.filter { (it.dateTime.isEqual(from) || it.dateTime.isAfter(from)) && (it.dateTime.isEqual(to) || it.dateTime.isBefore(to)) }
                    .map { sample ->
                        calculator.calculateExercisePerceivedLoad(
                            rpeScale = RpeScale.nameOf(sample.perceivedLoad.getSessionRpe().number),
                            duration = sample.perceivedLoad.duration,
                        )
                    }.average()
            }
            // Reached only when no start index qualifies; the null then becomes 0 at the return.
            null
        }

        return calculatedSum?.toFloat() ?: 0.0f
    }

    private fun toLocalDatabaseResult(historySamples: List<PerceivedLoadHistorySample>): HistoryProtoSyncResult {
        // If now is day D at any hour, this gives midnight at the start of D-89 in the default
        // time zone.
        val filterFrom = DateTime.now()
            .plusDays(1)
            .withTimeAtStartOfDay()
            .minusDays(90)
        // isAfter is strict, so a sample stamped exactly at that midnight is left out.
        val dateFilteredSamples = historySamples.filter {
            it.dateTime.isAfter(filterFrom)
        }
        // The average is taken from the unfiltered list, so samples older than the window can
        // still shape it.
        val previousAverage = getLongTermAverage(historySamples)
        return HistoryProtoSyncResult.Success(
            PerceivedLoadHistory.PbPerceivedLoadHistory.newBuilder()
                .addAllPerceivedLoadSample(
                    dateFilteredSamples.map {
                        // Each sample's time is turned into a local date-time before conversion,
                        // so its zone is not carried into the proto.
                        PerceivedLoadHistory.PbPerceivedLoadHistorySample.newBuilder()
                            .setCalculationTime(ProtoTimeUtils.toProtoTime(localDateTime = it.dateTime.toLocalDateTime()))
                            .setPerceivedLoad(it.perceivedLoad)
                            .build()
                    },
                )
                .setPreviousLongtermAverage(previousAverage)
                .setLastModified(SyncTimeUtils.nowTimestamp())
                .build().toByteArray(),
        )
    }

    override suspend fun getProtoFromLocalDataBase(): HistoryProtoSyncResult {
        return toLocalDatabaseResult(
            historySamples = trainingSessionDao.getPerceivedLoadHistory(),
        )
    }

    override suspend fun getProtoFromRemote(): ByteArray {
        // This operation supports only the local-to-device direction, so callers must not request
        // remote data.
        throw UnsupportedOperationException("Getting proto from remote is unsupported for perceived load history!")
    }

    /**
     * Only the flow's current first value is awaited; later changes to device support are not
     * observed.
     */
    override suspend fun isHistoryProtoSyncSupportedByDevice(deviceUuid: DeviceUuid) =
        deviceDao.getSupportsPerceivedLoadHistoryFlow(deviceUuid).first()

    override suspend fun writeProtoToDevice(protoBytes: ByteArray) {
        dev.writePerceivedLoadHistoryProtoBytes(bytes = protoBytes)
    }
}
