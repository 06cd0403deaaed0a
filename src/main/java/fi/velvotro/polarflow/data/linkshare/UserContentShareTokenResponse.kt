/*
 * Gson model holding the token field of a content share response.
 */
package fi.velvotro.polarflow.data.linkshare

import com.google.gson.annotations.SerializedName

data class UserContentShareTokenResponse(
    @SerializedName("token")
    val token: String
)
