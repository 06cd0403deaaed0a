/*
 * Gson model of a sport profile reference list, carrying a list-level modification time besides
 * each reference's own.
 */
package fi.velvotro.polarflow.data.sportprofile.sync.remote

import com.google.gson.annotations.SerializedName
import org.joda.time.DateTime

data class SportProfileReferencesResponse(
    @SerializedName("modified")
    val modified: DateTime,
    @SerializedName("sportProfileReferenceList")
    val references: List<SportProfileApiReference>
)
