package fi.velvotro.polarflow.data.consents

import com.google.gson.annotations.SerializedName
import fi.velvotro.polarflow.models.useraccount.Metadata

/**
 * Sent back to the server; metadata should be the set received, not a rebuilt one.
 */
data class ConsentUpdate(
    @SerializedName("type") val type: String, // The type of the consent as specified in the consent response.
    @SerializedName("version") val version: String, // The version of the consent as specified in the consent response.
    @SerializedName("metadata") val metadata: Set<Metadata>?, // A set of metadata objects that have been supplied in the consent response.
    @SerializedName("accepted") val accepted: Boolean // TRUE if the consent has been provided, FALSE if permission has been revoked.
)
