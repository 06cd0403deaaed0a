/*
 * Holds one user's general sorting mode and separate time-based sorting mode, both replaceable in
 * place.
 */
package fi.velvotro.polarflow.data.myday.room

import fi.velvotro.polarflow.models.myday.MyDaySortingMode
import fi.velvotro.polarflow.models.myday.MyDayTimeBasedSortingMode

data class MyDaySettingsRoomEntity(
    val userId: Long,
    var sortingMode: MyDaySortingMode,
    var timebasedSortingMode: MyDayTimeBasedSortingMode
)
