/*
 * Pairs one MyDayData entry with a flag for showing its timestamp.
 */
package fi.velvotro.polarflow.models.myday

data class SortedMyDayData(
        val data: MyDayData,
        val showTimestamp: Boolean = true
)
