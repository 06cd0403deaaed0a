/*
 * Logs an error from the uncompleted-targets flow under a fixed tag. The collector is unused, and
 * the error is not rethrown.
 */
package fi.velvotro.polarflow.data.trainingsessiontarget.dao.sugar

import fi.velvotro.polarflow.core.utils.Logger

import kotlinx.coroutines.flow.FlowCollector

private class UncompletedTargetsErrorHandler {
  suspend operator fun invoke(collector: FlowCollector<*>, e: Throwable) {
    Logger.error("TrainingSessionTargetSugarDao", "Error in getUncompletedTrainingSessionTargetDataFlowInRange", e)
  }
}
