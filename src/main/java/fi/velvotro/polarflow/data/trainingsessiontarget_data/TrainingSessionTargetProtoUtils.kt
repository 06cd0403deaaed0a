/*
 * Converts training session target protobuf messages into app model types, and writes a start time
 * back into a target builder. createFromProto maps an exercise target to a
 * MyDayTrainingSessionTargetType, using the volume overload for volume targets and
 * TrainingSessionPhaseUtils for phased ones. createTrainingSessionTargetSummaryFromProto builds a
 * summary whose type comes from the first exercise target through that same mapping.
 * getExternalSourceTargetFromProto matches the target's source identifier against
 * ExternalSourceTarget.
 */
package fi.velvotro.polarflow.data.trainingsessiontarget_data

import timeutil.DateTimeUtils
import fi.velvotro.polarflow.core.utils.toDuration
import fi.velvotro.polarflow.models.trainingsessiontarget.MyDayTrainingSessionTargetType
import fi.velvotro.polarflow.models.trainingsessiontarget.QuickTargetDataType
import fi.velvotro.polarflow.models.trainingsessiontarget.TrainingSessionTargetSummary
import fi.velvotro.polarflow.models.trainingsessiontarget.TrainingSessionTargetType
import fi.velvotro.polarflow.models.trainingsessiontarget.TrainingSessionTargetType.*
import fi.velvotro.remote.representation.protobuf.Structures
import fi.velvotro.remote.representation.protobuf.TrainingSessionTarget
import fi.velvotro.remote.representation.protobuf.Types

import org.joda.time.DateTime
import org.joda.time.Duration

object TrainingSessionTargetProtoUtils {
    fun createFromProto(pbTarget: TrainingSessionTarget.PbExerciseTarget?): MyDayTrainingSessionTargetType {
        // If pbTarget is null, every branch below that reads it gets false from its safe-call
        // check and builds its type with null values.
        val targetType = TrainingSessionTargetType.fromExerciseTargetType(pbTarget?.targetType)

        // The when has no else branch, so adding a constant to TrainingSessionTargetType stops
        // this from compiling until that constant gets a branch here.
        return when (targetType) {
            EXERCISE_TARGET_TYPE_FREE -> MyDayTrainingSessionTargetType.Free
            EXERCISE_TARGET_TYPE_VOLUME -> MyDayTrainingSessionTargetType.Volume(
                if (pbTarget?.hasVolumeTarget() == true) createFromProto(pbTarget.volumeTarget) else null
            )
            EXERCISE_TARGET_TYPE_PHASED ->
                if (pbTarget?.hasPhases() == true) {
                    val pbPhases = pbTarget.phases.phaseList
                    var distance: Float? = null
                    var duration: Long? = null

                    // Goals are summed over the expanded list, so a repeated phase counts once per
                    // run. Example: A with distance 1000, and B with distance 400, jumpIndex 2 and
                    // repeatCount 2, expand to A, B, B, B, which gives 2200. A total stays null
                    // when no phase has that goal, which keeps no goal apart from zero.
                    TrainingSessionPhaseUtils.parsePhases(pbPhases).forEach { phaseData ->
                        val pbPhase = phaseData.mPhase
                        if (pbPhase.hasGoal()) {
                            if (pbPhase.goal.hasDistance()) {
                                distance = (distance ?: 0f) + pbPhase.goal.distance
                            }
                            if (pbPhase.goal.hasDuration()) {
                                // Durations are summed as milliseconds and turned back into a Joda
                                // Duration only once, after the loop.
                                duration = (duration ?: 0L) + pbPhase.goal.duration.toDuration().millis
                            }
                        }
                    }

                    MyDayTrainingSessionTargetType.Phased(distance, duration?.let { Duration.millis(it) })
                } else {
                    MyDayTrainingSessionTargetType.Phased(null, null)
                }
            EXERCISE_TARGET_TYPE_STEADY_RACE_PACE ->
                if (pbTarget?.hasSteadyRacePace() == true) {
                    MyDayTrainingSessionTargetType.SteadyRacePace(
                        pbTarget.steadyRacePace.distance,
                        pbTarget.steadyRacePace.duration.toDuration()
                    )
                } else {
                    MyDayTrainingSessionTargetType.SteadyRacePace(null, null)
                }
            EXERCISE_TARGET_TYPE_ROUTE -> MyDayTrainingSessionTargetType.Route
            EXERCISE_TARGET_TYPE_ROUTE_RACE_PACE -> MyDayTrainingSessionTargetType.RouteRacePace
            EXERCISE_TARGET_TYPE_STRAVA_SEGMENT -> MyDayTrainingSessionTargetType.StravaSegment
            EXERCISE_TARGET_TYPE_STRENGTH_TRAINING -> MyDayTrainingSessionTargetType.StrengthTraining
        }
    }

    /**
     * Only one kind is returned, checked in the order distance, calories, duration, so a message
     * with both distance and calories becomes a Distance. A null message, or one with none of the
     * three, gives null.
     */
    fun createFromProto(pbVolume: Structures.PbVolumeTarget?): QuickTargetDataType? {
        return if (pbVolume == null) {
            null
        } else {
            when {
                pbVolume.hasDistance() ->
                    QuickTargetDataType.Distance(pbVolume.distance)
                pbVolume.hasCalories() ->
                    QuickTargetDataType.Calories(pbVolume.calories)
                pbVolume.hasDuration() ->
                    QuickTargetDataType.Duration(pbVolume.duration.toDuration())
                else -> null
            }
        }
    }

    @JvmStatic
    fun getExternalSourceTargetFromProto(proto: TrainingSessionTarget.PbTrainingSessionTarget): ExternalSourceTarget {
        // Both the identifier and its source field must be present. If either is missing, or no
        // constant's source equals the string exactly, the result is UNKNOWN.
        return if (proto.hasSourceIdentifier() && proto.sourceIdentifier.hasSource()) {
            ExternalSourceTarget.entries.firstOrNull {
                it.source == proto.sourceIdentifier.source
            } ?: ExternalSourceTarget.UNKNOWN
        } else {
            ExternalSourceTarget.UNKNOWN
        }
    }

    fun createTrainingSessionTargetSummaryFromProto(
        proto: TrainingSessionTarget.PbTrainingSessionTarget,
        deviceTargetId: Long = 0,
        userId: Long = 0,
        ecoSystemId: Long = 0
    ): TrainingSessionTargetSummary {
        // Without a start time, the summary falls back to the Unix epoch in UTC. A start time that
        // is present is converted by toJodaDateTimeLocal.
        val targetDateTime = if (proto.hasStartTime()) {
            DateTimeUtils.toJodaDateTimeLocal(proto.startTime)
        } else {
            DateTime.parse("1970-01-01T00:00:00.000Z")
        }

        // Only the first exercise target sets sport and type, and any further ones are ignored.
        // With no exercise target, the type comes from createFromProto(null).
        val exerciseTarget = if (proto.exerciseTargetCount > 0)
            proto.getExerciseTarget(0)
        else
            null

        // Falls back to sport id 16 when there is no exercise target.
        val sportId = exerciseTarget?.sportId?.value?.toInt() ?: 16

        // deviceTargetId is stored as sugarId. Ids left at their default come through as 0.
        return TrainingSessionTargetSummary(
            sugarId = deviceTargetId,
            ecosystemId = ecoSystemId,
            sportId = sportId,
            startTime = targetDateTime,
            targetName = proto.name?.text ?: "",
            isProgramTarget = proto.hasOBSOLETETrainingProgramId(),
            targetType = createFromProto(exerciseTarget)
        )
    }

    /**
     * Copies the calendar fields of startTime, in its own zone, into new PbDate and PbTime
     * messages and replaces any start time already on the builder. Milliseconds and the zone are
     * dropped: 07:30:15.250 is written as hour 7, minute 30, seconds 15.
     */
    fun setTargetStartTime(startTime: DateTime, builder: TrainingSessionTarget.PbTrainingSessionTarget.Builder) {
        val localDateTime = Types.PbLocalDateTime.newBuilder()
        val pbDate = Types.PbDate.newBuilder()
        val pbTime = Types.PbTime.newBuilder()

        pbDate.day = startTime.dayOfMonth
        pbDate.month = startTime.monthOfYear
        pbDate.year = startTime.year

        pbTime.hour = startTime.hourOfDay
        pbTime.minute = startTime.minuteOfHour
        pbTime.seconds = startTime.secondOfMinute

        localDateTime.date = pbDate.build()
        localDateTime.time = pbTime.build()
        localDateTime.setOBSOLETETrusted(false)

        builder.startTime = localDateTime.build()
    }

    /**
     * getExternalSourceTargetFromProto compares source with the proto source identifier by exact
     * string equality.
     */
    enum class ExternalSourceTarget(val source: String) {
        TRAINING_PEAKS("TRAININGPEAKS"),
        UNKNOWN("")
    }
}
