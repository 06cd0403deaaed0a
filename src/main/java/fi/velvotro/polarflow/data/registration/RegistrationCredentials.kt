/*
 * Carries sign-up data for the registration request; Gson serializes each property under the same
 * JSON name, with consents as an array.
 */
package fi.velvotro.polarflow.data.registration

import com.google.gson.annotations.SerializedName
import fi.velvotro.polarflow.data.consents.ConsentUpdate

data class RegistrationCredentials (
    @SerializedName("username") val username: String,
    @SerializedName("password") val password: String,
    @SerializedName("firstName") val firstName: String,
    @SerializedName("lastName") val lastName: String,
    @SerializedName("consents") val consents: Collection<ConsentUpdate>
)
