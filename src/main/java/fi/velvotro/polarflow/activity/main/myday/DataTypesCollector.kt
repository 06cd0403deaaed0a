/*
 * Receives data types together with a start and end date and starts loading data for that range on
 * the view model. Each emitted value is unpacked, logged with how many providers it holds, and
 * passed to collectMyDayData.
 */
package fi.velvotro.polarflow.activity.main.myday

import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.models.myday.MyDayDataType
import kotlinx.coroutines.flow.FlowCollector
import org.joda.time.LocalDate

class DataTypesCollector(private val model: MyDayViewModel) : FlowCollector<Pair<List<MyDayDataType>, Pair<LocalDate, LocalDate>>> {

    override suspend fun emit(value: Pair<List<MyDayDataType>, Pair<LocalDate, LocalDate>>) {
        handleDataTypesAndDates(value)
    }

    private suspend fun handleDataTypesAndDates(pair: Pair<List<MyDayDataType>, Pair<LocalDate, LocalDate>>) {
        val (dataTypes, range) = pair
        val (start, end) = range
        Logger.debug("MyDayViewModel", "Starting collecting $start - $end from ${dataTypes.size} providers")
        // range.first and range.second are the same start and end values destructured above.
        model.collectMyDayData(range.first, range.second, dataTypes)
    }
}
