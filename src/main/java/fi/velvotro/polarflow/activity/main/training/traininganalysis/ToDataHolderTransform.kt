/*
 * Collects the nullable data-holder source through a DataHolderTransformCollector built from the
 * caller's collector and the view model. Nothing is collected until transform is called, and
 * transform suspends until the source completes.
 */
package fi.velvotro.polarflow.activity.main.training.traininganalysis

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import fi.velvotro.polarflow.activity.main.training.traininganalysis.TrainingAnalysisFragment.TrainingDataHolder

class ToDataHolderTransform(
        private val source: Flow<TrainingDataHolder?>,
        private val viewModel: TrainingAnalysisViewModel
) {

    suspend fun transform(collector: FlowCollector<TrainingDataHolder?>) {
        source.collect(
                DataHolderTransformCollector(
                        collector,
                        viewModel
                )
        )
    }
}
