/*
 * Wraps the list that Gson reads from the JSON key notificationReferences.
 */
package fi.velvotro.polarflow.data.notifications

import com.google.gson.annotations.SerializedName

data class NotificationReferences(
    @SerializedName("notificationReferences")
    val references: List<NotificationReference>
)
