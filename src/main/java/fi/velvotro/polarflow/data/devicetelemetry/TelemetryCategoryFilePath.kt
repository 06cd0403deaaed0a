/*
 * Gson model for one file path entry in a telemetry inquiry reply.
 */
package fi.velvotro.polarflow.data.devicetelemetry

import com.google.gson.annotations.SerializedName

data class TelemetryCategoryFilePath(
        @SerializedName("path")
        val path: String
)
