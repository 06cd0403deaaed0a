/*
 * Gson model pairing a modified string with favourite ids, which are read from the JSON key
 * favouriteTrainingSessionTargetReferences.
 */
package fi.velvotro.polarflow.models.favourites

import com.google.gson.annotations.SerializedName

data class DeviceFavouriteTrainingSessionTargets(
    @SerializedName("modified")
    val modified: String,
    @SerializedName("favouriteTrainingSessionTargetReferences")
    val favouriteIds: List<FavouriteTrainingSessionId>
)
