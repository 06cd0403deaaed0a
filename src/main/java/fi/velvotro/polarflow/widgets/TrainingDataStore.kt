/*
 * Serves the training widget's state as a read-only DataStore, and each collection computes a new
 * package from TrainingWidgetDataCalculator.
 */
package fi.velvotro.polarflow.widgets

import android.content.Context
import androidx.datastore.core.DataStore
import fi.velvotro.polarflow.models.widgetmodels.SessionsAndTargetsWidgetDataPackage
import fi.velvotro.polarflow.widgets.utils.TrainingWidgetDataCalculator
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow

class TrainingDataStore(private val context: Context) : DataStore<SessionsAndTargetsWidgetDataPackage> {
    override val data: Flow<SessionsAndTargetsWidgetDataPackage>
        get() {
            // The calculator is looked up through a Hilt entry point on every read of data,
            // because the store is built without injection.
            val calculator: TrainingWidgetDataCalculator =
                (dagger.hilt.android.EntryPointAccessors.fromApplication(
                    context,
                    TrainingWidget.CalculatorProvider::class.java,
                ) as TrainingWidget.CalculatorProvider).getCalculator()
            // The flow is cold, so getTrainingData runs once per collector and emits a single
            // package.
            return flow {
                emit(calculator.getTrainingData())
            }
        }

    /**
     * The transform argument is ignored, and the result is the first package computed by data.
     */
    override suspend fun updateData(transform: suspend (SessionsAndTargetsWidgetDataPackage) -> SessionsAndTargetsWidgetDataPackage): SessionsAndTargetsWidgetDataPackage {
        return data.first()
    }
}
