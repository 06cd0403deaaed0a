/*
 * Gson-mapped name and version pair describing one firmware subcomponent.
 */
package fi.velvotro.polarflow.models.device

import com.google.gson.annotations.SerializedName

data class FirmwareSubcomponentInfo(
    @SerializedName("name")
    val name: String,
    @SerializedName("version")
    val version: String
)
