/*
 * Maps one remote config entry that pairs a language id with a URL.
 */
package fi.velvotro.polarflow.models.remoteconfig_models

import com.google.gson.annotations.SerializedName

data class LanguageUrl(
    @SerializedName(value = "languageId")
    val languageId: String,
    @SerializedName(value = "url")
    val url: String)
