/*
 * Gson model naming one sport profile by id alone.
 */
package fi.velvotro.polarflow.data.sportprofile.sync.remote

import com.google.gson.annotations.SerializedName

data class SportProfileReorderReference(
    @SerializedName("id")
    val id: Long
)
