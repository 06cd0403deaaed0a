/*
 * Consent entry mapped by Gson whose equality and hash depend only on type, so hashed sets keep
 * one Consent per type.
 */
package fi.velvotro.polarflow.models.useraccount

import com.google.gson.annotations.SerializedName

data class Consent(
    @SerializedName("type")
    val type: String,

    @SerializedName("consentDefinition")
    val consentDefinition: ConsentDefinition,

    @SerializedName("consentState")
    val consentState: ConsentState?
) {
    override fun equals(other: Any?): Boolean {
        return if (other is Consent) {
            this.type== other.type
        } else {
            // A non-Consent argument falls back to Any identity, which gives false.
            super.equals(other)
        }
    }

    override fun hashCode(): Int {
        return type.hashCode()
    }
}
