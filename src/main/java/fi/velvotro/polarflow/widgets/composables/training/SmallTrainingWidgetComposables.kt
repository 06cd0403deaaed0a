package fi.velvotro.polarflow.widgets.composables.training

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceModifier
import androidx.glance.LocalContext
import androidx.glance.color.ColorProvider
import androidx.glance.layout.ColumnScope
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.padding
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import fi.velvotro.polarflow.widgets.WidgetStringIds
import fi.velvotro.polarflow.widgets.WidgetColors

/**
 * Composable lambdas used by the small training widget.
 */
object SmallTrainingWidgetComposables {

    // Empty content
    val placeholderContent: @Composable () -> Unit = {}

    // Text shown when there are no training sessions
    val emptyTextContent: @Composable ColumnScope.() -> Unit = {
        val emptyText = LocalContext.current.getString(WidgetStringIds.emptyStateText)
        Text(
            text = emptyText,
            modifier = GlanceModifier.fillMaxSize()
                .padding(top = 10.dp),
            style = TextStyle(
                color = ColorProvider(
                    day = WidgetColors.dayTextColor(),
                    night = WidgetColors.nightTextColor()
                ),
                fontSize = 14.sp
            )
        )
    }
}
