// Stand-in for part of the vendor math library fi.velvotro.polarmathsmart (its jar and native libraries are not in the tree and no registry serves them).
package fi.velvotro.polarmathsmart.trainingloadandrecoverypro.trainingloadpro

import fi.velvotro.polarmathsmart.trainingloadandrecoverypro.trainingloadpro.model.RpeScale
import fi.velvotro.polarmathsmart.trainingloadandrecoverypro.trainingloadpro.model.TrainingSessionLoadInterpretationResult

interface TrainingLoadProCalculator {
    /** Perceived load of one exercise from its RPE and its duration in seconds. */
    fun calculateExercisePerceivedLoad(rpeScale: RpeScale, duration: Number): Double

    fun calculateTrainingSessionLoadInterpretation(
        sessionLoad: Double,
        previous90dLoads: List<Double>,
        third: Double
    ): TrainingSessionLoadInterpretationResult
}
