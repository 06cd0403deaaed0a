/*
 * Gson model for a single file path read from the JSON "path" field.
 */
package fi.velvotro.polarflow.data.errorlog

import com.google.gson.annotations.SerializedName

data class ErrorLogFilePath(
        @SerializedName("path")
        val path: String
)
