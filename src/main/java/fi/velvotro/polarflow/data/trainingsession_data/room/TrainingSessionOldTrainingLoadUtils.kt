/*
 * Derives legacy training load data for a session with ExerciseDataCalculator2: a load category
 * plus either a load value or a recovery duration. The public entry point prefers a non-negative
 * recovery time, then a non-negative stored load value. Only if neither applies does it calculate
 * load from exercise samples, which are supplied lazily so they are read only in that last case.
 * Each path catches exceptions, logs a warning and returns null. createExerciseDataCalculator
 * builds the calculator from physical information, and mapTrainingLoadCategory translates its
 * categories into the model's.
 */
package fi.velvotro.polarflow.data.trainingsession_data.room

import fi.velvotro.polarflow.core.exercisedatacalculator.ExerciseDataCalculator2
import fi.velvotro.polarflow.core.exercisedatacalculator.ExerciseCalculatorParams
import fi.velvotro.polarmathsmart.types.Gender
import fi.velvotro.polarflow.core.exercisedatacalculator.model.Sport
import fi.velvotro.polarflow.core.exercisedatacalculator.model.TrainingLoadCategory
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.models.trainingsession.OldTrainingLoadData
import fi.velvotro.polarflow.models.trainingsession.TrainingExerciseSamples
import fi.velvotro.polarflow.models.userphysicalinformation.PhysicalInformation
import org.joda.time.Duration
import java.util.concurrent.TimeUnit

object TrainingSessionOldTrainingLoadUtils {
    private const val TAG = "TrainingSessionOldTrainingLoadUtils"

    private fun getOldTrainingLoadByExerciseSamples(
        calculator: ExerciseDataCalculator2,
        exerciseSamples: () -> List<Pair<Int, TrainingExerciseSamples>>,
    ): OldTrainingLoadData? {
        return try {
            // Every (sport id, samples) pair is passed to the same calculator, first as an
            // exercise and then as its heart rate samples, before a single load calculation covers
            // them all.
            exerciseSamples().forEach { samples ->
                val sport = samples.first
                val exercise = samples.second
                // toSeconds truncates, so 1500 ms becomes 1 second, unlike the rounding used in
                // the benefit calculation.
                val samplesRecordingIntervalSeconds = TimeUnit.MILLISECONDS.toSeconds(
                    exercise.samplesRecordingIntervalMillis
                ).toInt()
                calculator.addExercise(
                    Sport.fromValue(sport), samplesRecordingIntervalSeconds, true
                )

                // The Short samples are widened into an IntArray, which is the form the calculator
                // takes.
                val heartRateSamples = IntArray(exercise.heartRateSamples.size)
                exercise.heartRateSamples.forEachIndexed { index, sample ->
                    heartRateSamples[index] = sample.toInt()
                }
                calculator.addHeartRateSamples(heartRateSamples)
            }

            calculator.calculateTrainingLoad().let { trainingLoad ->
                getOldTrainingLoadDataByTrainingLoad(calculator, trainingLoad)
            }
        } catch (e: Exception) {
            Logger.warn(TAG, "Failed to get old session load data by calculation", e)
            null
        }
    }

    private fun getOldTrainingLoadDataByRecoveryTime(
        calculator: ExerciseDataCalculator2,
        recoveryTimeMillis: Long
    ): OldTrainingLoadData? {
        return try {
            // The category is looked up from the recovery time in whole seconds; the result keeps
            // the duration and leaves the load value null.
            val recoveryDuration = Duration.millis(recoveryTimeMillis)
            val trainingLoadCategory = mapTrainingLoadCategory(
                calculator.categoryFromRecoveryTime(recoveryDuration.standardSeconds)
            )
            OldTrainingLoadData(trainingLoadCategory, null, recoveryDuration)
        } catch (e: Exception) {
            Logger.warn(TAG, "Failed to get training session load data by recovery time", e)
            null
        }
    }

    private fun getOldTrainingLoadDataByTrainingLoad(
        calculator: ExerciseDataCalculator2,
        trainingLoad: Double
    ): OldTrainingLoadData? {
        return try {
            val trainingLoadCategory = mapTrainingLoadCategory(
                calculator.categoryFromTrainingLoad(trainingLoad)
            )
            // The load value is truncated to Int, so 87.9 becomes 87, and no recovery duration is
            // set.
            OldTrainingLoadData(trainingLoadCategory, trainingLoad.toInt(), null)
        } catch (e: Exception) {
            Logger.warn(TAG, "Failed to get training session load data by value", e)
            null
        }
    }

    fun ExerciseDataCalculator2.calculateOldTrainingLoadData(
        recoveryTimeMillis: Long?,
        oldTrainingLoadData: Int?,
        lazySamples: () -> List<Pair<Int, TrainingExerciseSamples>>,
    ): OldTrainingLoadData? {
        // For example, with recoveryTimeMillis = -1 and oldTrainingLoadData = 120, the second
        // branch categorizes the stored load of 120. When both are null or negative, the samples
        // are computed.
        return when {
            recoveryTimeMillis != null && recoveryTimeMillis >= 0L ->
                getOldTrainingLoadDataByRecoveryTime(this, recoveryTimeMillis)
            oldTrainingLoadData != null && oldTrainingLoadData >= 0 ->
                getOldTrainingLoadDataByTrainingLoad(this, oldTrainingLoadData.toDouble())
            else -> getOldTrainingLoadByExerciseSamples(this, lazySamples)
        }
    }

    fun createExerciseDataCalculator(physicalInformation: PhysicalInformation) =
        ExerciseDataCalculator2.create(
            ExerciseCalculatorParams(
                age = physicalInformation.age,
                gender = physicalInformation.takeIf { it.isMale }?.let { Gender.MALE }
                    ?: Gender.FEMALE,
                height = physicalInformation.height,
                weight = physicalInformation.weight,
                maximumHeartRate = physicalInformation.maximumHeartRate.value,
                restingHeartRate = physicalInformation.restingHeartRate.value,
                vo2max = physicalInformation.vo2max.value,
                aerobicThreshold = physicalInformation.aerobicThreshold ?: 0,
                anaerobicThreshold = physicalInformation.anaerobicThreshold ?: 0
            )
        )

    /**
     * This when is used as an expression, so it must be exhaustive: a new TrainingLoadCategory
     * value will not compile until it is mapped here.
     */
    fun mapTrainingLoadCategory(category: TrainingLoadCategory) = when (category) {
        TrainingLoadCategory.TRAINING_LOAD_LIGHT -> OldTrainingLoadData.LoadCategory.LIGHT
        TrainingLoadCategory.TRAINING_LOAD_MODERATE -> OldTrainingLoadData.LoadCategory.MODERATE
        TrainingLoadCategory.TRAINING_LOAD_HIGH -> OldTrainingLoadData.LoadCategory.HIGH
        TrainingLoadCategory.TRAINING_LOAD_VERY_HIGH -> OldTrainingLoadData.LoadCategory.VERY_HIGH
        TrainingLoadCategory.TRAINING_LOAD_EXTREME -> OldTrainingLoadData.LoadCategory.EXTREME
    }
}
