/*
 * Glance reads the activity widget's weekly state from a fixed file under the app's files
 * directory, and the stored value is served through ActivityDataStore.
 */
package fi.velvotro.polarflow.widgets

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.glance.state.GlanceStateDefinition
import fi.velvotro.polarflow.models.widgetmodels.ActivityWidgetWeeklyData
import java.io.File

object ActivityStateDefinition : GlanceStateDefinition<ActivityWidgetWeeklyData?> {
    override fun getLocation(
        context: Context,
        fileKey: String,
    ): File = File(context.applicationContext.filesDir, "datastore/activity_widget_store")

    /**
     * fileKey is not used, so every widget instance shares one ActivityDataStore built from the
     * given context.
     */
    override suspend fun getDataStore(
        context: Context,
        fileKey: String,
    ): DataStore<ActivityWidgetWeeklyData?> = ActivityDataStore(context)
}
