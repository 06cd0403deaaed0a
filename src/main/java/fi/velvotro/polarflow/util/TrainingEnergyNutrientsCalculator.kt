/*
 * Turns each exercise of a training session into carbohydrate, protein and fat kcal-per-minute
 * series for a summary graph, plus energy distribution percentages per exercise and per session.
 * calculateAllEnergyNutrients walks the exercises in order. For each one, calculateEnergyNutrients
 * first rejects heart rate data whose offline share is above 20%. collectMetSamples then builds
 * MET values in 30-second slots, either from activity data with pause slots cut out by
 * removePausedSamples, or from heart rate converted to MET. The FuelingReminderCalculator turns
 * these values into the kcal lists. The offline and missing-target checks throw
 * IllegalArgumentException, which the outer loop catches to emit an empty entry for that exercise
 * and carry on.
 */
package fi.velvotro.polarflow.util

import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.data.trainingsession_data.TrainingSessionProtoUtils
import fi.velvotro.polarflow.data.trainingsession_data.legacy.ExerciseInterface
import fi.velvotro.polarflow.data.trainingsession_data.legacy.TrainingSessionInterface
import fi.velvotro.polarflow.models.activity.ActivityData
import fi.velvotro.polarflow.models.userpreferences.SystemOfMeasurement
import fi.velvotro.polarflow.models.userphysicalinformation.PhysicalInformation
import fi.velvotro.polarflow.view.TrainingAnalysisSummaryEnergyNutrientsGraph
import fi.velvotro.polarmathsmart.heartrate.ConvertHeartRateOrMet
import fi.velvotro.polarmathsmart.heartrate.ConvertHeartRateOrMetAndroidImpl
import fi.velvotro.polarmathsmart.nutritionandenergy.energysources.model.EnergyDistributionPercentage
import fi.velvotro.polarmathsmart.nutritionandenergy.fuelingreminder.FuelingReminderCalculator
import fi.velvotro.polarmathsmart.nutritionandenergy.fuelingreminder.model.EnergyNutrientsResults
import fi.velvotro.remote.representation.protobuf.ExerciseSamples
import fi.velvotro.remote.representation.protobuf.Structures
import fi.velvotro.remote.representation.protobuf.Structures.PbPauseTime
import fi.velvotro.remote.representation.protobuf.Training
import fi.velvotro.remote.representation.protobuf.TrainingSession
import timeutil.DateTimeUtils
import java.util.ArrayList
import java.util.Collections
import java.util.concurrent.TimeUnit
import kotlin.math.ceil
import org.apache.commons.lang3.tuple.MutablePair
import org.joda.time.LocalDate
import org.joda.time.Years

/**
 * Has no instance members; every function and type lives in the companion, so callers reach them
 * through the class name.
 */
abstract class TrainingEnergyNutrientsCalculator {
    companion object EnergyNutrientsHelper {

        /**
         * A pause as a range in the flattened 30-second MET slot list. startPosition is the slot
         * index where the pause begins, and duration is the number of slots to drop.
         */
        data class PauseTime(val startPosition: Int,
                             val duration : Int)

        /**
         * Splits the heart rate values into consecutive chunks of 30 and averages each chunk. A
         * trailing shorter chunk is averaged over its own size, so 65 values give 3 results, the
         * last averaged from 5 values. An empty list gives an empty result.
         */
        private fun averageHeartRateBy30s(
                list: List<Int>
        ) : ArrayList<Float> = list
                .chunked(30)
                .map { it.average().toFloat() } as ArrayList<Float>


        /**
         * Returns MET values with a parallel list of source flags, one entry per 30-second slot.
         * The pair is filled either by fetchRemovedPausesRecordingEnd as a side effect or by the
         * heart rate branch, never by both.
         */
        private fun collectMetSamples(
            exerciseBase: Training.PbExerciseBase,
            samples: ExerciseSamples.PbExerciseSamples,
            formattedActivityData: MutableList<ActivityData>,
            pauseLengths: MutableList<Structures.PbPauseTime>,
            userPhysicalInformation: PhysicalInformation): MutablePair<MutableList<Double>, MutableList<Boolean>> {
            val metSamples : MutablePair<MutableList<Double>, MutableList<Boolean>> = MutablePair(mutableListOf<Double>(), mutableListOf())

            val activityLength = exerciseBase.start.time
            val exerciseLength = exerciseBase.duration
            val activityStartTime = DateTimeUtils.timeToMillis(activityLength)
                    .run(TimeUnit.MILLISECONDS::toSeconds)
                    .toDouble()
            val activityEndTime = activityStartTime + DateTimeUtils.durationToSeconds(exerciseLength)
            // Seconds map to slot indexes by rounding up. A start of 3600 s with a duration of
            // 1800 s gives indexes 120 and 180, so the exercise covers slots 120 up to, but not
            // including, 180.
            val startTimeInIndex = ceil(activityStartTime / 30).toInt()
            val endTimeInIndex = ceil(activityEndTime / 30).toInt()
            // sumPauseDurations drops the first pause, so this counts the slots of the later
            // pauses only. Pauses of 60, 90 and 45 s give (90 + 45) / 30 = 4 after integer
            // division.
            val pauseCount = sumPauseDurations(pauseLengths) / 30

            // Concatenates the MET samples of every activity data entry in list order, and turns
            // each source into true when it is 1 or more. The flags line up with the samples only
            // when each entry has as many sources as samples.
            fun combineActivityDataSamples() : Pair<MutableList<Double>,MutableList<Boolean>> {
                val metSamples : Pair<MutableList<Double>, MutableList<Boolean>> = Pair(mutableListOf(), mutableListOf())
                fun MutableList<ActivityData>.flattenMetSamples() = flatMap { it.metSamples.map { it.toDouble() } }.toMutableList()
                fun MutableList<ActivityData>.flattenMetSampleSource() = flatMap { it.metSamplesSources.map { it >= 1 } }.toMutableList()
                metSamples.first.addAll(formattedActivityData.flattenMetSamples())
                metSamples.second.addAll(formattedActivityData.flattenMetSampleSource())
                return metSamples
            }

            val fullFlattenedActivityMetSamples : Pair<MutableList<Double>,MutableList<Boolean>> = combineActivityDataSamples()

            // True when the flattened activity data reaches past the exercise end plus the paused
            // slots in pauseCount. With an end index of 180 and a pauseCount of 4, the list needs
            // at least 185 entries.
            fun fetchActivityMetRecordingEnd() : Boolean = pauseCount + endTimeInIndex < fullFlattenedActivityMetSamples.first.size

            // Cuts the pause slots out of the activity data, then checks the exercise window from
            // startTimeInIndex to endTimeInIndex for zeros. If no slot there is 0.0, it also
            // copies that window into the outer metSamples, so this call fills the result as well
            // as answering the test. The && above runs it only when the first test has passed.
            fun fetchRemovedPausesRecordingEnd() : Boolean {
                val activityTimeRemovedPauses = removePausedSamples(activityStartTime.toInt(), fullFlattenedActivityMetSamples.first,fullFlattenedActivityMetSamples.second, pauseLengths )
                val activityDataWasRecordedAfterReminderEnd : Boolean = activityTimeRemovedPauses.left.subList(startTimeInIndex, endTimeInIndex).all { it != 0.0 }
                if (activityDataWasRecordedAfterReminderEnd) {
                    metSamples.left.addAll(ArrayList(activityTimeRemovedPauses.left.subList(startTimeInIndex,endTimeInIndex)))
                    metSamples.right.addAll(ArrayList(activityTimeRemovedPauses.right.subList(startTimeInIndex,endTimeInIndex)))
                }
                return activityDataWasRecordedAfterReminderEnd
            }

            when {
                // Activity data covers the exercise and has no zero MET samples once pauses are removed
                fetchActivityMetRecordingEnd() && fetchRemovedPausesRecordingEnd() -> {
                }
                // Otherwise MET samples are converted from heart rate averaged over 30 s
                else -> {
                    // Reached when either test fails. Because fetchRemovedPausesRecordingEnd adds
                    // nothing when it returns false, metSamples is still empty at this point. Age
                    // is the number of full years from the birthday to today.
                    val zHeartRateSamplesConverted: ConvertHeartRateOrMet = ConvertHeartRateOrMetAndroidImpl(
                            FormatUtils.genderOf(userPhysicalInformation.isMale),
                            Years.yearsBetween(userPhysicalInformation.birthday, LocalDate()).years,
                            userPhysicalInformation.weight,
                            userPhysicalInformation.height,
                            userPhysicalInformation.vo2max.value,
                            userPhysicalInformation.maximumHeartRate.value,
                            userPhysicalInformation.restingHeartRate.value)

                    val heartRateSampleDataList: List<Int> = samples.heartRateSamplesList
                    val hrAveragedEvery30s = averageHeartRateBy30s(heartRateSampleDataList)
                    // Each averaged heart rate value becomes one MET value, and every slot is
                    // flagged true, so both lists end up the same length.
                    metSamples.left.addAll(hrAveragedEvery30s.map { zHeartRateSamplesConverted.convertHeartRateToMet(it).toDouble() })
                    val bitVector = Collections.nCopies(metSamples.left.size, true)
                    metSamples.right.addAll(bitVector)
                }
            }
            return metSamples
        }

        /**
         * Calculates energy sources and fueling reminder from activity data MET samples when they cover the
         * exercise, otherwise from MET values converted from heart rate data.
         * Throws IllegalArgumentException when too many heart rate samples are offline.
         */
        private fun calculateEnergyNutrients(
            exerciseBase: Training.PbExerciseBase,
            samples: ExerciseSamples.PbExerciseSamples,
            pauseLengths: MutableList<Structures.PbPauseTime>,
            userPhysicalInformation: PhysicalInformation,
            fetchActivityData: MutableList<ActivityData>,
            fuelingReminderCalculator: FuelingReminderCalculator): EnergyNutrientsResults {
            // Missing thresholds reach the calculator as 0.
            val loadAerobicThreshold : Int = userPhysicalInformation.aerobicThreshold ?: 0
            val loadAnaerobicThreshold : Int = userPhysicalInformation.anaerobicThreshold ?: 0

            // Each offline range counts its indexes inclusively, so start 10 and stop 19 give 10.
            // A range missing either index counts as 0 before the lengths go to KotlinUtils.count.
            fun countTotalOfflineHr(samples: ExerciseSamples.PbExerciseSamples): Int =
                samples.heartRateOfflineList.map {
                    if (it.hasStartIndex() && it.hasStopIndex())
                        (it.stopIndex - it.startIndex) + 1
                    else 0 }.let { KotlinUtils.count(it) }

            // An Int is divided by a Double here. 200 offline out of 1000 samples gives 0.20 and
            // passes, while 250 gives 0.25 and throws IllegalArgumentException. With no heart rate
            // samples the division yields NaN or Infinity, and both fail the check.
            fun isOfflineHrOk(offlineHrCountTotal: Int, heartRateCount: Double): Boolean =
                (offlineHrCountTotal / heartRateCount).let { percentage ->
                    require(percentage <= 0.20) {
                        "training session hr samples has too many offline samples energy nutrients calculation prohibited " +
                                " offline hr count: $offlineHrCountTotal" +
                                " hr count: $heartRateCount" +
                                " percentage: $percentage"
                    }
                    true
                }
            // Runs first and only for its exception, so a rejected exercise never reaches MET
            // collection or the calculator. The exception propagates to the catch in
            // calculateAllEnergyNutrients.
            isOfflineHrOk(countTotalOfflineHr(samples), samples.heartRateSamplesCount.toDouble())

            // Passes a copy of the heart rate samples, the MET values with their source flags, the
            // user's profile, the thresholds and the exercise duration in hours to the fueling
            // reminder calculator.
            fun collectCumulativeEnergy(metSamples : MutablePair<MutableList<Double>,MutableList<Boolean>>) : EnergyNutrientsResults {
                with (
                    fuelingReminderCalculator.let {
                        it.calculateCumulativeEnergySourcesAndFuelingReminder(
                                ArrayList(samples.heartRateSamplesList),
                                metSamples.left,
                                userPhysicalInformation.weight,
                                userPhysicalInformation.height,
                                userPhysicalInformation.vo2max.value,
                                FormatUtils.genderOf(userPhysicalInformation.isMale),
                                Years.yearsBetween(userPhysicalInformation.birthday, LocalDate()).years,
                                userPhysicalInformation.restingHeartRate.value,
                                userPhysicalInformation.maximumHeartRate.value,
                                loadAerobicThreshold,
                                loadAnaerobicThreshold,
                                FormatUtils.toProtoTrainingBackgroundEnumByCardioTrainingAmountPerWeek(userPhysicalInformation.trainingBackground),
                                PowerChartUtils.durationToHours(exerciseBase.duration),
                                metSamples.right,
                                0
                        )
                    }
                ) {
                    // A null result stops here with NullPointerException, which the
                    // IllegalArgumentException handler in calculateAllEnergyNutrients does not
                    // catch.
                    this!!
                    return this
                }
            }

            // Runs only after the offline check above has passed.
            return collectMetSamples(exerciseBase, samples, fetchActivityData, pauseLengths, userPhysicalInformation)
                .let(::collectCumulativeEnergy)

        }

        /**
         * Returns copies of the MET samples and source flags with every pause's slots removed, and
         * leaves the input lists unchanged. startPositionIndex is in seconds and is divided by 30
         * inside.
         */
        private fun removePausedSamples(startPositionIndex : Int,
                                        metSamples : MutableList<Double>,
                                        sources : MutableList<Boolean>,
                                        pauses: MutableList<PbPauseTime>) : MutablePair<MutableList<Double>,MutableList<Boolean>> {
            fun buildPauseIntervals(initialPositionIndex : Int, pauses: MutableList<PbPauseTime> ) : ArrayList<PauseTime> {
                val pauseIntervals = ArrayList<PauseTime>()
                // Take an exercise starting at 3600 s, with pauses at 300 s lasting 60 s and at
                // 900 s lasting 90 s. The starting slot is 120 + 10 = 130, so the first pause
                // becomes (130, 2). The gap to the next pause start is 30 - 10 = 20 slots, so the
                // second pause becomes (130 + 2 + 20, 3) = (152, 3).
                var cumulativeDuration = initialPositionIndex / 30 + (pauses.firstOrNull()?.startTime?.run(DateTimeUtils::durationToSeconds) ?: 0) / 30
                // Every pause gets an interval; the last pause has no following gap.
                pauses.forEachIndexed { index, currentPause ->
                    val nextPause = pauses.getOrNull(index + 1)
                    val startPosition = currentPause.startTime.run(DateTimeUtils::durationToSeconds) / 30
                    // For the last pause the fallback is its own start, so its gap is 0.
                    val duration = (nextPause?.startTime?.run(DateTimeUtils::durationToSeconds)?.div(30) ?: startPosition) - startPosition
                    val pauseToEmit = PauseTime(cumulativeDuration, currentPause.duration.run(DateTimeUtils::durationToSeconds) / 30)
                    pauseIntervals.add(pauseToEmit)
                    // Positions count the earlier pauses' slots because nothing has been removed
                    // yet, so each position indexes the original list.
                    cumulativeDuration += pauseToEmit.duration + duration
                }
                return pauseIntervals
            }

            val metSamplesWithoutPauseSamples : MutablePair<MutableList<Double>,MutableList<Boolean>> = MutablePair(mutableListOf(), mutableListOf())
            val pauseTimes : ArrayList<PauseTime> = buildPauseIntervals(startPositionIndex, pauses)
            metSamplesWithoutPauseSamples.apply {
                left.addAll(metSamples)
                right.addAll(sources)
                // Ranges are cleared from last to first so that earlier start positions still
                // point at the same samples. Every range must lie inside the list, or subList
                // throws IndexOutOfBoundsException.
                pauseTimes.asReversed().forEach { (startPosition, duration) -> left.subList(startPosition, startPosition + duration).clear()
                    (right.subList(startPosition, startPosition + duration)).clear() }
            }
            return metSamplesWithoutPauseSamples
        }

        /**
         * Skip fueling reminders entirely if fueling reminder calculations has failed per exercise
         */
        fun calculateAllEnergyNutrients(
            hasFuelingReminderFailedPerExercise: Boolean,
            exerciseBaseList: List<Training.PbExerciseBase>,
            exerciseList: List<ExerciseInterface>,
            exerciseSamplesList: List<ExerciseSamples.PbExerciseSamples>,
            trainingSession: TrainingSessionInterface,
            tsProto: TrainingSession.PbTrainingSession,
            userPhysicalInformation: PhysicalInformation,
            list: MutableList<ActivityData>,
            fuelingReminderCalculator: FuelingReminderCalculator) : EnergySources {

            val energySources = EnergySources()

            // When the flag is set, data stays null and the per-exercise percentage list stays
            // empty; only the session percentage below gets filled.
            if (!hasFuelingReminderFailedPerExercise) {
                val energyNutrientData: ArrayList<TrainingAnalysisSummaryEnergyNutrientsGraph.EnergyNutrientData> = arrayListOf()
                // exerciseList and exerciseSamplesList are read at index i, so each needs at least
                // as many entries as exerciseBaseList.
                exerciseBaseList.forEachIndexed { i, exerciseBase ->

                    val exerciseLength = DateTimeUtils.durationToSeconds(exerciseBase.duration).toLong()

                    val phasesRepsProto = exerciseList[i].phasesRepsProto
                    val phases = ArrayList<android.util.Pair<Number, String>>()
                    try {
                        if (phasesRepsProto != null) {
                            // A missing session target or phase list makes requireNotNull throw
                            // IllegalArgumentException, which the catch below handles.
                            val exerciseTargets = requireNotNull(trainingSession.trainingSessionTarget).exerciseTargetList
                            // Phase names come from the exercise target at the exercise index.
                            val phaseList = TrainingSessionProtoUtils.parsePhases(requireNotNull(exerciseTargets[i].phases.phaseList))
                            // Split times come from phasesRepsProto, while names come from the
                            // parsed target phases at the same index j, so the parsed list must be
                            // at least as long.
                            for (j in 0 until phasesRepsProto.phaseList.size) {
                                val phase = phasesRepsProto.getPhase(j)
                                val timeStamp = phase.splitTime.run(DateTimeUtils::durationToSeconds)
                                val phaseName = phaseList[j].mPhase.name.text
                                phases.add(android.util.Pair(timeStamp, phaseName))
                            }
                        }
                        val exerciseBase = exerciseBaseList[i]
                        val exerciseSamples = exerciseSamplesList[i]
                        val pauseLengths : MutableList<PbPauseTime> = exerciseSamplesList[i].pauseTimesList

                        // Every exercise gets the same activity data list; collectMetSamples picks
                        // the exercise's own window from its start time and duration.
                        val calcResult = calculateEnergyNutrients(
                                exerciseBase,
                                exerciseSamples,
                                pauseLengths,
                                userPhysicalInformation,
                                list,
                                fuelingReminderCalculator)

                        // Collect all session data to energy nutrient data graph, previously calculated
                        energyNutrientData += TrainingAnalysisSummaryEnergyNutrientsGraph
                            .EnergyNutrientData(false,
                            i,
                            exerciseBase.sport.value,
                            exerciseLength,
                            phases,
                            calcResult.carbohydrateKcalPerMin,
                            calcResult.proteinKcalPerMin,
                            calcResult.fatKcalPerMin)
                    }
                    catch (illegalArgument : IllegalArgumentException) {
                        Logger.warn("EnergyNutrientsKotlinUtils",
                                "calculateAllEnergyNutrients() threw exception! " + illegalArgument.toString())
                        // The failed exercise still gets an entry, with empty kcal lists and any
                        // phases gathered before the failure, so the graph keeps one entry per
                        // exercise.
                        energyNutrientData.also { data ->
                            val carbohydrateKcalPerMin = ArrayList<Double>()
                            val proteinKcalPerMin = ArrayList<Double>()
                            val fatKcalPerMin = ArrayList<Double>()
                            data += TrainingAnalysisSummaryEnergyNutrientsGraph.EnergyNutrientData(
                                false,
                                i,
                                exerciseBase.sport.value,
                                exerciseLength,
                                phases,
                                carbohydrateKcalPerMin,
                                proteinKcalPerMin,
                                fatKcalPerMin
                            )
                        }
                    }

                    // A break entry follows every exercise except the last. Its length is the next
                    // start minus this exercise's end, after dividing by 1000. For example, a
                    // start of 1000, a length of 600 s and a next start of 1900 give 300.
                    if (i + 1 < exerciseBaseList.size) {
                        val startMillis = DateTimeUtils.toMillisWithOffset(exerciseBase.start) / 1000L
                        val endMillis = DateTimeUtils.toMillisWithOffset(exerciseBaseList[i + 1].start) / 1000L
                        val duration = endMillis - (startMillis + exerciseLength)

                        // Add break between exercises in graph
                        energyNutrientData += TrainingAnalysisSummaryEnergyNutrientsGraph.EnergyNutrientData(
                            true,
                            -1,
                            0,
                            duration,
                            phases,
                            ArrayList(), // required meaningless stub
                            ArrayList(), // required meaningless stub
                            ArrayList() // required meaningless stub
                        )
                    }
                    // This runs after the try/catch, so a percentage from the exercise's training
                    // load is added for every exercise, including those whose calculation failed.
                    val trainingLoad = exerciseBase.trainingLoad
                    val perc = trainingLoad.run {
                        EnergyDistributionPercentage(carbohydrateConsumption, proteinConsumption, fatConsumption)
                    }
                    energySources.energyDistributionPercentages.add(perc)
                }

                // The graph data spans the whole session duration in seconds and holds the
                // exercise and break entries in order.
                energySources.data = TrainingAnalysisSummaryEnergyNutrientsGraph.EnergyNutrientsData(
                    DateTimeUtils.durationToSeconds(tsProto.duration).toLong(),
                    energyNutrientData
                )
            }

            // Although we might not have energy distribution percentages for exercises, we should
            // always be able to create one for training session
            val trainingLoad = tsProto.trainingLoad
            // Set even when the per-exercise work was skipped.
            energySources.energyDistributionPercentage = trainingLoad.run {
                EnergyDistributionPercentage(carbohydrateConsumption, proteinConsumption, fatConsumption)
            }

            return energySources
        }

        /**
         * Sums the pause durations in seconds, skipping the first pause. An empty or single-entry
         * list gives 0.
         */
        fun sumPauseDurations(pauseTimesList: MutableList<PbPauseTime>): Int = pauseTimesList
            .drop(1)
            .map { it.duration.run(DateTimeUtils::durationToSeconds) }
            .run(List<Int>::sum)

        /**
         * Holds the session percentage, one percentage per exercise in order, and the graph data;
         * calculateAllEnergyNutrients never sets usedUnits.
         */
        data class EnergySources(
            var energyDistributionPercentage: EnergyDistributionPercentage? = null,
            val energyDistributionPercentages: MutableList<EnergyDistributionPercentage> = ArrayList(),
            var data: TrainingAnalysisSummaryEnergyNutrientsGraph.EnergyNutrientsData? = null,
            /** Units the user has chosen, set again whenever the preference changes. */
            var usedUnits: SystemOfMeasurement? = null
        )
    }
}
