/*
 * Combines the data type list and a date pair into the nested pair shape that DataTypesCollector
 * consumes.
 */
package fi.velvotro.polarflow.activity.main.myday

import fi.velvotro.polarflow.models.myday.MyDayDataType
import org.joda.time.LocalDate

private suspend fun zipDataTypesAndDates(
    list: List<MyDayDataType>,
    pair: Pair<LocalDate, LocalDate>
): Pair<List<MyDayDataType>, Pair<LocalDate, LocalDate>> = Pair(list, pair)
