/*
 * Gson model of a telemetry inquiry reply: the acceptance flag, the retry permission kept as a
 * string, and the file paths to collect.
 */
package fi.velvotro.polarflow.data.devicetelemetry

import com.google.gson.annotations.SerializedName

data class TelemetryCategoryInquiryResponse(
        @SerializedName("telemetry_accepted")
        val telemetryAccepted: Boolean,
        @SerializedName("retry_allowed")
        val retryAllowed: String,
        @SerializedName("data_files_to_be_collected")
        val dataFilesList: List<TelemetryCategoryFilePath>
)
