/*
 * A completion callback that only writes a debug log line; it ignores both the collector and any
 * failure cause.
 */
package fi.velvotro.polarflow.activity.main.myday

import fi.velvotro.polarflow.core.utils.Logger
import kotlinx.coroutines.flow.FlowCollector

internal class InitializeOnBoardingCompletion {
    suspend fun invoke(collector: FlowCollector<*>, e: Throwable?) {
        Logger.debug("MyDayViewModel", "Completed collecting on-boarding settings")
    }
}
