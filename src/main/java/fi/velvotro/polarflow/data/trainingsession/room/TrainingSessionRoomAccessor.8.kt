package fi.velvotro.polarflow.data.trainingsession.room

import fi.velvotro.polarflow.data.sportprofile.swimmingpool.SwimmingPoolInfo
import fi.velvotro.polarflow.data.trainingsession.TrainingSessionDao
import fi.velvotro.polarflow.util.DateTimeUtils
import fi.velvotro.polarmathsmart.trainingloadandrecoverypro.trainingloadpro.TrainingLoadProCalculator
import fi.velvotro.polarmathsmart.trainingloadandrecoverypro.trainingloadpro.model.RpeScale
import fi.velvotro.remote.representation.protobuf.Structures
import fi.velvotro.remote.representation.protobuf.TrainingSession
import fi.velvotro.remote.representation.protobuf.Types
import org.joda.time.DateTime
import userdata.UserAccount

class TrainingSessionRoomAccessor(
    private val dao: TrainingSessionRoomDao,
    private val user: UserAccount,
    private val calculator: TrainingLoadProCalculator
) : TrainingSessionDao {

    /**
     * Returns true only if at least one row was changed.
     */
    override suspend fun setLinkShareState(time: DateTime, shared: Boolean): Boolean =
        dao.setTrainingSessionLinkShareState(
            userId = user.userId,
            startTime = time,
            shareState = shared
        ) > 0

    override suspend fun setNoteAndFeelingValue(time: DateTime, note: String, feeling: Float): Boolean {
        val entity = dao.getTrainingSessionByDateTime(user.userId, time) ?: return false
        val oldProto = entity.trainingSessionProto ?: return false
        val oldSession = TrainingSession.PbTrainingSession.parseFrom(oldProto)
        // Returns false without writing when neither value differs, so an unchanged save does not
        // bump the last-modified time.
        if (!isFeelingOrNoteChanged(oldSession, note, feeling)) {
            return false
        }
        val newSessionBuilder = oldSession.toBuilder()
        // A negative feeling clears the field, so for example -1 removes a stored feeling instead
        // of saving -1.
        if (feeling >= 0f) {
            newSessionBuilder.feeling = feeling
        } else {
            newSessionBuilder.clearFeeling()
        }
        // An empty note clears the note field rather than storing empty text.
        if (note.isNotEmpty()) {
            newSessionBuilder.note = Structures.PbMultiLineText.newBuilder().setText(note).build()
        } else {
            newSessionBuilder.clearNote()
        }

        // The same millisecond value feeds both the identifier's last-modified time and updatedAt,
        // so the two always agree.
        val nowLocalTimeMillis = getNowWithoutMillis().millis
        dao.updateTrainingSessionAndSport(
            userId = user.userId,
            startTime = entity.dateTime,
            trainingSessionProto = newSessionBuilder.build().toByteArray(),
            identifierProto = updateIdentifierLastModified(entity.identifierProto, nowLocalTimeMillis),
            updatedAt = DateTimeUtils.formatMillisToISO8601(nowLocalTimeMillis),
            sportId = entity.sportId
            )
        return true
    }

    override suspend fun setRpeValue(time: DateTime, rpe: Int) {
        val entity = dao.getTrainingSessionByDateTime(user.userId, time) ?: return
        val oldProto = entity.trainingSessionProto ?: return
        val oldSession = TrainingSession.PbTrainingSession.parseFrom(oldProto)
        val newSession = TrainingSession.PbTrainingSession.newBuilder(oldSession)
        val newPerceivedLoadBuilder = newSession.perceivedLoad.toBuilder()
        newPerceivedLoadBuilder.sessionRpe = Types.PbSessionRPE.forNumber(rpe)
        // The duration is stored as milliseconds in an Int, while the load calculation below uses
        // seconds; for example 3,600,000 ms becomes 3600.0 s.
        newPerceivedLoadBuilder.duration = DateTimeUtils.pbDurationToMillis(oldSession.duration).toInt()

        val l = calculator.calculateExercisePerceivedLoad(
            RpeScale.nameOf(rpe),
            DateTimeUtils.pbDurationToMillis(oldSession.duration) / 1000.0
        )
        // The new load is judged against sessions from the 90 days before this one.
        val trainingSessionLoads = getPrevious90DaySessionLoads(time = time)
        val perceivedLoadInterpretation = calculator.calculateTrainingSessionLoadInterpretation(
            l,
            trainingSessionLoads,
            .0
        ).interpretation
        // An interpretation value of -1 or lower leaves any earlier interpretation untouched.
        if (perceivedLoadInterpretation.value > -1) {
            newSession.perceivedLoadInterpretation = perceivedLoadInterpretation.value
        }
        newSession.perceivedLoad = newPerceivedLoadBuilder.build()

        val nowLocalTimeMillis = getNowWithoutMillis().millis
        dao.updateTrainingSessionAndSport(
            userId = user.userId,
            startTime = entity.dateTime,
            trainingSessionProto = newSession.build().toByteArray(),
            identifierProto = updateIdentifierLastModified(entity.identifierProto, nowLocalTimeMillis),
            updatedAt = DateTimeUtils.formatMillisToISO8601(nowLocalTimeMillis),
            sportId = entity.sportId
        )
    }

    override suspend fun setTrainingSessionSyncedToGoogleFit(time: DateTime) {
        dao.setTrainingSessionSyncedToGoogleFit(user.userId, time)
    }

    override suspend fun updateSwimmingPoolInfo(
        trainingSessionStartTime: DateTime,
        swimmingPoolInfo: SwimmingPoolInfo
    ): Boolean {
        val entity = dao.getTrainingSessionByDateTime(
            userId = user.userId,
            localDateTime = trainingSessionStartTime
        ) ?: return false
        // Exercise ids whose lookup returns null are dropped, and the rest are updated in
        // start-time order; the map runs over every exercise, so one exercise returning true does
        // not stop the others from being updated.
        val exercisesUpdated = entity.exercises.mapNotNull { id ->
            dao.getExercise(id)
        }.sortedBy { it.dateTime }
            .map { updateSwimmingPoolToExercise(it, swimmingPoolInfo) }
        // The session row is rewritten only when at least one exercise changed, so its
        // identifier's last-modified time and updatedAt move only with a real change.
        if (exercisesUpdated.contains(true)) {
            val nowLocalTimeMillis = getNowWithoutMillis().millis
            dao.updateTrainingSessionAndSport(
                user.userId,
                entity.dateTime, entity.trainingSessionProto!!,
                identifierProto = updateIdentifierLastModified(entity.identifierProto, nowLocalTimeMillis),
                updatedAt = DateTimeUtils.formatMillisToISO8601(nowLocalTimeMillis),
                sportId = entity.sportId
            )
            return true
        }
        return false
    }
}
