/*
 * Gson-mapped consent response holding definitions, states and a mandatory-approval flag.
 */
package fi.velvotro.polarflow.models.useraccount

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, so callers must handle absent JSON keys.
 */
data class ConsentsResponse(

    @SerializedName("consentDefinitions")
    val consentDefinitions: List<ConsentDefinition>?,

    @SerializedName("consentStates")
    val consentStates: List<ConsentState>?,

    @SerializedName("allMandatoryApproved")
    val allMandatoryApproved: Boolean?

)
