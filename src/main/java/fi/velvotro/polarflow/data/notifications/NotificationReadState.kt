/*
 * Gson model holding a notification's read flag, kept as a nullable string.
 */
package fi.velvotro.polarflow.data.notifications

import com.google.gson.annotations.SerializedName

internal data class NotificationReadState(
    @SerializedName(value = "read")
    val read: String?
)
