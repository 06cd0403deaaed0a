/*
 * Gson wrapper mapping the JSON "partnerStatuses" array onto the statuses list.
 */
package fi.velvotro.polarflow.models.partners

import com.google.gson.annotations.SerializedName

data class PartnersApiResponse(
    @SerializedName("partnerStatuses") val statuses: List<PartnerApp>
)
