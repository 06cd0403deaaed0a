package fi.velvotro.polarflow.models.favourites

import com.google.gson.annotations.SerializedName

/**
 *  POJO class for planned routes references
 */
data class PlannedRouteReferences(
        @SerializedName("plannedRouteReferences") val references: List<PlannedRouteReference>
)
