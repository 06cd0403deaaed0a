/*
 * Describes one favourite target. The ids, timestamps, sort value, type, sport, name and UI values
 * must be given. Note, editability, quick-target data, planned-route data and third-party id fall
 * back to defaults.
 */
package fi.velvotro.polarflow.models.favourites

import fi.velvotro.polarflow.models.trainingsessiontarget.PlannedRouteData
import fi.velvotro.polarflow.models.trainingsessiontarget.QuickTargetData

/**
 * Unless passed in, each construction gets a fresh free-workout quickTargetData and a planned
 * route with an empty list.
 */
class FavouriteTargetData(
    val ecosystemId: Long,
    val created: Long,
    val modified: Long,
    val sortValue: Long,
    val type: FavouriteTargetType,
    val sportId: Int,
    val name: String,
    val uiValues: TargetUiValues,
    val note: String = "",
    val isEditable: Boolean = false,
    val quickTargetData: QuickTargetData = QuickTargetData.createFreeWorkout(),
    val plannedRouteData: PlannedRouteData = PlannedRouteData(emptyList()),
    val thirdPartyId: String = "",
)
