/*
 * Gson model of one feed user: a required integer id, with name parts and profile picture URL
 * nullable.
 */
package fi.velvotro.polarflow.data.feed

import com.google.gson.annotations.SerializedName

data class FeedUserData(
    @SerializedName(value = "id")
    val id: Int,

    @SerializedName(value = "firstName")
    val firstName: String?,

    @SerializedName(value = "lastName")
    val lastName: String?,

    @SerializedName(value = "profilePictureUrl")
    val profilePictureUrl: String?
)
