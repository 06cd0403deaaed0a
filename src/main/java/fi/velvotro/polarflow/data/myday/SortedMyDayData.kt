/*
 * Pairs one MyDayData item with whether its timestamp is shown, default true.
 */
package fi.velvotro.polarflow.data.myday

data class SortedMyDayData(
    val data: MyDayData,
    val showTimestamp: Boolean = true,
)
