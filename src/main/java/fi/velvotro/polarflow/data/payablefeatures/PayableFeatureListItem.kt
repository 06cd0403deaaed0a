/*
 * Gson model for one payable feature whose timestamp strings are parsed into Joda DateTime values
 * when converted to the domain model.
 */
package fi.velvotro.polarflow.data.payablefeatures

import com.google.gson.annotations.SerializedName
import fi.velvotro.polarflow.models.payablefeatures.PayableFeature
import org.joda.time.DateTime

data class PayableFeatureListItem(
    @SerializedName("id") val id: Long,
    @SerializedName("name") val name: String,
    @SerializedName("description") val description: String,
    @SerializedName("validity_period") val validityPeriod: String?,
    @SerializedName("serviceId") val serviceId: String,
    @SerializedName("created") val created: String,
    @SerializedName("modified") val modified: String
) {
    /**
     * DateTime.parse expects ISO 8601 text and throws on malformed input; serviceId is passed
     * after the dates, matching PayableFeature's order.
     */
    fun toPayableFeature(): PayableFeature {
        val createdDateTime = DateTime.parse(created)
        val modifiedDateTime = DateTime.parse(modified)
        // A null validityPeriod yields a null validity date.
        val validityDateTime = validityPeriod?.let { DateTime.parse(validityPeriod) }
        return PayableFeature(
            id,
            name,
            description,
            createdDateTime,
            modifiedDateTime,
            serviceId,
            validityDateTime
        )
    }
}
