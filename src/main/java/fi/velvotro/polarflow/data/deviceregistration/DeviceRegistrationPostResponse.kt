/*
 * Gson-mapped body of a device registration POST response, carrying url and id.
 */
package fi.velvotro.polarflow.data.deviceregistration

import com.google.gson.annotations.SerializedName

data class DeviceRegistrationPostResponse(
    @SerializedName("url") val url: String,
    @SerializedName("id") val id: Int
)
