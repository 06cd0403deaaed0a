/*
 * Holds one notification reference that Gson builds from the JSON field names in the annotations,
 * and turns its optional modified string into a numeric time.
 */
package fi.velvotro.polarflow.data.notifications

import com.google.gson.annotations.SerializedName
import fi.velvotro.polarflow.util.DateUtils

data class NotificationReference(@SerializedName("id") val id: String,
                                 @SerializedName("type") val type: String,
                                 @SerializedName("url") val url: String,
                                 @SerializedName("created") val created: String,
                                 @SerializedName("modified") val modified: String?,
                                 @SerializedName("entityId") val entityId: String?,
                                 @SerializedName("entityType") val entityType: String?,
                                 @SerializedName("read") val read: String) {
    /**
     * Falls back to 0 when modified is null or empty, so callers always get a number; otherwise it
     * returns whatever DateUtils.parseTime gives.
     */
    val lastModified: Long
        get() = if (modified != null && modified.isNotEmpty()) {
            DateUtils.parseTime(modified)
        } else {
            0
        }
}
