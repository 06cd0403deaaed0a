/*
 * Logs a failure from the jump test reference range flow under the JumpTestSugarDao tag.
 */
package fi.velvotro.polarflow.data.jumptest.sugar

import fi.velvotro.polarflow.core.utils.Logger

private suspend fun logJumpTestReferenceFlowError(e: Throwable) =
    Logger.error("JumpTestSugarDao", "Error getting JumpTestReferenceFlowInRange", e)
