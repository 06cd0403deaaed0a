/*
 * Identifies a favourite by id and modification stamp, which default to zero and empty text.
 */
package fi.velvotro.polarflow.data.favourite

import com.google.gson.annotations.SerializedName

data class FavouriteTrainingSessionId(
    @SerializedName("id")
    val id: Long = 0L,
    @SerializedName("modified")
    val modified: String = ""
)
