/*
 * Gson model of a login reply; LoginRepository reads userId, baseUrl and requiredConsents.
 */
package fi.velvotro.polarflow.data.login

import com.google.gson.annotations.SerializedName

import fi.velvotro.polarflow.data.consents.Consent
import fi.velvotro.polarflow.models.useraccount.EmailVerification

/**
 * Gson fills fields by reflection, so a field missing from the JSON is null despite its non-null
 * type.
 */
data class LoginResponse(
    @SerializedName("baseUrl")
    val baseUrl: String,
    @SerializedName("id")
    val userId: Long,
    @SerializedName("emailVerification")
    val emailVerification: EmailVerification,
    @SerializedName("requiredConsents")
    val requiredConsents: Collection<Consent>
)
