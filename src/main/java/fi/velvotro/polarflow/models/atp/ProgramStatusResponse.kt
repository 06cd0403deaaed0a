/*
 * Gson model of a program status reply: the current period plus an optional next-period
 * suggestion.
 */
package fi.velvotro.polarflow.models.atp

import com.google.gson.annotations.SerializedName

data class ProgramStatusResponse(
    @SerializedName("currentPeriod") val currentPeriod: Period,
    @SerializedName("nextPeriod") val nextPeriod: NextPeriodSuggestionResponse?
)
