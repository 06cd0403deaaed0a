/*
 * Renders the medium training widget with Glance as one padded column: an icon header, a fixed
 * gap, then either an empty-state message or a scrolling list of session cards. The only inputs
 * are the two parameters. The week-start setting goes unchanged into every card. The list size
 * decides which branch is drawn, and each item's bottom padding.
 */
package fi.velvotro.polarflow.widgets.composables.training

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceModifier
import androidx.glance.ImageProvider
import androidx.glance.LocalContext
import androidx.glance.appwidget.appWidgetBackground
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
import fi.velvotro.polarflow.models.widgetmodels.TrainingSessionData
import fi.velvotro.polarflow.widgets.WidgetResourceIds
import fi.velvotro.polarflow.widgets.WidgetStringIds
import widgets.IconHeader
import fi.velvotro.polarflow.widgets.WidgetColors

/**
 * Medium training widget content - displays list of training sessions.
 */
@Composable
fun MediumTrainingWidgetContent(
    startDayOfWeek: StartDayOfWeek,
    trainingSessionData: List<TrainingSessionData>
) {
    // appWidgetBackground tags this column as the widget's background layer, so the image
    // background and 15dp padding frame everything below.
    Column(
        modifier = GlanceModifier.fillMaxWidth().fillMaxHeight()
            .background(ImageProvider(WidgetResourceIds.widgetBackground))
            .padding(15.dp)
            .appWidgetBackground()
    ) {
        // Header with icon and title
        IconHeader(
            fontSize = 18.sp,
            iconRes = WidgetResourceIds.headerIcon,
            textRes = WidgetStringIds.headerTitle,
            iconSize = 18.dp,
            spaceWidth = 10.dp
        )

        Spacer(modifier = GlanceModifier.height(15.dp))

        // An empty list shows the empty-state string read from the Glance LocalContext, and no
        // list is built.
        if (trainingSessionData.isEmpty()) {
            // Show empty state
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
        } else {
            LazyColumn {
                // itemsIndexed supplies each position along with the session, so the last card can
                // be spotted.
                itemsIndexed(trainingSessionData) { index, session ->
                    val isLastItem = index == trainingSessionData.size - 1
                    // With three sessions, indices 0 and 1 get 16 and index 2 gets 5; a single
                    // session gets 5.
                    val bottomPadding = if (isLastItem) 5 else 16
                    // The trailing false goes in by position after named arguments, which Kotlin
                    // accepts only because the earlier names sit in their own parameter slots.
                    LastSessionCard(
                        startDayOfWeek = startDayOfWeek,
                        trainingSession = session,
                        bottomPadding = bottomPadding,
                        false
                    )
                }
            }
        }
    }
}
