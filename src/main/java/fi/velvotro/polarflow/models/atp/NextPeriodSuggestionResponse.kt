/*
 * Gson maps the JSON "suggested" period and "alternatives" list onto this response.
 */
package fi.velvotro.polarflow.models.atp

import com.google.gson.annotations.SerializedName

data class NextPeriodSuggestionResponse(
    @SerializedName("suggested") val suggestedPeriod: Period,
    @SerializedName("alternatives") val alternativePeriods: List<Period>
)
