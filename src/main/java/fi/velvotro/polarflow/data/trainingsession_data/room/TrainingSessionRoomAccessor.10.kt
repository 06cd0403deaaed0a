package fi.velvotro.polarflow.data.trainingsession_data.room

import fi.velvotro.polarflow.core.database.domains.trainingsession.ExerciseRoomEntity
import fi.velvotro.polarflow.core.database.domains.trainingsession.TrainingSessionRoomDao
import fi.velvotro.polarflow.core.database.domains.trainingsession.TrainingSessionRoomEntity
import fi.velvotro.polarflow.data.sportprofile.swimmingpool.SwimmingPoolInfo
import fi.velvotro.polarflow.data.trainingsession_data.TrainingSessionDao
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider
import fi.velvotro.polarmathsmart.trainingloadandrecoverypro.trainingloadpro.TrainingLoadProCalculator
import fi.velvotro.polarmathsmart.trainingloadandrecoverypro.trainingloadpro.model.RpeScale
import fi.velvotro.remote.representation.protobuf.Structures
import fi.velvotro.remote.representation.protobuf.TrainingSession
import fi.velvotro.remote.representation.protobuf.Types
import org.joda.time.DateTime
import timeutil.DateTimeUtils

// Private helpers of this class used below:
// private fun getNowWithoutMillis(): DateTime
// private suspend fun getPrevious90DaySessionLoads(time: DateTime): List<Double>
// private fun isFeelingOrNoteChanged(session: TrainingSession.PbTrainingSession, note: String, feeling: Float): Boolean
// private fun updateIdentifierLastModified(bytes: ByteArray, millis: Long): ByteArray
// private suspend fun updateSwimmingPoolToExercise(entity: ExerciseRoomEntity, info: SwimmingPoolInfo): Boolean
class TrainingSessionRoomAccessor(
    private val dao: TrainingSessionRoomDao,
    private val user: CurrentUserProvider,
    private val calculator: TrainingLoadProCalculator,
) : TrainingSessionDao {

    override suspend fun setLinkShareState(time: DateTime, shared: Boolean): Boolean {
        val count = dao.setTrainingSessionLinkShareState(
            userId = user.userId,
            dateTime = time,
            inForwardMode = shared
        )

        // False when no session row matched for this user and time.
        return count > 0
    }

    /**
     * Returns false when no session matches, its proto is null, or note and feeling are unchanged.
     */
    override suspend fun setNoteAndFeelingValue(time: DateTime, note: String, feeling: Float): Boolean {
        val roomEntity = dao.getTrainingSessionByDateTime(
            userId = user.userId,
            dateTime = time
        ) ?: return false

        val trainingSessionProto = roomEntity.trainingSessionProto ?: return false
        val session = TrainingSession.PbTrainingSession.parseFrom(trainingSessionProto)

        // If nothing changed, nothing is written and last-modified stays as it was.
        if (!isFeelingOrNoteChanged(session, note, feeling)) {
            return false
        }

        val updatedSessionBuilder = session.toBuilder()

        // A negative feeling clears the field; 0 is a kept value.
        if (feeling >= 0) {
            updatedSessionBuilder.feeling = feeling
        } else {
            updatedSessionBuilder.clearFeeling()
        }

        // An empty note clears the field instead of storing empty text.
        if (note.isNotEmpty()) {
            updatedSessionBuilder.note = Structures.PbMultiLineText.newBuilder().setText(note).build()
        } else {
            updatedSessionBuilder.clearNote()
        }

        // One timestamp feeds both the identifier and the ISO string so the two always agree.
        val nowMillis = getNowWithoutMillis().millis

        dao.updateTrainingSessionAndSport(
            userId = user.userId,
            trainingSessionDate = roomEntity.dateTime,
            trainingSessionProto = updatedSessionBuilder.build().toByteArray(),
            identifierProto = updateIdentifierLastModified(roomEntity.identifierProto, nowMillis),
            newLastModified = DateTimeUtils.toIsoString(nowMillis),
            sportId = roomEntity.sportId
        )
        return true
    }

    override suspend fun setRpeValue(time: DateTime, rpe: Int) {
        val roomEntity = dao
            .getTrainingSessionByDateTime(user.userId, time) ?: return
        val trainingSessionProto = roomEntity.trainingSessionProto ?: return
        val session = TrainingSession.PbTrainingSession.parseFrom(trainingSessionProto)
        val updatedSessionBuilder = TrainingSession.PbTrainingSession.newBuilder(session)
        val perceivedLoadBuilder = updatedSessionBuilder.perceivedLoad.toBuilder()
        // Protobuf forNumber gives null for an rpe with no matching enum value, and the builder
        // setter rejects null.
        perceivedLoadBuilder.sessionRpe = Types.PbSessionRPE.forNumber(rpe)
        perceivedLoadBuilder.duration = DateTimeUtils.durationToMillis(session.duration).toInt()
        val perceivedLoad = calculator.calculateExercisePerceivedLoad(
            RpeScale.nameOf(rpe),
            DateTimeUtils.durationToMillis(session.duration).div(1000.0)
        )
        // The 90-day window is taken relative to the session's time, not the current time.
        val previous90DaySessions = getPrevious90DaySessionLoads(time)
        val interpretation = calculator.calculateTrainingSessionLoadInterpretation(
            perceivedLoad,
            previous90DaySessions,
            0.0
        ).interpretation.value
        // The interpretation is stored only when it is 0 or more; otherwise the value copied from
        // the stored session stays.
        if (interpretation > -1) {
            updatedSessionBuilder.perceivedLoadInterpretation = interpretation
        }
        updatedSessionBuilder.perceivedLoad = perceivedLoadBuilder.build()
        val nowMillis = getNowWithoutMillis().millis

        dao.updateTrainingSessionAndSport(
            userId = user.userId,
            trainingSessionDate = roomEntity.dateTime,
            trainingSessionProto = updatedSessionBuilder.build().toByteArray(),
            identifierProto = updateIdentifierLastModified(roomEntity.identifierProto, nowMillis),
            newLastModified = DateTimeUtils.toIsoString(nowMillis),
            sportId = roomEntity.sportId
        )
    }

    override suspend fun updateSwimmingPoolInfo(time: DateTime, info: SwimmingPoolInfo): Boolean {
        val trainingSessionRoomEntity = dao
            .getTrainingSessionByDateTime(user.userId, time) ?: return false

        // Exercises are updated in order; missing ones are skipped
        val updatedExercises = trainingSessionRoomEntity.exercises.map {
            dao.getExercise(it)
        }.filterNotNull().sortedBy { it.startTime }.map { exercise ->
            updateSwimmingPoolToExercise(exercise, info)
        }

        // map is eager, so every exercise is updated before this check; true means at least one
        // exercise changed.
        if (updatedExercises.contains(true)) {
            val nowMillis = getNowWithoutMillis().millis

            dao.updateTrainingSessionAndSport(
                userId = user.userId,
                trainingSessionDate = trainingSessionRoomEntity.dateTime,
                trainingSessionProto = trainingSessionRoomEntity.trainingSessionProto!!,
                identifierProto = updateIdentifierLastModified(trainingSessionRoomEntity.identifierProto, nowMillis),
                newLastModified = DateTimeUtils.toIsoString(nowMillis),
                sportId = trainingSessionRoomEntity.sportId
            )
            return true
        }
        return false
    }
}
