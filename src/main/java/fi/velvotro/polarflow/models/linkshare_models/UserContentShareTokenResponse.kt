package fi.velvotro.polarflow.models.linkshare_models

import com.google.gson.annotations.SerializedName

/**
 * Data class for storing the UserContentShareToken response.
 *
 * @property token the token value
 */
data class UserContentShareTokenResponse(
    @field:SerializedName("token")
    val token: String
)
