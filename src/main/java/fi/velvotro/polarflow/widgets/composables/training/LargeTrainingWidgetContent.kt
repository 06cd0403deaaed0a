/*
 * Draws the large training widget with Glance as one rounded, padded column. The column holds an
 * icon header, then up to two weighted sections: recent sessions and planned targets. A divider
 * appears only when both lists have items. Each section lists its cards in a lazy column, where
 * every card except the last gets a large bottom gap. When both lists are empty, a single message
 * fills the widget instead. All content comes from the one data package passed in.
 */
package fi.velvotro.polarflow.widgets.composables.training

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceModifier
import androidx.glance.ImageProvider
import androidx.glance.LocalContext
import androidx.glance.appwidget.appWidgetBackground
import androidx.glance.appwidget.cornerRadius
import androidx.glance.appwidget.lazy.LazyColumn
import androidx.glance.appwidget.lazy.itemsIndexed
import androidx.glance.background
import androidx.glance.color.ColorProvider
import androidx.glance.layout.Column
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxHeight
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import fi.velvotro.polarflow.models.userpreferences.StartDayOfWeek
import fi.velvotro.polarflow.models.widgetmodels.SessionsAndTargetsWidgetDataPackage
import fi.velvotro.polarflow.models.widgetmodels.TrainingSessionData
import fi.velvotro.polarflow.models.widgetmodels.TrainingSessionTargetData
import fi.velvotro.polarflow.widgets.WidgetResourceIds
import fi.velvotro.polarflow.widgets.WidgetStringIds
import widgets.IconHeader
import fi.velvotro.polarflow.widgets.WidgetColors

@Composable
fun LargeTrainingWidgetContent(data: SessionsAndTargetsWidgetDataPackage) {
    Column(
        modifier =
            GlanceModifier
                .fillMaxWidth()
                .fillMaxHeight()
                .cornerRadius(20.dp)
                .background(ImageProvider(WidgetResourceIds.backgroundImage))
                .padding(15.dp)
                .appWidgetBackground()
    ) {
        IconHeader(
            fontSize = 18.sp,
            iconRes = WidgetResourceIds.sportIcon,
            textRes = WidgetStringIds.headerTitle,
            spaceWidth = 10.dp
        )

        // The sections use defaultWeight, so they share the height left below the header and this
        // gap.
        Spacer(modifier = GlanceModifier.height(10.dp))

        if (data.sessions.isNotEmpty()) {
            // With both sections shown, the equal weights split the remaining height evenly, and
            // each section gets about half. With only one section shown, it takes all of that
            // height.
            Column(modifier = GlanceModifier.defaultWeight()) {
                SessionTargetHeader(WidgetStringIds.sessionsHeader)
                LastSessionsContainer(startDayOfWeek = data.startDayOfWeek, trainingSessionData = data.sessions)
            }
        }

        // The divider goes only between two visible sections. Together with its spacers it adds 8
        // + 1 + 8 = 17 dp.
        if (data.sessions.isNotEmpty() && data.targets.isNotEmpty()) {
            Spacer(modifier = GlanceModifier.height(8.dp))

            // This 1 dp spacer with a day/night background is drawn as the divider line itself.
            Spacer(
                modifier =
                    GlanceModifier
                        .height(1.dp)
                        .background(
                            ColorProvider(
                                day = WidgetColors.dividerDay(),
                                night = WidgetColors.dividerNight()
                            )
                        )
            )

            Spacer(modifier = GlanceModifier.height(8.dp))
        }

        if (data.targets.isNotEmpty()) {
            Column(modifier = GlanceModifier.defaultWeight()) {
                SessionTargetHeader(WidgetStringIds.targetsHeader)
                PlannedSessionsContainer(startDayOfWeek = data.startDayOfWeek, trainingSessionTargetData = data.targets)
            }
        }

        // This branch runs only when neither section above was drawn, so the message never appears
        // next to a list.
        if (data.sessions.isEmpty() && data.targets.isEmpty()) {
            Text(
                text = LocalContext.current.getString(WidgetStringIds.noSessionsText),
                modifier = GlanceModifier.fillMaxSize().padding(top = 10.dp),
                style = TextStyle(
                    color = ColorProvider(
                        day = WidgetColors.textDay(),
                        night = WidgetColors.textNight()
                    ),
                    fontSize = 14.sp
                )
            )
        }
    }
}

@Composable
private fun LastSessionsContainer(
    startDayOfWeek: StartDayOfWeek,
    trainingSessionData: List<TrainingSessionData>
) {
    // fillMaxHeight keeps the list inside its weighted parent, so longer lists scroll within that
    // share.
    LazyColumn(modifier = GlanceModifier.fillMaxHeight()) {
        itemsIndexed(trainingSessionData) { index, data ->
            val isNotLast = index < trainingSessionData.size - 1
            LastSessionCard(startDayOfWeek = startDayOfWeek, trainingSession = data, bottomPadding = if (isNotLast) 19 else 5, isLarge = true)
        }
    }
}

@Composable
private fun PlannedSessionsContainer(startDayOfWeek: StartDayOfWeek, trainingSessionTargetData: List<TrainingSessionTargetData>) {
    LazyColumn(modifier = GlanceModifier.fillMaxHeight()) {
        itemsIndexed(trainingSessionTargetData) { index, data ->
            val isNotLast = index < trainingSessionTargetData.size - 1
            // Target cards get 20 dp between them and 5 dp after the last card. Unlike session
            // cards, no isLarge flag is passed here.
            PlannedSessionCard(startDayOfWeek, trainingSession = data, bottomPadding = if (isNotLast) 20 else 5)
        }
    }
}
