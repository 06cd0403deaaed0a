/*
 * Builds the widget's single layout: one full-size box carries the background, the
 * widget-background marker and the tap action, and holds the ring centred as its only child.
 */
package activity.widget

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.ImageProvider
import androidx.glance.action.actionParametersOf
import androidx.glance.action.clickable
import androidx.glance.appwidget.action.actionRunCallback
import androidx.glance.appwidget.appWidgetBackground
import androidx.glance.background
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.fillMaxSize
import fi.velvotro.polarflow.models.widgetmodels.ActivityWidgetDailyData
import fi.velvotro.polarflow.models.widgetmodels.WidgetSize
import fi.velvotro.polarflow.widgets.OpenActivityViewForDate
import fi.velvotro.polarflow.widgets.WidgetColors
import fi.velvotro.polarflow.widgets.WidgetResourceIds
import fi.velvotro.polarflow.widgets.utils.WidgetUtils
import org.joda.time.LocalDate

/**
 * The small activity widget: today's activity ring with the percentage in its centre. Tapping it
 * opens the activity view for today.
 */
@Composable
fun SmallActivityWidgetContent(data: ActivityWidgetDailyData, primaryColor: Color = WidgetColors.defaultColor()) {
    // The tap action belongs to the whole box, so a tap anywhere on the widget runs
    // OpenActivityViewForDate with the date and size keys from WidgetUtils. LocalDate.now() is
    // read when this content is composed, not when tapped, so the date sent is the day of the last
    // composition.
    Box(
        modifier = GlanceModifier
            .fillMaxSize()
            .background(ImageProvider(WidgetResourceIds.widgetBackground))
            .appWidgetBackground()
            .clickable(
                actionRunCallback<OpenActivityViewForDate>(
                    actionParametersOf(
                        WidgetUtils.getActivityWidgetDateKey() to LocalDate.now(),
                        WidgetUtils.getActivityWidgetSizeKey() to WidgetSize.SMALL
                    )
                )
            ),
        contentAlignment = Alignment.Center
    ) {
        // The same progress value drives the ring and its label, so 75 gives the text "75%".
        circularProgressBar(data.progress, primaryColor, 108.dp, "${data.progress}%")
    }
}
