package fi.velvotro.polarflow.activity.main.trainingrecording

import androidx.compose.runtime.Composable
import fi.velvotro.polarflow.activity.main.trainingrecording.view.TrainingTargetOverlay

/**
 * Compose content that renders the training target overlay
 * bound to the activity's [TrainingRecordingWorkoutViewModel].
 */
internal class TrainingTargetOverlayContentAlt(
    private val activity: TrainingRecordingWorkoutActivity
) {
    @Composable
    fun renderTargetOverlay() {
        TrainingTargetOverlay(activity.viewModel)
    }

    /**
     * invoke lets an instance be called like a composable function; it only delegates, so
     * rendering changes belong in renderTargetOverlay.
     */
    @Composable
    operator fun invoke() = renderTargetOverlay()
}
