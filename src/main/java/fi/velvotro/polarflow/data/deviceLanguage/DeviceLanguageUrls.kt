/*
 * Gson-mapped base URL with per-language file entries, each null when absent.
 */
package fi.velvotro.polarflow.data.deviceLanguage

import com.google.gson.annotations.SerializedName

data class DeviceLanguageUrls(
    @SerializedName("baseUrl") val baseUrl: String?,
    @SerializedName("languages") var languages: List<Language>?
)
