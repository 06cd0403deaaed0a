/*
 * Gson model of one notification: id, type, read flag, sender and recipient are declared non-null,
 * while entity, feed item, start time, duration and distance may be null. The read flag, start
 * time and duration arrive as strings rather than typed values.
 */
package fi.velvotro.polarflow.data.notifications

import com.google.gson.annotations.SerializedName

internal data class NotificationItemData(
    @SerializedName(value = "id")
    val id: String,

    @SerializedName(value = "type")
    val type: String,

    @SerializedName(value = "read")
    val read: String,

    @SerializedName(value = "sender")
    val sender: NotificationUserData,

    @SerializedName(value = "recipient")
    val recipient: NotificationUserData,

    @SerializedName(value = "entityId")
    val entityId: String?,

    @SerializedName(value = "feedItemId")
    val feedItemId: String?,

    @SerializedName(value = "entityType")
    val entityType: String?,

    @SerializedName(value = "startTime")
    val startTime: String?,

    @SerializedName(value = "duration")
    val duration: String?,

    @SerializedName(value = "distance")
    val distance: Double?
)
