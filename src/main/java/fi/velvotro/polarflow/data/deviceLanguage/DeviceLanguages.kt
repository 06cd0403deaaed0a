/*
 * Gson wrapper for a list of language strings, null when absent.
 */
package fi.velvotro.polarflow.data.deviceLanguage

import com.google.gson.annotations.SerializedName

data class DeviceLanguages(
    @SerializedName("languages") val languages: List<String>?
)
