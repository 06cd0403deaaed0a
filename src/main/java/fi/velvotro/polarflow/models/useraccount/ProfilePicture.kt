/*
 * Gson-mapped profile picture URL and modification stamp, either of which may be null.
 */
package fi.velvotro.polarflow.models.useraccount

import com.google.gson.annotations.SerializedName

data class ProfilePicture(
    @SerializedName("imageUrl")
    val imageUrl: String?,
    @SerializedName("modified")
    val modified: String?
)
