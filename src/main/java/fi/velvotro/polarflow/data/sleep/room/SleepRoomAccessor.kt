/*
 * Stores and reads the current user's sleep records through a Room DAO. It keeps three tables
 * keyed by date in step: hypnogram rows holding serialized sleep analysis protobuf bytes plus an
 * identifier blob, sleep score rows of the same shape, and detailed sleep data rows that are built
 * from the parsed protos and scores. Most queries are scoped by the id from CurrentUserProvider,
 * and device capability checks resolve the recording device through UserDevicesProvider by device
 * id. Incoming protos are saved as rows and then merged into detailed sleep data, with
 * last-modified milliseconds deciding whether newer data replaces older. Identifier saves only
 * update existing rows and throw when none matches, so a proto must be stored for a date before
 * its identifier.
 */
package fi.velvotro.polarflow.data.sleep.room

import fi.velvotro.polarflow.core.database.domains.sleep.DetailedSleepDataRoomEntity
import fi.velvotro.polarflow.core.database.domains.sleep.HypnogramRoomEntity
import fi.velvotro.polarflow.core.database.domains.sleep.SleepRoomDao
import fi.velvotro.polarflow.core.database.domains.sleep.SleepScoreRoomEntity
import fi.velvotro.polarflow.core.deviceaccess.UserDevicesProvider
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.data.sleep.isEdited
import fi.velvotro.polarflow.data.sleep.isNotEmpty
import fi.velvotro.polarflow.data.sleep.hypnogram.HypnogramLocalReference
import fi.velvotro.polarflow.data.sleep.utils.HypnogramValidator
import fi.velvotro.polarflow.data.sleep.utils.RoomAccessorUtils
import fi.velvotro.polarflow.data.sleep.utils.SleepDataUtils
import fi.velvotro.polarflow.data.sleep.utils.SleepRoomAccessorHelper
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider
import fi.velvotro.polarflow.models.common.DeviceUuid
import fi.velvotro.polarflow.models.device.UserDevice
import fi.velvotro.polarflow.models.sleep.DetailedSleepData
import fi.velvotro.polarflow.models.sleep.sleepscore.SleepScoreData
import fi.velvotro.polarflow.models.sleep.sleepscore.SleepScoreLocalReference
import fi.velvotro.polarflow.models.sync.exceptions.DatabaseIllegalStateException
import fi.velvotro.remote.representation.protobuf.Identifier
import fi.velvotro.remote.representation.protobuf.SleepanalysisResult
import fi.velvotro.remote.representation.protobuf.Types
import timeutil.ProtoTimeUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import org.joda.time.DateTime
import org.joda.time.Days
import org.joda.time.LocalDate

/**
 * Implements SleepDao on top of Room. dao holds the rows, user supplies the user id and is asked
 * again on every call, and devicesProvider resolves recording devices; the class keeps no cached
 * state of its own, so each result is read from the database or provider at call time.
 */
class SleepRoomAccessor(
    private val dao: SleepRoomDao,
    private val user: CurrentUserProvider,
    private val devicesProvider: UserDevicesProvider,
) : SleepDao {
    
    /**
     * Scans the user's Polar devices and returns the first whose uuid deviceId equals deviceId, or
     * null when none matches or the list is empty. For example, id "A" against devices [B, A]
     * returns the second one. The lookup runs on Dispatchers.IO.
     */
    suspend fun getDevice(deviceId: String): UserDevice? {
        return withContext(Dispatchers.IO) {
            devicesProvider.getPolarDevices().firstOrNull { device: UserDevice ->
                device.uuid.deviceId == deviceId
            }
        }
    }
    
    /**
     * Parses the hypnogram's stored analysis bytes and looks up the device named in its recording
     * device field. Returns null when the proto has no recording device or that device is not
     * among the user's devices.
     */
    private suspend fun getDeviceFromHypnogramProto(hypnogram: HypnogramRoomEntity): UserDevice? {
        return withContext(Dispatchers.IO) {
            val result = RoomAccessorUtils.buildPbSleepAnalysisResult(hypnogram.sleepAnalysisResultBytes)
            if (result.hasRecordingDevice()) getDevice(result.recordingDevice.deviceId) else null
        }
    }

    /**
     * Copies the recording device's model name and the proto's lastModified time into sleepData.
     * When the proto names no recording device, sleepData is left untouched, even if the proto
     * carries a lastModified.
     */
    private suspend fun setRecordingDeviceToDetailedSleepData(
        sleepData: DetailedSleepData,
        result: SleepanalysisResult.PbSleepAnalysisResult
    ) {
        if (!result.hasRecordingDevice()) {
            return
        }
        
        val deviceId = result.recordingDevice.deviceId
        val device = getDevice(deviceId)
        // An id with no matching device still overwrites the model with an empty string instead of
        // keeping the previous value.
        val recordingDeviceModel = device?.modelName ?: ""
        sleepData.recordingDeviceModel = recordingDeviceModel
        
        // The last-modified value is only written when the proto has one; otherwise sleepData
        // keeps what it already held.
        if (result.hasLastModified()) {
            sleepData.updateSleepAnalysisResultLastModified(
                ProtoTimeUtils.systemDateTimeToMillis(result.lastModified)
            )
        }
    }
    
    /**
     * Updates sleep score data in detailed sleep data.
     * This is a suspending function that runs on Dispatchers.Default.
     */
    private suspend fun updateSleepScoreData(
        detailedSleepData: DetailedSleepData,
        sleepScore: SleepScoreData
    ) {
        withContext(Dispatchers.Default) {
            detailedSleepData.apply {
                // this. is required because the sleepScore parameter shadows the receiver's
                // property of the same name inside apply.
                this.sleepScore = sleepScore.sleepScore
                sleepScoreBaseline = sleepScore.sleepScoreBaseline
                // scoreRate, sleepTimeAverage and sleepTimeLongInterruptionsAverage are converted
                // to Float here; every other field is assigned as it is.
                scoreRate = sleepScore.scoreRate.toFloat()
                scoreSleepTimeBaseline = sleepScore.scoreSleepTimeBaseline
                sleepTimeAverage = sleepScore.sleepTimeAverage.toFloat()
                scoreTimeLongInterruptions = sleepScore.scoreTimeLongInterruptions
                scoreTimeLongInterruptionsBaseline = sleepScore.scoreTimeLongInterruptionsBaseline
                sleepTimeLongInterruptionsAverage = sleepScore.sleepTimeLongInterruptionsAverage.toFloat()
                scoreContinuity = sleepScore.scoreContinuity
                scoreContinuityBaseline = sleepScore.scoreContinuityBaseline
                sleepContinuityAverage = sleepScore.sleepContinuityAverage
                scoreEfficiency = sleepScore.scoreEfficiency
                scoreEfficiencyBaseline = sleepScore.scoreEfficiencyBaseline
                sleepEfficiencyAverage = sleepScore.sleepEfficiencyAverage
                scoreGroupDuration = sleepScore.scoreGroupDuration
                scoreGroupSolidity = sleepScore.scoreGroupSolidity
                scoreGroupSolidityBaseline = sleepScore.scoreGroupSolidityBaseline
                scoreGroupRefresh = sleepScore.scoreGroupRefresh
                scoreGroupRefreshBaseline = sleepScore.scoreGroupRefreshBaseline
                scoreRem = sleepScore.scoreRem
                scoreRemBaseline = sleepScore.scoreRemBaseline
                scoreRemPercentAverage = sleepScore.scoreRemPercentAverage
                scoreN3 = sleepScore.scoreN3
                scoreN3Baseline = sleepScore.scoreN3Baseline
                scoreN3PercentAverage = sleepScore.scoreN3PercentAverage
                // Recording the score's lastModified lets the timestamp checks in
                // updateSleepDataWithHypnogramProtos and updateSleepDataWithSleepScoreData skip a
                // score that is not newer next time.
                sleepScoreLastModifiedMillis = sleepScore.lastModified
            }
        }
    }

    /**
     * Removes rows dated before startDateTime from all three tables, in the order hypnogram,
     * detailed data, score. These DAO calls take no user id.
     */
    override suspend fun deleteAllSleepDataBefore(startDateTime: DateTime) {
        dao.deleteHypnogramsBefore(startDateTime)
        dao.deleteDetailedSleepDataBefore(startDateTime)
        dao.deleteSleepScoresBefore(startDateTime)
    }

    /**
     * The hypnogram row is flagged as deleted rather than removed, while the detailed sleep data
     * row for that date is removed outright.
     */
    override suspend fun deleteHypnogramByDate(date: LocalDate) {
        val userId = user.getUserId()
        dao.setHypnogramDeleted(userId, date)
        dao.deleteDetailedSleepDataByDate(userId, date)
    }

    /**
     * Only the score row is flagged. Score fields that were copied into the detailed sleep data
     * earlier stay there.
     */
    override suspend fun deleteSleepScoreByDate(date: LocalDate) {
        dao.setSleepScoreDeleted(user.getUserId(), date)
    }

    /**
     * False when the device is not found or has no features; otherwise the device's
     * supportsSleepWrite answer is returned.
     */
    override suspend fun deviceSupportsHypnogram(deviceUuid: DeviceUuid): Boolean {
        return withContext(Dispatchers.IO) {
            getDevice(deviceUuid.deviceId)?.features?.supportsSleepWrite() ?: false
        }
    }

    override suspend fun deviceSupportsSleepPlusStages(date: LocalDate): Boolean {
        val userId = user.getUserId()
        val hypnogram = dao.getHypnogramByDate(userId, date)
        // Decides from the device that recorded the stored hypnogram for that date, not from a
        // device passed in. The elvis binds tighter than &&, so a missing row, a missing device or
        // null features all give false.
        return hypnogram != null && getDeviceFromHypnogramProto(hypnogram)?.features?.supportsSleepPlusStages() ?: false
    }

    /**
     * Same lookup as deviceSupportsHypnogram, but asks for sleep score write support.
     */
    override suspend fun deviceSupportsSleepScore(deviceUuid: DeviceUuid): Boolean {
        return withContext(Dispatchers.IO) {
            getDevice(deviceUuid.deviceId)?.features?.supportsSleepScoreWrite() ?: false
        }
    }

    /**
     * Same lookup as deviceSupportsHypnogram, but asks for sleep wake support.
     */
    override suspend fun deviceSupportsSleepWake(deviceUuid: DeviceUuid): Boolean {
        return withContext(Dispatchers.IO) {
            getDevice(deviceUuid.deviceId)?.features?.supportsSleepWake() ?: false
        }
    }

    /**
     * Null when the user has no detailed row for that date; otherwise the row is converted by
     * SleepRoomAccessorHelper.
     */
    override suspend fun getDetailedSleepDataByDate(localDate: LocalDate): DetailedSleepData? {
        val userId = user.getUserId()
        val sleepDataEntity = dao.getDetailedSleepDataByDate(userId, localDate) ?: return null
        return SleepRoomAccessorHelper.createDetailedSleepDataObject(sleepDataEntity)
    }

    override fun getDetailedSleepDataFlowInRange(
        fromDate: LocalDate,
        toDate: LocalDate
    ): Flow<List<DetailedSleepData>> {
        // Rejects a reversed range up front. The throw happens when the flow is created, not when
        // it is collected.
        if (fromDate.isAfter(toDate)) {
            throw IllegalArgumentException("Invalid date, fromDate should not be after toDate!")
        }

        val userId = user.getUserId()
        val sleepDataFlow = dao.getDetailedSleepDataFlowInRange(userId, fromDate, toDate)
        // Null emissions from the DAO flow are dropped, so collectors only receive lists. Each
        // emission is converted to domain objects in map.
        val nonNullableFlow = sleepDataFlow.filterNotNull()

        return nonNullableFlow.map { entities ->
            SleepRoomAccessorHelper.constructDetailedSleepDataList(entities)
        }
    }

    /**
     * Unlike the range flow, nulls pass through here, so collectors see a null when the date has
     * no row.
     */
    override fun getDetailedSleepDataForDate(date: LocalDate): Flow<DetailedSleepData?> {
        val userId = user.getUserId()
        val detailedSleepDataEntityFlow = dao.getDetailedSleepDataForDate(userId, date)
        val mappedFlow = detailedSleepDataEntityFlow.map { entity ->
            entity?.let { SleepRoomAccessorHelper.createDetailedSleepDataObject(it) }
        }
        return mappedFlow
    }

    /**
     * With fillEmptySpaces false, or when no rows exist, only the stored rows are returned as
     * converted by the helper. Otherwise the result has one entry per calendar day from start to
     * end inclusive. A blank DetailedSleepData(date) is used for days with no row or whose row the
     * helper cannot convert. Example: start D and end D+2 with one row on D+1 gives three entries,
     * of which the first and last are blank.
     */
    override suspend fun getDetailedSleepDataInRange(
        start: LocalDate,
        end: LocalDate,
        fillEmptySpaces: Boolean
    ): List<DetailedSleepData> {
        val userId = user.getUserId()
        val sleepDataEntities = dao.getDetailedSleepDataInRange(userId, start, end)
        if (!fillEmptySpaces || sleepDataEntities.isEmpty()) {
            return SleepRoomAccessorHelper.constructDetailedSleepDataList(sleepDataEntities)
        }

        val detailedSleepDataList: MutableList<DetailedSleepData> = ArrayList()
        // daysBetween is 0 when start equals end, which gives one entry. When start is after end
        // it is negative, the range 0..negative is empty, and an empty list is returned.
        val daysBetween = Days.daysBetween(start, end).days

        for (i in 0..daysBetween) {
            val date = start.plusDays(i)
            // find scans every row once per day, so the cost grows with days times rows. If two
            // rows share a date, the first one wins.
            val sleepData = sleepDataEntities.find { it.date == date }?.let {
                SleepRoomAccessorHelper.createDetailedSleepDataObject(it) ?: DetailedSleepData(date)
            } ?: DetailedSleepData(date)

            detailedSleepDataList.add(sleepData)
        }

        return detailedSleepDataList
    }

    override suspend fun getHypnogramEcosystemId(date: LocalDate): Long? {
        val userId = user.getUserId()
        // The DAO returns null when there is nothing to return, and that null is passed straight
        // to the caller.
        return dao.getHypnogramEcosystemId(userId, date)
    }

    override suspend fun getHypnogramIdentifier(date: LocalDate): ByteArray {
        val userId = user.getUserId()
        // An empty array stands for a missing identifier, so callers must check size, not null.
        return dao.getHypnogramIdentifier(userId, date) ?: ByteArray(0)
    }

    override suspend fun getHypnogramProtoData(date: LocalDate): ByteArray {
        val userId = user.getUserId()
        // Same empty-array convention as getHypnogramIdentifier, here for the stored proto bytes.
        return dao.getHypnogramProtoBytes(userId, date) ?: ByteArray(0)
    }

    override suspend fun getHypnogramProtoDataNotDeleted(date: LocalDate): ByteArray {
        val userId = user.getUserId()
        // Reads through getHypnogramByDate instead of getHypnogramProtoBytes. An empty array
        // covers both a missing row and a row with no bytes.
        return dao.getHypnogramByDate(userId, date)?.sleepAnalysisResultBytes ?: ByteArray(0)
    }

    override suspend fun getHypnogramProtosInRange(
        start: LocalDate,
        end: LocalDate
    ): List<ByteArray> {
        val userId = user.getUserId()
        val hypnogramEntities = dao.getHypnogramsInRange(userId, start, end)
        // Rows flagged deleted are dropped, and the proto bytes of the rest are returned in the
        // order the DAO gave them.
        return hypnogramEntities.filterNot { it.isDeleted }.map { it.sleepAnalysisResultBytes }
    }

    /**
     * Validates each hypnogram in the range as a side effect. Invalid rows are removed from the
     * database. Rows the validator reports as modified get the validator's start and end offsets
     * written back. Every other row is listed as it is. References, including the deleted flag,
     * are returned only for rows that passed validation.
     */
    override suspend fun getHypnogramReferencesInRange(
        start: LocalDate,
        end: LocalDate
    ): List<HypnogramLocalReference> {
        // Get hypnograms from the database and process them
        val userId = user.getUserId()
        val hypnogramEntities = dao.getHypnogramsInRange(userId, start, end)
        val validReferences = mutableListOf<HypnogramRoomEntity>()

        for ((index, hypnogram) in hypnogramEntities.withIndex()) {
            val result = HypnogramValidator.validate(hypnogram.sleepAnalysisResultBytes)
            if (!result.isValid) {
                Logger.info("SleepRoomAccessor", "Deleting invalid hypnogram from database: ${hypnogramEntities[index].date.toString()}")
                // Calls dao.deleteHypnogramByDate, not the setHypnogramDeleted call that this
                // class's deleteHypnogramByDate uses, and the entry is left out of the result.
                dao.deleteHypnogramByDate(userId, hypnogramEntities[index].date)
            } else {
                if (result.isModified) {
                    val newStartOffset = result.startOffset
                    val newEndOffset = result.endOffset
                    // This goes through updateSleepStartEndOffsets and updateHypnogramEntity,
                    // which rewrite the row with a new lastModified and a freshly stamped
                    // identifier.
                    updateSleepStartEndOffsets(newStartOffset, newEndOffset, hypnogramEntities[index].date)
                }
                // A modified row is read back so the reference carries its new lastModified and
                // ecosystemId. If the reread returns null, the entity loaded before the rewrite is
                // used.
                val storedHypnogram = if (result.isModified) {
                    dao.getHypnogramByDate(userId, hypnogramEntities[index].date) ?: hypnogram
                } else {
                    hypnogram
                }
                validReferences.add(storedHypnogram)
            }
        }

        // The mapping runs on Dispatchers.Default. The date is stored through Joda
        // LocalDate.toString, which gives the ISO year-month-day form.
        return withContext(Dispatchers.Default) {
            validReferences.map { HypnogramLocalReference(it.ecosystemId, it.date.toString(), it.lastModified, it.isDeleted) }
        }
    }

    /**
     * Gets an existing hypnogram entity or creates a new one if it doesn't exist.
     * Does not modify any existing data in the entity.
     */
    suspend fun getOrCreateHypnogramEntity(localDate: LocalDate): HypnogramRoomEntity {
        // A newly created row carries the insertHypnogramEntity defaults: empty proto bytes, no
        // identifier, ecosystemId -1 and the placeholder lastModified string, which
        // updateHypnogramWithRecalculated checks for. The !! throws if the reread after the insert
        // still finds nothing.
        val userId: Long = user.getUserId()
        val hypnogram = dao.getHypnogramByDate(userId, localDate)
        if (hypnogram != null) {
            return hypnogram
        }
        // Insert a new hypnogram entity with default values
        insertHypnogramEntity(userId, localDate)
        // Return the newly created entity
        return dao.getHypnogramByDate(userId, localDate)!!
    }

    override suspend fun getSleepScoreData(date: LocalDate): SleepScoreData? {
        val userId = user.getUserId()
        // Null when no score row exists. The helper may also yield null for bytes it cannot
        // convert, as the range method below allows for.
        val entity = dao.getSleepScoreByDate(userId, date) ?: return null
        return SleepRoomAccessorHelper.createSleepScoreObject(entity.sleepScoreBytes)
    }

    /**
     * Follows the same fill rules as getDetailedSleepDataInRange, but rows flagged deleted are
     * removed first. So a range holding only deleted rows returns an empty list even when
     * fillEmptySpaces is true. Placeholder entries carry only sleepResultDate: the start of that
     * day in the default time zone, in epoch milliseconds.
     */
    override suspend fun getSleepScoreDataInRange(
        start: LocalDate,
        end: LocalDate,
        fillEmptySpaces: Boolean
    ): List<SleepScoreData> {
        val userId = user.getUserId()
        val sleepScoreEntities = dao.getSleepScoresInRange(userId, start, end)
            .filterNot { it.isDeleted }
        if (!fillEmptySpaces || sleepScoreEntities.isEmpty()) {
            return SleepRoomAccessorHelper.constructSleepScoreList(sleepScoreEntities)
        }

        val sleepScoreList: MutableList<SleepScoreData> = ArrayList()
        val daysBetween = Days.daysBetween(start, end).days

        for (i in 0..daysBetween) {
            val date = start.plusDays(i)
            val sleepScoreData = sleepScoreEntities.find { it.date == date }?.let {
                SleepRoomAccessorHelper.createSleepScoreObject(it.sleepScoreBytes)
                    ?: SleepScoreData(sleepResultDate = date.toDateTimeAtStartOfDay().millis)
            } ?: SleepScoreData(sleepResultDate = date.toDateTimeAtStartOfDay().millis)

            sleepScoreList.add(sleepScoreData)
        }

        return sleepScoreList
    }

    override suspend fun getSleepScoreIdentifier(date: LocalDate): ByteArray {
        val userId = user.getUserId()
        return dao.getSleepScoreIdentifier(userId, date) ?: ByteArray(0)
    }

    override suspend fun getSleepScoreProtoData(date: LocalDate): ByteArray {
        val userId = user.getUserId()
        return dao.getSleepScoreProtoBytes(userId, date) ?: ByteArray(0)
    }

    override suspend fun getSleepScoreReferencesInRange(
        start: LocalDate,
        end: LocalDate
    ): List<SleepScoreLocalReference> {
        val userId = user.getUserId()
        // Unlike getSleepScoreDataInRange, deleted rows are kept here and reported through the
        // isDeleted flag.
        val sleepScoreEntities = dao.getSleepScoresInRange(userId, start, end)
        return withContext(Dispatchers.Default) {
            sleepScoreEntities.map { SleepScoreLocalReference(it.ecosystemId, it.date.toString(), it.lastModified, it.isDeleted) }
        }
    }

    /**
     * Builds the Room row from detailedSleepData under userId and localDate. Every value is passed
     * by position, and many share a type, so this argument order must match the
     * DetailedSleepDataRoomEntity constructor exactly; a swap would still compile. Callers rely on
     * this insert to store the merged data for a date that may already have a row.
     */
    suspend fun insertDetailedSleepDataEntity(userId: Long, localDate: LocalDate, detailedSleepData: DetailedSleepData) {
        dao.insertDetailedSleepData(
            DetailedSleepDataRoomEntity(
                localDate, userId,
                detailedSleepData.recordingDeviceModel,
                detailedSleepData.phases,
                detailedSleepData.durations,
                detailedSleepData.startTimes,
                detailedSleepData.phasesForUi,
                detailedSleepData.durationsForUi,
                detailedSleepData.startTimesForUi,
                detailedSleepData.sleepStartTimeMs,
                detailedSleepData.sleepEndTimeMs,
                detailedSleepData.originalStartTimeMs,
                detailedSleepData.originalEndTimeMs,
                detailedSleepData.timezoneOffsetMinutes,
                detailedSleepData.sleepDuration,
                detailedSleepData.sleepGoal,
                detailedSleepData.sleepQualityRate,
                detailedSleepData.sleepStartOffset,
                detailedSleepData.sleepEndOffset,
                detailedSleepData.sleepCyclesCount,
                detailedSleepData.sleepContinuity,
                detailedSleepData.sleepContinuityIndexClass,
                detailedSleepData.sleepFeedbackIndex,
                detailedSleepData.sleepSpan,
                detailedSleepData.timeSleptDuration,
                detailedSleepData.interruptionsDuration,
                detailedSleepData.lightSleepDuration,
                detailedSleepData.remSleepDuration,
                detailedSleepData.deepSleepDuration,
                detailedSleepData.unknownSleepDuration,
                detailedSleepData.sleepScore,
                detailedSleepData.sleepScoreBaseline,
                detailedSleepData.scoreRate,
                detailedSleepData.scoreSleepTimeBaseline,
                detailedSleepData.sleepTimeAverage,
                detailedSleepData.longInterruptionsDuration,
                detailedSleepData.scoreTimeLongInterruptions,
                detailedSleepData.scoreTimeLongInterruptionsBaseline,
                detailedSleepData.sleepTimeLongInterruptionsAverage,
                detailedSleepData.scoreContinuity,
                detailedSleepData.scoreContinuityBaseline,
                detailedSleepData.sleepContinuityAverage,
                detailedSleepData.scoreEfficiency,
                detailedSleepData.scoreEfficiencyBaseline,
                detailedSleepData.sleepEfficiency,
                detailedSleepData.sleepEfficiencyAverage,
                detailedSleepData.scoreGroupDuration,
                detailedSleepData.scoreGroupSolidity,
                detailedSleepData.scoreGroupSolidityBaseline,
                detailedSleepData.scoreGroupRefresh,
                detailedSleepData.scoreGroupRefreshBaseline,
                detailedSleepData.scoreRem,
                detailedSleepData.scoreRemBaseline,
                detailedSleepData.scoreRemPercentAverage,
                detailedSleepData.scoreN3,
                detailedSleepData.scoreN3Baseline,
                detailedSleepData.scoreN3PercentAverage,
                detailedSleepData.sleepAnalysisResultLastModifiedMillis,
                detailedSleepData.sleepScoreLastModifiedMillis
            )
        )
    }

    /**
     * Creates a hypnogram row with the deleted flag written as false. The defaults give empty
     * proto bytes, no identifier, ecosystemId -1 and the placeholder lastModified string.
     * saveHypnogramProto passes an existing row's values back in, expecting this insert to take
     * that row's place.
     */
    suspend fun insertHypnogramEntity(
        userId: Long,
        localDate: LocalDate,
        lastModified: String = "1970-01-01T00:00:00.000Z",
        ecosystemId: Long = -1L,
        sleepAnalysisResultBytes: ByteArray = ByteArray(0),
        identifierBytes: ByteArray? = null
    ) {
        dao.insertHypnogram(
            HypnogramRoomEntity(
                userId,
                ecosystemId,
                localDate,
                lastModified,
                false,
                sleepAnalysisResultBytes,
                identifierBytes
            )
        )
    }

    /**
     * Sleep score counterpart of insertHypnogramEntity, with the same defaults. The deleted flag
     * is always written as false, so saving a score again clears an earlier delete flag.
     */
    suspend fun insertSleepScoreEntity(
        userId: Long,
        localDate: LocalDate,
        lastModified: String = "1970-01-01T00:00:00.000Z",
        ecosystemId: Long = -1L,
        sleepScoreBytes: ByteArray = ByteArray(0),
        identifierBytes: ByteArray? = null
    ) {
        dao.insertSleepScore(
            SleepScoreRoomEntity(
                userId,
                ecosystemId,
                localDate,
                lastModified,
                false,
                sleepScoreBytes,
                identifierBytes
            )
        )
    }

    /**
     * Parses the identifier bytes to get the ecosystem id and lastModified, formats the time as an
     * ISO 8601 string, and writes all three onto the existing row for the date. When the DAO
     * reports 0 affected rows, no row exists and DatabaseIllegalStateException is thrown; any
     * other count is accepted without a check.
     */
    @Throws(DatabaseIllegalStateException::class)
    override suspend fun saveHypnogramIdentifier(localDate: LocalDate, identifierBytes: ByteArray) {
        Logger.debug("SleepRoomAccessor", "Saving hypnogram identifier for: $localDate")
        val userId = user.getUserId()
        val pbIdentifier = RoomAccessorUtils.buildPbIdentifier(identifierBytes)
        val lastModified = ProtoTimeUtils.formatPbSystemDateTimetoISO8601(pbIdentifier.lastModified)
        val ecosystemId = pbIdentifier.ecosystemId

        when (dao.setHypnogramIdentifier(
                userId,
                localDate,
                ecosystemId,
                lastModified,
                identifierBytes
            )
        ) {
            0 -> throw DatabaseIllegalStateException("No hypnogram found when saving identifier")
        }
    }

    override suspend fun saveHypnogramProto(localDate: LocalDate, protoBytes: ByteArray) {
        Logger.debug("SleepRoomAccessor", "Saving hypnogram proto for: $localDate")
        // The parsed value is unused. The call only runs the parser over protoBytes before
        // anything is written.
        RoomAccessorUtils.buildPbSleepAnalysisResult(protoBytes)
        val userId = user.getUserId()

        // These starting values match the insertHypnogramEntity defaults and are used when the
        // date has no row yet.
        var ecosystemId = -1L
        var lastModified = "1970-01-01T00:00:00.000Z"
        var identifierBytes: ByteArray? = null
        // Keep the existing identifier if the hypnogram exists
        val hypnogram: HypnogramRoomEntity? = dao.getHypnogramByDate(userId, localDate)
        // Carrying over the identifier, ecosystemId and lastModified keeps an identifier saved
        // earlier when new proto bytes arrive for the same date.
        if (hypnogram != null) {
            ecosystemId = hypnogram.ecosystemId
            identifierBytes = hypnogram.identifierBytes
            lastModified = hypnogram.lastModified
        }

        insertHypnogramEntity(
            userId,
            localDate,
            lastModified,
            ecosystemId,
            protoBytes,
            identifierBytes
        )
    }

    /**
     * Same flow as saveHypnogramIdentifier, applied to the sleep score row. It throws when no
     * score row exists for the date.
     */
    @Throws(DatabaseIllegalStateException::class)
    override suspend fun saveSleepScoreIdentifier(localDate: LocalDate, identifierBytes: ByteArray) {
        Logger.debug("SleepRoomAccessor", "Saving sleep score identifier for: $localDate")
        val userId = user.getUserId()
        val pbIdentifier = RoomAccessorUtils.buildPbIdentifier(identifierBytes)
        val lastModified = ProtoTimeUtils.formatPbSystemDateTimetoISO8601(pbIdentifier.lastModified)
        val ecosystemId = pbIdentifier.ecosystemId

        when (dao.setSleepScoreIdentifier(
                userId,
                localDate,
                ecosystemId,
                lastModified,
                identifierBytes
            )
        ) {
            0 -> throw DatabaseIllegalStateException("No sleep score found when saving identifier")
        }
    }

    /**
     * Keeps the existing identifier, ecosystemId and lastModified in the same way as
     * saveHypnogramProto. It has no parse step, and a null protoBytes is stored as an empty array.
     */
    override suspend fun saveSleepScoreProto(localDate: LocalDate, protoBytes: ByteArray?) {
        Logger.debug("SleepRoomAccessor", "Saving sleep score proto for: $localDate")
        val userId = user.getUserId()

        var ecosystemId = -1L
        var lastModified = "1970-01-01T00:00:00.000Z"
        var identifierBytes: ByteArray? = null
        // Keep the existing identifier if the sleep score exists
        val sleepScore: SleepScoreRoomEntity? = dao.getSleepScoreByDate(userId, localDate)
        if (sleepScore != null) {
            ecosystemId = sleepScore.ecosystemId
            identifierBytes = sleepScore.identifierBytes
            lastModified = sleepScore.lastModified
        }

        insertSleepScoreEntity(
            userId,
            localDate,
            lastModified,
            ecosystemId,
            protoBytes ?: ByteArray(0),
            identifierBytes
        )
    }

    /**
     * Stamps the proto, and the identifier when one is given, with one shared current time so both
     * agree, then writes a non-deleted row through dao.updateHypnogram. Without identifierBytes
     * the row is written with no identifier and ecosystemId -1, replacing whatever the stored row
     * held.
     */
    suspend fun updateHypnogramEntity(
        localDate: LocalDate,
        result: SleepanalysisResult.PbSleepAnalysisResult.Builder,
        identifierBytes: ByteArray?
    ) {
        val now = ProtoTimeUtils.nowSystemDateTime()
        result.setLastModified(now)
        val updatedProtoBytes = result.build().toByteArray()

        var updatedIdentifierBytes: ByteArray? = null
        var ecosystemId = -1L

        if (identifierBytes != null) {
            val pbIdentifier = RoomAccessorUtils.buildPbIdentifier(identifierBytes)
            val updatedPbIdentifier = Identifier.PbIdentifier.newBuilder(pbIdentifier)
                .setLastModified(now)
                .build()
            updatedIdentifierBytes = updatedPbIdentifier.toByteArray()
            ecosystemId = updatedPbIdentifier.ecosystemId
        }

        val userId = user.getUserId()
        // The row's lastModified string is the same instant as the proto's lastModified, formatted
        // as ISO 8601.
        val lastModified = ProtoTimeUtils.formatPbSystemDateTimetoISO8601(now)

        val updatedHypnogram: HypnogramRoomEntity = HypnogramRoomEntity(
            userId,
            ecosystemId,
            localDate,
            lastModified,
            false,
            updatedProtoBytes,
            updatedIdentifierBytes
        )

        // Update the hypnogram in the database
        dao.updateHypnogram(updatedHypnogram)
    }

    /**
     * Rewrites the hypnogram for currentDate with recalculated proto bytes, then rebuilds the
     * detailed sleep data from them and stores it under currentDate. originalDate is used only as
     * the date given to SleepDataUtils. A null hypnogramData is parsed as an empty array.
     */
    override suspend fun updateHypnogramWithRecalculated(
        originalDate: LocalDate,
        currentDate: LocalDate,
        hypnogramData: ByteArray?,
        isEdited: Boolean
    ) {
        val currentEntity = getOrCreateHypnogramEntity(currentDate)
        var updatedIdentifier: ByteArray? = null
        var ecosystemId = -1L
        val updatedProto = RoomAccessorUtils.buildPbSleepAnalysisResult(hypnogramData ?: ByteArray(0))
        var lastModified = "1970-01-01T00:00:00.000Z"

        // A row that still holds the placeholder lastModified, such as one just created by
        // getOrCreateHypnogramEntity, is written back with the placeholder, no identifier and
        // ecosystemId -1. Otherwise the proto's own lastModified is copied into both the row
        // string and the stored identifier.
        if (currentEntity.lastModified != "1970-01-01T00:00:00.000Z") {
            lastModified = ProtoTimeUtils.formatPbSystemDateTimetoISO8601(updatedProto.lastModified)
            currentEntity.identifierBytes?.let {
                val pbIdentifier = Identifier.PbIdentifier.newBuilder(
                    RoomAccessorUtils.buildPbIdentifier(it)
                ).setLastModified(updatedProto.lastModified)
                    .build()
                updatedIdentifier = pbIdentifier.toByteArray()
                ecosystemId = pbIdentifier.ecosystemId
            }
        }

        // Store the original sleep range into the proto when requested
        val updatedProtoWithOriginalRange = if (isEdited) {
            // Records the range the sleep had before this edit: the saved original times if the
            // current detailed data is already edited, or else its current start and end. With no
            // detailed data for currentDate, the proto is rebuilt unchanged. This read must happen
            // before the detailed row is overwritten at the end of this method.
            updatedProto.toBuilder().apply {
                val currentDetailedSleepData = getDetailedSleepDataByDate(currentDate)
                currentDetailedSleepData?.let {
                    val originalTimeRange = if (it.isEdited()) {
                        Types.PbLocalDateTimeRange.newBuilder()
                            .setStartTime(ProtoTimeUtils.toPbLocalDateTime(it.originalStartTimeMs))
                            .setEndTime(ProtoTimeUtils.toPbLocalDateTime(it.originalEndTimeMs))
                            .build()
                    } else {
                        Types.PbLocalDateTimeRange.newBuilder()
                            .setStartTime(ProtoTimeUtils.toPbLocalDateTime(it.sleepStartTimeMs))
                            .setEndTime(ProtoTimeUtils.toPbLocalDateTime(it.sleepEndTimeMs))
                            .build()
                    }
                    setOriginalSleepRange(originalTimeRange)
                }
            }.build()
        } else {
            updatedProto
        }

        // Create updated hypnogram entity with all new data
        val updatedHypnogram: HypnogramRoomEntity = HypnogramRoomEntity(
            user.getUserId(),
            ecosystemId,
            currentDate,
            lastModified,
            false,
            updatedProtoWithOriginalRange.toByteArray(),
            updatedIdentifier
        )

        // Update the hypnogram in the database
        dao.updateHypnogram(updatedHypnogram)

        // Update related sleep data
        val detailedSleepData = DetailedSleepData()
        // A fresh DetailedSleepData is filled here, so values from the previous detailed row are
        // not merged in. Only what updateSleepData and setRecordingDeviceToDetailedSleepData set
        // ends up in the stored row.
        SleepDataUtils.updateSleepData(originalDate, detailedSleepData, updatedProtoWithOriginalRange)
        setRecordingDeviceToDetailedSleepData(detailedSleepData, updatedProtoWithOriginalRange)

        val userId = user.getUserId()
        insertDetailedSleepDataEntity(userId, currentDate, detailedSleepData)
    }

    /**
     * For each parsable proto that has a sleep end time, works out the date from that end time.
     * The proto is merged into that date's detailed data when requireOverride is set, when the
     * stored data has no analysis timestamp, or when the proto's lastModified is newer. A stored
     * sleep score for the same date is then merged by the same rule on score timestamps. localDate
     * is only passed to updateSleepData; the rows are keyed by sleepDate.
     */
    override suspend fun updateSleepDataWithHypnogramProtos(
        localDate: LocalDate,
        protoBytes: List<ByteArray?>?,
        requireOverride: Boolean
    ) {
        val userId = user.getUserId()
        for (protoByteArray in protoBytes.orEmpty().filterNotNull()) {
            var protoResult: SleepanalysisResult.PbSleepAnalysisResult? = null
            try {
                // A parse failure is logged and that proto is skipped, so one bad entry does not
                // stop the rest of the batch.
                protoResult = RoomAccessorUtils.buildPbSleepAnalysisResult(protoByteArray)
            } catch (e: Exception) {
                Logger.error("SleepRoomAccessor", "Error when parsing hypnogram proto:", e)
            }
            if (protoResult == null || !protoResult.hasSleepEndTime()) {
                continue
            }
            val sleepDate = SleepDataUtils.getSleepDate(protoResult.sleepEndTime)
            var existingSleepData = getDetailedSleepDataByDate(sleepDate)
            if (existingSleepData == null) {
                existingSleepData = DetailedSleepData()
            }
            // Example: stored analysis millis 1000 with proto lastModified 2000 updates. Equal
            // values of 2000 skip, because the check is strictly greater. A stored value of 0 or
            // less always updates.
            if (requireOverride || existingSleepData.sleepAnalysisResultLastModifiedMillis <= 0L || ProtoTimeUtils.systemDateTimeToMillis(protoResult.lastModified) > existingSleepData.sleepAnalysisResultLastModifiedMillis) {
                Logger.verbose("SleepRoomAccessor", "updateSleepDataWithHypnogramProtos updating analysis data for date: $sleepDate")
                SleepDataUtils.updateSleepData(localDate, existingSleepData, protoResult)
                setRecordingDeviceToDetailedSleepData(existingSleepData, protoResult)
                insertDetailedSleepDataEntity(userId, sleepDate, existingSleepData)
            }
            val sleepScoreData = getSleepScoreData(sleepDate)
            // This runs even when the analysis step above was skipped, so a newer score can still
            // update the row. When both steps run, the row is inserted twice.
            if (sleepScoreData != null && (requireOverride || existingSleepData.sleepScoreLastModifiedMillis <= 0L || sleepScoreData.lastModified > existingSleepData.sleepScoreLastModifiedMillis)) {
                Logger.verbose("SleepRoomAccessor", "updateSleepDataWithHypnogramProtos updating sleep score data for date: $sleepDate")
                updateSleepScoreData(existingSleepData, sleepScoreData)
                insertDetailedSleepDataEntity(userId, sleepDate, existingSleepData)
            }
        }
    }

    /**
     * Merges each non-null score into the detailed data for the day given by its sleepResultDate,
     * read in the default time zone. Days with no detailed row are skipped without a log. Days
     * whose data fails isNotEmpty are logged and skipped. The timestamp rule matches the score
     * check in updateSleepDataWithHypnogramProtos.
     */
    override suspend fun updateSleepDataWithSleepScoreData(
        sleepScoreDataList: List<SleepScoreData?>?,
        requireOverride: Boolean
    ) {
        val userId = user.getUserId()
        for (sleepScoreData in sleepScoreDataList.orEmpty().filterNotNull()) {
            val localDate = LocalDate(sleepScoreData.sleepResultDate)
            val detailedSleepData = getDetailedSleepDataByDate(localDate) ?: continue
            if (detailedSleepData.isNotEmpty()) {
                if (requireOverride || detailedSleepData.sleepScoreLastModifiedMillis <= 0L || sleepScoreData.lastModified > detailedSleepData.sleepScoreLastModifiedMillis) {
                    Logger.verbose("SleepRoomAccessor", "updateSleepDataWithSleepScoreData updating sleep score data for date: $localDate")
                    updateSleepScoreData(detailedSleepData, sleepScoreData)
                    insertDetailedSleepDataEntity(userId, localDate, detailedSleepData)
                }
            } else {
                Logger.warn("SleepRoomAccessor", "updateWithSleepScore called but sleepData was empty for date: $localDate")
            }
        }
    }

    /**
     * Returns early when the stored rate already equals sleepRate. Otherwise it loads or creates
     * the hypnogram, sets the user sleep rating in its proto and rewrites the row with a fresh
     * lastModified. This method does not update the detailed sleep data's sleepQualityRate.
     * Exceptions in the proto step are logged, not thrown.
     */
    override suspend fun updateSleepQualityRate(sleepRate: Int, date: LocalDate) {
        val existingSleepData = getDetailedSleepDataByDate(date)
        if (existingSleepData != null && sleepRate == existingSleepData.sleepQualityRate) {
            return
        }
        val entity = getOrCreateHypnogramEntity(date)
        val sleepAnalysisResultBytes = entity.sleepAnalysisResultBytes
        try {
            val builder = SleepanalysisResult.PbSleepAnalysisResult.newBuilder(
                RoomAccessorUtils.buildPbSleepAnalysisResult(
                    sleepAnalysisResultBytes
                )
            )
            // forNumber returns null for a number with no matching enum value, and a protobuf
            // builder setter throws on null, which ends up in the catch below.
            builder.setUserSleepRating(Types.PbSleepUserRating.forNumber(sleepRate))
            updateHypnogramEntity(date, builder, entity.identifierBytes)
        } catch (e: Exception) {
            Logger.error("SleepRoomAccessor", "Error when updating sleep quality rate for date $date", e)
        }
    }

    /**
     * Creates the hypnogram row if needed, writes both offsets into its proto, and stores it
     * through updateHypnogramEntity, which also stamps a new lastModified on the proto and on any
     * identifier.
     */
    suspend fun updateSleepStartEndOffsets(startOffsetMinutes: Int, endOffsetMinutes: Int, localDate: LocalDate) {
        val hypnogramEntity = getOrCreateHypnogramEntity(localDate)
        val builder = SleepanalysisResult.PbSleepAnalysisResult.newBuilder(RoomAccessorUtils.buildPbSleepAnalysisResult(hypnogramEntity.sleepAnalysisResultBytes))
        builder.setSleepStartOffsetSeconds(startOffsetMinutes)
        builder.setSleepEndOffsetSeconds(endOffsetMinutes)
        updateHypnogramEntity(localDate, builder, hypnogramEntity.identifierBytes)
    }
}
