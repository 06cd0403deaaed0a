/*
 * Handles a tap on the Activity widget by opening either the login screen or the day view for the
 * tapped date. The widget size and the date are read from the action parameters.
 */
package fi.velvotro.polarflow.widgets

import android.content.Context
import androidx.glance.GlanceId
import androidx.glance.action.ActionParameters
import androidx.glance.appwidget.action.ActionCallback
import fi.velvotro.polarflow.core.analytics.Analytics
import fi.velvotro.polarflow.models.widgetmodels.WidgetSize
import fi.velvotro.polarflow.widgets.utils.WidgetUtils
import org.joda.time.LocalDate

class OpenActivityViewForDate : ActionCallback {
    override suspend fun onAction(context: Context, glanceId: GlanceId, parameters: ActionParameters) {
        // A missing size key is counted as a small-widget click.
        val size = parameters[WidgetUtils.getActivityWidgetSizeKey()] ?: WidgetSize.SMALL

        val widgetEvent = when (size) {
            WidgetSize.SMALL -> Analytics.AnalyticsEvents.ANALYTICS_EVENT_ACTIVITY_WIDGET_SMALL_CLICKED
            WidgetSize.MEDIUM -> Analytics.AnalyticsEvents.ANALYTICS_EVENT_ACTIVITY_WIDGET_MEDIUM_CLICKED
            WidgetSize.LARGE -> Analytics.AnalyticsEvents.ANALYTICS_EVENT_ACTIVITY_WIDGET_LARGE_CLICKED
        }

        // Without a date parameter, the day view opens on the device's current local date.
        val dateKey = parameters[WidgetUtils.getActivityWidgetDateKey()] ?: LocalDate.now()

        // Taps while logged out send no analytics event, so only logged-in clicks are counted.
        if (!WidgetUtils.isUserLoggedIn(context)) {
            context.startActivity(WidgetUtils.createLoginIntent(context))
        } else {
            WidgetUtils.sendAnalyticsEvent(context, widgetEvent)
            context.startActivity(WidgetUtils.createPreviewMyDayIntent(context, dateKey))
        }
    }
}
