/*
 * Holds composable lambdas for the weekly activity chart as vals of one object, so the same
 * instances are used on every composition. One draws the horizontal guide lines, and the others
 * are empty content blocks.
 */
package activity.widget

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.appwidget.background
import androidx.glance.layout.ColumnScope
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import fi.velvotro.polarflow.widgets.WidgetColors

object WeeklyActivityChartSingletons {
    /**
     * Draws a 15dp top gap, then three 1dp guide lines, each followed by a 30dp gap, for a total
     * height of 15 + 3 × (1 + 30) = 108dp.
     */
    val spacingContent: @Composable ColumnScope.() -> Unit = {
        Spacer(modifier = GlanceModifier.height(15.dp))
        for (i in 1..3) {
            // The two colors let each line follow the light or dark theme.
            Spacer(
                modifier = GlanceModifier
                    .fillMaxWidth()
                    .height(1.dp)
                    .background(
                        WidgetColors.lineColorLight(),
                        WidgetColors.lineColorDark(),
                    ),
            )
            Spacer(modifier = GlanceModifier.height(30.dp))
        }
    }
    /**
     * These empty lambdas stand for slots that take no content.
     */
    val emptyColumnContentB: @Composable ColumnScope.() -> Unit = {}
    val emptyColumnContentC: @Composable ColumnScope.() -> Unit = {}
    val emptyContent: @Composable () -> Unit = {}
}
