/*
 * Holds a postal address mapped by Gson, with every field nullable. Only countryCode and city can
 * be reassigned, and the secondary constructors set every other field to null.
 */
package fi.velvotro.polarflow.models.useraccount

import com.google.gson.annotations.SerializedName

data class Address(
    @SerializedName("street1")
    val street1: String?,
    @SerializedName("street2")
    val street2: String?,
    @SerializedName("street3")
    val street3: String?,
    @SerializedName("zipCode")
    val zipCode: String?,
    @SerializedName("countryCode")
    var countryCode: String?,
    @SerializedName("state")
    val state: String?,
    @SerializedName("city")
    var city: String?,
    @SerializedName("modified")
    val modified: String?
) {
    /**
     * Places countryCode and city in the fifth and seventh primary positions.
     */
    constructor(countryCode: String?, city: String?) : this(null, null, null, null, countryCode, null, city, null)
    constructor() : this(null, null, null, null, null, null, null, null)
}
