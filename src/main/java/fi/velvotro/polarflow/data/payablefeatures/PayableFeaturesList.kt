/*
 * Gson wrapper for the payableFeatures array in the response.
 */
package fi.velvotro.polarflow.data.payablefeatures

import com.google.gson.annotations.SerializedName

data class PayableFeaturesList(
    @SerializedName("payableFeatures") val payableFeatureList: List<PayableFeatureListItem>
)
