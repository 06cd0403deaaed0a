/*
 * Gson model of a reference collection with an id and created and modified strings. Its
 * FavouriteTrainingSessionTargetReference items are read from the JSON key
 * favouriteTrainingSessionTargetReferences.
 */
package fi.velvotro.polarflow.models.favourites

import com.google.gson.annotations.SerializedName

data class FavouriteTrainingSessionTargetReferences(
    @SerializedName("id")
    val id: Long,
    @SerializedName("created")
    val created: String,
    @SerializedName("modified")
    val modified: String,
    @SerializedName("favouriteTrainingSessionTargetReferences")
    val references: List<FavouriteTrainingSessionTargetReference>
)
