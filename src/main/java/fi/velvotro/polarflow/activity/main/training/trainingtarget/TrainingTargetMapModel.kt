package fi.velvotro.polarflow.activity.main.training.trainingtarget

import fi.velvotro.polarflow.models.trainingsessiontarget.PlannedRouteData

data class TrainingTargetMapModel(val plannedRouteData: PlannedRouteData) {
    /**
     * Mutable state outside the constructor, so it takes no part in equals, hashCode or copy.
     */
    var zoomLevel: Int = 1
    var focusLocation: MapFocusLocation = MapFocusLocation.FREE
    /** Map type shown (1 normal, 2 satellite, 4 terrain); kept here so the map keeps it after a re-create. */
    var mapType: Int = 1

    enum class MapFocusLocation {
        ROUTE, USER_AND_ROUTE, FREE
    }
}
