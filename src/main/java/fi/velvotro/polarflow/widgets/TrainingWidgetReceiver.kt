/*
 * Receives the training widget's system broadcasts and the app's own broadcasts. It starts or
 * cancels background work when the first widget is placed or the last one is removed, and sends
 * matching analytics. Sync and midnight-reset intents redraw every training widget instance, each
 * through a coroutine started on MainScope.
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

class TrainingWidgetReceiver : GlanceAppWidgetReceiver() {
    override val glanceAppWidget: GlanceAppWidget = TrainingWidget()

    /**
     * The context is nullable here, so cleanup and the removal event run only when one is given.
     */
    override fun onDisabled(context: Context?) {
        super.onDisabled(context)
        context?.let {
            MainScope().launch {
                WidgetUtils.cancelWidgetWork(it, WidgetType.TRAINING_WIDGET)
                WidgetUtils.sendAnalyticsEvent(
                    it,
                    Analytics.AnalyticsEvents.ANALYTICS_EVENT_TRAINING_WIDGET_REMOVED_FROM_SCREEN,
                )
            }
        }
    }

    /**
     * Placing the first widget triggers an immediate refresh through WidgetUtils, then reports the
     * placement.
     */
    override fun onEnabled(context: Context?) {
        super.onEnabled(context)
        context?.let {
            MainScope().launch {
                WidgetUtils.refreshWidget(it, WidgetType.TRAINING_WIDGET)
                WidgetUtils.sendAnalyticsEvent(
                    it,
                    Analytics.AnalyticsEvents.ANALYTICS_EVENT_TRAINING_WIDGET_PLACED_ON_SCREEN,
                )
            }
        }
    }

    override fun onReceive(
        context: Context,
        intent: Intent,
    ) {
        // The superclass handles the standard widget broadcasts before the custom extras below are
        // checked.
        super.onReceive(context, intent)
        when {
            // Only the presence of the extra matters, and its value is never read.
            intent.hasExtra("training_widget_sync") -> {
                MainScope().launch {
                    glanceAppWidget.updateAll(context)
                }
            }
            intent.hasExtra("midnight_reset_activity") -> {
                MainScope().launch {
                    // The next midnight reset is scheduled only while WidgetUtils reports an
                    // active session, so the chain of resets stops otherwise. The widgets are
                    // redrawn either way.
                    if (WidgetUtils.hasActiveSession(context, WidgetType.TRAINING_WIDGET)) {
                        WidgetUtils.scheduleMidnightReset(context, WidgetType.TRAINING_WIDGET)
                    }
                    glanceAppWidget.updateAll(context)
                }
            }
        }
    }
}
