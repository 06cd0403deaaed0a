/*
 * Gives the combine step a fresh array of nulls with one slot per source flow, to hold each flow's
 * latest list.
 */
package fi.velvotro.polarflow.activity.main.myday

import fi.velvotro.polarflow.models.myday.SortedMyDayDataContainer
import kotlinx.coroutines.flow.Flow

internal class CombineArrayFactory(private val flows: Array<Flow<List<SortedMyDayDataContainer>>>) : Function0<Array<List<SortedMyDayDataContainer>?>> {
    override fun invoke(): Array<List<SortedMyDayDataContainer>?> {
        return arrayOfNulls(flows.size)
    }
}
