package fi.velvotro.polarflow.widgets

import android.content.Context
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceId
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.SizeMode
import androidx.glance.appwidget.provideContent
import fi.velvotro.polarflow.widgets.utils.ActivityWidgetDataCalculator

/**
 * Daily Activity Widget
 *
 * Displays the user's daily activity data with three responsive sizes:
 * - Small (148x148)
 * - Medium (310x148)
 * - Large (310x250)
 */
class ActivityWidget() : GlanceAppWidget() {

    /**
     * Responsive mode renders the content once for each of these three sizes, and the launcher
     * picks the closest fit for the current widget bounds.
     */
    override val sizeMode = SizeMode.Responsive(
        setOf(SMALL_SIZE, MEDIUM_SIZE, LARGE_SIZE)
    )

    /**
     * Widget state is read through ActivityStateDefinition, so content is recomputed from the
     * calculator rather than loaded from stored state.
     */
    override val stateDefinition = ActivityStateDefinition

    override suspend fun provideGlance(context: Context, id: GlanceId) {
        provideContent(ActivityWidgetComposables.content)
    }

    /**
     * Entry point used by ActivityDataStore to obtain the calculator from the application context.
     */
    interface ActivityWidgetDataProvider {
        fun dataCalculator(): ActivityWidgetDataCalculator
    }

    companion object {

        // Responsive sizes defined for each size mode
        private val SMALL_SIZE = DpSize(148.dp, 148.dp)
        private val MEDIUM_SIZE = DpSize(310.dp, 148.dp)
        private val LARGE_SIZE = DpSize(310.dp, 250.dp)

        /**
         * Exposed so composables can compare LocalSize against the same values used in sizeMode.
         */
        fun getSmallSize() = SMALL_SIZE
        fun getMediumSize() = MEDIUM_SIZE
        fun getLargeSize() = LARGE_SIZE
    }
}
