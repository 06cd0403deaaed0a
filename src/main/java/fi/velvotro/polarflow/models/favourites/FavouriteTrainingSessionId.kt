/*
 * Gson model of a favourite id with a modified string. Both fields have defaults, so the class can
 * be built with no arguments.
 */
package fi.velvotro.polarflow.models.favourites

import com.google.gson.annotations.SerializedName

data class FavouriteTrainingSessionId(
    @SerializedName("id")
    val id: Long = 0L,
    // Modified date is optional parameter
    @SerializedName("modified")
    val modified: String = ""
)
