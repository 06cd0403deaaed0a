/*
 * Gson model of one sport profile reference: its id and last-modified time.
 */
package fi.velvotro.polarflow.data.sportprofile.sync.remote

import com.google.gson.annotations.SerializedName
import org.joda.time.DateTime

data class SportProfileApiReference(
    @SerializedName("id")
    val id: Long,
    @SerializedName("modified")
    val modified: DateTime
)
