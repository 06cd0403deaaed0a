/*
 * Gson pair mapping JSON code and file, the latter read as fileName.
 */
package fi.velvotro.polarflow.data.deviceLanguage

import com.google.gson.annotations.SerializedName

data class Language(
    @SerializedName("code") val code: String?,
    @SerializedName("file") val fileName: String?
)
