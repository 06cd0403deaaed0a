package widget

import fi.velvotro.polarflow.models.widgetmodels.WidgetType

/**
 * Tells the home screen widget of the given type that its data changed, so that it redraws.
 */
interface WidgetSync {
    fun sendUpdate(type: WidgetType)

    fun refreshWidget(type: WidgetType) = sendUpdate(type)

    fun sync(type: WidgetType) = sendUpdate(type)

    fun syncWidget(type: WidgetType) = sendUpdate(type)

    fun updateWidget(type: WidgetType) = sendUpdate(type)
}
