/*
 * Gson wrapper reading the requiredConsents key into consents, null when absent.
 */
package fi.velvotro.polarflow.data.consents

import com.google.gson.annotations.SerializedName

data class RequiredConsents(
    @SerializedName("requiredConsents") val consents: Set<Consent>?
)
