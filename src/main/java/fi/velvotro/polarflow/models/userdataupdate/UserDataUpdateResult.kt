package fi.velvotro.polarflow.models.userdataupdate

import com.google.gson.annotations.SerializedName

/**
 * A single service result in a user data update sync response.
 */
data class UserDataUpdateResult(
        @SerializedName("service") val service: String,
        @SerializedName("domains") val domains: List<String>,
        @SerializedName("status") val status: String,
        @SerializedName("statusMsg") val statusMsg: String?
)
