/*
 * Converts training targets both ways between the stored target-data models (quick, phased and
 * generic) and the TargetContainer of sequences used while recording. containerFromTargetData
 * picks a branch by data type: a quick target becomes one sequence, each phase becomes one
 * sequence with its goal, zone range and repeat info, and anything else becomes a container with
 * no sequences. targetDataFromContainer goes back the other way, choosing the data type from
 * exerciseTargetType and rebuilding phases, zone limits and jump indexes. Inside a container a
 * repeat is kept as a start id plus an execution count, and flattenSequences expands it into the
 * order of execution. Duration goals built here are in milliseconds.
 */
package fi.velvotro.polarflow.data.trainingrecording_data.trainingtarget

import app.units.UnitConverter
import timeutil.DateTimeUtils

import fi.velvotro.polarflow.models.trainingsession.trainingrecording.WorkoutZoneType
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.Zone
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.trainingtarget.SequenceRepeatInfo
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.trainingtarget.TargetContainer
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.trainingtarget.TargetSequence
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.trainingtarget.TargetSequenceType
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.trainingtarget.TargetState
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.trainingtarget.TargetZoneInfo
import fi.velvotro.polarflow.models.trainingsessiontarget.PhaseTargetData
import fi.velvotro.polarflow.models.trainingsessiontarget.PhasedTrainingSessionTargetData
import fi.velvotro.polarflow.models.trainingsessiontarget.QuickTargetData
import fi.velvotro.polarflow.models.trainingsessiontarget.QuickTargetType
import fi.velvotro.polarflow.models.trainingsessiontarget.QuickTrainingSessionTargetData
import fi.velvotro.polarflow.models.trainingsessiontarget.TrainingSessionTargetData
import fi.velvotro.polarflow.models.trainingsessiontarget.TrainingSessionTargetType
import fi.velvotro.polarflow.models.trainingsessiontarget.TrainingTargetData

import java.util.concurrent.TimeUnit

import org.joda.time.DateTime

/**
 * Holds no state: every function works only on its arguments.
 */
object TargetContainerUtils {

    /**
     * Sums the three parts as whole Long milliseconds before converting to Double, e.g. 1 h 2 min
     * 3 s gives 3,600,000 + 120,000 + 3,000 = 3,723,000.0.
     */
    private fun durationValuesToMilliseconds(hours: Long, minutes: Long, seconds: Long): Double {
        return (
            TimeUnit.MILLISECONDS.convert(hours, TimeUnit.HOURS) +
                TimeUnit.MILLISECONDS.convert(minutes, TimeUnit.MINUTES) +
                TimeUnit.MILLISECONDS.convert(seconds, TimeUnit.SECONDS))
            .toDouble()
    }

    /**
     * Gives the single goal value of a quick target in the form matching its type: milliseconds
     * for duration, the UnitConverter.divideByTen result of distanceKm for distance, the raw count
     * for calories, and 0.0 when no volume target is set.
     */
    private fun getGoalValue(targetData: QuickTargetData): Double {
        return when (targetData.volumeTargetType) {
            QuickTargetType.TARGET_DURATION -> durationValuesToMilliseconds(
                targetData.durationHours.toLong(),
                targetData.durationMinutes.toLong(),
                targetData.durationSeconds.toLong()
            )
            QuickTargetType.TARGET_DISTANCE -> UnitConverter.divideByTen(targetData.distanceKm)

            QuickTargetType.TARGET_CALORIES -> targetData.calories.toDouble()

            QuickTargetType.NONE -> 0.0
        }
    }

    /**
     * Maps a phase intensity to the zones it covers. Returns null for intensity types other than
     * heart rate or speed, or when no zone falls inside the limits.
     */
    private fun toTargetZoneInfo(phaseIntensity: PhaseTargetData.PhaseIntensity): TargetZoneInfo? {
        val zoneType = when (phaseIntensity.phaseIntensityType) {
            PhaseTargetData.PhaseIntensityType.PHASE_INTENSITY_HEART_RATE_ZONE -> WorkoutZoneType.HEART_RATE
            PhaseTargetData.PhaseIntensityType.PHASE_INTENSITY_SPEED_ZONE -> WorkoutZoneType.SPEED
            else -> return null
        }
        // Both limits are inclusive and zones keep enum declaration order. For example, limits 2
        // and 4 select the zones whose value is 2, 3 and 4. toPhases relies on this order when it
        // reads first and last back as the limits.
        val selectedZones: List<Zone> = Zone.values().filter { zone ->
            zone.value >= phaseIntensity.intensityLimitLower && zone.value <= phaseIntensity.intensityLimitHigher
        }
        if (selectedZones.isEmpty()) return null

        return TargetZoneInfo(zoneType, selectedZones)
    }

    /**
     * Reverses the goal handling of the phased toContainer. A duration goal is split by
     * DateTimeUtils.splitDurationHms, and its first three entries fill PhaseDuration in order,
     * with any entry that does not parse as an Int becoming 0.
     */
    private fun parsePhaseGoalFromSequenceTypeAndGoal(type: TargetSequenceType, goalValue: Double): PhaseTargetData.PhaseGoal {
        return when (type) {
            TargetSequenceType.DURATION -> {
                val durationArray = DateTimeUtils.splitDurationHms(goalValue.toLong(), false)
                PhaseTargetData.PhaseGoalDuration(
                    PhaseTargetData.PhaseDuration(
                        durationArray[0].toIntOrNull() ?: 0,
                        durationArray[1].toIntOrNull() ?: 0,
                        durationArray[2].toIntOrNull() ?: 0
                    )
                )
            }
            // Any other sequence type, such as calories, has no phase goal form and falls back to
            // a default duration goal.
            TargetSequenceType.DISTANCE -> PhaseTargetData.PhaseGoalDistance(goalValue.toFloat())
            else -> PhaseTargetData.PhaseGoalDuration()
        }
    }

    /**
     * Builds one phase per sequence in the same order, so list positions carry over to jump
     * indexes.
     */
    private fun toPhases(sequences: List<TargetSequence>): List<PhaseTargetData> {
        return sequences.mapTo(ArrayList(sequences.size)) { sequence ->
            val phase = PhaseTargetData(
                phaseName = sequence.name,
                phaseChangeType =
                if (sequence.automaticSequenceChange) {
                    PhaseTargetData.PhaseChangeType.CHANGE_AUTOMATIC
                } else {
                    PhaseTargetData.PhaseChangeType.CHANGE_MANUAL
                },
                phaseGoal = parsePhaseGoalFromSequenceTypeAndGoal(sequence.type, sequence.goalValue)
            )
            // Undoes the repeat encoding of the phased toContainer: execution count 3 becomes
            // repeatCount 2, and a repeat start at list position 1 becomes nextPhaseJumpIndex 2.
            sequence.repeatInfo?.let { repeatInfo ->
                phase.repeatCount = repeatInfo.executionCount - 1
                // Jump index is 1-based; 0 when the repeat start is not found
                phase.nextPhaseJumpIndex = sequences.indexOfFirst { it.id == sequence.repeatInfo!!.repeatStartId } + 1
            }
            // An empty zone list leaves phaseIntensity unset, so first() and last() are never
            // called on an empty list.
            sequence.targetZoneInfo?.let { targetZoneInfo ->
                if (targetZoneInfo.zones.isNotEmpty()) {
                    phase.phaseIntensity = PhaseTargetData.PhaseIntensity(
                        phaseIntensityType = when (targetZoneInfo.zoneType) {
                            WorkoutZoneType.HEART_RATE -> PhaseTargetData.PhaseIntensityType.PHASE_INTENSITY_HEART_RATE_ZONE
                            WorkoutZoneType.SPEED -> PhaseTargetData.PhaseIntensityType.PHASE_INTENSITY_SPEED_ZONE
                        },
                        intensityLimitLower = targetZoneInfo.zones.first().value,
                        intensityLimitHigher = targetZoneInfo.zones.last().value
                    )
                }
            }
            phase
        }
    }

    /**
     * Expands repeat blocks into the order in which the sequences would run. Example: A (id 0), B
     * (id 1), C (id 2, repeat start 1, execution count 3) gives [A, B, C, B, C, B, C]. C is added
     * first, then two passes each append the flattened [B] followed by C.
     */
    fun flattenSequences(sequences: List<TargetSequence>): List<TargetSequence> {
        val flatSeq = ArrayList<TargetSequence>()

        sequences.forEachIndexed { index, targetSequence ->
            flatSeq.addAll(
                mutableListOf(targetSequence).also { aSeq ->
                    // Repeat the block from the repeat start up to this sequence (executionCount - 1) more times
                    targetSequence.repeatInfo?.let { repeatInfo ->
                        val indexOfFirst = sequences.indexOfFirst { it.id == targetSequence.repeatInfo!!.repeatStartId }
                        // A repeat that starts at this same sequence gives an empty sublist, so
                        // each pass only appends the sequence again. An execution count of 1 or
                        // less adds no passes.
                        val repeatCount = targetSequence.repeatInfo!!.executionCount - 1
                        repeat(repeatCount) {
                            // Each pass re-expands the block from the repeat start up to, but not
                            // including, this sequence, so nested repeats inside it are expanded
                            // too. The minus removes this sequence only if it appears in that
                            // expanded block; it is then added at the end of each pass. If the repeat
                            // start id is not found, indexOfFirst is -1 and subList throws.
                            aSeq.addAll(flattenSequences(sequences.subList(indexOfFirst, index)).minus(targetSequence) + targetSequence)
                        }
                    }
                }
            )
        }
        return flatSeq
    }

    /**
     * Only the three volume types map to a sequence type. NONE throws, so a quick target without a
     * volume type cannot become a container.
     */
    private fun toTargetSequenceType(quickTargetType: QuickTargetType): TargetSequenceType {
        return when (quickTargetType) {
            QuickTargetType.TARGET_DURATION -> TargetSequenceType.DURATION
            QuickTargetType.TARGET_DISTANCE -> TargetSequenceType.DISTANCE
            QuickTargetType.TARGET_CALORIES -> TargetSequenceType.CALORIE
            QuickTargetType.NONE -> throw Exception("Cannot convert $quickTargetType to a target sequence type")
        }
    }

    /**
     * Entry point from stored data. Every container built here starts in NOT_STARTED.
     */
    fun containerFromTargetData(targetData: TrainingTargetData): TargetContainer {
        return when (targetData) {
            is QuickTrainingSessionTargetData -> toContainer(targetData)
            is PhasedTrainingSessionTargetData -> toContainer(targetData)
            is TrainingSessionTargetData -> {
                // A target that is neither quick nor phased carries no goals, so it becomes a free
                // target with no sequences.
                TargetContainer(
                    targetId = targetData.ecosystemId,
                    targetName = targetData.targetName,
                    sequences = emptyList(),
                    targetState = TargetState.NOT_STARTED,
                    exerciseTargetType = TrainingSessionTargetType.EXERCISE_TARGET_TYPE_FREE
                )
            }
        }
    }

    /**
     * A quick target becomes a single sequence with id 0. The type argument is evaluated before
     * the goal, so a NONE type throws before getGoalValue runs.
     */
    private fun toContainer(data: QuickTrainingSessionTargetData): TargetContainer {
        return TargetContainer(
            targetId = data.ecosystemId,
            targetName = data.targetName,
            sequences = listOf(
                TargetSequence(
                    id = 0,
                    name = data.targetName,
                    type = toTargetSequenceType(data.quickTargetData.volumeTargetType),
                    goalValue = getGoalValue(data.quickTargetData)
                )
            ),
            targetState = TargetState.NOT_STARTED,
            exerciseTargetType = TrainingSessionTargetType.EXERCISE_TARGET_TYPE_VOLUME
        )
    }

    /**
     * Sequence ids are the phase indexes, which lets repeat start ids and 1-based jump indexes be
     * converted into each other.
     */
    private fun toContainer(data: PhasedTrainingSessionTargetData): TargetContainer {
        // A repeat is recorded only when repeatCount and nextPhaseJumpIndex are both positive. The
        // jump target is looked up among phases already added, or is the current phase when the
        // jump points at itself. A jump to a later phase matches neither case and gives no repeat.
        // Example: phase 2 with repeatCount 2 and jump index 2 gets SequenceRepeatInfo(1, 3).
        val sequences = mutableListOf<TargetSequence>().also { sequences ->
            data.phases.forEachIndexed { index, phaseTargetData ->
                val repeatInfo: SequenceRepeatInfo? = if ((phaseTargetData.repeatCount > 0) &&
                    (phaseTargetData.nextPhaseJumpIndex > 0)
                ) {
                    (sequences.getOrNull(phaseTargetData.nextPhaseJumpIndex - 1)?.id
                        ?: index.takeIf { it == phaseTargetData.nextPhaseJumpIndex - 1 })?.let {
                        // The execution count includes the first run, hence repeatCount + 1.
                        SequenceRepeatInfo(it, phaseTargetData.repeatCount + 1)
                    }
                } else {
                    null
                }

                val phaseGoal = phaseTargetData.phaseGoal
                // Each goal type must match its goal class, or the cast throws ClassCastException.
                // Durations become milliseconds, while distance keeps the meter value unchanged.
                val (goal, type) = when (phaseGoal.phaseGoalType) {
                    PhaseTargetData.PhaseGoalType.PHASE_GOAL_DURATION -> {
                        val goalDuration = phaseGoal as PhaseTargetData.PhaseGoalDuration
                        durationValuesToMilliseconds(
                            goalDuration.phaseGoalDuration.hours.toLong(),
                            goalDuration.phaseGoalDuration.minutes.toLong(),
                            goalDuration.phaseGoalDuration.seconds.toLong()
                        ) to TargetSequenceType.DURATION
                    }
                    PhaseTargetData.PhaseGoalType.PHASE_GOAL_DISTANCE -> (
                        phaseGoal as PhaseTargetData.PhaseGoalDistance
                    ).meters.toDouble() to
                        TargetSequenceType.DISTANCE
                }

                // Zone info is null when the phase intensity has no usable zones.
                sequences.add(
                    TargetSequence(
                        id = index,
                        name = phaseTargetData.phaseName,
                        type = type,
                        goalValue = goal,
                        targetZoneInfo = toTargetZoneInfo(phaseTargetData.phaseIntensity),
                        automaticSequenceChange =
                        phaseTargetData.phaseChangeType == PhaseTargetData.PhaseChangeType.CHANGE_AUTOMATIC,
                        repeatInfo = repeatInfo
                    )
                )
            }
        }

        return TargetContainer(
            targetId = data.ecosystemId,
            targetName = data.targetName,
            sequences = sequences,
            targetState = TargetState.NOT_STARTED,
            exerciseTargetType = TrainingSessionTargetType.EXERCISE_TARGET_TYPE_PHASED
        )
    }

    /**
     * Rebuilds stored target data from a container. The container's targetState is not carried
     * over, and the start time and time zone come from the caller.
     */
    fun targetDataFromContainer(targetContainer: TargetContainer, trainingStartTime: DateTime, timeZoneId: Int): TrainingTargetData {
        // A container with no sequences is treated as a generic target whatever its
        // exerciseTargetType says. This also keeps first() in the volume branch from throwing on
        // an empty list.
        val targetDataType = if (targetContainer.sequences.isEmpty()) {
            null
        } else {
            targetContainer.exerciseTargetType
        }

        return when (targetDataType) {
            TrainingSessionTargetType.EXERCISE_TARGET_TYPE_PHASED -> {
                PhasedTrainingSessionTargetData(
                    targetContainer.targetId,
                    trainingStartTime,
                    targetContainer.targetName,
                    "",
                    emptyList(),
                    timeZoneId,
                    toPhases(targetContainer.sequences)
                )
            }

            // Only the first sequence is read. A volume container built by toContainer has exactly
            // one.
            TrainingSessionTargetType.EXERCISE_TARGET_TYPE_VOLUME -> {
                val sequence = targetContainer.sequences.first()

                QuickTrainingSessionTargetData(
                    targetContainer.targetId,
                    trainingStartTime,
                    targetContainer.targetName,
                    "",
                    emptyList(),
                    timeZoneId,
                    when (sequence.type) {
                        TargetSequenceType.DURATION -> {
                            // The goal is truncated to a whole Long before splitting, and entries
                            // that do not parse become 0, as in
                            // parsePhaseGoalFromSequenceTypeAndGoal.
                            val durationValue = sequence.goalValue.toLong()
                            val timeArray = DateTimeUtils.splitDurationHms(durationValue, false)
                            QuickTargetData.createDurationTarget(
                                timeArray[0].toIntOrNull() ?: 0,
                                timeArray[1].toIntOrNull() ?: 0,
                                timeArray[2].toIntOrNull() ?: 0
                            )
                        }

                        // toInt truncates the calorie goal toward zero.
                        TargetSequenceType.CALORIE -> QuickTargetData.createCalorieTarget(sequence.goalValue.toInt() )

                        TargetSequenceType.DISTANCE -> {
                            // The distance goal passes through UnitConverter.floorMetersToFive
                            // before it is stored.
                            QuickTargetData.createDistanceTarget(
                                UnitConverter.floorMetersToFive(sequence.goalValue).toDouble()
                            )
                        }
                    }
                )
            }

            else -> {
                // Free targets, and any container without sequences, come back as generic data
                // with no goals.
                TrainingSessionTargetData(
                    targetContainer.targetId,
                    trainingStartTime,
                    targetContainer.targetName,
                    "",
                    timeZoneId,
                    emptyList()
                )
            }
        }
    }
}
