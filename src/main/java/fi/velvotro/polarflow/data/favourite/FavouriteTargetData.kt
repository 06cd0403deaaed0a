/*
 * Describes one favourite target by its ids, its Long timestamps, its sort value, type, sport and
 * name, and the values used for display.
 */
package fi.velvotro.polarflow.data.favourite

import fi.velvotro.polarflow.activity.main.favouriteslibrary.FavouriteUiModel
import fi.velvotro.polarflow.data.trainingsessiontarget.data.PlannedRouteData
import fi.velvotro.polarflow.data.trainingsessiontarget.data.QuickTargetData

/**
 * Optional fields default to empty: a blank note and third-party id, not editable, an empty
 * QuickTargetData and a PlannedRouteData over an empty list, so a caller may leave them out.
 */
class FavouriteTargetData(
    val ecosystemId: Long,
    val created: Long,
    val sortValue: Long,
    val type: FavouriteTargetType,
    val sportId: Int,
    val name: String,
    val uiValues: FavouriteUiModel.UiValues,
    val note: String = "",
    val isEditable: Boolean = false,
    val quickTargetData: QuickTargetData = QuickTargetData(),
    val plannedRouteData: PlannedRouteData = PlannedRouteData(emptyList()),
    val thirdPartyId: String = ""
)
