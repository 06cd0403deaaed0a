/*
 * Turns each combined (containers, imperial flag, start day) triple into a MyDayViewState for one
 * date. Every collect subscribes to the source again and passes each triple to a new
 * ViewStateMapCollector with the model, date and flag.
 */
package fi.velvotro.polarflow.activity.main.myday

import fi.velvotro.polarflow.activity.main.myday.compose.screen.MyDayViewState
import fi.velvotro.polarflow.models.myday.SortedMyDayDataContainer
import fi.velvotro.polarflow.models.userpreferences.StartDayOfWeek
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import org.joda.time.LocalDate

internal class ViewStateMapFlow(
    private val source: Flow<Triple<List<SortedMyDayDataContainer>, Boolean, StartDayOfWeek>>,
    private val model: MyDayViewModel,
    private val date: LocalDate,
    private val flag: Boolean,
) : Flow<MyDayViewState> {
    override suspend fun collect(collector: FlowCollector<MyDayViewState>) {
        source.collect(ViewStateMapCollector(collector, model, date, flag))
    }
}
