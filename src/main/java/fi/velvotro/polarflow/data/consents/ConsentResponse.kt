/*
 * Gson-read wrapper of a consents set, which stays null if absent.
 */
package fi.velvotro.polarflow.data.consents

import com.google.gson.annotations.SerializedName

data class ConsentResponse(
    @SerializedName("consents") val consents: Set<Consent>?
)
