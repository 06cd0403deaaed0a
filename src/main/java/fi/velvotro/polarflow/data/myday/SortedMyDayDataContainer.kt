/*
 * Groups the sorted MyDayData entries that belong to one local date.
 */
package fi.velvotro.polarflow.data.myday

import org.joda.time.LocalDate

data class SortedMyDayDataContainer(
    val date: LocalDate,
    val sortedData: List<SortedMyDayData>
)
