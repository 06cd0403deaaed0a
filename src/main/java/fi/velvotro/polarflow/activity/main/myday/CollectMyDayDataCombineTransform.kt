/*
 * Joins the current list from each combined flow, in the flows' order, into one new list and emits
 * it; an empty list adds nothing.
 */
package fi.velvotro.polarflow.activity.main.myday

import fi.velvotro.polarflow.models.myday.SortedMyDayDataContainer
import kotlinx.coroutines.flow.FlowCollector

internal class CollectMyDayDataCombineTransform {
    suspend fun invoke(
        collector: FlowCollector<List<SortedMyDayDataContainer>>,
        values: Array<List<SortedMyDayDataContainer>>,
    ) {
        val list = ArrayList<SortedMyDayDataContainer>()

        for (value in values) {
            list.addAll(value)
        }

        collector.emit(list)
    }
}
