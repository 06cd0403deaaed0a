package fi.velvotro.polarflow.models.userdataupdate

import com.google.gson.annotations.SerializedName

/**
 * The per-service update results of a user data update sync.
 */
data class UserDataUpdateSyncResponse(
        @SerializedName("updateResults") val updateResults: List<UserDataUpdateResult>
)
