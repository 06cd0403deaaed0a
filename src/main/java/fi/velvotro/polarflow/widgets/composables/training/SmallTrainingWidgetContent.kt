/*
 * Lays out the small training widget as one Glance column that fills the widget and is centred
 * both ways. The column's own clickable modifier carries the launch parameters, so the whole
 * widget is one tap target, unlike the session cards, which lay a separate full-size box over
 * their content.
 */
package fi.velvotro.polarflow.widgets.composables.training

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceModifier
import androidx.glance.ImageProvider
import androidx.glance.LocalContext
import androidx.glance.action.actionParametersOf
import androidx.glance.action.clickable
import androidx.glance.appwidget.action.actionRunCallback
import androidx.glance.appwidget.appWidgetBackground
import androidx.glance.background
import androidx.glance.color.ColorProvider
import androidx.glance.layout.Alignment
import androidx.glance.layout.Column
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.text.FontWeight
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import fi.velvotro.polarflow.models.userpreferences.StartDayOfWeek
import fi.velvotro.polarflow.models.widgetmodels.TrainingSessionData
import fi.velvotro.polarflow.models.widgetmodels.WidgetSize
import fi.velvotro.polarflow.widgets.OpenTrainingViewForDate
import fi.velvotro.polarflow.widgets.WidgetColors
import fi.velvotro.polarflow.widgets.WidgetResourceIds
import fi.velvotro.polarflow.widgets.utils.WidgetUtils

/**
 * The small training widget: the latest session's sport icon, sport name, duration and start
 * time. Tapping it opens the training view at that session's date.
 */
@Composable
fun SmallTrainingWidgetContent(startDayOfWeek: StartDayOfWeek, trainingSession: TrainingSessionData) {
    // The size key is always SMALL here, while the session cards pass MEDIUM, LARGE or always
    // LARGE, so OpenTrainingViewForDate receives the widget size that started it.
    Column(
        modifier = GlanceModifier.fillMaxSize()
            .background(ImageProvider(WidgetResourceIds.widgetBackground))
            .padding(15.dp)
            .appWidgetBackground()
            .clickable(
                actionRunCallback<OpenTrainingViewForDate>(
                    actionParametersOf(
                        WidgetUtils.getWidgetDateTimeKey() to trainingSession.date,
                        WidgetUtils.getStartDayOfWeekKey() to startDayOfWeek,
                        WidgetUtils.getActivityWidgetSizeKey() to WidgetSize.SMALL
                    )
                )
            ),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // false picks the active background, the same look LastSessionCard gives a completed
        // session; planned sessions pass true.
        SportIconContainer(trainingSession.sportId, false)
        Spacer(modifier = GlanceModifier.height(10.dp))
        // The sport name uses the title colour pair at 16sp bold, larger than the 14sp the session
        // cards use for their titles.
        Text(
            text = trainingSession.sportName,
            style = TextStyle(
                color = ColorProvider(day = WidgetColors.titleDay, night = WidgetColors.titleNight),
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold
            )
        )
        // The duration string is shown exactly as TrainingSessionData holds it; no formatting
        // happens here.
        Text(
            text = trainingSession.duration,
            style = TextStyle(
                color = ColorProvider(day = WidgetColors.secondaryDay, night = WidgetColors.secondaryNight),
                fontSize = 14.sp
            )
        )
        // With includeTime false, today shows "Today " with a trailing space, tomorrow still shows
        // HH:mm, yesterday shows only the word, and two or more days back gives dd.MM, e.g. 05.03.
        Text(
            text = trainingSession.date.formatSessionTime(false, LocalContext.current),
            style = TextStyle(
                color = ColorProvider(day = WidgetColors.secondaryDay, night = WidgetColors.secondaryNight),
                fontSize = 14.sp
            )
        )
    }
}
