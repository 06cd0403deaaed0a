/*
 * Keeps one user's daily activity in Room. Each day has an activity row holding fixed per-slot
 * arrays of MET values and sources, activity classes and step counts, plus a samples row that owns
 * numbered raw sample protos from the service or from devices, inactivity triggers and sleep data.
 * Incoming protos are stored first through merge or updateOrCreateDailyActivitySamples. updateData
 * then parses every stored proto of the day and folds it into the arrays, keeping the higher value
 * per slot, and recomputes triggers and sleep with the neighbouring days before writing the row
 * back. Readers turn a row into ActivityData, deriving the data end time, achieved activity,
 * calories, feedback and the list of class changes. The samples row must exist before updateData
 * does anything, which is why upsertData creates both rows before folding.
 */
package fi.velvotro.polarflow.data.activity_data.room

import fi.velvotro.polarflow.core.database.domains.activity.DailyActivityRoomDao
import fi.velvotro.polarflow.core.database.domains.activity.DailyActivityRoomEntity
import fi.velvotro.polarflow.core.database.domains.activity.DailyActivitySamplesProtoRoomEntity
import fi.velvotro.polarflow.core.database.domains.activity.DailyActivitySamplesRoomEntity
import fi.velvotro.polarflow.core.database.domains.activity.InactivityTriggerRoomEntity
import fi.velvotro.polarflow.core.database.domains.activity.SleepDataRoomEntity
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.data.activity_data.ActivityDataCalculations
import fi.velvotro.polarflow.data.activity_data.DailyActivityDao
import fi.velvotro.polarflow.data.activity_data.utils.ActivityUtils
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider
import fi.velvotro.polarflow.data.userphysicalinformation_data.UserPhysicalInformationRepository
import fi.velvotro.polarflow.models.activity.ActivityClass
import fi.velvotro.polarflow.models.activity.ActivityData
import fi.velvotro.polarflow.models.activity.ActivityInfo
import fi.velvotro.polarflow.models.activity.ActivitySampleData
import fi.velvotro.polarflow.models.activity.ActivitySamplesContainer
import fi.velvotro.polarflow.models.activity.ActivitySource
import fi.velvotro.polarflow.models.activity.ActivityTimes
import fi.velvotro.polarflow.models.activity.InactivityTrigger
import fi.velvotro.polarflow.models.activity.SleepData
import fi.velvotro.polarflow.models.common.DeviceUuid
import fi.velvotro.polarmathadt.types.ActivityFeedback
import fi.velvotro.polarmathsmart.activity.ActivityPercentCalculator
import fi.velvotro.polarmathsmart.calories.CalorieMetConversionAndroidImpl
import fi.velvotro.polarmathsmart.types.Gender
import fi.velvotro.remote.representation.protobuf.ActivitySamples.PbActivityInfo
import fi.velvotro.remote.representation.protobuf.ActivitySamples.PbActivitySamples
import fi.velvotro.remote.representation.protobuf.DailyActivityGoal.PbDailyActivityGoal
import fi.velvotro.remote.representation.protobuf.Identifier.PbIdentifier

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.LocalDate
import org.joda.time.LocalDateTime
import org.joda.time.LocalTime

import timeutil.toSeconds

/**
 * Implements DailyActivityDao on top of the Room DAO. Every query and insert is scoped to the
 * current user's userId from CurrentUserProvider.
 */
class DailyActivityRoomAccessor(
    private val dao: DailyActivityRoomDao,
    private val user: CurrentUserProvider,
    private val physicalInformationRepository: UserPhysicalInformationRepository,
    private val activityPercentCalculator: ActivityPercentCalculator,
    private val calculator: ActivityDataCalculations,
    private val calorieMetConversionAndroidImpl: CalorieMetConversionAndroidImpl
) : DailyActivityDao {

    /**
     * Cold flow that emits exactly once when collected: null when the day has no activity row,
     * otherwise the converted data. It does not keep observing the table.
     */
    override fun getData(date: LocalDate): Flow<ActivityData?> {
        return flow {
            val entity = dao.getDailyActivity(user.userId, date)
            if (entity == null) {
                emit(null)
                return@flow
            }
            val today = LocalDate.now()
            // Reads the row a second time through createDailyActivityData, which requires the row
            // found above to still exist.
            emit(createDailyActivityData(date, today))
        }
    }

    override fun getData(fromDate: LocalDate, toDate: LocalDate): Flow<List<ActivityData>> {
        // Here today is fixed when getData is called, not when each list is emitted. The reactive
        // DAO flow re-emits on table changes, and every emitted row is converted.
        val today = LocalDate.now()
        return dao.getDailyActivity(user.userId, fromDate, toDate).map { entities ->
            entities.map { createDailyActivityData(it, today) }
        }
    }

    /**
     * Removes rows older than time from the activity, samples and samples-proto tables, one DAO
     * call per table, in that order.
     */
    override suspend fun deleteAllDailyActivityDataBefore(time: DateTime) {
        dao.deleteDailyActivitiesBefore(time)
        dao.deleteDailyActivitySamplesBefore(time)
        dao.deleteDailyActivitySampleProtosBefore(time)
    }

    override suspend fun deleteAllDeviceSamples(date: LocalDate) {
        // The delete runs only when the day already has a samples row, so a day with no samples
        // row is a no-op.
        if (dao.getDailyActivitySamples(userId = user.userId, date = date) != null) {
            dao.deleteAllDeviceSamples(userId = user.userId, date = date)
        }
    }

    /**
     * Stores a raw identifier on the day's samples row. Nothing is written when that row is
     * missing, and only a warning is logged.
     */
    override suspend fun saveDailyActivityIdentifier(date: LocalDate, identifier: ByteArray) {
        val entity = dao.getDailyActivitySamples(userId = user.userId, date = date)
        if (entity == null) {
            Logger.warn(TAG, "Tried to save an identifier for date $date, but no samples were found")
            return
        }
        // The identifier is parsed only so that its ecosystem ID can be logged. parseFrom throws
        // on malformed bytes before anything is written.
        val identifierProto = PbIdentifier.parseFrom(identifier)
        Logger.debug(
            TAG,
            "Saving identifier for samples, date $date, ecosystem ID: ${identifierProto.ecosystemId}"
        )
        dao.updateDailyActivitySamples(entity.copy(identifierProtoBytes = identifier))
    }

    override suspend fun deleteActivitySamplesProto(dailyActivitySampleDate: ActivitySampleData) {
        // The samples row is looked up only as a guard. The proto is deleted by user, date and
        // number, and only when the row exists.
        val entity = dao.getDailyActivitySamples(
            userId = user.userId,
            date = dailyActivitySampleDate.date
        )
        if (entity != null) {
            dao.deleteActivitySamplesProto(
                userId = user.userId,
                date = dailyActivitySampleDate.date,
                number = dailyActivitySampleDate.number
            )
        }
    }

    /**
     * Makes sure both the activity row and the samples row exist, builds a container from all
     * stored protos of the day, and folds them into the activity row through updateData. It then
     * returns the freshly reread row.
     */
    override suspend fun upsertData(
        date: LocalDate,
        currentDailyActivityGoal: PbDailyActivityGoal?,
        syncTimestamp: LocalDateTime,
        deviceUuid: DeviceUuid
    ): ActivityData {
        Logger.debug(TAG, "upsertData(): $date, goal? ${currentDailyActivityGoal != null}")
        // The returned row is not used here. The call only ensures the row exists and, when it is
        // created, that it carries deviceUuid.
        getOrCreateActivityEntity(date, deviceUuid)
        // Must come before updateData, which returns early without a samples row. The sync
        // timestamp is stored only if the row is created now.
        val samplesEntity = getOrCreateSamples(date, syncTimestamp)
        val serviceSamplesContainer = createActivitySamplesContainer(entity = samplesEntity)
        updateData(serviceSamplesContainer, currentDailyActivityGoal, deviceUuid)
        return createDailyActivityData(date, LocalDate.now())
    }

    override suspend fun updateCurrentDailyActivityGoal(
        goal: PbDailyActivityGoal,
        syncTimestamp: LocalDateTime,
        deviceUuid: DeviceUuid
    ) {
        // The goal always applies to today's row, whatever the time of the stored data.
        val today = LocalDate.now()
        val entity = getOrCreateActivityEntity(date = today, deviceUuid = deviceUuid)

        // Writes the goal and sync time directly, so the row has them even when updateData finds
        // no stored protos, or only invalid ones, and writes nothing.
        dao.updateDailyActivityData(entity.copy(
            activityGoal = goal.activityMetminGoal.goal,
            lastModified = syncTimestamp))

        // Create or update the samples for today
        upsertData(
            date = entity.date,
            currentDailyActivityGoal = goal,
            syncTimestamp = syncTimestamp,
            deviceUuid = deviceUuid
        )
    }

    /**
     * Stores each non-merged samples proto as service samples of the day and upserts the day's activity data.
     */
    override suspend fun merge(date: LocalDate, nonMergedSamples: List<PbActivitySamples>, activityGoal: PbDailyActivityGoal?, userSyncTimestamp: LocalDateTime, uuid: DeviceUuid) {
        Logger.debug(TAG, "merge(), date: $date, non-merged samples: ${nonMergedSamples.size}, goal? ${activityGoal != null}")
        // Each proto is stored with number 0 and source "service". upsertData then runs once per
        // proto, so the day is refolded after every insert.
        for (unsavedSamples in nonMergedSamples) {
            // Ensures the samples row exists before the insert and before upsertData reaches
            // updateData.
            getOrCreateSamples(date, userSyncTimestamp)
            dao.insertDailyActivitySamplesProto(DailyActivitySamplesProtoRoomEntity(
                userId = user.userId,
                date = date,
                number = 0,
                source = "service",
                protoBytes = unsavedSamples.toByteArray()))
            upsertData(date, activityGoal, userSyncTimestamp, uuid)
        }
    }

    /**
     * Returns one container per samples row between startDate and endDate inclusive. Building each
     * container makes one more query for that day's protos.
     */
    override suspend fun getDailyActivitySamples(startDate: LocalDate, endDate: LocalDate): List<ActivitySamplesContainer> {
        Logger.verbose(TAG, "getDailyActivitySamples(): $startDate - $endDate")
        val entities = dao.getDailyActivitySamples(userId = user.userId, startDate = startDate, endDateInclusive = endDate)
        return entities.map { entity ->
            createActivitySamplesContainer(entity = entity)
        }
    }

    override fun getDailyActivityDataFlowInRange(fromDate: LocalDate, toDate: LocalDate): Flow<List<ActivityData>> {
        val today = LocalDate.now()

        // distinctUntilChanged drops an emission equal to the previous list. isValidDataForRange
        // then keeps only days inside the range with some non-zero MET and a goal above -1.
        return dao.getDailyActivity(user.userId, fromDate, toDate)
            .distinctUntilChanged()
            .map { entities ->
                entities
                    .filter { isValidDataForRange(it, fromDate, toDate) }
                    .map { createDailyActivityData(it, today) }
            }
    }

    /**
     * Stores or replaces one samples proto for the day, keyed by number and source, and bumps the
     * samples row's lastModified to syncTimestamp. It does not refold the activity arrays; callers
     * use updateData for that.
     */
    override suspend fun updateOrCreateDailyActivitySamples(date: LocalDate, identifier: Long, samplesSource: String, number: Int, protoBytes: ByteArray, syncTimestamp: LocalDateTime): ActivitySamplesContainer {
        // Try to find the samples for the day
        val samplesEntity = getOrCreateSamples(date = date, lastModified = syncTimestamp)

        // "service" selects the service protos, and any other source string selects the device
        // protos.
        val entityList = if (samplesSource == "service") {
            dao.getServiceDailyActivitySampleProtos(userId = user.userId, date = date)
        } else {
            dao.getDeviceDailyActivitySampleProtos(userId = user.userId, date = date)
        }

        // The source check also picks the one device among all device protos of the day, so protos
        // with equal numbers from different devices are kept apart.
        val samplesToUpdate = entityList.find { it.number.toString() == number.toString() && it.source == samplesSource }

        // A match keeps its other fields and only replaces the bytes. Otherwise a new entity is
        // built from the arguments.
        val newEntity = samplesToUpdate?.copy(protoBytes = protoBytes)
            ?: DailyActivitySamplesProtoRoomEntity(user.userId, date, number, samplesSource, protoBytes)

        Logger.debug(TAG, "Inserting samples proto entity, samples proto: ${newEntity.date}/${newEntity.number}/${newEntity.source}")
        // upsert updated samplesProto to Room
        dao.insertDailyActivitySamplesProto(newEntity)

        // Only the samples entity's lastModified time is updated
        val updatedSamplesEntity = samplesEntity.copy(
            lastModified = syncTimestamp
        )
        dao.updateDailyActivitySamples(updatedSamplesEntity)

        // The container rereads the day's protos, so it includes the proto just inserted.
        return createActivitySamplesContainer(entity = updatedSamplesEntity)
    }

    /**
     * Refolds every stored proto of the container's date into the activity row. The goal is chosen
     * this way: a given goal with a MET-minute goal uses that value, a given goal without one
     * gives -1, and a null goal keeps the stored value.
     */
    override suspend fun updateData(serviceSamplesContainer: ActivitySamplesContainer, currentDailyActivityGoal: PbDailyActivityGoal?, deviceUuid: DeviceUuid) {
        // Try to find the samples for the day
        Logger.debug(TAG, "updateData(): ${serviceSamplesContainer.date}, with goal? ${currentDailyActivityGoal != null}")
        val currentSamples = dao.getDailyActivitySamples(user.userId, date = serviceSamplesContainer.date)
        if (currentSamples == null) {
            Logger.warn(TAG, "Warning: trying to update data for date ${serviceSamplesContainer.date}, " +
                "but no local data was found!")
            return
        }

        // All protos of the day are read from the database regardless of source. The container's
        // own sample list is not used beyond its date.
        val protos = dao.getDailyActivitySampleProtos(user.userId, date = serviceSamplesContainer.date)
        val entity = getOrCreateActivityEntity(date = serviceSamplesContainer.date, deviceUuid = deviceUuid)

        val newActivityGoal = currentDailyActivityGoal?.let {
            if (it.hasActivityMetminGoal()) it.activityMetminGoal.goal else -1f
        } ?: entity.activityGoal

        // Running maxima over all protos of the day, merged with the stored indices before
        // writing, so the indices never move backwards.
        var lastNonNullMetSampleIndex = 0
        var lastActivityClassIndex = 0

        // The row's lastModified comes from the samples row, not from the current time.
        val userSyncTimestamp = currentSamples.lastModified

        // entity is read once, and its arrays are changed in place on every pass. Each proto
        // therefore builds on the earlier ones, and the row is written after every valid proto.
        for (proto in protos) {
            val samples = PbActivitySamples.parseFrom(proto.protoBytes)
            if (!validateSamples(samples)) {
                Logger.info(TAG, "updateData(): ${serviceSamplesContainer.date}: Invalid proto data, will not update")
                continue
            }

            // Both trigger overloads run for each proto with the same window and inserts. Only
            // this public one logs triggers that fall before the sample start.
            updateInactivityTriggers(samples, entity)

            val startTime = samples.startTime.time
            // Index of the first 30-second slot of the day: 120 per hour, 2 per minute, plus
            // seconds/30. For example, 08:15:45 gives 960 + 30 + 1 = 991.
            val metStart = startTime.hour * 120 + startTime.minute * 2 + startTime.seconds / 30
            // Start of the last met sample, in seconds of the day
            val metEnd = (metStart + samples.metSamplesList.size - 1) * 30

            // Protos without an activity source or algorithm version get source 0, the lowest
            // value, so any versioned sample wins a tie in updateMetArray.
            val metSource = if (!samples.hasActivitySource() || !samples.activitySource.hasMetAlgorithmVersion()) {
                Logger.debug(TAG, "updateData(): Proto has no activity source; setting to zero")
                0
            } else {
                Logger.debug(TAG, "updateData(): setting metSource to ${samples.activitySource.metAlgorithmVersion}")
                samples.activitySource.metAlgorithmVersion
            }

            // updateMetArray returns the last slot it wrote, and the maximum keeps the furthest
            // slot seen over all protos.
            lastNonNullMetSampleIndex = maxOf(
                lastNonNullMetSampleIndex,
                updateMetArray(metSamplesList = samples.metSamplesList, metSamples = entity.metSamples, metSamplesSource = entity.metSamplesSource, startIndex = metStart, source = metSource)
            )

            lastActivityClassIndex = maxOf(
                lastActivityClassIndex,
                updateActivityClassArray(activityInfoList = samples.activityInfoList, activityClasses = entity.activityClasses, weeklySummaryOffset = metEnd)
            )
            updateSteps(samples, entity.stepSamples)
            updateInactivityTriggers(entity, samples)

            // Sleep is computed over two days joined together, with the earlier day in front. This
            // day is paired with the previous day, and the next day is paired with this day, so
            // each result is stored on the later day's sleep row.
            val previousDayEntity = dao.getDailyActivity(user.userId, entity.date.minusDays(1))
            // The neighbour rows are read fresh from the database, while entity carries this
            // pass's in-memory arrays that have not yet been written.
            if (previousDayEntity != null) {
                updateSleepTime(previousDayEntity, entity)
            }
            val nextDayEntity = dao.getDailyActivity(user.userId, entity.date.plusDays(1))
            if (nextDayEntity != null) {
                updateSleepTime(entity, nextDayEntity)
            }

            // copy is shallow, so the new row shares the arrays changed above. The goal and
            // indices are set here together with the samples row's timestamp.
            val newEntity = entity.copy(
                activityGoal = newActivityGoal,
                lastMetSampleIndex = maxOf(entity.lastMetSampleIndex, lastNonNullMetSampleIndex),
                lastActivityClassIndex = maxOf(entity.lastActivityClassIndex, lastActivityClassIndex),
                lastModified = userSyncTimestamp
            )
            Logger.debug(TAG, "Updating daily activity data for date ${newEntity.date}, new activity goal: ${newEntity.activityGoal}")
            dao.updateDailyActivityData(newEntity)
        }
    }

    /**
     * Wraps the samples row and all its stored protos. The source string "service" becomes
     * ActivitySource.Service, and any other string becomes Device with that string.
     */
    private suspend fun createActivitySamplesContainer(entity: DailyActivitySamplesRoomEntity): ActivitySamplesContainer {
        Logger.verbose(TAG, "Creating activity samples container for data ${entity.date}")
        val protos = dao.getDailyActivitySampleProtos(user.userId, date = entity.date)
        return ActivitySamplesContainer(
            date = entity.date,
            lastModified = entity.lastModified,
            ecosystemId = entity.ecosystemId,
            samples = protos.map { proto ->
                ActivitySampleData(
                    date = entity.date,
                    number = proto.number,
                    source = if (proto.source == "service") ActivitySource.Service else ActivitySource.Device(proto.source),
                    protoBytes = proto.protoBytes
                )
            }
        )
    }

    private suspend fun getGender(): Gender {
        val userPhysicalInformation = physicalInformationRepository.getLocalPhysicalInformation()
        return userPhysicalInformation.genderForPms
    }

    /**
     * The !! requires an activity row for date. getData checks for it first, and upsertData
     * creates it first.
     */
    private suspend fun createDailyActivityData(date: LocalDate, today: LocalDate): ActivityData {
        val entity = dao.getDailyActivity(user.userId, date)!!
        return createDailyActivityData(entity, today)
    }

    /**
     * Converts a stored row into ActivityData. The end time comes from the last filled slot, and
     * achieved activity comes from the MET arrays, gender and goal. Triggers, sleep, feedback,
     * class changes and calories are added on top.
     */
    suspend fun createDailyActivityData(entity: DailyActivityRoomEntity, today: LocalDate): ActivityData {
        val dataEndTime = getDataEndTime(entity)
        // For past days, the end time is moved back 1 ms and truncated to the minute. Last index
        // 991 gives 29,760,000 ms: today that is 08:16:00, and on a past day it is 29,759,999 ms,
        // which truncates to 08:15:00.
        var dataLastModifiedTime: LocalTime = if (entity.date.isBefore(today)) {
            // For historical data, use end time of last update
            LocalTime(
            (dataEndTime - 1),
            DateTimeZone.UTC
        )
                .withSecondOfMinute(0)
                .withMillisOfSecond(0)
        } else {
            LocalTime(dataEndTime, DateTimeZone.UTC)
        }
        // An end time of 86,400,000 ms (a full day) wraps to midnight in LocalTime. Moving back 1
        // ms gives 23:59:59.999 so the day reads as ended, while an end time of 0 stays at
        // midnight.
        if (dataLastModifiedTime.isEqual(LocalTime.MIDNIGHT) && dataEndTime > 0) {
            dataLastModifiedTime = dataLastModifiedTime.minusMillis(1)
        }

        val metSamples = entity.metSamples.toList()
        val metSource = entity.metSamplesSource.toList()

        // The goal is truncated to an Int for the calculator.
        val result = activityPercentCalculator.calculateAchievedActivityPercent(
            metSamples,
            metSource,
            getGender(),
            entity.activityGoal.toInt(),
            0.0
        )

        val inactivityTriggerTimes = dao.getInactivityTriggers(entity.id)

        return ActivityData(
            date = entity.date,
            dataEndTime = dataLastModifiedTime,
            lastModified = DateTime(entity.lastModified.toDate())
                .withTime(entity.lastModified.toLocalTime())
                .millis,
            achievedActivity = result.achievedActivitySum.toFloat(),
            activityGoal = entity.activityGoal,
            inActivityAlertSeconds = inactivityTriggerTimes.map { it.seconds },
            activityInfoList = getActivityInfoList(entity),
            inactivityTriggers = inactivityTriggerTimes.map { InactivityTrigger(it.seconds) },
            activityTimes = ActivityTimes(
                seconds = 30,
                activityClasses = entity.activityClasses.map { ActivityClass.fromByte(it) }
            ),
            metSamples = metSamples,
            metSamplesSources = metSource,
            stepCount = entity.stepSamples.sum(),
            stepSampleData = entity.stepSamples.toList(),
            activityClassesData = entity.activityClasses.map { mapActivityClass(it) ?: ActivityClass.NON_WEAR },
            sleepData = getSleepData(entity).let { SleepData(it.layDownTime, it.wakeupTime, it.sleepDuration, it.sleepQuality) },
            activityFeedback = getActivityFeedback(entity),
            hasActivityData = entity.lastMetSampleIndex != -1 && entity.lastActivityClassIndex != -1,
            deviceUuid = entity.deviceUuid,
            calories = ActivityUtils.getCalories(physicalInformationRepository.getLocalPhysicalInformation(), dataLastModifiedTime, metSamples, metSource, calorieMetConversionAndroidImpl)
        )
    }

    /**
     * Returns the stored sleep row or inserts an all-zero one. This ensures a row exists for a
     * later updateSleepData. The returned object is the one built here; it is not reread after the
     * insert.
     */
    private suspend fun getSleepData(entity: DailyActivityRoomEntity): SleepDataRoomEntity {
        return dao.getSleepData(entity.id) ?: SleepDataRoomEntity(
            0L, entity.id,
            0, 0, 0, 0f
        ).also {
            dao.insertSleepData(it)
        }
    }

    /**
     * Returns the day's activity row, creating it with the current time and the device UUID, or
     * null, when it is missing.
     */
    private suspend fun getOrCreateActivityEntity(date: LocalDate, deviceUuid: DeviceUuid?): DailyActivityRoomEntity {
        val potentiallyExistingEntity = dao.getDailyActivity(userId = user.userId, date = date)

        Logger.debug(TAG, "Found daily activity for date $date")
        if (potentiallyExistingEntity != null) {
            return potentiallyExistingEntity
        }

        Logger.debug(TAG, "No daily activity for date $date, creating...")
        val entity = DailyActivityRoomEntity(
            userId = user.userId,
            date = date,
            lastModified = LocalDateTime.now(),
            deviceUuid = deviceUuid?.uuid
        )
        // The new row is reread by its generated id, so the caller gets the values the database
        // assigned, such as the id.
        val entityId = dao.insertDailyActivity(entity)
        Logger.debug(TAG, "Created daily activity entity with id $entityId")
        return dao.getDailyActivity(entityId)!!
    }

    /**
     * Returns the day's samples row unchanged if it exists. Otherwise it creates one with no
     * identifier, ecosystem ID 0 and the given lastModified.
     */
    private suspend fun getOrCreateSamples(date: LocalDate, lastModified: LocalDateTime): DailyActivitySamplesRoomEntity {
        val samples = dao.getDailyActivitySamples(userId = user.userId, date = date)
        if (samples != null) {
            return samples
        }

        val samplesEntity = DailyActivitySamplesRoomEntity(
            userId = user.userId,
            date = date,
            identifierProtoBytes = null,
            lastModified = lastModified,
            ecosystemId = 0L
        )
        dao.insertDailyActivitySamples(samplesEntity)
        return dao.getDailyActivitySamples(user.userId, date)!!
    }

    /**
     * Steps use one slot per minute, starting at the proto's start minute, and keep the higher
     * count per minute. stepCounts must hold at least 1,440 entries, because the loop always runs
     * to minute 1,439.
     */
    private fun updateSteps(samples: PbActivitySamples, stepCounts: IntArray) {
        var index = samples.startTime.time.hour * 60 + samples.startTime.time.minute
        var stepsIndex = 0
        val stepsSamples = samples.stepsSamplesList
        while (index < 24 * 60) {
            // Once the samples run out, the remaining iterations change nothing. For example, a
            // start at 23:58 with 5 samples writes only minutes 1,438 and 1,439.
            if (stepsIndex < stepsSamples.size && stepsSamples[stepsIndex] > stepCounts[index])
                stepCounts[index] = stepsSamples[stepsIndex]
            ++stepsIndex
            ++index
        }
    }

    /**
     * Maps a stored byte through the proto enum. forNumber returns null for numbers the enum does
     * not define, which gives null here.
     */
    private fun mapActivityClass(b: Byte): ActivityClass? {
        return when (PbActivityInfo.ActivityClass.forNumber(b.toInt())) {
            PbActivityInfo.ActivityClass.SLEEP -> ActivityClass.SLEEP
            PbActivityInfo.ActivityClass.SEDENTARY -> ActivityClass.SEDENTARY
            PbActivityInfo.ActivityClass.LIGHT -> ActivityClass.LIGHT
            PbActivityInfo.ActivityClass.CONTINUOUS_MODERATE -> ActivityClass.CONTINUOUS_MODERATE
            PbActivityInfo.ActivityClass.INTERMITTENT_MODERATE -> ActivityClass.INTERMITTENT_MODERATE
            PbActivityInfo.ActivityClass.CONTINUOUS_VIGOROUS -> ActivityClass.CONTINUOUS_VIGOROUS
            PbActivityInfo.ActivityClass.INTERMITTENT_VIGOROUS -> ActivityClass.INTERMITTENT_VIGOROUS
            PbActivityInfo.ActivityClass.NON_WEAR -> ActivityClass.NON_WEAR
            else -> null
        }
    }

    private fun getActivityFeedback(entity: DailyActivityRoomEntity): ActivityFeedback {
        // Each class is shifted down by one for the calculator, so an empty slot (0) becomes -1.
        val activityMapper = entity.activityClasses.map { activityClass -> (activityClass - 1) }
        return calculator.calculateDailyActivityFeedback(activityMapper.toIntArray())
    }

    /**
     * Lists the time of each change of activity class, skipping empty slots. For a past day,
     * classes [0, 0, 3, 3, 5] give entries at 00:01:00 and 00:02:00.
     */
    private fun getActivityInfoList(entity: DailyActivityRoomEntity): List<ActivityInfo> {
        val activityInfoList = ArrayList<ActivityInfo>()
        // Only activity changes before this time of the day are listed
        val endTime = if (entity.date.isEqual(LocalDate.now())) LocalTime.now() else LocalTime.MIDNIGHT.minusMillis(1)
        val startOfDay = entity.date.toLocalDateTime(LocalTime.MIDNIGHT)
        val length = entity.activityClasses.size
        var previousClass: Byte = -1
        for (i in 0 until length) {
            val activityClass = entity.activityClasses[i]
            if (previousClass != activityClass) {
                // An empty slot is not listed but still becomes previousClass, so the same class
                // resuming after a gap is listed again.
                if (activityClass != 0.toByte()) {
                    val mappedClass = mapActivityClass(activityClass)
                    val changeTime = startOfDay.plusSeconds(i * 30)
                    if (changeTime.toLocalTime().isBefore(endTime)) {
                        activityInfoList.add(ActivityInfo(changeTime, mappedClass))
                    }
                }
                previousClass = activityClass
            }
        }
        return activityInfoList
    }

    /**
     * Replaces the inactivity triggers that fall in this proto's time window. The window runs from
     * the sample start to the latest of the MET end, any activity-info time and any trigger time.
     * Triggers before the start are logged and dropped.
     */
    suspend fun updateInactivityTriggers(samples: PbActivitySamples, entity: DailyActivityRoomEntity) {
        val sampleStart = samples.startTime.time.toSeconds()
        // Start 08:00 (28,800 s) with 120 samples gives 32,400 s. A trigger at 09:10 (33,000 s)
        // then extends the window to 33,000.
        var windowEnd = sampleStart + samples.metSamplesCount * 30
        for (activityInfo in samples.activityInfoList) {
            val inactivityTriggerTime = activityInfo.timeStamp.time.toSeconds()
            if (inactivityTriggerTime > windowEnd) {
                windowEnd = inactivityTriggerTime
            }
        }

        val triggers = mutableListOf<InactivityTriggerRoomEntity>()
        for (trigger in samples.inactivityTriggerList) {
            val inactivityTriggerTime = trigger.timeStamp.time.toSeconds()
            if (inactivityTriggerTime > windowEnd) {
                windowEnd = inactivityTriggerTime
            }
            if (inactivityTriggerTime >= sampleStart) {
                triggers += InactivityTriggerRoomEntity(0L, entity.id, inactivityTriggerTime)
            } else {
                Logger.warn(TAG, "Inactivity trigger timestamp was before start time")
            }
        }

        // The delete comes before the insert, so triggers stored earlier for the same window are
        // replaced, not duplicated.
        dao.deleteInactivityTriggersBetween(entity.id, sampleStart, windowEnd)
        dao.insertInactivityTriggers(triggers)
    }

    /**
     * Same window and replacement as the public overload, but triggers before the sample start are
     * dropped without a log entry.
     */
    private suspend fun updateInactivityTriggers(entity: DailyActivityRoomEntity, samples: PbActivitySamples) {
        val sampleStart = samples.startTime.time.toSeconds()
        var windowEnd = sampleStart + samples.metSamplesCount * 30
        for (activityInfo in samples.activityInfoList) {
            val activityInfoTime = activityInfo.timeStamp.time.toSeconds()
            if (activityInfoTime > windowEnd) {
                windowEnd = activityInfoTime
            }
        }

        val triggers = mutableListOf<InactivityTriggerRoomEntity>()
        for (trigger in samples.inactivityTriggerList) {
            val inactivityTriggerTime = trigger.timeStamp.time.toSeconds()
            if (inactivityTriggerTime > windowEnd) {
                windowEnd = inactivityTriggerTime
            }
            if (inactivityTriggerTime >= sampleStart) {
                triggers += InactivityTriggerRoomEntity(0L, entity.id, inactivityTriggerTime)
            }
        }

        dao.deleteInactivityTriggersBetween(entity.id, sampleStart, windowEnd)
        dao.insertInactivityTriggers(triggers)
    }

    /**
     * Writes incoming MET samples from startIndex into the day's array, keeping the higher value
     * per slot. On equal values, the higher source number is kept.
     */
    private fun updateMetArray(metSamplesList: List<Float>, metSamples: FloatArray, metSamplesSource: IntArray, startIndex: Int, source: Int): Int {
        var lastNonzeroMetIndex = startIndex
        for (i in metSamplesList.indices) {
            val index = startIndex + i
            // Samples past the end of the array are dropped. With 2,880 slots, a start of 2,870
            // with 20 samples writes only slots 2,870 to 2,879.
            if (index >= metSamples.size) break
            val met = metSamplesList[i]
            val oldMet: Float = metSamples[index]
            if (met > oldMet) {
                metSamples[index] = met.toFloat()
                metSamplesSource[index] = source
            } else if (met == oldMet && source > metSamplesSource[index]) {
                metSamplesSource[index] = source
            }
            // This returns the last slot written, whatever the MET value was, so
            // zero-valued samples still move the index forward. It equals startIndex when the list
            // is empty.
            lastNonzeroMetIndex = index
        }
        return lastNonzeroMetIndex
    }

    /**
     * Each activity info covers slots from its own time up to 30 s before the next info's time,
     * and the last one runs up to weeklySummaryOffset. Returns the highest slot touched, or 0 when
     * none is touched.
     */
    private fun updateActivityClassArray(activityInfoList: List<PbActivityInfo>, activityClasses: ByteArray, weeklySummaryOffset: Int): Int {
        var index = 0
        var classIndex = 0
        var lastIndex = 0

        while (index < activityInfoList.size) {
            val info = activityInfoList[index]
            var nextInfo: PbActivityInfo? = null
            if (index < activityInfoList.size - 1)
                nextInfo = activityInfoList[index + 1]
            val timeStampSeconds = info.timeStamp.time.toSeconds()
            // For example, an info at 08:00 (28,800 s) followed by one at 08:05 (29,100 s) covers
            // slots 960 to 969.
            val nextTimeStampSeconds = if (nextInfo != null) nextInfo.timeStamp.time.toSeconds() - 30 else weeklySummaryOffset
            // Infos at or after 24 h are skipped, and span ends past the day are clamped to 86,370
            // s, the start of the last slot.
            if (timeStampSeconds < 24 * 3600) {
                val maxIndex = if (nextTimeStampSeconds >= 24 * 3600) 86370 else nextTimeStampSeconds
                classIndex = timeStampSeconds / 30
                val classEndIndex = maxIndex / 30
                // A span whose end comes before its start, such as two infos 30 s apart or at the
                // same time, writes nothing.
                if (classEndIndex >= classIndex) {
                    val newActivityClass = info.value.number
                    do {
                        // Class 8 fills only empty slots, an existing 8 is replaced by any
                        // positive class, and otherwise the higher class number wins.
                        if (newActivityClass == 8) {
                            if (activityClasses[classIndex] == 0.toByte()) {
                                activityClasses[classIndex] = newActivityClass.toByte()
                            }
                        } else if (activityClasses[classIndex] == 8.toByte()) {
                            if (newActivityClass > 0) {
                                activityClasses[classIndex] = newActivityClass.toByte()
                            }
                        } else if (newActivityClass > activityClasses[classIndex]) {
                            activityClasses[classIndex] = newActivityClass.toByte()
                        }
                        lastIndex = lastIndex.coerceAtLeast(classIndex)
                        ++classIndex
                    } while (classIndex <= classEndIndex)
                }
            }
            index++
        }

        return lastIndex
    }

    /**
     * Converts the furthest filled slot to milliseconds of the day: (index + 1) * 30,000. For
     * today it is capped at the current time, and the result is clamped to one day. A negative
     * index gives 0.
     */
    private fun getDataEndTime(entity: DailyActivityRoomEntity): Long {
        val sampleIndex = maxOf(entity.lastMetSampleIndex, entity.lastActivityClassIndex)
        if (sampleIndex < 0) {
            return 0L
        }
        val time = (sampleIndex + 1) * 30 * 1000L
        val today = LocalDate.now()

        return (
            if (today.isEqual(entity.date)) {
                minOf(time, LocalDateTime.now().millisOfDay.toLong())
            } else {
                time
            }
        ).coerceIn(0L, 86_400_000L)
    }

    /**
     * True only when the date is in range, at least one MET sample is non-zero and the goal is
     * above -1. A negative goal is logged whatever the result.
     */
    fun isValidDataForRange(entity: DailyActivityRoomEntity, fromDate: LocalDate, toDate: LocalDate): Boolean {
        if (entity.activityGoal < 0f) {
            Logger.warn(TAG, "Activity for date ${entity.date} has an invalid activity goal!")
        }
        if (entity.date in fromDate..toDate) {
            for (met in entity.metSamples) {
                if (met == 0f) {
                    continue
                }
                return entity.activityGoal > -1f
            }
        }
        return false
    }

    /**
     * Accepts a proto when it has both MET samples and activity info. The start-time and
     * sample-count checks only log and never reject.
     */
    private fun validateSamples(samples: PbActivitySamples): Boolean {
        val activityInfoList = samples.activityInfoList

        val hasSamples = samples.metSamplesCount > 0
        val hasActivityInfo = samples.activityInfoCount > 0

        val fitsTimeRange: Boolean
        val sampleCountFits: Boolean
        if (hasSamples && hasActivityInfo) {
            fitsTimeRange = samples.startTime == activityInfoList.first().timeStamp
            sampleCountFits = ((samples.startTime.time.toSeconds() + samples.metRecordingInterval.toSeconds()
                * samples.metSamplesCount) <= 86400)
        } else {
            fitsTimeRange = false
            sampleCountFits = false
        }

        val validate = (hasSamples && hasActivityInfo)

        if (!validate) {
            Logger.warn(TAG, "Can't update with these samples!")
            Logger.warn(TAG, "Has samples: $hasSamples, has activity info: $hasActivityInfo")
        }
        if (!fitsTimeRange) {
            Logger.warn(TAG, "NOTE: timestamps do not match")
        }
        if (!sampleCountFits) {
            Logger.warn(TAG, "NOTE: Sample count does not match")
        }

        return validate
    }

    /**
     * Joins the earlier day's arrays in front of the later day's into arrays of twice the length,
     * runs the sleep calculation, and stores the result on current's sleep row.
     */
    private suspend fun updateSleepTime(neighbor: DailyActivityRoomEntity, current: DailyActivityRoomEntity) {
        val classes = neighbor.activityClasses
        val met = neighbor.metSamples
        val daClasses = current.activityClasses
        val daMet = current.metSamples

        // The length comes from current's MET array. All four arrays must hold at least that many
        // entries, or arraycopy throws. For example, 2,880 slots give joined arrays of 5,760.
        val length = daMet.size
        val arrayLength = length * 2
        val classArray = ByteArray(arrayLength).apply {
            System.arraycopy(classes, 0, this, 0, length)
            System.arraycopy(daClasses, 0, this, length, length)
        }
        val metArray = FloatArray(arrayLength).apply {
            System.arraycopy(met, 0, this, 0, length)
            System.arraycopy(daMet, 0, this, length, length)
        }

        // Activity class values are shifted down by one for the calculator
        val adjustedClassArray = IntArray(arrayLength) { i -> classArray[i] - 1 }

        val result = calculator.calculateSleepTime(adjustedClassArray, metArray)
        val currentSleepData = getSleepData(current).copy(
            layDownTime = result.layDownTime,
            wakeupTime = result.wakeUpTime,
            sleepDuration = result.sleepDuration,
            sleepQuality = result.sleepQuality
        )
        dao.updateSleepData(currentSleepData)
    }

    companion object {
        const val TAG = "DailyActivityRoomAccessor"
    }
}
