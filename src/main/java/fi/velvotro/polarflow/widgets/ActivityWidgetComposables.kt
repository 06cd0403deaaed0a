/*
 * Picks the activity widget layout from the Glance widget's current size and fills it with the
 * stored weekly activity state. The public content lambda delegates to renderContent, which reads
 * both the state and LocalSize on every composition. The small and medium layouts receive the data
 * reduced by toTodayData, while the large layout receives the whole weekly data.
 */
package fi.velvotro.polarflow.widgets

import activity.widget.LargeActivityWidgetContent
import activity.widget.MediumActivityWidgetContent
import activity.widget.SmallActivityWidgetContent
import androidx.compose.runtime.Composable
import androidx.glance.LocalSize
import androidx.glance.currentState
import fi.velvotro.polarflow.models.widgetmodels.ActivityWidgetWeeklyData

/**
 * Activity Widget composable elements
 */
public object ActivityWidgetComposables {
    /**
     * Renders composables based on widget size
     */
    public val content: @Composable () -> Unit = {
        ActivityWidgetContent.renderContent()
    }

    internal object ActivityWidgetContent {
        @Composable
        internal fun renderContent() {
            val data = currentState<ActivityWidgetWeeklyData>()
            val size = LocalSize.current
            // Sizes are matched by exact equality, and there is no else branch, so a size equal to
            // none of the three renders nothing.
            when {
                size == ActivityWidget.getSmallSize() -> {
                    SmallActivityWidgetContent(data = data.toTodayData())
                }

                size == ActivityWidget.getMediumSize() -> {
                    MediumActivityWidgetContent(todayData = data.toTodayData())
                }

                size == ActivityWidget.getLargeSize() -> {
                    LargeActivityWidgetContent(weeklyData = data)
                }
            }
        }
    }
}
