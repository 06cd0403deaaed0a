package fi.velvotro.polarflow.activity.main.training.trainingtarget

import fi.velvotro.polarflow.models.trainingsessiontarget.PlannedRouteData

data class TrainingTargetMapModel(val plannedRouteData: PlannedRouteData) {
    /**
     * Mutable state outside the constructor, so it takes no part in equals, hashCode or copy.
     */
    var zoomLevel: Int = 1
    var focusLocation: MapFocusLocation = MapFocusLocation.FREE

    enum class MapFocusLocation {
        ROUTE, USER_AND_ROUTE, FREE
    }
}
