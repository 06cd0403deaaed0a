/*
 * Gson-mapped consent entry whose equality and hash use type alone, so version, acceptance and
 * metadata never distinguish two entries.
 */
package fi.velvotro.polarflow.data.consents

import com.google.gson.annotations.SerializedName
import fi.velvotro.polarflow.models.useraccount.Metadata

data class Consent(
    @SerializedName("type") val type: String,
    @SerializedName("version") val version: String,
    @SerializedName("mandatory") val mandatory: Boolean,
    @SerializedName("metadata") var metadata: Set<Metadata>?,
    @SerializedName("accepted") var accepted: Boolean,
    @SerializedName("contentUrl") val contentUrl: String?
) {

    /**
     * Equals only based on Consent type
     */
    override fun equals(other: Any?): Boolean {
        return when (other) {
            is Consent -> this.type == other.type
            else -> super.equals(other)
        }
    }

    /**
     * Matches equals; as type is a val, changing accepted or metadata keeps a stored entry
     * findable in hash sets.
     */
    override fun hashCode(): Int {
        return type.hashCode()
    }
}
