/*
 * Consent definition mapped by Gson, where the JSON key mandatoryConsent fills mandatory.
 */
package fi.velvotro.polarflow.models.useraccount

import com.google.gson.annotations.SerializedName

data class ConsentDefinition(
    @SerializedName("consentUrl")
    val consentUrl: String?,

    @SerializedName("mandatoryConsent")
    val mandatory: Boolean,

    @SerializedName("consentId")
    val consentId: ConsentId,

    @SerializedName("applicationName")
    val applicationName: String,

    @SerializedName("name")
    val name: String,

    @SerializedName("description")
    val description: String,

    @SerializedName("dataTypes")
    val dataTypes: Set<ConsentDataType>?
) {
    /**
     * Gives one "- name" line per data type joined by newlines, so two types give "- A\n- B". A
     * null or empty set gives "".
     */
    val dataTypesAsUiString: String get() = dataTypes?.takeIf { it.isNotEmpty() }?.joinToString(separator = "\n") { "- ${it.name}" } ?: ""
}
