/*
 * Logs a failed orthostatic test reference fetch, with the throwable, under the
 * OrthostaticTestSugarDao tag.
 */
package fi.velvotro.polarflow.data.orthostatictest.sugar

import fi.velvotro.polarflow.core.utils.Logger
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<*>.logReferencesFlowError(e: Throwable) {
    Logger.error("OrthostaticTestSugarDao", "Failed to get Orthostatic test references", e)
}
