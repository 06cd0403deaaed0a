/*
 * Routes the Activity widget's system broadcasts to WidgetUtils work and redraws through the
 * Glance widget held here. Adding the first instance refreshes it and logs a placed event;
 * removing the last cancels its scheduled work and logs a removed event. An intent carrying the
 * sync extra redraws every instance, while the midnight-reset extra reschedules the next reset
 * only during an active session and then redraws. Each branch runs in its own new MainScope
 * coroutine.
 */
package fi.velvotro.polarflow.widgets

import android.content.Context
import android.content.Intent
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.GlanceAppWidgetReceiver
import androidx.glance.appwidget.updateAll
import fi.velvotro.polarflow.core.analytics.Analytics
import fi.velvotro.polarflow.models.widgetmodels.WidgetType
import fi.velvotro.polarflow.widgets.utils.WidgetUtils
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * Activity Widget Receiver
 *
 * Handles widget lifecycle events and updates
 */
class ActivityWidgetReceiver : GlanceAppWidgetReceiver() {

    /**
     * This is the instance that updateAll redraws in onReceive.
     */
    override val glanceAppWidget: GlanceAppWidget = ActivityWidget()

    override fun onEnabled(context: Context?) {
        super.onEnabled(context)
        // The context is nullable here; with null, no work is scheduled and no event is sent.
        context?.let {
            MainScope().launch {
                WidgetUtils.refreshWidget(it, WidgetType.ACTIVITY_WIDGET)
                WidgetUtils.sendAnalyticsEvent(it, Analytics.AnalyticsEvents.ANALYTICS_EVENT_ACTIVITY_WIDGET_PLACED_ON_SCREEN)
            }
        }
    }

    override fun onDisabled(context: Context?) {
        super.onDisabled(context)
        context?.let {
            MainScope().launch {
                WidgetUtils.cancelWidgetWork(it, WidgetType.ACTIVITY_WIDGET)
                WidgetUtils.sendAnalyticsEvent(it, Analytics.AnalyticsEvents.ANALYTICS_EVENT_ACTIVITY_WIDGET_REMOVED_FROM_SCREEN)
            }
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        // The extras are tested by key presence only, and sync is tested first, so an intent
        // carrying both extras just redraws and skips rescheduling.
        super.onReceive(context, intent)

        if (intent.hasExtra("activity_widget_sync")) {
            MainScope().launch {
                glanceAppWidget.updateAll(context)
            }
        } else if (intent.hasExtra("midnight_reset_activity")) {
            MainScope().launch {
                // Without an active session no further reset is scheduled, but the widget still
                // redraws below.
                if (WidgetUtils.hasActiveSession(context, WidgetType.ACTIVITY_WIDGET)) {
                    WidgetUtils.scheduleMidnightReset(context, WidgetType.ACTIVITY_WIDGET)
                }
                glanceAppWidget.updateAll(context)
            }
        }
    }
}
