/*
 * Holds one user's My Day sorting choices; userId stays fixed while both sorting modes are var and
 * can change in place.
 */
package fi.velvotro.polarflow.core.database.domains.myday

import fi.velvotro.polarflow.models.myday.MyDaySortingMode
import fi.velvotro.polarflow.models.myday.MyDayTimeBasedSortingMode

data class MyDaySettingsRoomEntity(
    val userId: Long,
    var sortingMode: MyDaySortingMode,
    var timebasedSortingMode: MyDayTimeBasedSortingMode,
)
