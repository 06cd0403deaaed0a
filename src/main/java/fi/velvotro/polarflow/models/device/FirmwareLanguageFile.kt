/*
 * Gson-mapped pair linking a language code to a file string.
 */
package fi.velvotro.polarflow.models.device

import com.google.gson.annotations.SerializedName

data class FirmwareLanguageFile(
    @SerializedName("code")
    val code: String,
    @SerializedName("file")
    val file: String
)
