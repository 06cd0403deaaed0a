/*
 * Gson model of a telemetry send reply, carrying only the retry permission string.
 */
package fi.velvotro.polarflow.data.devicetelemetry

import com.google.gson.annotations.SerializedName

data class TelemetryCategorySendResponse(
        @SerializedName("retry_allowed")
        val retryAllowed: String
)
