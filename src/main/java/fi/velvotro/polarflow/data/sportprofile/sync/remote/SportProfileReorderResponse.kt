/*
 * Gson model carrying an id, created and modified times, and sport profile references that each
 * hold their own id and modified time.
 */
package fi.velvotro.polarflow.data.sportprofile.sync.remote

import com.google.gson.annotations.SerializedName
import org.joda.time.DateTime

data class SportProfileReorderResponse(
    @SerializedName("id")
    val id: Long,
    @SerializedName("created")
    val created: DateTime,
    @SerializedName("modified")
    val modified: DateTime,
    @SerializedName("sportProfileReferenceList")
    val sportProfileReferenceList: List<SportProfileApiReference>
)
