// Stand-in for part of the vendor math library fi.velvotro.polarmathsmart (its jar and native libraries are not in the tree and no registry serves them).
// Perceived load is the session-RPE load: RPE times duration in minutes. The interpretation model
// lives in the missing native library, so it is NOT_AVAILABLE; the 90-day average is the mean of
// the given loads.
package fi.velvotro.polarmathsmart.trainingloadandrecoverypro.trainingloadpro

import fi.velvotro.polarmathsmart.trainingloadandrecoverypro.trainingloadpro.model.RpeScale
import fi.velvotro.polarmathsmart.trainingloadandrecoverypro.trainingloadpro.model.TrainingLoadInterpretation
import fi.velvotro.polarmathsmart.trainingloadandrecoverypro.trainingloadpro.model.TrainingSessionLoadInterpretationResult

class TrainingLoadProCalculatorAndroidImpl : TrainingLoadProCalculator {
    override fun calculateExercisePerceivedLoad(rpeScale: RpeScale, duration: Number): Double =
        rpeScale.value * duration.toDouble() / 60.0

    override fun calculateTrainingSessionLoadInterpretation(
        sessionLoad: Double,
        previous90dLoads: List<Double>,
        third: Double
    ): TrainingSessionLoadInterpretationResult = TrainingSessionLoadInterpretationResult(
        TrainingLoadInterpretation.NOT_AVAILABLE,
        if (previous90dLoads.isEmpty()) 0.0 else previous90dLoads.average()
    )
}
