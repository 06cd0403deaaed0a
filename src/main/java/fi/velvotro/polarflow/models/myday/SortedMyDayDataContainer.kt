/*
 * Groups an ordered list of SortedMyDayData entries under one calendar date.
 */
package fi.velvotro.polarflow.models.myday

import org.joda.time.LocalDate

data class SortedMyDayDataContainer(
    val date: LocalDate,
    val sortedData: List<SortedMyDayData>
)
