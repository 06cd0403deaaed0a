package fi.velvotro.polarflow.data.trainingsession.room

import fi.velvotro.polarflow.data.trainingsession.TrainingSessionDao
import fi.velvotro.polarflow.data.trainingsession.TrainingSessionUtils
import fi.velvotro.polarflow.models.trainingsession.TrainingSessionRemoteReference
import fi.velvotro.polarflow.models.sync.exceptions.DatabaseIllegalStateException
import fi.velvotro.polarflow.util.AppLogger
import fi.velvotro.polarflow.util.DateTimeUtils
import fi.velvotro.polarmathsmart.trainingloadandrecoverypro.trainingloadpro.TrainingLoadProCalculator
import fi.velvotro.remote.representation.protobuf.Identifier
import fi.velvotro.remote.representation.protobuf.PhysData
import fi.velvotro.remote.representation.protobuf.TrainingSession
import fi.velvotro.remote.representation.protobuf.TrainingSessionTarget
import org.joda.time.DateTime
import userdata.UserAccount

/**
 * Stores training session data for a single user in Room; every query is scoped to that user's id.
 */
class TrainingSessionRoomAccessor(
    private val dao: TrainingSessionRoomDao,
    private val user: UserAccount,
    private val calculator: TrainingLoadProCalculator
) : TrainingSessionDao {
    override suspend fun saveIdentifierProto(time: DateTime, proto: ByteArray) {
        val userId = user.userId
        // Parsing first means malformed bytes throw before anything is written, and gives the
        // ecosystem id and modification time stored beside the raw bytes.
        val identifier = Identifier.PbIdentifier.parseFrom(proto)
        val lastModified = DateTimeUtils.formatLastModified(identifier.lastModified)
        AppLogger.log("TrainingSessionRoomAccessor", "Save $time identifier, last modified: $lastModified")
        val id = identifier.ecosystemId
        // Returns the count of rows changed; zero means no session row exists for this user and
        // time.
        val updated = dao.setIdentifierProto(userId, time, proto, id, lastModified)
        // Identifier data is only attached to an existing session, never used to create one, so a
        // missing row fails the sync instead of being dropped silently.
        if (updated == 0) throw DatabaseIllegalStateException("No Training session found when saving identifier for: $time id: $id")
    }

    override suspend fun saveTrainingSessionProto(time: DateTime, proto: ByteArray) {
        // A row may already exist from an earlier reference sync; its sport id is reused so the
        // proto save keeps it.
        val trainingSessionByDateTime = dao.getTrainingSessionByDateTime(user.userId, time)
        val sportId = if (trainingSessionByDateTime != null) {
            trainingSessionByDateTime.sportId
        } else {
            // With no row for this time, a placeholder keyed only by time and user is inserted
            // first so the proto save below has a row to write into.
            val empty =
                TrainingSessionRoomEntity(
                    time, user.userId
                )
            dao.insertTrainingSession(empty)
            -1
        }
        val trainingSession = TrainingSession.PbTrainingSession.parseFrom(proto)
        TrainingSessionProtoUtils.saveTrainingSessionProto(trainingSession, user.userId, time, dao, calculator, sportId)
    }

    override suspend fun saveTrainingSessionRemoteReference(reference: TrainingSessionRemoteReference) {
        val fields = TrainingSessionUtils.getPerformanceTestFields(reference)
        val trainingSession = dao.getTrainingSessionByDateTime(user.userId, reference.dateTime)

        // First sight of this session: a full row is built from the reference, including the end
        // time derived from start plus duration.
        if (trainingSession == null) {
            val updated =
                TrainingSessionRoomEntity(
                    reference.dateTime,
                    user.userId,
                    id = reference.id,
                    lastModified = reference.modified,
                    syncToTrainingComputer = reference.syncToTrainingComputer,
                    target = reference.trainingTargetId,
                    sportId = reference.sportId,
                    trainingLoad = reference.cardioLoad,
                    perceivedLoad = reference.perceivedLoad,
                    rpe = reference.rpe,
                    hrZones = reference.cardioLoadInterpretation,
                    perceivedLoadFeedback = reference.perceivedLoadInterpretation,
                    muscleLoad = reference.muscleLoad,
                    muscleLoadFeedback = reference.muscleLoadInterpretation,
                    testRunningCategory = fields.runningTestCategory,
                    testWalkingCategory = fields.walkingTestCategory,
                    testWalkingFitnessClass = fields.walkingTestFitnessClass,
                    vo2max = fields.vo2max,
                    averageWatt = fields.ftp,
                    duration = reference.duration,
                    trainingSessionEndTime = TrainingSessionProtoUtils.getTrainingSessionEndDateTime(reference.dateTime, reference.duration),
                    deleted = reference.isDeleted
                )
            dao.insertTrainingSession(updated)
        } else if (reference.lastModified > trainingSession.lastModified.toMillis() &&
                reference.lastModified > trainingSession.referenceLastModified.toMillis()
        ) {
            dao.updateTrainingSessionReference(
                user.userId,
                reference.dateTime,
                reference.id,
                reference.modified,
                reference.syncToTrainingComputer,
                reference.trainingTargetId,
                reference.sportId,
                reference.duration,
                reference.cardioLoad,
                reference.cardioLoadInterpretation,
                reference.muscleLoad,
                reference.muscleLoadInterpretation,
                reference.perceivedLoad,
                reference.perceivedLoadInterpretation,
                reference.rpe,
                fields.runningTestCategory,
                fields.walkingTestCategory,
                fields.vo2max,
                fields.ftp,
                reference.deleted,
                TrainingSessionProtoUtils.getTrainingSessionEndDateTime(reference.dateTime, reference.duration),
                fields.walkingTestFitnessClass
            )
        }
    }

    override suspend fun saveTrainingSessionTargetProto(
        time: DateTime,
        proto: ByteArray
    ) {
        // Parsed only to reject malformed bytes before storing them
        TrainingSessionTarget.PbTrainingSessionTarget.parseFrom(proto)
        // As with the identifier, the target is only attached to an existing session row.
        val updated = dao.setTrainingSessionTargetProto(user.userId, time, proto)
        if (updated == 0) throw DatabaseIllegalStateException("No Training session found when saving training session target proto for: $time")
    }

    override suspend fun saveUserPhysicalInformationProto(
        time: DateTime,
        proto: ByteArray
    ) {
        // Parsed only to reject malformed bytes before storing them
        PhysData.PbUserPhysData.parseFrom(proto)
        // Physical information is only attached to an existing session; zero rows updated means
        // the session row is missing.
        val updated = dao.setUserPhysicalInfoProto(user.userId, time, proto)
        if (updated == 0) throw DatabaseIllegalStateException("No Training session found when saving user physical information for: $time")
    }

    /**
     * Records that the heart rate update dialog was shown for this session, so it is not shown
     * again.
     */
    override suspend fun setHrUpdateDialogShown(time: DateTime) = dao.setTrainingSessionUpdateHrDialogShown(user.userId, time)

}
