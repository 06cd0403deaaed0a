/*
 * Holds one phase of a phased training target and converts lists of phases to and from the
 * protobuf PbPhases message. convertToProto walks the list in order and builds one PbPhase per
 * item, picking the goal and intensity sub-messages by the phase's goal and intensity type.
 * parseFromPhasesProto does the reverse, keeping model defaults for any field the message leaves
 * unset. parseFromTrainingSessionTargetProto reads only the first exercise target of a session
 * target and otherwise falls back to a list holding one default phase. Goal, duration and
 * intensity are immutable value classes, while a phase itself is mutable.
 */
package fi.velvotro.polarflow.models.trainingsessiontarget

import fi.velvotro.remote.representation.protobuf.ExercisePhase
import fi.velvotro.remote.representation.protobuf.ExercisePhase.PbPhase
import fi.velvotro.remote.representation.protobuf.ExercisePhase.PbPhase.PbPhaseChangeType
import fi.velvotro.remote.representation.protobuf.ExercisePhase.PbPhaseGoal
import fi.velvotro.remote.representation.protobuf.ExercisePhase.PbPhaseIntensity
import fi.velvotro.remote.representation.protobuf.Structures
import fi.velvotro.remote.representation.protobuf.TrainingSessionTarget.PbTrainingSessionTarget
import fi.velvotro.remote.representation.protobuf.Types
import fi.velvotro.remote.representation.protobuf.Types.PbExerciseTargetType
import kotlin.random.Random

/**
 * phaseId is drawn at random on each construction and is neither written to nor read from the
 * proto, so phases parsed from the same message get new ids each time. A phase built with all
 * defaults changes automatically, has a 0 h 10 min 0 s duration goal and a heart rate zone
 * intensity from 1 to 2.
 */
class PhaseTargetData (val phaseId: Int = Random.nextInt(),
                       var phaseName: String = "",
                       var phaseChangeType: PhaseChangeType = PhaseChangeType.CHANGE_AUTOMATIC,
                       var phaseGoal: PhaseGoal = PhaseGoalDuration(),
                       var phaseIntensity: PhaseIntensity = PhaseIntensity(),
                       repeatCount: Int = 0,
                       nextPhaseJumpIndex: Int = 0) {

    /**
     * The constructor argument seeds the backing field directly, so the setter and its
     * validateRepeatCount call run only on later assignments, such as those in
     * parseFromPhasesProto.
     */
    var repeatCount = repeatCount
        set(value) {
            validateRepeatCount(value)
            field = value
        }
    /**
     * As with repeatCount, the initial value skips the setter; only later assignments pass through
     * validateNextPhaseJumpIndex.
     */
    var nextPhaseJumpIndex = nextPhaseJumpIndex
        set(value) {
            validateNextPhaseJumpIndex(value)
            field = value
        }

    companion object {
        private fun validateDuration(duration: PhaseDuration) {
        }

        private fun validateIntensity(intensity: PhaseIntensity) {
        }

        private fun validateRepeatCount(repeatCount: Int) {
        }

        private fun validateNextPhaseJumpIndex(nextPhaseJumpIndex: Int) {
        }

        /**
         * Output phases keep the input order, and an empty list gives a PbPhases with no phases.
         * Name, change type, goal and intensity are written for every item, whatever their values.
         */
        fun convertToProto(phaseTargetValues: List<PhaseTargetData>): ExercisePhase.PbPhases {
            val pbPhasesBuilder = ExercisePhase.PbPhases.newBuilder()
            phaseTargetValues.forEach { item ->
                val pbPhaseBuilder = ExercisePhase.PbPhase.newBuilder()

                val pbPhaseText = Structures.PbOneLineText.newBuilder()
                pbPhaseText.text = item.phaseName
                pbPhaseBuilder.setName(pbPhaseText)

                //Phase change type
                when (item.phaseChangeType) {
                    PhaseChangeType.CHANGE_MANUAL -> pbPhaseBuilder.change = PbPhaseChangeType.CHANGE_MANUAL
                    PhaseChangeType.CHANGE_AUTOMATIC -> pbPhaseBuilder.change = PbPhaseChangeType.CHANGE_AUTOMATIC
                }

                // Goal
                val pbPhaseGoalBuilder = ExercisePhase.PbPhaseGoal.newBuilder()
                when (item.phaseGoal.phaseGoalType) {
                    PhaseGoalType.PHASE_GOAL_DURATION -> {
                        // The cast matches because PhaseGoalDuration passes PHASE_GOAL_DURATION to
                        // the PhaseGoal constructor; a PhaseGoal subclass whose tag disagrees with
                        // its class would throw ClassCastException here.
                        val phaseGoal = item.phaseGoal as PhaseGoalDuration
                        // The model's duration goal is sent as the proto time goal type. Hours,
                        // minutes and seconds are copied field by field without normalizing, so 0
                        // h 90 min stays 90 minutes.
                        pbPhaseGoalBuilder.goalType = PbPhaseGoal.PhaseGoalType.PHASE_GOAL_TIME
                        val pbDurationBuilder = Types.PbDuration.newBuilder()
                        pbDurationBuilder.hours = phaseGoal.phaseGoalDuration.hours
                        pbDurationBuilder.minutes = phaseGoal.phaseGoalDuration.minutes
                        pbDurationBuilder.seconds = phaseGoal.phaseGoalDuration.seconds
                        pbPhaseGoalBuilder.setDuration(pbDurationBuilder)
                    }
                    PhaseGoalType.PHASE_GOAL_DISTANCE -> {
                        val phaseGoalDistance = item.phaseGoal as PhaseGoalDistance
                        pbPhaseGoalBuilder.goalType = PbPhaseGoal.PhaseGoalType.PHASE_GOAL_DISTANCE
                        pbPhaseGoalBuilder.distance = phaseGoalDistance.meters
                    }
                }
                pbPhaseBuilder.setGoal(pbPhaseGoalBuilder)

                // Intensity
                val pbPhaseIntensityBuilder = ExercisePhase.PbPhaseIntensity.newBuilder()
                when (item.phaseIntensity.phaseIntensityType) {
                    // A free intensity sends only its type; its lower and upper limits are
                    // dropped, and parsing gives back the fixed limits 1 and 2.
                    PhaseIntensityType.PHASE_INTENSITY_FREE -> {
                        pbPhaseIntensityBuilder.intensityType = PbPhaseIntensity.PhaseIntensityType.PHASE_INTENSITY_FREE
                    }
                    PhaseIntensityType.PHASE_INTENSITY_HEART_RATE_ZONE -> {
                        // Heart rate zones are sent as the proto SPORTZONE type in the
                        // heartRateZone sub-message, and parseFromPhasesProto maps that pair back
                        // the same way.
                        pbPhaseIntensityBuilder.intensityType = PbPhaseIntensity.PhaseIntensityType.PHASE_INTENSITY_SPORTZONE
                        val pbIntensityZoneBuilder = ExercisePhase.PbPhaseIntensity.IntensityZone.newBuilder()
                        pbIntensityZoneBuilder.upper = item.phaseIntensity.intensityLimitHigher
                        pbIntensityZoneBuilder.lower = item.phaseIntensity.intensityLimitLower
                        pbPhaseIntensityBuilder.setHeartRateZone(pbIntensityZoneBuilder)
                    }
                    PhaseIntensityType.PHASE_INTENSITY_SPEED_ZONE -> {
                        pbPhaseIntensityBuilder.intensityType = PbPhaseIntensity.PhaseIntensityType.PHASE_INTENSITY_SPEED_ZONE
                        val pbIntensityZoneBuilder = ExercisePhase.PbPhaseIntensity.IntensityZone.newBuilder()
                        pbIntensityZoneBuilder.upper = item.phaseIntensity.intensityLimitHigher
                        pbIntensityZoneBuilder.lower = item.phaseIntensity.intensityLimitLower
                        pbPhaseIntensityBuilder.setSpeedZone(pbIntensityZoneBuilder)
                    }
                    PhaseIntensityType.PHASE_INTENSITY_POWER_ZONE -> {
                        pbPhaseIntensityBuilder.intensityType = PbPhaseIntensity.PhaseIntensityType.PHASE_INTENSITY_POWER_ZONE
                        val pbIntensityZoneBuilder = ExercisePhase.PbPhaseIntensity.IntensityZone.newBuilder()
                        pbIntensityZoneBuilder.upper = item.phaseIntensity.intensityLimitHigher
                        pbIntensityZoneBuilder.lower = item.phaseIntensity.intensityLimitLower
                        pbPhaseIntensityBuilder.setPowerZone(pbIntensityZoneBuilder)
                    }
                }
                pbPhaseBuilder.setIntensity(pbPhaseIntensityBuilder)

                // Both values are written only when each is positive. For example, repeatCount 3
                // with jump index 0 sends neither, so the phase reads back with whatever the proto
                // getters return for unset fields.
                if (item.repeatCount > 0 && item.nextPhaseJumpIndex > 0) {
                    pbPhaseBuilder.repeatCount = item.repeatCount
                    pbPhaseBuilder.jumpIndex = item.nextPhaseJumpIndex
                }

                pbPhasesBuilder.addPhase(pbPhaseBuilder)
            }

            return pbPhasesBuilder.build()
        }

        /**
         * True only when the target exists, has at least one exercise target, and the first of
         * them is marked phased; later exercise targets are not looked at.
         */
        fun isProtoPhasedTarget(target: PbTrainingSessionTarget?):Boolean {
            return (target != null && target.exerciseTargetCount > 0 && target.getExerciseTarget(0).targetType == PbExerciseTargetType.EXERCISE_TARGET_TYPE_PHASED)
        }

        /**
         * Each proto phase starts from a default PhaseTargetData, and only fields present in the
         * message overwrite it. A phase with no change, goal or intensity comes back automatic,
         * with a 10-minute duration goal and a heart rate zone of 1 to 2.
         */
        fun parseFromPhasesProto(phasesProto: ExercisePhase.PbPhases): ArrayList<PhaseTargetData> {
            var result: ArrayList<PhaseTargetData> = arrayListOf()


            phasesProto.phaseList?.forEach { item ->
                var phaseTarget= PhaseTargetData()
                phaseTarget.phaseName = item.name.text

                //Phase change
                if (item.hasChange())
                    // A change value other than manual or automatic aborts the whole parse with
                    // IllegalStateException, so no partial list is returned.
                    when (item.change) {
                        PbPhase.PbPhaseChangeType.CHANGE_MANUAL -> phaseTarget.phaseChangeType = PhaseChangeType.CHANGE_MANUAL
                        PbPhase.PbPhaseChangeType.CHANGE_AUTOMATIC -> phaseTarget.phaseChangeType = PhaseChangeType.CHANGE_AUTOMATIC
                        else -> throw IllegalStateException("Unknown Phase target: ${item.change} when converting PbTrainingSessionTarget to PhasedTargetValues")
                    }

                // Phase goals
                if (item.hasGoal()) {
                    when (item.goal.goalType) {
                        PbPhaseGoal.PhaseGoalType.PHASE_GOAL_TIME -> {
                            // A time goal without a duration becomes 0:00:00. When a duration is
                            // present, each missing part reads as 0, so a duration holding only
                            // minutes 5 gives 0 h 5 min 0 s.
                            var phaseGoalDuration=PhaseDuration(0,0, 0)
                            if (item.goal.hasDuration()) {
                                val hours = if (item.goal.duration.hasHours()) item.goal.duration.hours else 0
                                val minutes = if (item.goal.duration.hasMinutes()) item.goal.duration.minutes else 0
                                val seconds = if (item.goal.duration.hasSeconds()) item.goal.duration.seconds else 0

                                phaseGoalDuration= PhaseDuration(hours, minutes, seconds)
                            }
                            phaseTarget.phaseGoal = PhaseGoalDuration(phaseGoalDuration)
                        }
                        // A missing distance gives a 0 m goal, not the 1000 m default of
                        // PhaseGoalDistance.
                        PbPhaseGoal.PhaseGoalType.PHASE_GOAL_DISTANCE -> {
                            var goalDistance = 0f
                            if (item.goal.hasDistance())
                                goalDistance = item.goal.distance
                            phaseTarget.phaseGoal = PhaseGoalDistance(goalDistance)
                        }
                        // A goal that is switched off becomes a zero duration goal
                        PbPhaseGoal.PhaseGoalType.PHASE_GOAL_OFF -> phaseTarget.phaseGoal = PhaseGoalDuration(PhaseDuration(0, 0, 0))
                        else -> throw IllegalStateException("Unknown Phase goal type: ${item.goal.goalType} when converting PbTrainingSessionTarget to PhasedTargetValues")
                    }
                }

                //Phase intensity
                if (item.hasIntensity()) {
                    var phaseIntensity: PhaseIntensity
                    when (item.intensity.intensityType) {
                        // Free intensity gets fixed limits 1 and 2, matching the PhaseIntensity
                        // defaults, because convertToProto sends no limits for it.
                        PbPhaseIntensity.PhaseIntensityType.PHASE_INTENSITY_FREE -> phaseIntensity = PhaseIntensity(PhaseIntensityType.PHASE_INTENSITY_FREE, 1, 2)
                        PbPhaseIntensity.PhaseIntensityType.PHASE_INTENSITY_SPORTZONE -> {
                            // A zone type without its zone message falls back to PhaseIntensity(),
                            // whose type is heart rate zone with limits 1 to 2. The speed and
                            // power branches below use the same fallback, so in that case their
                            // type is not kept.
                            phaseIntensity = if (item.intensity.hasHeartRateZone())
                                PhaseIntensity(PhaseIntensityType.PHASE_INTENSITY_HEART_RATE_ZONE,
                                        item.intensity.heartRateZone.lower,
                                        item.intensity.heartRateZone.upper)
                            else
                                PhaseIntensity()
                        }
                        PbPhaseIntensity.PhaseIntensityType.PHASE_INTENSITY_SPEED_ZONE -> {
                            phaseIntensity = if (item.intensity.hasSpeedZone())
                                PhaseIntensity(PhaseIntensityType.PHASE_INTENSITY_SPEED_ZONE,
                                        item.intensity.speedZone.lower,
                                        item.intensity.speedZone.upper)
                            else
                                PhaseIntensity()
                        }
                        PbPhaseIntensity.PhaseIntensityType.PHASE_INTENSITY_POWER_ZONE -> {
                            phaseIntensity = if (item.intensity.hasPowerZone())
                                PhaseIntensity(PhaseIntensityType.PHASE_INTENSITY_POWER_ZONE,
                                        item.intensity.powerZone.lower,
                                        item.intensity.powerZone.upper)
                            else
                                PhaseIntensity()
                        }
                        else -> throw IllegalStateException("Unknown Phase target when converting PbTrainingSessionTarget to PhasedTargetValues")
                    }

                    // Reached only when the message has an intensity; otherwise the default heart
                    // rate zone 1 to 2 stays in place.
                    phaseTarget.phaseIntensity = phaseIntensity
                }

                // Repeat count and jump index are copied through their setters for every phase,
                // zero values included. The write side differs: it skips them unless both are
                // positive.
                phaseTarget.repeatCount = item.repeatCount
                phaseTarget.nextPhaseJumpIndex = item.jumpIndex

                result.add(phaseTarget)
            }

            return result
        }

        /**
         * Returns a one-element list holding a default phase when the target is null, has no
         * exercise targets, or its first target has no phases. Otherwise it returns the parsed
         * phases, which is an empty list if the phases message holds none.
         */
        fun parseFromTrainingSessionTargetProto(target: PbTrainingSessionTarget?): ArrayList<PhaseTargetData> {
            var result: ArrayList<PhaseTargetData> = arrayListOf(PhaseTargetData())

            if (target != null && target.exerciseTargetCount > 0) {
                // Only the first exercise target is used
                val trainingTarget= target.getExerciseTarget(0)
                if (trainingTarget.hasPhases()) {
                    val phases = trainingTarget.phases
                    // The protobuf getter for a message field returns a non-null message, and
                    // hasPhases was checked above, so the assertion does not change the result.
                    result = parseFromPhasesProto(phases!!)
                }
            }

            return result
        }
    }

    /**
     * Mapped one to one onto the proto PbPhaseChangeType in both conversion directions; unset in
     * the proto means automatic on parse.
     */
    enum class PhaseChangeType {
        CHANGE_MANUAL, // Phase can only be changed by user interaction
        CHANGE_AUTOMATIC, // Phase changed automatically
    }

    /**
     * Defaults to 0 h 10 min 0 s, the goal used by a default PhaseGoalDuration and by phases
     * parsed without a goal. init passes each new instance to the companion's validateDuration.
     */
    data class PhaseDuration(val hours: Int = 0, val minutes: Int = 10, val seconds: Int = 0) {
        init {
            PhaseTargetData.validateDuration(this)
        }
    }

    enum class PhaseGoalType {
        PHASE_GOAL_DURATION, // Goal given as a duration
        PHASE_GOAL_DISTANCE // Goal given as a distance
    }

    /**
     * phaseGoalType is fixed by each subclass through its constructor call, and both conversion
     * methods branch and cast on that tag. A new goal kind therefore needs its own type value and
     * matching branches in convertToProto and parseFromPhasesProto.
     */
    abstract class PhaseGoal(val phaseGoalType: PhaseGoalType = PhaseGoalType.PHASE_GOAL_DURATION)

    data class PhaseGoalDuration(val phaseGoalDuration: PhaseDuration = PhaseDuration()) : PhaseGoal(PhaseGoalType.PHASE_GOAL_DURATION)
    data class PhaseGoalDistance(val meters: Float = 1000f) : PhaseGoal(PhaseGoalType.PHASE_GOAL_DISTANCE)  // 1km

    /**
     * Each value maps to one proto intensity type in convertToProto; HEART_RATE_ZONE corresponds
     * to the proto SPORTZONE type.
     */
    enum class PhaseIntensityType {
        PHASE_INTENSITY_FREE,
        PHASE_INTENSITY_HEART_RATE_ZONE,
        PHASE_INTENSITY_SPEED_ZONE,
        PHASE_INTENSITY_POWER_ZONE,
    }

    /**
     * The limits are plain Ints sent unchanged as the proto zone's lower and upper values, and one
     * shape serves heart rate, speed and power zones alike. init passes each new instance to
     * validateIntensity.
     */
    data class PhaseIntensity(val phaseIntensityType: PhaseIntensityType = PhaseIntensityType.PHASE_INTENSITY_HEART_RATE_ZONE,
                              val intensityLimitLower: Int = 1,  // Lower limit
                              val intensityLimitHigher: Int = 2 // Higher limit
    ) {
        init {
            PhaseTargetData.validateIntensity(this)
        }
    }

}
