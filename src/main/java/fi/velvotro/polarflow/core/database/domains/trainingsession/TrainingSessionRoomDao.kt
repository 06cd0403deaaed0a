/*
 * Declares the storage contract for exercises and training sessions. Exercises are addressed by an
 * integer room id, and each training session by a user id paired with its DateTime. Reads come in
 * two shapes: suspend functions that return one snapshot, and non-suspending functions that return
 * a Flow for observing results. Writes either insert or delete whole entities, or patch selected
 * fields of one session, often storing serialized protos as byte arrays.
 */
package fi.velvotro.polarflow.core.database.domains.trainingsession

import kotlinx.coroutines.flow.Flow
import org.joda.time.DateTime

interface TrainingSessionRoomDao {
    /**
     * The result is nullable, so callers must handle an id that matches no exercise.
     */
    suspend fun getExercise(exerciseRoomId: Int): ExerciseRoomEntity?
    suspend fun insertExercise(exercise: ExerciseRoomEntity): Long
    /**
     * Every path argument must be passed explicitly because none has a default, and only
     * baseProtoPath and samplesRecordingIntervalMillis are non-nullable.
     */
    suspend fun updateExercise(exerciseRoomId: Int, baseProtoPath: String, samplesProtoPath: String?, statisticsProtoPath: String?, lapsProtoPath: String?, autoLapsProtoPath: String?, zonesProtoPath: String?, routeSamplesProtoPath: String?, rrSamplesProtoPath: String?, phaseRepetitionsProtoPath: String?, swimSamplesProtoPath: String?, targetInfoProtoPath: String?, transRouteProtoPath: String?, transSamplesProtoPath: String?, transRRSamplesProtoPath: String?, exerciseStartDateTime: DateTime?, heartRateSamples: String?, samplesRecordingIntervalMillis: Long): Int
    suspend fun updateExerciseBaseProto(exerciseRoomId: Int, baseProtoPath: String): Int
    /**
     * dateTime is nullable here but not in the Flow variant that follows.
     */
    suspend fun getTrainingSessionByDateTime(userId: Long, dateTime: DateTime?): TrainingSessionRoomEntity?
    fun getTrainingSessionFlowByDateTime(userId: Long, dateTime: DateTime): Flow<TrainingSessionRoomEntity?>
    /**
     * Does not suspend because it only returns a Flow; the list reaches the caller as the Flow is
     * collected.
     */
    fun getTrainingSessionsInProgressFlow(userId: Long, rangeStart: DateTime?, rangeEnd: DateTime?): Flow<List<TrainingSessionRoomEntity>>
    suspend fun getTrainingSessionsInProgress(userId: Long, rangeStart: DateTime?, rangeEnd: DateTime?): List<TrainingSessionRoomEntity>
    suspend fun getValidTrainingSessions(userId: Long, rangeStart: DateTime?, rangeEnd: DateTime?): List<TrainingSessionRoomEntity>
    /**
     * limit is an Int count passed together with the dateTime cutoff.
     */
    suspend fun getValidTrainingSessionsBefore(userId: Long, limit: Int, dateTime: DateTime?): List<TrainingSessionRoomEntity>
    fun getValidTrainingSessionsFlow(userId: Long, rangeStart: DateTime?, rangeEnd: DateTime?): Flow<List<TrainingSessionRoomEntity>>
    fun getValidTrainingSessionFlow(userId: Long, dateTime: DateTime?): Flow<TrainingSessionRoomEntity?>
    /**
     * The default is a DateTime.parse call, and Kotlin evaluates a default argument on every call
     * that omits it, so each such call parses the literal again. Implementations inherit this
     * default and may not redeclare it.
     */
    suspend fun getTrainingSessionsSince(userId: Long, lastModifiedSince: DateTime?, referenceLastModifiedSince: DateTime? = DateTime.parse("1970-01-01T00:00:00.000Z")): List<TrainingSessionRoomEntity>
    suspend fun getTrainingSessionsForCalendarSyncTask(userId: Long, rangeStart: DateTime?, rangeEnd: DateTime?): List<TrainingSessionRoomEntity>
    suspend fun getOldestValidTrainingSession(userId: Long): TrainingSessionRoomEntity?
    suspend fun getValidTrainingSessionDateTimes(userId: Long, rangeStart: DateTime?, rangeEnd: DateTime?): List<DateTime>
    suspend fun getTrainingSessionsBefore(userId: Long, dateTime: DateTime?): List<TrainingSessionRoomEntity>
    /**
     * Returns Unit, so callers get no result telling them whether any session matched userId and
     * dateTime.
     */
    suspend fun setTrainingSessionAutoDetectedAcknowledged(userId: Long, dateTime: DateTime): Unit
    suspend fun setTrainingSessionAutoDetectedSportChanged(userId: Long, dateTime: DateTime): Unit
    suspend fun disableSyncToTrainingComputer(userId: Long, dateTime: DateTime): Unit
    suspend fun setTrainingSessionExerciseIds(userId: Long, dateTime: DateTime, exercises: String?): Unit
    /**
     * This is a long positional list with adjacent Float and Int pairs, such as load then
     * interpretation. Swapped arguments would still compile, so named arguments are safer.
     */
    suspend fun updateTrainingSessionReference(userId: Long, dateTime: DateTime, ecosystemId: Long, referenceLastModified: String?, syncToTrainingComputer: Boolean, trainingSessionTargetId: Long, sportId: Int, duration: String?, cardioLoad: Float, cardioLoadInterpretation: Int, muscleLoad: Float, muscleLoadInterpretation: Int, perceivedLoad: Float, perceivedLoadInterpretation: Int, rpe: Int, runningTestCategory: String?, walkingTestCategory: String?, vo2max: Int, ftp: Int, isDeleted: Boolean, endDateTime: DateTime?, walkingTestFitnessClass: Int): Unit
    suspend fun insertTrainingSession(trainingSession: TrainingSessionRoomEntity): Unit
    suspend fun deleteTrainingSession(trainingSession: TrainingSessionRoomEntity): Unit
    /**
     * Returns an Int, unlike the Unit setters above, which gives callers a result to check.
     */
    suspend fun setTrainingSessionTargetProto(userId: Long, dateTime: DateTime, trainingSessionTargetProto: ByteArray): Int
    suspend fun setTrainingSessionLinkShareState(userId: Long, dateTime: DateTime, isShared: Boolean): Int
    suspend fun setTrainingSessionDeleted(userId: Long, dateTime: DateTime, lastModified: String?): Int
    /**
     * identifierProto may be null here, while trainingSessionProto is always required.
     */
    suspend fun updateTrainingSessionAndSport(userId: Long, dateTime: DateTime, trainingSessionProto: ByteArray, identifierProto: ByteArray?, lastModified: String?, sportId: Int): Int
    suspend fun setUserPhysicalInfoProto(userId: Long, dateTime: DateTime, userPhysicalInfoProto: ByteArray): Int
    suspend fun setTrainingSessionProto(userId: Long, dateTime: DateTime, trainingSessionProto: ByteArray, trainingSessionTargetId: Long, sportId: Int, duration: String?, autoDetected: Boolean, cardioLoad: Float, cardioLoadInterpretation: Int, muscleLoad: Float, muscleLoadInterpretation: Int, perceivedLoad: Float, perceivedLoadInterpretation: Int, rpe: Int, endDateTime: DateTime?): Int
    suspend fun setGenericPeriodProto(userId: Long, dateTime: DateTime, genericPeriodProto: ByteArray, runningTestCategory: String?, walkingTestCategory: String?, vo2max: Int, ftp: Int, walkingTestFitnessClass: Int): Int
    suspend fun setIdentifierProto(userId: Long, dateTime: DateTime, identifierProto: ByteArray, ecosystemId: Long, lastModified: String?): Int
    /**
     * genericPeriodProto and identifierProto accept null, but the scalar test fields still need
     * explicit values.
     */
    suspend fun deletePerformanceTest(userId: Long, dateTime: DateTime, genericPeriodProto: ByteArray?, runningTestCategory: String?, walkingTestCategory: String?, vo2max: Int, ftp: Int, lastModified: String?, identifierProto: ByteArray?, walkingTestFitnessClass: Int): Unit
    suspend fun setTrainingSessionUpdateHrDialogShown(userId: Long, dateTime: DateTime): Int
    suspend fun setTrainingSessionSportId(userId: Long, dateTime: DateTime, sportId: Int): Unit
}
