/*
 * Consent type and version mapped by Gson; clone returns a shallow copy via Object.clone.
 */
package fi.velvotro.polarflow.models.useraccount

import com.google.gson.annotations.SerializedName

data class ConsentId(
    @SerializedName("type")
    val type: String,

    @SerializedName("version")
    val version: String
) : Cloneable {
    public override fun clone(): ConsentId = super.clone() as ConsentId
}
