/*
 * Wraps an upstream flow of lists so that each collection routes values through
 * LoadAllMovementsFilterCollector, which drops empty lists.
 */
package fi.velvotro.polarflow.activity.main.training.traininganalysis

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LoadAllMovementsFilter<T>(
        private val upstream: Flow<List<T>>
) : Flow<List<T>> {

    override suspend fun collect(collector: FlowCollector<List<T>>) {
        upstream.collect(LoadAllMovementsFilterCollector(collector))
    }
}
