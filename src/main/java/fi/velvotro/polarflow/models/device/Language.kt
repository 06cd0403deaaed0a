/*
 * Gson binds the JSON keys "code" and "file" to these nullable fields.
 */
package fi.velvotro.polarflow.models.device

import com.google.gson.annotations.SerializedName

data class Language(@SerializedName("code") val code: String?, @SerializedName("file") val fileName: String?)
