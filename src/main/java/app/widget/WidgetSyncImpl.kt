/*
 * Asks app widgets to refresh by broadcasting ACTION_APPWIDGET_UPDATE with an extra whose key
 * names the widget type.
 */
package app.widget

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import fi.velvotro.polarflow.models.widgetmodels.WidgetType
import widget.WidgetSync

class WidgetSyncImpl(private val context: Context) : WidgetSync {
    override fun sendUpdate(type: WidgetType) {
        // This when covers both WidgetType values with no else, so a new widget type needs its own
        // key here before the code compiles.
        val extrasKey = when (type) {
            WidgetType.TRAINING_WIDGET -> "training_widget_sync"
            WidgetType.ACTIVITY_WIDGET -> "activity_widget_sync"
        }

        Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).apply {
            putExtra(extrasKey, "")
        }.also {
            context.sendBroadcast(it)
        }
    }
}
