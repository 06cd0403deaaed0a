/*
 * Holds a user's id, names and optional profile picture URL, which Gson maps from the matching
 * JSON field names.
 */
package fi.velvotro.polarflow.data.notifications

import com.google.gson.annotations.SerializedName

data class NotificationUserData(@SerializedName("id") val id: Int,
                                @SerializedName("firstName") val firstName: String,
                                @SerializedName("lastName") val lastName: String,
                                @SerializedName("profilePictureUrl") val profilePictureUrl: String?)
