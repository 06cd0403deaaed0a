/*
 * Gson model of an error log inquiry reply, giving whether logs are accepted, the raw
 * retry_allowed string and the file paths to collect.
 */
package fi.velvotro.polarflow.data.errorlog

import com.google.gson.annotations.SerializedName

data class ErrorLogInquiryResponse(
        @SerializedName("logs_accepted")
        val logsAccepted: Boolean,
        @SerializedName("retry_allowed")
        val retryAllowed: String,
        @SerializedName("data_files_to_be_collected")
        val dataFilesList: List<ErrorLogFilePath>
)
