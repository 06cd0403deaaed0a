/*
 * Gson maps the JSON baseUrl and languages here; absent keys leave null.
 */
package fi.velvotro.polarflow.models.device

import com.google.gson.annotations.SerializedName

data class DeviceLanguageUrls(
    @SerializedName("baseUrl") val baseUrl: String?,
    @SerializedName("languages") var languages: List<Language>?
)
