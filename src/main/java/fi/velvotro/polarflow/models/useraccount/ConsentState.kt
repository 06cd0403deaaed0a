/*
 * Acceptance state for one consent. Because accepted and metadata are mutable, clone builds a
 * separate instance.
 */
package fi.velvotro.polarflow.models.useraccount

import com.google.gson.annotations.SerializedName

data class ConsentState(
    @SerializedName("consentId")
    val consentId: ConsentId,

    @SerializedName("accepted")
    var accepted: Boolean,

    @SerializedName("metaData")
    var metadata: Set<Metadata>?,

    @SerializedName("approvedDataTypes")
    val approvedDataTypes: Set<String>?,

    @SerializedName("unapprovedDataTypes")
    val unapprovedDataTypes: Set<String>?,
) : Cloneable {
    /**
     * Clones consentId and each Metadata, copies both string sets into new sets, and leaves null
     * collections null.
     */
    public override fun clone(): ConsentState = ConsentState(
        consentId = consentId.clone(),
        accepted = accepted,
        metadata = metadata?.map { it.clone() }?.toSet(),
        approvedDataTypes = approvedDataTypes?.toSet(),
        unapprovedDataTypes = unapprovedDataTypes?.toSet()
    )
}
