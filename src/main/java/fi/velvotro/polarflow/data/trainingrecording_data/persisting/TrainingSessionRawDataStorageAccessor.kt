package fi.velvotro.polarflow.data.trainingrecording_data.persisting

import fi.velvotro.polarflow.core.database.domains.trainingrecording.TrainingRecordingRecordedDataSnapshot
import fi.velvotro.polarflow.core.database.domains.trainingrecording.TrainingRecordingSessionEntity
import fi.velvotro.polarflow.core.database.domains.trainingrecording.TrainingSessionRawDataRoomDao
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.CalorieDataSample
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.StreamType
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.TrainingSessionRawData
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.ZoneDataSample
import org.joda.time.LocalDateTime
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.DataSample

/**
 * Stores and restores the recording of one user's training session through the DAO: a single
 * session row keyed by userId, plus one snapshot row per save.
 */
internal class TrainingSessionRawDataStorageAccessor(
    private val dao: TrainingSessionRawDataRoomDao,
    private val userId: Long,
) : PersistentTrainingSessionStorage {
    /**
     * Does nothing when no session row exists; once the flag is set, saveData refuses further
     * snapshots for this session.
     */
    override suspend fun setSessionFinished() {
        val recordingSession = dao.getTrainingRecordingSession(userId)
        recordingSession?.let {
            it.isSessionFinished = true
            dao.update(it)
            Logger.debug(TAG, "Training session marked as finished")
        }
    }

    override suspend fun deleteData() {
        dao.deleteTrainingRecordingSession(userId)
        Logger.debug(TAG, "Training session raw data deleted")
    }

    /**
     * Returns an empty TrainingSessionRawData when there is no session or it has no snapshots;
     * sportId is copied only when at least one snapshot exists.
     */
    override suspend fun getData(): TrainingSessionRawData {
        val trainingSessionRawData = TrainingSessionRawData()
        val sessionRawData = dao.getTrainingSessionWithRawData(userId)
        sessionRawData?.let {
            if (it.recordedDataSnapshots.isNotEmpty()) {
                trainingSessionRawData.sportId = it.recordingSession.sportId
                trainingSessionRawData.buildFromSnapshotEntityList(it.recordedDataSnapshots)
            }
        }
        return trainingSessionRawData
    }

    /**
     * Unlike getData, sportId is copied whenever the DAO returns a result, even one whose snapshot
     * list is empty.
     */
    override suspend fun getLastSavedData(): TrainingSessionRawData {
        val trainingSessionRawData = TrainingSessionRawData()
        dao.getLastSavedRawData(userId)?.let {
            trainingSessionRawData.buildFromSnapshotEntityList(it.recordedDataSnapshots)
            trainingSessionRawData.sportId = it.recordingSession.sportId
        }
        return trainingSessionRawData
    }

    /**
     * Returns the session's recording start time on success, or null when the session is already
     * finished.
     */
    override suspend fun saveData(data: TrainingSessionRawData): LocalDateTime? {
        val trainingRecordingSession = dao.getTrainingRecordingSession(userId)
        // On the first save, the session row is created with its start time taken from
        // data.startTimeMillis, and that row and the first snapshot are inserted in one DAO call.
        if (trainingRecordingSession == null) {
            val startTime = LocalDateTime(data.startTimeMillis)
            val sessionEntity = TrainingRecordingSessionEntity(
                userId = userId,
                recordingStartTime = startTime,
                isSessionFinished = false,
                sportId = data.sportId
            )
            val snapshotEntity = data.toSnapshotEntity(startTime)
            dao.insert(sessionEntity, snapshotEntity)

            Logger.debug(TAG, "Training session raw data saved")
            return startTime
        } else {
            if (trainingRecordingSession.isSessionFinished) {
                Logger.warn(TAG, "Trying to save data to already finished training session!")
                return null
            }

            // Later saves only append a snapshot, stamped with the start time stored at the first
            // save rather than the one in data, so every snapshot of a session shares one start
            // time.
            val snapshotEntity = data.toSnapshotEntity(trainingRecordingSession.recordingStartTime)
            dao.insert(snapshotEntity)

            Logger.debug(TAG, "Training session raw data saved")
            return trainingRecordingSession.recordingStartTime
        }
    }

    /**
     * saveTime is the wall-clock time of the save, and buildFromSnapshotEntityList later uses it
     * to order snapshots. For calorie and zone streams, only the first sample is kept, as a single
     * accumulated value. It is null when the stream is missing or empty.
     */
    private fun TrainingSessionRawData.toSnapshotEntity(recordingStartTime: LocalDateTime) = TrainingRecordingRecordedDataSnapshot (
        saveTime = LocalDateTime.now(),
        recordingSessionStartTime = recordingStartTime,
        durationSamples = allDurationSamples,
        distanceSamples = allDistanceSamples,
        speedSamples = allSpeedSamples,
        heartRateSamples = allHeartRateSamples,
        locationSamples = allLocationSamples,
        temperatureSamples = allTemperatureSamples,
        accumulatedCalories = samplesData[StreamType.CALORIE]?.firstOrNull() as CalorieDataSample?,
        accumulatedHrZoneData = samplesData[StreamType.HR_ZONE]?.firstOrNull() as ZoneDataSample?,
        accumulatedSpeedZoneData = samplesData[StreamType.SPEED_ZONE]?.firstOrNull() as ZoneDataSample?,
    )

    companion object {
        private const val TAG = "TrainingSessionRawDataStorageAccessor"
    }
}

private const val TAG = "TrainingSessionRawDataStorageAccessor"

/**
 * Rebuilds each stream listed here by joining the samples of all snapshots in ascending saveTime
 * order. The list that each of these streams had before is replaced. For example, if the HR
 * samples are [a, b] in a snapshot saved at 10:00 and [c] in one saved at 10:05, the HR stream
 * becomes [a, b, c].
 */
fun TrainingSessionRawData.buildFromSnapshotEntityList(
    snapShotEntities: List<TrainingRecordingRecordedDataSnapshot>
) {
    val orderedSnapShotEntities = snapShotEntities.asSequence().sortedWith { t1, t2 ->
        compareValues(t1.saveTime, t2.saveTime)
    }

    extractSamples(orderedSnapShotEntities, StreamType.DURATION) { it.durationSamples }
    extractSamples(orderedSnapShotEntities, StreamType.DISTANCE) { it.distanceSamples }
    extractSamples(orderedSnapShotEntities, StreamType.LOCATION) { it.locationSamples }
    extractSamples(orderedSnapShotEntities, StreamType.SPEED) { it.speedSamples }
    extractSamples(orderedSnapShotEntities, StreamType.HR) { it.heartRateSamples }
    extractSamples(orderedSnapShotEntities, StreamType.TEMPERATURE) { it.temperatureSamples }
    // Each snapshot adds at most one accumulated value to these streams, and snapshots without one
    // are skipped, so two snapshots with calories produce a two-entry CALORIE stream.
    extractSamples(orderedSnapShotEntities, StreamType.CALORIE) { listOfNotNull(it.accumulatedCalories) }
    extractSamples(orderedSnapShotEntities, StreamType.HR_ZONE) { listOfNotNull(it.accumulatedHrZoneData) }
    extractSamples(orderedSnapShotEntities, StreamType.SPEED_ZONE) {
        listOfNotNull(it.accumulatedSpeedZoneData)
    }
}

/**
 * Walks the sequence twice: once to count the samples so the list is created at full capacity, and
 * once to fill it in order.
 */
private fun TrainingSessionRawData.extractSamples(
    orderedSnapShotEntities: Sequence<TrainingRecordingRecordedDataSnapshot>,
    streamType: StreamType,
    block: (TrainingRecordingRecordedDataSnapshot) -> Iterable<DataSample>
) {
    val allSamplesToBeAddedToStream: Sequence<DataSample> =
        orderedSnapShotEntities
            .flatMap {
                block(it)
            }
    // Replace the stream's list with a fresh one sized for all collected samples
    samplesData[streamType] = ArrayList(allSamplesToBeAddedToStream.count())
    for (sample in allSamplesToBeAddedToStream) {
        // Appends through the map entry that was stored just above, so the samples land in that
        // newly created list.
        samplesData[streamType]?.add(sample)
    }
}
