/*
 * Gson model of an error log send reply, where retry_allowed is nullable and reads as null when
 * absent.
 */
package fi.velvotro.polarflow.data.errorlog

import com.google.gson.annotations.SerializedName

data class ErrorLogSendResponse(
    @SerializedName("retry_allowed")
    val retryAllowed: String?
)
