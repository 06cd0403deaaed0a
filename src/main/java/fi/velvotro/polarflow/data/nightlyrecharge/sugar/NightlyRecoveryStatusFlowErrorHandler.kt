/*
 * Logs a throwable raised while collecting nightly recovery status lists under a fixed tag and
 * message, then returns without rethrowing it.
 */
package fi.velvotro.polarflow.data.nightlyrecharge.sugar

import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.data.nightlyrecharge.NightlyRecoveryStatus
import kotlinx.coroutines.flow.FlowCollector

suspend fun handleNightlyRecoveryStatusFlowError(collector: FlowCollector<List<NightlyRecoveryStatus>>, e: Throwable) {
    Logger.error("NightlyRechargeSugarDao", "Error in getNightlyRecoveryStatusFlowInRange", e)
}
