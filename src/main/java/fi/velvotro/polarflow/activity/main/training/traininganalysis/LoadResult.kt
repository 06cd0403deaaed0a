/*
 * Result of loading training data: Success carries the data holder, and Failure carries nothing.
 */
package fi.velvotro.polarflow.activity.main.training.traininganalysis

sealed class LoadResult {
    class Success(val dataHolder: TrainingAnalysisFragment.TrainingDataHolder) : LoadResult()
    data object Failure : LoadResult()
}
