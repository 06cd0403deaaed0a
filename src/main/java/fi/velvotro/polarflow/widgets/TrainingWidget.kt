/*
 * Defines the training Glance widget with three responsive sizes, with its state coming from
 * TrainingWidgetStateDefinition.
 */
package fi.velvotro.polarflow.widgets

import android.content.Context
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceId
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.SizeMode
import androidx.glance.appwidget.provideContent
import fi.velvotro.polarflow.widgets.utils.TrainingWidgetDataCalculator

class TrainingWidget : GlanceAppWidget() {
    companion object {
        val smallSize = DpSize(148.dp, 148.dp)
        val mediumSize = DpSize(310.dp, 148.dp)
        private val largeSize = DpSize(310.dp, 250.dp)
    }

    /**
     * In responsive mode, Glance renders the content once for each listed size and the host shows
     * the closest fit. The small and medium sizes are public, while the large size is kept
     * private.
     */
    override val sizeMode: SizeMode =
        SizeMode.Responsive(
            setOf(smallSize, mediumSize, largeSize),
        )

    override val stateDefinition = TrainingWidgetStateDefinition

    override suspend fun provideGlance(
        context: Context,
        id: GlanceId,
    ) {
        // Rendering is delegated to TrainingWidgetComposables.content, which reads state through
        // the definition above.
        provideContent(TrainingWidgetComposables.content)
    }

    interface CalculatorProvider {
        fun getCalculator(): TrainingWidgetDataCalculator
    }
}
