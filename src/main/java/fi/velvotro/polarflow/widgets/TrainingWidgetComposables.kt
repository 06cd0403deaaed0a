/*
 * Chooses the training widget layout from the widget's current size and the sessions-and-targets
 * package held in Glance state. renderContent reads the state and LocalSize on each composition
 * and tests the branches in order. That order matters: the small-size check for an empty session
 * list must come before the plain small branch, which reads the first session. Any size other than
 * small or medium falls through to the large layout, which receives the whole package.
 */
package fi.velvotro.polarflow.widgets

import androidx.compose.runtime.Composable
import androidx.glance.LocalSize
import androidx.glance.currentState
import fi.velvotro.polarflow.models.widgetmodels.SessionsAndTargetsWidgetDataPackage
import fi.velvotro.polarflow.widgets.composables.training.LargeTrainingWidgetContent
import fi.velvotro.polarflow.widgets.composables.training.MediumTrainingWidgetContent
import fi.velvotro.polarflow.widgets.composables.training.SmallTrainingWidgetContent

/**
 * Training Widget composables depending on size
 */
public object TrainingWidgetComposables {
    /**
     * Renders composables based on widget size
     */
    public val content: @Composable () -> Unit = {
        TrainingWidgetContent.renderContent()
    }

    internal object TrainingWidgetContent {
        @Composable
        internal fun renderContent() {
            val data = currentState<SessionsAndTargetsWidgetDataPackage>()
            val size = LocalSize.current
            when {
                // The small layout shows the latest session; without one it shows the empty state
                // (as the medium layout does).
                size == TrainingWidget.smallSize && data.sessions.isEmpty() ->
                    MediumTrainingWidgetContent(data.startDayOfWeek, data.sessions)

                // Reached only with a non-empty list because the branch above catches the empty
                // case, so first() cannot throw here.
                size == TrainingWidget.smallSize ->
                    SmallTrainingWidgetContent(
                        data.startDayOfWeek,
                        data.sessions.first(),
                    )

                // The medium layout gets the same two arguments as the empty small case: the
                // week's start day and the full session list.
                size == TrainingWidget.mediumSize -> {
                    MediumTrainingWidgetContent(
                        data.startDayOfWeek,
                        data.sessions
                    )
                }

                else ->
                    LargeTrainingWidgetContent(
                        data
                    )
            }
        }
    }
}
