/*
 * Forwards each non-empty list to the downstream collector and drops empty ones, so downstream
 * never receives an empty list.
 */
package fi.velvotro.polarflow.activity.main.training.traininganalysis

import kotlinx.coroutines.flow.FlowCollector

class LoadAllMovementsFilterCollector<T>(
        private val downstream: FlowCollector<List<T>>
) : FlowCollector<List<T>> {

    override suspend fun emit(value: List<T>) {
        if (value.isNotEmpty()) {
            downstream.emit(value)
        }
    }
}
