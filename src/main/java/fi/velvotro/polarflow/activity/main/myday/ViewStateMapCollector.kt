/*
 * Builds one MyDayViewState for a fixed date from each (containers, imperial flag, start day)
 * triple. It keeps the containers dated on that date, flattens their sorted data, and drops equal
 * entries. It maps each entry to a card item, de-duplicates the items with the model's
 * distinctByKey, and emits the result.
 */
package fi.velvotro.polarflow.activity.main.myday

import fi.velvotro.polarflow.activity.main.myday.compose.MyDayCardItemWrapper
import fi.velvotro.polarflow.activity.main.myday.compose.screen.MyDayViewState
import fi.velvotro.polarflow.models.myday.SortedMyDayData
import fi.velvotro.polarflow.models.myday.SortedMyDayDataContainer
import fi.velvotro.polarflow.models.userpreferences.StartDayOfWeek
import kotlinx.coroutines.flow.FlowCollector
import org.joda.time.LocalDate

internal class ViewStateMapCollector(
    private val collector: FlowCollector<MyDayViewState>,
    private val model: MyDayViewModel,
    private val date: LocalDate,
    private val flag: Boolean,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // The casts require the triple to hold the container list, the imperial flag and the start
        // day in that order; another order throws ClassCastException.
        val triple = value as Triple<*, *, *>
        val sortedMyDayData = triple.first as List<SortedMyDayDataContainer>
        val isImperial = triple.second as Boolean
        val startDayOfWeek = triple.third as StartDayOfWeek
        val filteredData = ArrayList<SortedMyDayDataContainer>()

        val containerIterator: Iterator<SortedMyDayDataContainer> = sortedMyDayData.iterator()
        // The inner loop never breaks, so these two loops make one pass over the containers and
        // finish in the branch below.
        while (true) {
            while (true) {
                if (!containerIterator.hasNext()) {
                    val allSortedData = ArrayList<SortedMyDayData>()

                    val filteredIterator: Iterator<SortedMyDayDataContainer> = filteredData.iterator()
                    while (filteredIterator.hasNext()) {
                        val filteredContainer = filteredIterator.next()
                        allSortedData.addAll(filteredContainer.sortedData)
                    }

                    val mappedItems = ArrayList<MyDayCardItemWrapper>()

                    // distinct compares with equals, so containers [x, y] and [y, w] on the date
                    // yield [x, y, y, w], reduced to [x, y, w].
                    val dataIterator: Iterator<SortedMyDayData> = allSortedData.distinct().iterator()
                    while (true) {
                        while (true) {
                            if (!dataIterator.hasNext()) {
                                // This point is reached even when no container matched, so every
                                // triple produces exactly one state.
                                val distinctItems = this.model.distinctByKey(mappedItems)
                                this.collector.emit(MyDayViewState(startDayOfWeek, distinctItems))
                                return
                            }

                            val data = dataIterator.next()
                            val activity = MyDayViewModel.Companion.getMyDayItemMapper(model)
                                .map(data, isImperial, startDayOfWeek, flag)
                            // Entries the mapper returns null for are skipped; break leaves only
                            // the inner loop, and the outer loop resumes with the next entry.
                            if (activity != null) {
                                mappedItems.add(activity)
                                break
                            }
                        }
                    }
                }

                val container = containerIterator.next()
                if (date == container.date) {
                    filteredData.add(container)
                }
            }
        }
    }
}
