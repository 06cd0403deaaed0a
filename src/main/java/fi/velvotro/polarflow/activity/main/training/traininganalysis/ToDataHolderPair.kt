/*
 * Bundles a training session and a system of measurement into a Pair, unchanged, with the session
 * first and the measurement second.
 */
package fi.velvotro.polarflow.activity.main.training.traininganalysis

import fi.velvotro.polarflow.data.trainingsession_data.legacy.TrainingSessionInterface
import fi.velvotro.polarflow.models.userpreferences.SystemOfMeasurement

internal class ToDataHolderPair {

    operator fun invoke(
        tsi: TrainingSessionInterface,
        measurement: SystemOfMeasurement
    ): Pair<TrainingSessionInterface, SystemOfMeasurement> = Pair(tsi, measurement)
}
