package fi.velvotro.polarflow.data.favourite

import com.google.gson.annotations.SerializedName

/**
 * modified defaults to "" when the timestamp is unknown.
 */
data class FavouriteTrainingSessionId(
    @SerializedName("id")
    val id: Long,
    @SerializedName("modified")
    val modified: String = ""
)
