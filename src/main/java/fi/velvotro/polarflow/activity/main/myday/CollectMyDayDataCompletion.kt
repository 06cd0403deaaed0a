package fi.velvotro.polarflow.activity.main.myday

import fi.velvotro.polarflow.core.utils.Logger
import kotlinx.coroutines.flow.FlowCollector

/**
 * Completion handler of the data load flow.
 */
internal class CollectMyDayDataCompletion {
    /**
     * Only logs; the throwable is ignored, so a failed load ends like a normal completion.
     */
    suspend fun invoke(collector: FlowCollector<*>, e: Throwable?) {
        Logger.debug("MyDayViewModel", "Data load flow completed!")
    }
}
