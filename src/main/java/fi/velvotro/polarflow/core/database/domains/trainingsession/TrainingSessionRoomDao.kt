package fi.velvotro.polarflow.core.database.domains.trainingsession

import kotlinx.coroutines.flow.Flow
import org.joda.time.DateTime

/**
 * Data access for exercises and training sessions. Sessions are addressed by user id plus start
 * date-time rather than by a row id.
 */
interface TrainingSessionRoomDao {
    suspend fun getExercise(id: Int): ExerciseRoomEntity?
    suspend fun insertExercise(ex: ExerciseRoomEntity): Long
    /**
     * Overwrites every listed column at once, so pass the current value for any field that should
     * stay unchanged. Returns the number of rows updated.
     */
    suspend fun updateExercise(id: Int, name: String, notes: String?, location: String?, equipment: String?, model: String?, brand: String?, color: String?, sport: String?, tag1: String?, tag2: String?, tag3: String?, tag4: String?, tag5: String?, tag6: String?, updatedAt: DateTime?, syncId: String?, version: Long): Int
    suspend fun updateExerciseBaseProto(id: Int, proto: String): Int
    /**
     * A null result means no session exists at that date-time for the user.
     */
    suspend fun getTrainingSessionByDateTime(userId: Long, dateTime: DateTime?): TrainingSessionRoomEntity?
    fun getTrainingSessionFlowByDateTime(userId: Long, dateTime: DateTime): Flow<TrainingSessionRoomEntity?>
    fun getTrainingSessionsInProgressFlow(userId: Long, startTime: DateTime?, endTime: DateTime?): Flow<List<TrainingSessionRoomEntity>>
    suspend fun getTrainingSessionsInProgress(userId: Long, startTime: DateTime?, endTime: DateTime?): List<TrainingSessionRoomEntity>
    suspend fun getValidTrainingSessions(userId: Long, startTime: DateTime?, endTime: DateTime?): List<TrainingSessionRoomEntity>
    /**
     * At most limit sessions are returned.
     */
    suspend fun getValidTrainingSessionsBefore(userId: Long, limit: Int, dateTime: DateTime?): List<TrainingSessionRoomEntity>
    fun getValidTrainingSessionsFlow(userId: Long, startTime: DateTime?, endTime: DateTime?): Flow<List<TrainingSessionRoomEntity>>
    fun getValidTrainingSessionFlow(userId: Long, dateTime: DateTime?): Flow<TrainingSessionRoomEntity?>
    /**
     * The default lower bound is the Unix epoch, so omitting since covers every stored session up
     * to the given date-time.
     */
    suspend fun getTrainingSessionsSince(userId: Long, dateTime: DateTime?, since: DateTime? = DateTime.parse("1970-01-01T00:00:00.000Z")): List<TrainingSessionRoomEntity>
    suspend fun getTrainingSessionsForCalendarSyncTask(userId: Long, startTime: DateTime?, endTime: DateTime?): List<TrainingSessionRoomEntity>
    suspend fun getOldestValidTrainingSession(userId: Long): TrainingSessionRoomEntity?
    suspend fun getValidTrainingSessionDateTimes(userId: Long, startTime: DateTime?, endTime: DateTime?): List<DateTime>
    suspend fun getTrainingSessionsBefore(userId: Long, dateTime: DateTime?): List<TrainingSessionRoomEntity>
    suspend fun setTrainingSessionAutoDetectedAcknowledged(userId: Long, dateTime: DateTime): Unit
    suspend fun setTrainingSessionAutoDetectedSportChanged(userId: Long, dateTime: DateTime): Unit
    suspend fun disableSyncToTrainingComputer(userId: Long, dateTime: DateTime): Unit
    suspend fun setTrainingSessionExerciseIds(userId: Long, dateTime: DateTime, exerciseIds: String?): Unit
    /**
     * Replaces all reference fields of the session identified by user and date-time, so callers
     * must supply every value, not just the changed ones.
     */
    suspend fun updateTrainingSessionReference(userId: Long, dateTime: DateTime, sessionId: Long, deviceId: String?, isLinkShared: Boolean, ownerId: Long, sessionType: Int, note: String?, averageHr: Float, maxHr: Int, averageSpeed: Float, distance: Int, ascent: Float, calories: Int, averageHr2: Int, sportState: String?, sportState2: String?, bitfield1: Int, bitfield2: Int, isDeleted: Boolean, lastModified: DateTime?, revision: Int): Unit
    suspend fun insertTrainingSession(session: TrainingSessionRoomEntity): Unit
    suspend fun deleteTrainingSession(session: TrainingSessionRoomEntity): Unit
    /**
     * The Int results of the proto setters are row counts, where zero means no session matched the
     * user and date-time.
     */
    suspend fun setTrainingSessionTargetProto(userId: Long, dateTime: DateTime, proto: ByteArray): Int
    suspend fun setTrainingSessionLinkShareState(userId: Long, dateTime: DateTime, isLinkShared: Boolean): Int
    suspend fun setTrainingSessionDeleted(userId: Long, dateTime: DateTime, deviceId: String?): Int
    suspend fun updateTrainingSessionAndSport(userId: Long, dateTime: DateTime, proto: ByteArray, sportProto: ByteArray, deviceId: String?, sportId: Int): Int
    suspend fun setUserPhysicalInfoProto(userId: Long, dateTime: DateTime, proto: ByteArray): Int
    suspend fun setTrainingSessionProto(userId: Long, dateTime: DateTime, proto: ByteArray, sessionId: Long, sessionType: Int, note: String?, isLinkShared: Boolean, averageHr: Float, maxHr: Int, averageSpeed: Float, distance: Int, ascent: Float, calories: Int, averageHr2: Int, lastModified: DateTime?): Int
    suspend fun setGenericPeriodProto(userId: Long, dateTime: DateTime, proto: ByteArray, deviceId: String?, sportState2: String?, bitfield1: Int, bitfield2: Int, revision: Int): Int
    suspend fun setIdentifierProto(userId: Long, dateTime: DateTime, proto: ByteArray, sessionId: Long, deviceId: String?): Int
    /**
     * Rewrites proto and state fields instead of removing the row, so the session remains
     * addressable by user and date-time.
     */
    suspend fun deletePerformanceTest(userId: Long, dateTime: DateTime, proto: ByteArray, deviceId: String?, sportState: String?, bitfield1: Int, bitfield2: Int, sportState2: String?, extraProto: ByteArray?, revision: Int): Unit
    suspend fun setTrainingSessionUpdateHrDialogShown(userId: Long, dateTime: DateTime): Int
    suspend fun setTrainingSessionSportId(userId: Long, dateTime: DateTime, sportId: Int): Unit
}
