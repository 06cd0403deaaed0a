package fi.velvotro.polarflow.data.trainingsession_data.room

import fi.velvotro.polarflow.core.database.domains.trainingsession.TrainingSessionRoomDao
import fi.velvotro.polarflow.core.database.domains.trainingsession.TrainingSessionRoomEntity
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.data.trainingsession_data.TrainingSessionDao
import fi.velvotro.polarflow.data.trainingsession_data.TrainingSessionUtils
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider
import fi.velvotro.polarflow.models.sync.exceptions.DatabaseIllegalStateException
import fi.velvotro.polarflow.models.trainingsession.TrainingSessionRemoteReference
import fi.velvotro.polarmathsmart.trainingloadandrecoverypro.trainingloadpro.TrainingLoadProCalculator
import fi.velvotro.remote.representation.protobuf.Identifier
import fi.velvotro.remote.representation.protobuf.PhysData
import fi.velvotro.remote.representation.protobuf.TrainingSession
import fi.velvotro.remote.representation.protobuf.TrainingSessionTarget
import org.joda.time.DateTime
import timeutil.ProtoTimeUtils

/**
 * Room-backed TrainingSessionDao. Every query is scoped to the current user's id, so rows for one
 * dateTime never mix across users.
 */
class TrainingSessionRoomAccessor(
    private val dao: TrainingSessionRoomDao,
    private val user: CurrentUserProvider,
    private val calculator: TrainingLoadProCalculator
) : TrainingSessionDao {

    override suspend fun saveIdentifierProto(
        dateTime: DateTime,
        identifier: ByteArray
    ) {
        val parsed = Identifier.PbIdentifier.parseFrom(identifier)
        val lastModified = ProtoTimeUtils.systemDateTimeToIsoString(parsed.lastModified)
        Logger.i("TrainingSessionRoomAccessor", "Save $dateTime identifier, last modified: $lastModified")
        val ecoSystemId = parsed.ecosystemId
        // The !! throws if the timestamp could not be formatted, before any write happens.
        val updated = dao.setIdentifierProto(user.userId, dateTime, identifier, ecoSystemId, lastModified!!)
        // Zero rows means no session exists for this user and dateTime. An identifier can only be
        // attached to a session that has already been saved.
        if (updated == 0) {
            throw DatabaseIllegalStateException(
                "No Training session found when saving identifier for: $dateTime id: $ecoSystemId")
        }
    }

    override suspend fun saveTrainingSessionProto(
        dateTime: DateTime,
        proto: ByteArray
    ) {
        val entity = dao.getTrainingSessionByDateTime(user.userId, dateTime)
        // Parsing happens before the insert below, so a malformed proto throws without leaving an
        // empty row behind.
        val pbProto = TrainingSession.PbTrainingSession.parseFrom(proto)
        // A session row is created on demand so the later save has a row to update. In that case
        // -1 is passed instead of a stored sport id.
        val aSportId = entity?.sportId ?: run {
            dao.insertTrainingSession(TrainingSessionRoomEntity(
                dateTime = dateTime,
                userId = user.userId
            ))
            -1
        }
        TrainingSessionProtoUtils.saveTrainingSessionProto(
            trainingSession = pbProto,
            userId = user.userId,
            dateTime = dateTime,
            dao = dao,
            calculator = calculator,
            sportIdWhenUpdating = aSportId)
    }

    override suspend fun saveTrainingSessionRemoteReference(
        remoteReference: TrainingSessionRemoteReference
    ) {
        // Derived once and reused by both the insert and the update branch.
        val performanceTestFields = TrainingSessionUtils.getPerformanceTestFields(remoteReference)
        val userId = user.userId
        val dateTime = remoteReference.dateTime
        val entity = dao.getTrainingSessionByDateTime(userId, dateTime)
        if (entity == null) {
            // A new row takes the remote modified time as lastModified, unlike the update branch.
            dao.insertTrainingSession(TrainingSessionRoomEntity(
                dateTime = dateTime,
                userId = userId,
                id = remoteReference.id,
                lastModified = remoteReference.modified,
                syncToTrainingComputer = remoteReference.syncToTrainingComputer,
                trainingTargetId = remoteReference.trainingTargetId,
                sportId = remoteReference.sportId,
                duration = remoteReference.duration,
                perceivedLoad = remoteReference.perceivedLoad,
                muscleLoad = remoteReference.muscleLoad,
                cardioLoad = remoteReference.cardioLoad,
                perceivedLoadInterpretation = remoteReference.perceivedLoadInterpretation,
                muscleLoadInterpretation = remoteReference.muscleLoadInterpretation,
                cardioLoadInterpretation = remoteReference.cardioLoadInterpretation,
                rpe = remoteReference.rpe,
                runningTestCategory = performanceTestFields.runningTestCategory,
                walkingTestCategory = performanceTestFields.walkingTestCategory,
                walkingTestFitnessClass = performanceTestFields.walkingTestFitnessClass,
                vo2max = performanceTestFields.vo2max,
                ftp = performanceTestFields.ftp,
                isDeleted = remoteReference.isDeleted,
                endTime = TrainingSessionProtoUtils.getTrainingSessionEndDateTime(
                    remoteReference.dateTime,
                    remoteReference.duration)))
        } else {
            // Only overwrite when the remote reference is newer than both local timestamps
            if (remoteReference.lastModified > entity.lastModified.toMillis() &&
                remoteReference.lastModified > entity.referenceLastModified.toMillis()) {
                // The update writes referenceLastModified and leaves lastModified alone. The
                // comparison is strict, so equal timestamps keep the local row. For example,
                // remote 1000 against local 1000 and 900 is skipped, while remote 1001 updates the
                // row.
                dao.updateTrainingSessionReference(
                    userId = userId,
                    dateTime = dateTime,
                    id = remoteReference.id,
                    referenceLastModified = remoteReference.modified,
                    syncToTrainingComputer = remoteReference.syncToTrainingComputer,
                    trainingTargetId = remoteReference.trainingTargetId,
                    sportId = remoteReference.sportId,
                    duration = remoteReference.duration,
                    perceivedLoad = remoteReference.perceivedLoad,
                    muscleLoad = remoteReference.muscleLoad,
                    cardioLoad = remoteReference.cardioLoad,
                    perceivedLoadInterpretation = remoteReference.perceivedLoadInterpretation,
                    muscleLoadInterpretation = remoteReference.muscleLoadInterpretation,
                    cardioLoadInterpretation = remoteReference.cardioLoadInterpretation,
                    rpe = remoteReference.rpe,
                    runningTestCategory = performanceTestFields.runningTestCategory,
                    walkingTestCategory = performanceTestFields.walkingTestCategory,
                    vo2max = performanceTestFields.vo2max,
                    ftp = performanceTestFields.ftp,
                    isDeleted = remoteReference.deleted,
                    endTime = TrainingSessionProtoUtils.getTrainingSessionEndDateTime(
                        remoteReference.dateTime,
                        remoteReference.duration),
                    walkingTestFitnessClass = performanceTestFields.walkingTestFitnessClass)
            }
        }
    }

    override suspend fun saveTrainingSessionTargetProto(
        dateTime: DateTime,
        proto: ByteArray
    ) {
        // The parsed result is discarded. Parsing only checks the bytes, so malformed data throws
        // before anything is stored.
        TrainingSessionTarget.PbTrainingSessionTarget.parseFrom(proto)
        // Only an existing session row can receive a target. The count checked below shows whether
        // one matched.
        val updated = dao.setTrainingSessionTargetProto(user.userId, dateTime, proto)
        if (updated == 0) {
            throw DatabaseIllegalStateException(
                "No Training session found when saving training session target proto for: $dateTime")
        }
    }

    override suspend fun saveUserPhysicalInformationProto(
        dateTime: DateTime,
        proto: ByteArray
    ) {
        // The parse is a format check only. Invalid bytes throw here and the row keeps its
        // previous value.
        PhysData.PbUserPhysData.parseFrom(proto)
        // Zero updated rows means the session row has not been created yet.
        val updated = dao.setUserPhysicalInfoProto(user.userId, dateTime, proto)
        if (updated == 0) {
            throw DatabaseIllegalStateException(
                "No Training session found when saving user physical information for: $dateTime")
        }
    }

    override suspend fun setAutoDetectedAcknowledged(dateTime: DateTime) {
        dao.setTrainingSessionAutoDetectedAcknowledged(user.userId, dateTime)
    }

    override suspend fun setAutoDetectedSportChanged(dateTime: DateTime) {
        dao.setTrainingSessionAutoDetectedSportChanged(user.userId, dateTime)
    }

    override suspend fun setHrUpdateDialogShown(dateTime: DateTime) {
        dao.setTrainingSessionUpdateHrDialogShown(user.userId, dateTime)
    }
}
