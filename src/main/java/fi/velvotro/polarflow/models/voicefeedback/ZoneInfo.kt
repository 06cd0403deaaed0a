/*
 * Gson-mapped zone record; every parameter has a default, so absent fields stay empty or 0.
 */
package fi.velvotro.polarflow.models.voicefeedback

import com.google.gson.annotations.SerializedName

data class ZoneInfo (
    @SerializedName("type")
    val type: String = "",

    @SerializedName("zone_id")
    val zoneId: Int = 0
)
