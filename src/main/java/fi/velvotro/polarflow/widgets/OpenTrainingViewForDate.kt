/*
 * Handles a tap on the training widget by reading the widget size, week start, owner key and
 * selected date from the action parameters. A logged-out user is sent to the login screen.
 * Otherwise a size-specific analytics event is sent and the training view opens for that date.
 */
package fi.velvotro.polarflow.widgets

import android.content.Context
import androidx.glance.GlanceId
import androidx.glance.action.ActionParameters
import androidx.glance.appwidget.action.ActionCallback
import fi.velvotro.polarflow.core.analytics.Analytics
import fi.velvotro.polarflow.models.userpreferences.StartDayOfWeek
import fi.velvotro.polarflow.models.widgetmodels.WidgetSize
import fi.velvotro.polarflow.widgets.utils.WidgetUtils
import org.joda.time.DateTime

class OpenTrainingViewForDate : ActionCallback {
    override suspend fun onAction(context: Context, glanceId: GlanceId, parameters: ActionParameters) {
        // A missing size parameter counts as SMALL, so the click is still reported under one of
        // the three events.
        val widgetSize = parameters[WidgetUtils.getActivityWidgetSizeKey()] ?: WidgetSize.SMALL
        val analyticsEvent =
            when (widgetSize) {
                WidgetSize.SMALL -> Analytics.AnalyticsEvents.ANALYTICS_EVENT_TRAINING_WIDGET_SMALL_CLICKED
                WidgetSize.MEDIUM -> Analytics.AnalyticsEvents.ANALYTICS_EVENT_TRAINING_WIDGET_MEDIUM_CLICKED
                WidgetSize.LARGE -> Analytics.AnalyticsEvents.ANALYTICS_EVENT_TRAINING_WIDGET_LARGE_CLICKED
            }
        val startDayOfWeek = parameters[WidgetUtils.getStartDayOfWeekKey()] ?: StartDayOfWeek.MONDAY
        // The owner key has no default and may pass on as null to the training intent.
        val ownerKey = parameters[WidgetUtils.getWidgetSugarIdKey()]
        // With no date parameter, the training view opens at the current time.
        val selectedDateTime = parameters[WidgetUtils.getWidgetDateTimeKey()] ?: DateTime.now()

        // The login check happens first, so logged-out taps send no click event.
        if (!WidgetUtils.isUserLoggedIn(context)) {
            context.startActivity(WidgetUtils.createLoginIntent(context))
        } else {
            WidgetUtils.sendAnalyticsEvent(context, analyticsEvent)
            context.startActivity(WidgetUtils.createTrainingIntent(context, selectedDateTime, startDayOfWeek, ownerKey))
        }
    }
}
