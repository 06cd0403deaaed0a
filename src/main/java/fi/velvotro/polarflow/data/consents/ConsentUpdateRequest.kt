/*
 * Gson-serialized wrapper placing a non-null set of ConsentUpdate entries under consents.
 */
package fi.velvotro.polarflow.data.consents

import com.google.gson.annotations.SerializedName

data class ConsentUpdateRequest(
    @SerializedName("consents") val consents: Set<ConsentUpdate>
)
