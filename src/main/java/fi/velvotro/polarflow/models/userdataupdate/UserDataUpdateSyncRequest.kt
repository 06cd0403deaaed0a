package fi.velvotro.polarflow.models.userdataupdate

import com.google.gson.annotations.SerializedName

/**
 * A request object for a user data update sync.
 */
data class UserDataUpdateSyncRequest(
        @SerializedName("from") val from: String,
        @SerializedName("to") val to: String
)
