/*
 * Declares the storage contract for a user's training sessions and their exercises; no
 * implementation is given here. Session rows are mostly addressed by the pair userId and dateTime,
 * while exercise rows are addressed by an integer exerciseId. Reads come as suspend functions that
 * return a single snapshot, or as plain functions returning a Flow that the caller collects for
 * results over time. Every write is a suspend function, so it must be called from a coroutine.
 */
package fi.velvotro.polarflow.data.trainingsession.room

import kotlinx.coroutines.flow.Flow
import org.joda.time.DateTime

interface TrainingSessionRoomDao {

    /**
     * Takes a whole entity, unlike the setters below, which change selected columns of a row found
     * by userId and dateTime.
     */
    suspend fun insertTrainingSession(trainingSessionRoomEntity: TrainingSessionRoomEntity)

    /**
     * Stores the reference proto bytes together with the summary figures and end time in one call,
     * and reports the outcome as an Int.
     */
    suspend fun setTrainingSessionProto(
        userId: Long,
        dateTime: DateTime,
        trainingSessionReferenceProto: ByteArray,
        lastModified: Long,
        fileType: Int,
        fileName: String,
        distance: Float,
        duration: Int,
        trainingLoad: Float,
        calories: Int,
        cardioLoad: Float,
        heartRateAvg: Int,
        heartRateMax: Int,
        endTime: DateTime,
    ): Int

    suspend fun updateTrainingSessionAndSport(
        userId: Long,
        dateTime: DateTime,
        trainingSessionReferenceProto: ByteArray,
        sportProto: ByteArray,
        sportId: String,
        status: Int,
    ): Int

    /**
     * Unlike deleteTrainingSession, which takes a whole entity, this is addressed by userId and
     * dateTime and also records a tag.
     */
    suspend fun setTrainingSessionDeleted(userId: Long, dateTime: DateTime, tag: String): Int

    /**
     * Returns nothing, so unlike most setters here the caller gets no Int result from this update.
     */
    suspend fun updateTrainingSessionReference(
        userId: Long,
        dateTime: DateTime,
        referenceId: Long,
        sportId: String,
        station: Boolean,
        lastModified: Long,
        fileType: Int,
        fileName: String,
        distance: Float,
        duration: Int,
        trainingLoad: Float,
        calories: Int,
        cardioLoad: Float,
        heartRateAvg: Int,
        heartRateMax: Int,
        map: String,
        options: String,
        syncState: Int,
        version: Int,
        draft: Boolean,
        endTime: DateTime,
        intensity: Int,
    )

    suspend fun setTrainingSessionUpdateHrDialogShown(userId: Long, dateTime: DateTime): Int

    suspend fun setTrainingSessionExerciseIds(userId: Long, dateTime: DateTime, exerciseIds: String)

    suspend fun deleteTrainingSession(trainingSessionRoomEntity: TrainingSessionRoomEntity)

    /**
     * Takes the same fields as setGenericPeriodProto, plus a tag and extraProto bytes.
     */
    suspend fun deletePerformanceTest(
        userId: Long,
        dateTime: DateTime,
        periodProto: ByteArray,
        sportId: String,
        fileName: String,
        fileType: Int,
        status: Int,
        tag: String,
        extraProto: ByteArray,
        version: Int,
    )

    /**
     * The nullable result leaves the caller to handle the case where no session matches the key.
     */
    suspend fun getTrainingSessionByDateTime(userId: Long, dateTime: DateTime): TrainingSessionRoomEntity?

    // endTime defaults to the epoch
    suspend fun getTrainingSessionsSince(
        userId: Long,
        startTime: DateTime,
        endTime: DateTime = DateTime.parse("1970-01-01T00:00:00.000Z"),
    ): List<TrainingSessionRoomEntity>

    /**
     * limit caps how many sessions come back.
     */
    suspend fun getValidTrainingSessionsBefore(userId: Long, limit: Int, dateTime: DateTime): List<TrainingSessionRoomEntity>

    /**
     * Not suspending; the returned Flow is collected to follow the valid sessions in the range.
     */
    fun getValidTrainingSessionsFlow(userId: Long, startTime: DateTime, endTime: DateTime): Flow<List<TrainingSessionRoomEntity>>

    suspend fun getTrainingSessionsInProgress(userId: Long, startTime: DateTime, endTime: DateTime): List<TrainingSessionRoomEntity>

    /**
     * Flow counterpart of getTrainingSessionsInProgress with the same parameters.
     */
    fun getTrainingSessionsInProgressFlow(userId: Long, startTime: DateTime, endTime: DateTime): Flow<List<TrainingSessionRoomEntity>>

    suspend fun getTrainingSessionsBefore(userId: Long, startTime: DateTime): List<TrainingSessionRoomEntity>

    /**
     * Returns only the dateTime keys, which can be passed back to the dateTime-keyed calls.
     */
    suspend fun getValidTrainingSessionDateTimes(userId: Long, startTime: DateTime, endTime: DateTime): List<DateTime>

    /**
     * Yields null when the user has no session that qualifies.
     */
    suspend fun getOldestValidTrainingSession(userId: Long): TrainingSessionRoomEntity?

    fun getTrainingSessionFlowByDateTime(userId: Long, dateTime: DateTime): Flow<TrainingSessionRoomEntity?>

    suspend fun getTrainingSessionsForCalendarSyncTask(userId: Long, startTime: DateTime, endTime: DateTime): List<TrainingSessionRoomEntity>

    suspend fun setTrainingSessionTargetProto(userId: Long, dateTime: DateTime, trainingSessionTargetProto: ByteArray): Int

    suspend fun setUserPhysicalInfoProto(userId: Long, dateTime: DateTime, physicalInfoProto: ByteArray): Int

    suspend fun removeAllGoogleFitSyncData(userId: Long)

    suspend fun setTrainingSessionLinkShareState(userId: Long, dateTime: DateTime, shared: Boolean): Int

    suspend fun disableSyncToTrainingComputer(userId: Long, dateTime: DateTime)

    /**
     * sportId is an Int here, whereas the other calls take it as a String.
     */
    suspend fun setTrainingSessionSportId(userId: Long, dateTime: DateTime, sportId: Int)

    suspend fun setTrainingSessionSyncedToGoogleFit(userId: Long, dateTime: DateTime)

    suspend fun getValidTrainingSessions(userId: Long, startTime: DateTime, endTime: DateTime): List<TrainingSessionRoomEntity>

    suspend fun setGenericPeriodProto(userId: Long, dateTime: DateTime, periodProto: ByteArray, sportId: String, fileName: String, fileType: Int, status: Int, version: Int): Int

    suspend fun setIdentifierProto(userId: Long, dateTime: DateTime, identifierProto: ByteArray, identifier: Long, tag: String): Int

    /**
     * Looks up by exerciseId alone, with no userId, and may yield null.
     */
    suspend fun getExercise(exerciseId: Int): ExerciseRoomEntity?

    suspend fun insertExercise(exercise: ExerciseRoomEntity): Long

    /**
     * Replaces every proto blob of one exercise in a single call; version is a ByteArray here,
     * unlike the Int version used by the session calls, and tag may be null.
     */
    suspend fun updateExercise(exerciseId: Int,baseProto: ByteArray,secondaryProto: ByteArray,hrProto: ByteArray,statsProto: ByteArray,samplesProto: ByteArray,resourceProto: ByteArray,mapProto: ByteArray,resourceCountsProto: ByteArray,zoneDataProto: ByteArray,zeroSpeedAutoPauseProto: ByteArray,exercisePlanReferencesProto: ByteArray,incompleteExerciseProto: ByteArray,version:ByteArray,exerciseJsonMetaData:ByteArray,dateTime:DateTime,tag: String?,userId:Long): Int

    /**
     * Narrower than updateExercise: changes only the stats bytes of one exercise.
     */
    suspend fun updateExerciseStatsProto(exerciseId: Int,statsProto: ByteArray):Int

    suspend fun updateExerciseBaseProto(exerciseId: Int,baseProto: ByteArray):Int


}
