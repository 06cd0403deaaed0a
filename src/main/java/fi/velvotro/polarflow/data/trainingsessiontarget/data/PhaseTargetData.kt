/*
 * Maps an editable list of training phases to and from the protobuf phase messages of a training
 * session target. Each PhaseTargetData holds one phase: a name, a manual or automatic change, a
 * goal that is either a duration or a distance, an intensity type with lower and upper limits, and
 * a repeat count with a jump index. convertToProto walks the list in order and emits one PbPhase
 * per entry. parseFromPhasesProto does the reverse, starting every entry from the class defaults
 * and overwriting only what the message carries. parseFromTrainingSessionTargetProto and
 * isProtoPhasedTarget look only at the first exercise target of a session target.
 */
package fi.velvotro.polarflow.data.trainingsessiontarget.data

import fi.velvotro.remote.representation.protobuf.ExercisePhase
import fi.velvotro.remote.representation.protobuf.Structures
import fi.velvotro.remote.representation.protobuf.TrainingSessionTarget
import fi.velvotro.remote.representation.protobuf.Types
import kotlin.random.Random

/**
 * Mutable model of one phase. A parsed phase keeps these defaults for any part its message lacks:
 * automatic change, a 0h 10m 0s duration goal and a heart-rate zone of 1 to 2.
 */
class PhaseTargetData(
    val phaseId: Int = Random.nextInt(),
    var phaseName: String = "",
    var phaseChangeType: PhaseChangeType = PhaseChangeType.CHANGE_AUTOMATIC,
    var phaseGoal: PhaseGoal = PhaseGoalDuration(),
    var phaseIntensity: PhaseIntensity = PhaseIntensity(),
    repeatCount: Int = 0,
    nextPhaseJumpIndex: Int = 0
) {
    /**
     * The property initializer stores the constructor argument straight into the backing field,
     * for this property and for nextPhaseJumpIndex. So only later assignments, such as those in
     * parseFromPhasesProto, go through the setter.
     */
    var repeatCount: Int = repeatCount
        set(value) {
            validateRepeatCount(value)
            field = value
        }
    var nextPhaseJumpIndex: Int = nextPhaseJumpIndex
        set(value) {
            validateNextPhaseJumpIndex(value)
            field = value
        }

    companion object {
        /**
         * Emits phases in list order, so a phase's index in the message equals its index in the
         * list.
         */
        fun convertToProto(phaseTargetValues: List<PhaseTargetData>): ExercisePhase.PbPhases {
            return ExercisePhase.PbPhases.newBuilder().also { phaseBuilder ->
                phaseTargetValues.forEach { phaseTargetData ->
                    val pbPhase = ExercisePhase.PbPhase.newBuilder()
                    // The name is always wrapped in a PbOneLineText, even when phaseName still
                    // holds its default.
                    pbPhase.name = Structures.PbOneLineText.newBuilder().setText(phaseTargetData.phaseName).build()

                    when (phaseTargetData.phaseChangeType) {
                        PhaseChangeType.CHANGE_MANUAL -> pbPhase.change = ExercisePhase.PbPhase.PbPhaseChangeType.CHANGE_MANUAL
                        PhaseChangeType.CHANGE_AUTOMATIC -> pbPhase.change = ExercisePhase.PbPhase.PbPhaseChangeType.CHANGE_AUTOMATIC
                    }

                    val paheGoalBuider = ExercisePhase.PbPhaseGoal.newBuilder()
                    // Switches on the type tag that the goal's subclass fixed in its constructor,
                    // then casts to that subclass. A PhaseGoal subclass whose tag does not match
                    // its class would make the cast throw ClassCastException.
                    when (phaseTargetData.phaseGoal.phaseGoalType) {
                        PhaseGoalType.PHASE_GOAL_DURATION -> {
                            phaseTargetData.phaseGoal = phaseTargetData.phaseGoal as PhaseGoalDuration
                            paheGoalBuider.goalType = ExercisePhase.PbPhaseGoal.PhaseGoalType.PHASE_GOAL_TIME
                            val duration = Types.PbDuration.newBuilder()
                            paheGoalBuider.setDuration(duration.also {
                                // Hours, minutes and seconds are copied as they are, without
                                // carrying between units, so 0h 90m 0s is sent as 90 minutes
                                // rather than 1h 30m.
                                it.hours = (phaseTargetData.phaseGoal as PhaseGoalDuration).phaseGoalDuration.hours
                                it.minutes = (phaseTargetData.phaseGoal as PhaseGoalDuration).phaseGoalDuration.minutes
                                it.seconds = (phaseTargetData.phaseGoal as PhaseGoalDuration).phaseGoalDuration.seconds
                            })
                        }
                        PhaseGoalType.PHASE_GOAL_DISTANCE -> {
                            phaseTargetData.phaseGoal = phaseTargetData.phaseGoal as PhaseGoalDistance
                            paheGoalBuider.goalType = ExercisePhase.PbPhaseGoal.PhaseGoalType.PHASE_GOAL_DISTANCE
                            // meters goes into the distance field unchanged, for example 1000.0
                            // for the default goal.
                            paheGoalBuider.distance = (phaseTargetData.phaseGoal as PhaseGoalDistance).meters
                        }
                    }
                    pbPhase.setGoal(paheGoalBuider)

                    val phaseIntensityBuilder = ExercisePhase.PbPhaseIntensity.newBuilder()
                    // Each zone type writes its own zone field, with upper taken from
                    // intensityLimitHigher and lower from intensityLimitLower. FREE sets only the
                    // type and no zone.
                    when (phaseTargetData.phaseIntensity.phaseIntensityType) {
                        PhaseIntensityType.PHASE_INTENSITY_FREE -> phaseIntensityBuilder.intensityType = ExercisePhase.PbPhaseIntensity.PhaseIntensityType.PHASE_INTENSITY_FREE
                        PhaseIntensityType.PHASE_INTENSITY_HEART_RATE_ZONE -> {
                            // The heart-rate zone uses the proto's SPORTZONE type, and
                            // parseFromPhasesProto maps SPORTZONE back to HEART_RATE_ZONE.
                            phaseIntensityBuilder.intensityType = ExercisePhase.PbPhaseIntensity.PhaseIntensityType.PHASE_INTENSITY_SPORTZONE
                            val zoneBuilder = ExercisePhase.PbPhaseIntensity.IntensityZone.newBuilder()
                            zoneBuilder.upper = phaseTargetData.phaseIntensity.intensityLimitHigher
                            zoneBuilder.lower = phaseTargetData.phaseIntensity.intensityLimitLower
                            phaseIntensityBuilder.setHeartRateZone(zoneBuilder)
                        }
                        PhaseIntensityType.PHASE_INTENSITY_SPEED_ZONE -> {
                            phaseIntensityBuilder.intensityType = ExercisePhase.PbPhaseIntensity.PhaseIntensityType.PHASE_INTENSITY_SPEED_ZONE
                            val zoneBuilder = ExercisePhase.PbPhaseIntensity.IntensityZone.newBuilder()
                            zoneBuilder.upper = phaseTargetData.phaseIntensity.intensityLimitHigher
                            zoneBuilder.lower = phaseTargetData.phaseIntensity.intensityLimitLower
                            phaseIntensityBuilder.setSpeedZone(zoneBuilder)
                        }
                        PhaseIntensityType.PHASE_INTENSITY_POWER_ZONE -> {
                            phaseIntensityBuilder.intensityType = ExercisePhase.PbPhaseIntensity.PhaseIntensityType.PHASE_INTENSITY_POWER_ZONE
                            val zoneBuilder = ExercisePhase.PbPhaseIntensity.IntensityZone.newBuilder()
                            zoneBuilder.upper = phaseTargetData.phaseIntensity.intensityLimitHigher
                            zoneBuilder.lower = phaseTargetData.phaseIntensity.intensityLimitLower
                            phaseIntensityBuilder.setPowerZone(zoneBuilder)
                        }
                    }
                    pbPhase.setIntensity(phaseIntensityBuilder)

                    // Repeat and jump are written only as a pair, and only when both are positive:
                    // repeatCount 3 with nextPhaseJumpIndex 0 writes neither field.
                    if (phaseTargetData.repeatCount > 0 && phaseTargetData.nextPhaseJumpIndex > 0) {
                        pbPhase.repeatCount = phaseTargetData.repeatCount
                        pbPhase.jumpIndex = phaseTargetData.nextPhaseJumpIndex
                    }

                    phaseBuilder.addPhase(pbPhase)
                }
            }.build()
        }

        /**
         * Only the first exercise target is checked. A phased target at index 1 or later gives
         * false, as do null and an empty target list.
         */
        fun isProtoPhasedTarget(target: TrainingSessionTarget.PbTrainingSessionTarget?): Boolean {
            return target != null &&
                target.exerciseTargetCount > 0 &&
                target.getExerciseTarget(0).targetType == Types.PbExerciseTargetType.EXERCISE_TARGET_TYPE_PHASED
        }

        /**
         * Every phase starts from PhaseTargetData(), and only fields present in the message
         * override the defaults. A phase without a change, goal or intensity keeps automatic
         * change, a 10-minute duration goal or a 1 to 2 heart-rate zone. Any enum value the
         * branches do not list raises IllegalStateException and aborts the whole parse.
         */
        fun parseFromPhasesProto(phasesProto: ExercisePhase.PbPhases): ArrayList<PhaseTargetData> {
            return ArrayList<PhaseTargetData>().apply {
                phasesProto.phaseList.forEach { pbPhase ->
                    val phaseTargetData = PhaseTargetData()

                    phaseTargetData.phaseName = pbPhase.name.text
                    if (pbPhase.hasChange()) {
                        when (pbPhase.change) {
                            ExercisePhase.PbPhase.PbPhaseChangeType.CHANGE_MANUAL -> {
                                phaseTargetData.phaseChangeType = PhaseChangeType.CHANGE_MANUAL
                            }
                            ExercisePhase.PbPhase.PbPhaseChangeType.CHANGE_AUTOMATIC -> {
                                phaseTargetData.phaseChangeType = PhaseChangeType.CHANGE_AUTOMATIC
                            }
                            else -> throw IllegalStateException("Unknown Phase target: ${pbPhase.change} when converting PbTrainingSessionTarget to PhasedTargetValues")
                        }
                    }
                    if (pbPhase.hasGoal()) {
                        val phaseGoal = when (pbPhase.goal.goalType) {
                            ExercisePhase.PbPhaseGoal.PhaseGoalType.PHASE_GOAL_TIME -> {
                                // Missing parts count as zero: a duration with only minutes = 5
                                // becomes 0h 5m 0s. A TIME goal with no duration becomes 0h 0m 0s,
                                // not the 10-minute default of PhaseDuration.
                                val duration = if (pbPhase.goal.hasDuration()) {
                                    val hours = if (pbPhase.goal.duration.hasHours()) pbPhase.goal.duration.hours else 0
                                    val minutes = if (pbPhase.goal.duration.hasMinutes()) pbPhase.goal.duration.minutes else 0
                                    val seconds = if (pbPhase.goal.duration.hasSeconds()) pbPhase.goal.duration.seconds else 0
                                    PhaseDuration(hours, minutes, seconds)
                                } else PhaseDuration(0, 0, 0)
                                PhaseGoalDuration(duration)
                            }
                            // A distance goal with no distance becomes 0 meters, not the
                            // 1000-meter default.
                            ExercisePhase.PbPhaseGoal.PhaseGoalType.PHASE_GOAL_DISTANCE -> PhaseGoalDistance(if (pbPhase.goal.hasDistance()) pbPhase.goal.distance else 0.0F)
                            // PhaseGoalType has no off value, so an OFF goal is stored as a zero
                            // duration, and convertToProto later writes it back as a TIME goal.
                            ExercisePhase.PbPhaseGoal.PhaseGoalType.PHASE_GOAL_OFF -> PhaseGoalDuration(PhaseDuration(0, 0, 0))
                            else -> throw IllegalStateException("Unknown Phase goal type: ${pbPhase.goal.goalType} when converting PbTrainingSessionTarget to PhasedTargetValues")
                        }
                        phaseTargetData.phaseGoal = phaseGoal
                    }
                    if (pbPhase.hasIntensity()) {
                        val phaseIntensity = when (pbPhase.intensity.intensityType) {
                            // FREE keeps PhaseIntensity's default limits of 1 and 2, and
                            // convertToProto ignores them for this type.
                            ExercisePhase.PbPhaseIntensity.PhaseIntensityType.PHASE_INTENSITY_FREE -> PhaseIntensity(PhaseIntensityType.PHASE_INTENSITY_FREE)
                            // A zone type without its zone message falls back to PhaseIntensity(),
                            // the heart-rate zone 1 to 2. For example, a SPEED_ZONE phase with no
                            // speedZone is read as a heart-rate phase.
                            ExercisePhase.PbPhaseIntensity.PhaseIntensityType.PHASE_INTENSITY_SPORTZONE -> {
                                if (pbPhase.intensity.hasHeartRateZone()) {
                                    // Arguments are passed lower first, matching the constructor
                                    // order intensityLimitLower, intensityLimitHigher.
                                    PhaseIntensity(PhaseIntensityType.PHASE_INTENSITY_HEART_RATE_ZONE, pbPhase.intensity.heartRateZone.lower, pbPhase.intensity.heartRateZone.upper)
                                } else PhaseIntensity()
                            }
                            ExercisePhase.PbPhaseIntensity.PhaseIntensityType.PHASE_INTENSITY_SPEED_ZONE -> {
                                if (pbPhase.intensity.hasSpeedZone()) {
                                    PhaseIntensity(PhaseIntensityType.PHASE_INTENSITY_SPEED_ZONE, pbPhase.intensity.speedZone.lower, pbPhase.intensity.speedZone.upper)
                                } else PhaseIntensity()
                            }
                            ExercisePhase.PbPhaseIntensity.PhaseIntensityType.PHASE_INTENSITY_POWER_ZONE -> {
                                if (pbPhase.intensity.hasPowerZone()) {
                                    PhaseIntensity(PhaseIntensityType.PHASE_INTENSITY_POWER_ZONE, pbPhase.intensity.powerZone.lower, pbPhase.intensity.powerZone.upper)
                                } else PhaseIntensity()
                            }
                            else -> throw IllegalStateException("Unknown Phase target when converting PbTrainingSessionTarget to PhasedTargetValues")
                        }
                        phaseTargetData.phaseIntensity = phaseIntensity
                    }
                    // Copied whether or not they are positive and set through the setters, unlike
                    // the pair check convertToProto applies on the way out.
                    phaseTargetData.repeatCount = pbPhase.repeatCount
                    phaseTargetData.nextPhaseJumpIndex = pbPhase.jumpIndex
                    add(phaseTargetData)
                }
            }
        }

        /**
         * Returns a list holding one default phase unless the first exercise target carries
         * phases. In that case the parsed list is returned as is, which is empty when the message
         * holds no phases.
         */
        fun parseFromTrainingSessionTargetProto(target: TrainingSessionTarget.PbTrainingSessionTarget?): ArrayList<PhaseTargetData> {
            val phaseTargetValues = arrayListOf(PhaseTargetData())
            if (target != null && target.exerciseTargetCount > 0) {
                // getExerciseTarget(0) is called only after checking exerciseTargetCount, so a
                // target with no exercise targets also yields the default phase, as
                // isProtoPhasedTarget does.
                val exerciseTarget = target.getExerciseTarget(0)
                if (exerciseTarget.hasPhases()) {
                    val phases = exerciseTarget.phases
                    return parseFromPhasesProto(phases)
                }
            }
            return phaseTargetValues
        }

        private fun validateNextPhaseJumpIndex(value: Int) {
        }

        private fun validateRepeatCount(value: Int) {
        }

        private fun validateDuration(duration: PhaseDuration) {
        }

        private fun validateIntensity(intensity: PhaseIntensity) {
        }
    }

    /**
     * Defaults to 0h 10m 0s, which is also the goal of a freshly made PhaseTargetData.
     */
    data class PhaseDuration(
        val hours: Int = 0,
        val minutes: Int = 10,
        val seconds: Int = 0
    ) {
        init {
            validateDuration(this)
        }
    }

    /**
     * Defaults to a heart-rate zone with limits 1 and 2. convertToProto copies both limits into
     * whichever zone message the type selects.
     */
    data class PhaseIntensity(
        val phaseIntensityType: PhaseIntensityType = PhaseIntensityType.PHASE_INTENSITY_HEART_RATE_ZONE,
        val intensityLimitLower: Int = 1,
        val intensityLimitHigher: Int = 2
    ) {
        init {
            validateIntensity(this)
        }
    }

    /**
     * phaseGoalType is a tag that each subclass fixes through its superclass constructor call.
     * convertToProto relies on the tag matching the concrete class when it casts.
     */
    abstract class PhaseGoal(
        val phaseGoalType: PhaseGoalType = PhaseGoalType.PHASE_GOAL_DURATION
    )

    /**
     * The 1000-meter default applies to newly made goals only; a parsed distance goal without a
     * value gets 0.
     */
    data class PhaseGoalDistance(
        val meters: Float = 1000.0F
    ) : PhaseGoal(PhaseGoalType.PHASE_GOAL_DISTANCE)

    data class PhaseGoalDuration(
        val phaseGoalDuration: PhaseDuration = PhaseDuration()

    ) : PhaseGoal(PhaseGoalType.PHASE_GOAL_DURATION)

    /**
     * HEART_RATE_ZONE corresponds to the proto's SPORTZONE; the other three names match their
     * proto counterparts.
     */
    enum class PhaseIntensityType {
        PHASE_INTENSITY_FREE,
        PHASE_INTENSITY_HEART_RATE_ZONE,
        PHASE_INTENSITY_SPEED_ZONE,
        PHASE_INTENSITY_POWER_ZONE
    }

    /**
     * Only two types exist here: both PHASE_GOAL_TIME and PHASE_GOAL_OFF from the proto are read
     * as PHASE_GOAL_DURATION.
     */
    enum class PhaseGoalType {
        PHASE_GOAL_DURATION,
        PHASE_GOAL_DISTANCE
    }

    /**
     * Maps one to one to PbPhaseChangeType in both directions.
     */
    enum class PhaseChangeType {
        CHANGE_MANUAL,
        CHANGE_AUTOMATIC
    }
}
