package fi.velvotro.polarflow.widgets

import android.content.Context
import androidx.datastore.core.DataStore
import fi.velvotro.polarflow.models.widgetmodels.ActivityWidgetWeeklyData
import fi.velvotro.polarflow.widgets.utils.ActivityWidgetDataCalculator
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow

/**
 * Custom data store for Activity Widget whose data is computed on each read
 * using ActivityWidgetDataCalculator
 */
class ActivityDataStore(
    private val context: Context,
) : DataStore<ActivityWidgetWeeklyData?> {

    /**
     * Each read of data builds a new flow that computes fresh values once, so collectors see no
     * later changes unless they read again.
     */
    override val data: Flow<ActivityWidgetWeeklyData?>
        get() {
            val dataCalculator: ActivityWidgetDataCalculator =
                dagger.hilt.android.EntryPointAccessors.fromApplication(context, ActivityWidget.ActivityWidgetDataProvider::class.java).dataCalculator()

            return flow {
                emit(dataCalculator.getActivityWidgetData())
            }
        }

    /**
     * The transform is never applied; callers always get the newly computed data, and nothing is
     * written.
     */
    override suspend fun updateData(transform: suspend (t: ActivityWidgetWeeklyData?) -> ActivityWidgetWeeklyData?): ActivityWidgetWeeklyData? {
        // Since our data is dynamic, just return the current data
        return data.first()
    }
}
